/*
 * A bottom dialog that hosts the guardian purchase fragment. onAttach reads the room and user from
 * the arguments. initData3 builds a RoomGuardPayFragment from them and adds it to the container.
 * The dialog closes itself when any GuardBuyEvent arrives, and when the "more" link is tapped,
 * which also routes to a web view tab.
 */
package com.welvidor.natives.ivp.guard;

import app.base.BottomDialogFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import com.welvidor.natives.ivp.guard.GuardBuyEvent;
import app.util.RouteNavigator;

/**
 * 活动守护购买弹出框
 *
 */
public class RoomGuardPayDialog extends BottomDialogFragment {

    public static final String GUARD_ORIGIN_GUARD_TYPE_KEY = "KEY_GUARD_ORIGIN_GUARD_TYPE";
    public String roomId;
    public int userId;

    public static RoomGuardPayDialog newInstance(String roomId, int userId, int guardian_type) {
        RoomGuardPayDialog fragment = new RoomGuardPayDialog();
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        args.putInt("userId", userId);
        args.putInt(GUARD_ORIGIN_GUARD_TYPE_KEY, guardian_type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_room_guard_pay_dialog;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData3() {
        // Uses roomId and userId as read in onAttach; they are null and 0 if the dialog was given
        // no arguments.
        RoomGuardPayFragment payFragment = RoomGuardPayFragment.newInstance(roomId, userId);
        // add and commit put the fragment to fl_guard_container and commit it, in that order.
        getChildFragmentManager().beginTransaction().add(R.id.fl_guard_container, payFragment).commit();

    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);

        Bundle data = getArguments();
        if (data != null) {
            userId = data.getInt("userId");
            roomId = data.getString("roomId");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyGuardian(GuardBuyEvent guardBuyEvent) {
        // Dismisses whether the purchase succeeded or failed, because the event's result is not
        // checked.
        dismiss();
    }

    @OnClick({R2.id.room_guard_pay_tv_more})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.room_guard_pay_tv_more) {
            // Closes the dialog before routing away. The argument 1 is passed to RouteNavigator
            // unchanged.
            dismiss();
            RouteNavigator.toWebViewTab(1);
        }

    }
}
