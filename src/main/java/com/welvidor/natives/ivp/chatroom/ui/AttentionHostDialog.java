/*
 * Shows a bottom dialog with a host's avatar, nickname and level icon, and a single follow button.
 * newInstance packs the three values into the fragment arguments. onAttach reads them back into
 * fields and stores the context, and initView later fills the bound views from those fields.
 * Pressing the button posts an AttentionEvent on the default EventBus and closes the dialog, so
 * whichever subscriber listens for that event carries out the follow.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import app.base.BottomDialogFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.chatroom.entity.AttentionEvent;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import dalnelin.BitmapHelper;

import org.jetbrains.annotations.NotNull;

import app.util.BonusCodes;

import org.greenrobot.eventbus.EventBus;

/**
 * 关注主播的对话框.
 */
public class AttentionHostDialog extends BottomDialogFragment {

    @BindView(R2.id.tv_dialog_attention_nick)
    public TextView mTvNick;
    @BindView(R2.id.iv_attention_host_avatar)
    public ImageView mIvAvatar;

    /**
     * These are filled from the arguments in onAttach, and they stay null or zero if the dialog
     * was created without newInstance.
     */
    public String hostAvatar;
    public String hostNick;
    public int hostLevel;

    /**
     * Passing the values through the arguments Bundle lets them be restored when the fragment is
     * recreated, and onAttach reads them back under the same keys.
     */
    public static AttentionHostDialog newInstance(String avatar, String nick, int level) {
        AttentionHostDialog dialog = new AttentionHostDialog();
        Bundle bundle = new Bundle();
        bundle.putString("hostAvatar", avatar);
        bundle.putString("hostNick", nick);
        bundle.putInt("hostLevel", level);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_attention_host;
    }

    @Override
    public void initView(View view) {
        BitmapHelper.loadImageNoAnimation(attachedContext, mIvAvatar, hostAvatar);
        mTvNick.setText(hostNick);
        // The level icon goes to the left of the nickname, and the three zeros leave the top,
        // right and bottom drawables empty.
        mTvNick.setCompoundDrawablesWithIntrinsicBounds(BonusCodes.getLevelIconRes(hostLevel), 0, 0, 0);
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // attachedContext is set here because initView uses it to load the avatar, so it must be assigned
        // before the view is built.
        this.attachedContext = context;

        Bundle args = getArguments();
        if (args != null) {
            hostAvatar = args.getString("hostAvatar");
            hostNick = args.getString("hostNick");
            hostLevel = args.getInt("hostLevel");
        }
    }

    @OnClick(R2.id.btn_attention_host)
    public void onViewClicked(View view) {
        // Checking the id keeps this handler limited to the follow button even if other clicks are
        // routed here.
        if (view.getId() == R.id.btn_attention_host) {
            EventBus.getDefault().post(new AttentionEvent());
            dismiss();
        }
    }
}
