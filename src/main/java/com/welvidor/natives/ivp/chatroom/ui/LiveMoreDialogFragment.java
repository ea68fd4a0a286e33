/*
 * Shows a bottom dialog with a four-column grid of room shortcut entries, a report action, a
 * chat-only checkbox and, for higher VIP levels, a gift-effect checkbox. The grid entries come
 * from string arrays combined by index with the fixed id and icon arrays. Clicking an entry runs
 * the action chosen by its id, then dismisses the dialog. Changes the host must react to go out
 * through LiveMoreListener. The chat-only flag set by newInstance is read back in onAttach before
 * initView uses it. initView must create the adapter before buildItems notifies it and before
 * initEvent attaches the item click listener.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import app.base.BottomDialogFragment;
import app.base.CommonData;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.chatroom.entity.ShakeItemBean;
import com.welvidor.natives.ivp.chatroom.entity.ShakeResponse;
import com.welvidor.natives.ivp.common.activity.IvpWebViewActivity;
import com.welvidor.natives.ivp.common.fragment.FirstChargeDialogFragment;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;
import com.tencent.qcloud.timchat.ImLoginHelper;

import app.gift3.Analytics;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.util.PrefsStore;
import app.util.RouteNavigator;
import app.util.ToastUtils;
import app.util.ChargeNavigator;

import app.chatroom.adapter.ShakeGameAdapter;

import app.roomutil.UserStore;

public class LiveMoreDialogFragment extends BottomDialogFragment {

    /**
     * Callbacks to the host, each made only when a listener is set: onReport runs after the dialog
     * is dismissed, onChatOnlyChanged gets the new checkbox state, and onEffectShielded fires only
     * when effects switch to hidden.
     */
    public interface LiveMoreListener {
        void onReport();

        void onChatOnlyChanged(boolean isChatOnly);

        void onEffectShielded();
    }

    @BindView(R2.id.recycler_live_more)
    public RecyclerView mRecyclerView;
    @BindView(R2.id.ll_live_more_effect)
    public LinearLayout mLlEffect;
    @BindView(R2.id.cb_live_more_effect)
    public CheckBox mCheckBoxEffect;
    @BindView(R2.id.cb_live_more_chat_only)
    public CheckBox mCheckBoxChatOnly;

    public ShakeGameAdapter adapter;
    public RoomLayoutInitActivity roomActivity;

    public String[] shakeNames;
    public String[] shakeDescs;
    /**
     * Matched by index with shakeNames, shakeDescs and shakeIconResIds; onItemClick switches on
     * these ids, not on grid position. For example, index 1 has id 6 and the IM icon, so it takes
     * the private-message branch.
     */
    public int[] shakeIds = {0, 6, 2, 4, 3, 1};
    public List<ShakeItemBean> items;
    public LiveMoreDialogFragment.LiveMoreListener listener;
    public int[] shakeIconResIds = {
            R.drawable.live_more_ic_recharge,
            R.drawable.live_more_ic_im,
            R.drawable.live_more_ic_broadcast,
            R.drawable.live_more_ic_package,
            R.drawable.live_more_ic_mine,
            R.drawable.live_more_ic_skill,
    };
    /**
     * Initial state of the chat-only checkbox, taken from the fragment arguments in onAttach.
     */
    public boolean chatOnly;

    public LiveMoreDialogFragment() {
        items = new ArrayList<>();
    }

    /**
     * The flag is stored under the "chatOnly" key, which onAttach reads back into the chatOnly
     * field.
     */
    public static LiveMoreDialogFragment newInstance(boolean isChatOnly) {
        LiveMoreDialogFragment fragment = new LiveMoreDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("chatOnly", isChatOnly);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The dialog is dismissed before the host is told, so the report flow starts with the dialog
     * already closing.
     */
    @OnClick(R2.id.tv_live_more_report)
    public void onClick() {
        dismiss();
        if (listener != null) {
            listener.onReport();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_more;
    }

    /**
     * The description array depends on whether the user has recharged, but names and descriptions
     * are still paired by index in buildItems.
     */
    private void initData() {
        shakeNames = getResources().getStringArray(R.array.imi_room_shake_fixed);
        shakeDescs = getResources().getStringArray(UserStore.hasRecharged() ? R.array.imi_room_shake_fixed_desc_recharge : R.array.imi_room_shake_fixed_desc);
        buildItems();
    }

    private void buildItems() {
        items.clear();
        // The loop length comes from shakeNames, so shakeDescs and the two int arrays need at
        // least that many entries, or indexing throws.
        for (int i = 0; i < shakeNames.length; i++) {
            ShakeItemBean item = new ShakeItemBean();
            item.setShakeActiveBean(new ShakeResponse.ShakeActiveBean());
            ShakeResponse.ShakeActiveBean bean = item.getShakeActiveBean();
            bean.setName(shakeNames[i]);
            bean.setDesc(shakeDescs[i]);
            item.setIconResId(shakeIconResIds[i]);
            item.setId(shakeIds[i]);
            items.add(item);
        }

        // Without IM the private message entry (second item) is dropped
        if (!CommonData.isImIsOpen()) {
            // Index 1 is the entry with id 6. Later entries shift down by one, and onItemClick
            // positions index this trimmed list.
            items.remove(1);
        }
        // Restores the new-badge flags from preferences, but only for ids 6 and 4; every other
        // entry keeps its default.
        for (ShakeItemBean bean : items) {
            switch (bean.getId()) {
                case 6:
                    bean.setHasNew(PrefsStore.getDefault().getBoolean("shake_pri_msg"));
                    break;
                case 4:
                    bean.setHasNew(PrefsStore.getDefault().getBoolean("shakeVipPkg"));
                default:
                    break;
            }
        }
        // The adapter holds this same list object, so refilling it in place and notifying is
        // enough to redraw.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initView(View view) {
        // The host activity must be a RoomLayoutInitActivity; any other context throws
        // ClassCastException here.
        roomActivity = (RoomLayoutInitActivity) attachedContext;

        // With four columns, six entries take two rows (4 + 2), or 4 + 1 when the IM entry is
        // removed.
        int spanCount = 4;
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(attachedContext, spanCount);
        mRecyclerView.setLayoutManager(mLayoutManager);
        adapter = new ShakeGameAdapter(items);
        mRecyclerView.setAdapter(adapter);
        // The effect row appears only at VIP level 7 or above. A checked box means effects are
        // shown, which is the inverse of CommonData.pendingFlag.
        if (UserStore.getVip() >= 7) {
            mLlEffect.setVisibility(View.VISIBLE);
            mCheckBoxEffect.setChecked(!CommonData.pendingFlag);
        } else {
            mLlEffect.setVisibility(View.GONE);
        }

        // Runs after the adapter exists, because buildItems calls adapter.notifyDataSetChanged.
        initData();
        // The state is set before the listener is attached, so restoring the saved value does not
        // call onChatOnlyChanged.
        mCheckBoxChatOnly.setChecked(chatOnly);
        mCheckBoxChatOnly.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (listener != null) {
                listener.onChatOnlyChanged(isChecked);
            }
        });
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (null != bundle) {
            chatOnly = bundle.getBoolean("chatOnly");
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Handles the tapped position first, then closes the dialog.
        adapter.setOnItemClickListener((view1, position) -> {
            onItemClick(position);
            dismiss();
        });

        // The flag is flipped, not read from isChecked, and the box is then set to the inverse of
        // the new flag. Example: flag false, the user unchecks, the flag becomes true, the box
        // stays unchecked, and the host is told effects are shielded before the toast.
        mCheckBoxEffect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            CommonData.pendingFlag = !CommonData.pendingFlag;
            if (CommonData.pendingFlag) {
                mCheckBoxEffect.setChecked(false);
                if (listener != null) {
                    listener.onEffectShielded();
                }
                ToastUtils.showToastResId(R.string.imi_chatroom_shield_gift_effect);
            } else {
                mCheckBoxEffect.setChecked(true);
                ToastUtils.showToastResId(R.string.imi_chatroom_show_gift_effect);
            }
        });
    }

    /**
     * Does nothing when the room has no id. Otherwise it looks up the entry at the grid position
     * and acts on its id; ids with no case are ignored.
     */
    private void onItemClick(int position) {
        String roomId = roomActivity.getRoomData().roomId;
        if (roomId == null) {
            return;
        }
        ShakeItemBean item = items.get(position);
        ShakeResponse.ShakeActiveBean activeBean = item.getShakeActiveBean();

        switch (item.getId()) {
            case 0:
                ChargeNavigator.openFirstCharge(roomId);
                Analytics.onEvent(attachedContext, "entry_live_more_recharge");
                break;
            case 1:
                RouteNavigator.toSkillWithRoom(roomId);
                Analytics.onEvent(attachedContext, "entry_live_more_skill");
                break;
            case 2:
                roomActivity.onClickGlobalSpeaker();
                Analytics.onEvent(attachedContext, "entry_live_more_trumpet");
                break;
            case 3:
                roomActivity.showUserDialogFragment(getUid(), false);
                Analytics.onEvent(attachedContext, "entry_live_more_mine");
                break;
            // The badge is cleared both in memory and in preferences, so the next buildItems does
            // not restore it.
            case 4:
                clearNew(item);
                PrefsStore.getDefault().putValue("shakeVipPkg", false);
                FirstChargeDialogFragment fragment = FirstChargeDialogFragment.newInstance(roomId, 1);
                fragment.show(roomActivity.getSupportFragmentManager(), FirstChargeDialogFragment.class.getSimpleName());
                Analytics.onEvent(attachedContext, "entry_live_more_package");
                break;
            // When IM is online the conversation opens. When it is offline a login is started and
            // a not-ready toast is shown. Any other status shows only the toast.
            case 6:
                clearNew(item);
                PrefsStore.getDefault().putValue("shake_pri_msg", false);
                ImLoginHelper.STATUS status = ImLoginHelper.getInstance().getStatus();
                if (status == ImLoginHelper.STATUS.ONLINE) {
                    roomActivity.showConversation();
                } else {
                    if (status == ImLoginHelper.STATUS.OFFLINE) {
                        ImLoginHelper.getInstance().login();
                    }
                    ToastUtils.showToastText(attachedContext, attachedContext.getString(R.string.imi_im_login_unfinish));
                }
                break;
        }
    }

    /**
     * Matches by id rather than by reference, and notifies the adapter only for entries whose
     * badge actually changes.
     */
    private void clearNew(ShakeItemBean item) {
        for (ShakeItemBean shakeItemBean : items) {
            if (shakeItemBean.getId() == item.getId()
                    && shakeItemBean.hasNew()) {
                shakeItemBean.setHasNew(false);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Type 1 opens the URL in a separate web activity along with the room id. Type 2 shows it in
     * the room's web panel. Other types do nothing.
     */
    private void openActiveLink(ShakeItemBean item, String roomId) {
        int type = item.getShakeActiveBean().getType();
        String url = item.getShakeActiveBean().getUrl();
        switch (type) {
            case 1:
                Intent intent = new Intent(attachedContext, IvpWebViewActivity.class);
                intent.putExtra("actUrl", url);
                intent.putExtra("roomId", roomId);
                attachedContext.startActivity(intent);
                break;
            case 2:
                roomActivity.showWebPanelByUrl(url);
                break;
        }
    }

    /**
     * Stores the listener that receives every LiveMoreListener callback, not only dismissal; every
     * call site null-checks it.
     */
    public void setDismissCallback(LiveMoreDialogFragment.LiveMoreListener listener) {
        this.listener = listener;
    }

    /**
     * The VIP package preference is checked first, so it can report new even before items are
     * built; after that any in-memory badge counts.
     */
    public boolean hasNewItems() {
        if (PrefsStore.getDefault().getBoolean("shakeVipPkg")) {
            return true;
        }
        for (ShakeItemBean shakeItemBean : items) {
            if (shakeItemBean.hasNew()) {
                return true;
            }
        }
        return false;
    }
}
