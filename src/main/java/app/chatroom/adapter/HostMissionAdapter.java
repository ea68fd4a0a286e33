/*
 * Lists host missions with an index, task text and progress, and lets the user share an unfinished
 * mission through a dialog. Tapping a row's share icon builds a fresh dialog and stores it in the
 * dialog field. Every option in that dialog, close included, goes to the single
 * shareClickListener, which posts a ShareHostMissionEvent on the default EventBus and dismisses
 * whatever dialog the field holds. Because the listener reads that field, showShareDialog must
 * have run before any click reaches it.
 */
package app.chatroom.adapter;

import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.chatroom.entity.HostMissionResponse;
import com.welvidor.natives.ivp.common.bean.event.ShareHostMissionEvent;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.roomutil.UserStore;
import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;
import androidx.appcompat.app.AlertDialog;
import org.greenrobot.eventbus.EventBus;

public class HostMissionAdapter extends BaseListAdapter<HostMissionResponse.DatasBean> {

    public AlertDialog dialog;

    public HostMissionAdapter(List<HostMissionResponse.DatasBean> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int itemViewType) {
        return R.layout.item_host_mission;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, HostMissionResponse.DatasBean item) {
        TextView tvIndex = holder.getTextView(R.id.tv_item_host_mission_index);
        TextView tvContent = holder.getTextView(R.id.tv_item_host_mission_content);
        TextView tvProgress = holder.getTextView(R.id.tv_item_host_mission_progress);
        ImageView ivShare = holder.getImageView(R.id.iv_item_host_mission_share);
        ImageView ivDone = holder.getImageView(R.id.iv_item_host_mission_done);

        // The index is 1-based, so the row at position 0 shows "1".
        tvIndex.setText(String.valueOf(position + 1));
        tvContent.setText(item.getTask());
        tvProgress.setText(item.getTaskNum());

        // Status 1 marks a finished task, and the done mark replaces both progress and the share
        // icon. Any other status shows progress and share. All three views are set in both
        // branches because rows are recycled.
        if (item.getTaskStatus() == 1) {
            ivDone.setVisibility(View.VISIBLE);
            tvProgress.setVisibility(View.GONE);
            ivShare.setVisibility(View.GONE);
        } else {
            ivDone.setVisibility(View.GONE);
            tvProgress.setVisibility(View.VISIBLE);
            ivShare.setVisibility(View.VISIBLE);
        }

        // The click listener is reset on every bind. It passes nothing about the item, so the
        // dialog is the same whichever mission was tapped.
        ivShare.setOnClickListener(v -> showShareDialog());
    }

    private void showShareDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View contentView = View.inflate(mContext, R.layout.dialog_host_mission_share, null);
        contentView.findViewById(R.id.iv_host_mission_share_close).setOnClickListener(shareClickListener);
        View tvShareAll = contentView.findViewById(R.id.tv_host_mission_share_public);
        tvShareAll.setOnClickListener(shareClickListener);
        contentView.findViewById(R.id.tv_host_mission_share_wx).setOnClickListener(shareClickListener);
        contentView.findViewById(R.id.tv_host_mission_share_friends).setOnClickListener(shareClickListener);
        contentView.findViewById(R.id.tv_host_mission_share_qq).setOnClickListener(shareClickListener);
        // The public share option is shown only when UserStore.getVip() is 3 or more; the other
        // options always show.
        tvShareAll.setVisibility(UserStore.getVip() >= 3 ? View.VISIBLE : View.GONE);
        builder.setView(contentView);
        // Each call creates a new dialog and overwrites the field, so a later dismiss reaches only
        // the newest one.
        dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the custom layout supply its own look instead
            // of the default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.show();
    }

    public View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The option ids map to event types: public 1, wx 2, friends 3, qq 4. The close button
            // matches none of them, so its event is posted without setType being called, and the
            // dialog is still dismissed.
            int viewId = v.getId();
            ShareHostMissionEvent event = new ShareHostMissionEvent();
            if (viewId == R.id.tv_host_mission_share_public) {
                event.setType(1);
            } else if (viewId == R.id.tv_host_mission_share_wx) {
                event.setType(2);
            } else if (viewId == R.id.tv_host_mission_share_friends) {
                event.setType(3);
            } else if (viewId == R.id.tv_host_mission_share_qq) {
                event.setType(4);
            }
            EventBus.getDefault().post(event);
            dialog.dismiss();
        }
    };
}
