/*
 * Binds saved-account rows: avatar, display name, user id, a check mark for the signed-in account
 * and a two-step delete control. Tapping the delete icon only passes the row position to the
 * listener. Each later bind compares the item's delete status with the confirm button's current
 * visibility and animates the button in or out. Confirming removes the account through UserDao.
 * Row 0 is then handed to the listener; any other row is removed from the list, the view is
 * refreshed and a RemoveAccountEvent is posted on the default EventBus.
 */
package app.ui.list;

import org.greenrobot.eventbus.EventBus;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.mock.R;
import com.welvidor.natives.ivp.common.bean.AccountManagerBean;
import com.welvidor.natives.ivp.common.bean.entity.AccountInfo;
import com.welvidor.natives.ivp.common.bean.event.RemoveAccountEvent;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;
import app.roomutil.UserStore;
import app.util.ScreenUtils;
import app.util.UserDao;
import dalnelin.BitmapHelper;

import java.util.List;

public class AccountManagerAdapter extends BaseListAdapter<AccountManagerBean> {

    /**
     * Every callback below checks this for null, so a missing listener makes the icon tap a no-op
     * and row 0 fall through to ordinary removal.
     */
    public AccountManagerListener listener;

    public AccountManagerAdapter(List<AccountManagerBean> datas) {
        super(datas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return com.yunshang.play17.R.layout.item_account_manager;
    }

    @Override
    public void bindData(final RecyclerViewHolder holder, final int position, final AccountManagerBean item) {
        final ImageView ivDelete = holder.getImageView(com.yunshang.play17.R.id.iv_item_account_manager_delete);
        ImageView ivAvatar = holder.getImageView(com.yunshang.play17.R.id.iv_item_account_manager_avatar);
        TextView tvNick = holder.getTextView(com.yunshang.play17.R.id.tv_item_account_manager_nick);
        TextView tvId = holder.getTextView(com.yunshang.play17.R.id.tv_item_account_manager_id);
        ImageView ivSelected = holder.getImageView(com.yunshang.play17.R.id.iv_item_account_manager_selected);
        final Button btnDelete = holder.getButton(com.yunshang.play17.R.id.btn_item_account_manager_delete);
        View lineView = holder.getView(com.yunshang.play17.R.id.line_item_account_manager);

        final AccountInfo accountInfo = item.getAccountInfo();
        BitmapHelper.loadImageNoAnimation(mContext, ivAvatar, accountInfo.getAvatar());
        // TextUtils.isEmpty is true for both null and "", so an account without an open id shows
        // its raw account string and all others show the nickname.
        if (TextUtils.isEmpty(accountInfo.getOpenId())) {
            tvNick.setText(accountInfo.getAccount());
        } else {
            tvNick.setText(accountInfo.getNickname());
        }
        tvId.setText(String.valueOf(accountInfo.getUserId()));

        // This sets a baseline from the item flag, which the status-1 and status-2 branches below
        // may override.
        ivDelete.setVisibility(item.isShowDeleteIcon() ? View.VISIBLE : View.GONE);
        // The button's visibility on this recycled view decides whether an animation is needed.
        // Status 1 animates in only when the button is not yet visible. Status 2 animates out only
        // when it is. Other cases, such as status 0 or status 2 with the button already hidden,
        // set it INVISIBLE at once with no animation.
        boolean isButtonShowing = btnDelete.getVisibility() == View.VISIBLE;
        if (item.getDeleteStatus() == 1 && !isButtonShowing) {
            showDeleteButton(btnDelete);
            // The icon and the confirm button are not shown together while the button slides in.
            ivDelete.setVisibility(View.GONE);
        } else if (item.getDeleteStatus() == 2 && isButtonShowing) {
            hideDeleteButton(btnDelete);
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            btnDelete.setVisibility(View.INVISIBLE);
        }
        boolean isEditable = item.isEditable();
        // The check mark appears only on the row whose user id equals the stored uid, and never in
        // edit mode.
        ivSelected.setVisibility((accountInfo.getUserId() == UserStore.getUid() && !isEditable)
                ? View.VISIBLE : View.GONE);
        // In edit mode the divider under the last row is hidden. With 3 items, position 2 hides it
        // and positions 0 and 1 keep it.
        lineView.setVisibility(((position == mData.size() - 1) && isEditable) ? View.GONE : View.VISIBLE);

        // Listeners are replaced on every bind, so each captures this bind's position, item and
        // account, not those of an earlier row that used the view.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteIconClick(position);
                }
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored account is deleted before any branch, so it happens even when the
                // listener takes over for row 0.
                UserDao.deleteAccount(accountInfo);
                // For row 0 with a listener set, the listener handles the rest: this row is not
                // removed from mData and no event is posted.
                if (position == 0) {
                    if (listener != null) {
                        listener.onFirstAccountDelete();
                        return;
                    }
                }
                // Removal is by object, not by the captured position, so it still hits the right
                // entry if positions have shifted since binding.
                mData.remove(item);
                notifyDataSetChanged();
                EventBus.getDefault().post(new RemoveAccountEvent(accountInfo));
            }
        });
    }

    // 显示删除按钮的动画
    private void showDeleteButton(final View view) {
        // The pivot is the configured button width, so scaleX grows and shrinks from that x
        // offset. That offset is the right edge when the button is that wide.
        int width = ScreenUtils.convertDimension(mContext,
                mContext.getResources().getDimension(R.dimen.account_delete_btn_width));
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scaleX", 0F, 1F);
        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        view.setPivotX(width);
        // The button starts at scaleX 0, so it is made visible only when the animation begins.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
            }
        });
        animator.start();
    }

    // 隐藏删除按钮的动画
    private void hideDeleteButton(final View view) {
        int width = ScreenUtils.convertDimension(mContext,
                mContext.getResources().getDimension(R.dimen.account_delete_btn_width));
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scaleX", 1F, 0F);
        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        view.setPivotX(width);
        // It is hidden only after the shrink finishes so the animation is seen. INVISIBLE keeps
        // its layout space.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.INVISIBLE);
            }
        });
        animator.start();
    }

    public void setListener(AccountManagerListener listener) {
        this.listener = listener;
    }

    /**
     * onDeleteIconClick receives the adapter position of the tapped row. onFirstAccountDelete
     * takes over deletion of row 0 after the stored account is already gone.
     */
    public interface AccountManagerListener {
        void onDeleteIconClick(int position);
        void onFirstAccountDelete();
    }
}
