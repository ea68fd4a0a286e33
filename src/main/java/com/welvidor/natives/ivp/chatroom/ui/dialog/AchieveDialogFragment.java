/*
 * Shows a bottom-anchored achievement popup that closes itself after three seconds. newInstance
 * stores the icon URL and title in the fragment arguments, and onAttach copies them into fields.
 * initData3 starts the close timer and then fills the icon, title and colored description. The
 * timer task posts its check to the UI thread and reads mIsOnPause, which onPause and onResume
 * keep current. The close icon cancels the timer and dismisses, while a tap on the content opens
 * the achievement route. The timer is also cancelled when the view is destroyed.
 */
package com.welvidor.natives.ivp.chatroom.ui.dialog;

import app.base.BaseDialogFragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.sdk.R;

import dalnelin.BitmapHelper;

import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;

/**
 * 成就弹窗
 * <p>
 * 点击内容区域 -> 进入 成就页面
 * 点击关闭
 */
public class AchieveDialogFragment extends BaseDialogFragment {
    /**
     * newInstance writes these bundle keys and onAttach reads them back, so both places must use
     * the same constants.
     */
    public static final String ICON_KEY = "achieve_icon";
    public static final String TITLE_KEY = "achieve_title";

    @BindView(R.id.cl_achieve_dialog)
    public ConstraintLayout mClRoot;
    @BindView(R.id.iv_achieve_dialog_icon)
    public ImageView mIvIcon;
    @BindView(R.id.tv_achieve_dialog_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_achieve_dialog_desc)
    public TextView mTvDesc;
    @BindView(R.id.iv_achieve_dialog_close)
    public ImageView mIvClose;

    /**
     * Holds the timer that will close the dialog. It is null before initData3 schedules it and
     * after cancelTimer stops it.
     */
    public Timer mTimer;
    public String mIconUrl;
    public String mTitle;
    /**
     * True between onPause and onResume. The posted auto-dismiss check reads it on the UI thread,
     * which is also where the lifecycle callbacks write it.
     */
    public boolean mIsOnPause;

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getThemeResId() {
        return R.style.NoBackgroundDimDialog;
    }

    @Override
    public void beforeInflate() {
        super.beforeInflate();

        // Without a dialog there is no window to style, so the no-title and background setup is
        // skipped entirely.
        if (getDialog() == null) {
            return;
        }

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 设置对齐方式，可改变显示位置
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_achievement;
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // Arguments are read at attach time, before the views exist, so fillContent can use these
        // fields. If there are no arguments, both fields stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mIconUrl = bundle.getString(ICON_KEY);
            mTitle = bundle.getString(TITLE_KEY);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here means no auto-dismiss is attempted once the views are torn down.
        cancelTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsOnPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsOnPause = false;
    }

    @Override
    public void initData3() {
        super.initData3();
        // The three-second countdown starts here, before the content is filled in.
        scheduleAutoDismiss();
        fillContent();
    }

    private void fillContent() {
        BitmapHelper.loadImage(attachedContext, mIvIcon, mIconUrl);
        mTvTitle.setText(mTitle);
        // Builds three colored spans: a white prefix, the achievement title in achieve_yellow, and
        // a white suffix. For a title "X", the text reads 恭喜你完成个人成就X，可喜可贺！ and only X is yellow.
        SpanUtils desc = new SpanUtils()
                .append("恭喜你完成个人成就")
                .setForegroundColor(Color.WHITE)
                .append(mTitle)
                .setForegroundColor(ContextCompat.getColor(attachedContext, R.color.achieve_yellow))
                .append("，可喜可贺！")
                .setForegroundColor(Color.WHITE);
        mTvDesc.setText(desc.create());
    }

    // 3 秒后自动关闭，页面暂停时不关闭
    private void scheduleAutoDismiss() {
        // Each Timer runs its own background thread. Keeping it in mTimer lets cancelTimer discard
        // the pending task and end that thread.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer's own thread, so the check and the dismiss are
                // posted to the UI thread. If the page is paused then, it does nothing and is not
                // rescheduled, so the dialog then stays until closed by hand.
                mClRoot.post(() -> {
                    if (!mIsOnPause) {
                        dismiss();
                    }
                });
            }
        }, 3000);
    }

    private void cancelTimer() {
        if (mTimer != null) {
            // cancel drops the pending task and stops the timer thread. Setting the field to null
            // makes a repeated call do nothing.
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * The close icon and the root container share this handler, and the view id tells them apart.
     */
    @OnClick({R.id.iv_achieve_dialog_close, R.id.cl_achieve_dialog})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_achieve_dialog_close) {
            // The timer is cancelled first so the pending task cannot try a second dismiss after
            // this one.
            cancelTimer();
            dismiss();
        } else if (id == R.id.cl_achieve_dialog) {
            // Navigating to the achievement page does not dismiss this dialog or stop its timer.
            ARouter.getInstance().build("/app/activity/achieve").navigation();
        }
    }

    /**
     * Values go into the arguments bundle, not straight into fields, so that onAttach is the
     * single place that reads them.
     */
    public static AchieveDialogFragment newInstance(String icon, String title) {
        AchieveDialogFragment fragment = new AchieveDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ICON_KEY, icon);
        bundle.putString(TITLE_KEY, title);
        fragment.setArguments(bundle);
        return fragment;
    }
}
