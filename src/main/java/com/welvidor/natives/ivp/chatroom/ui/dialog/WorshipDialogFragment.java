/*
 * Shows a worship dialog for one user described by a WorshipBean that arrives through the fragment
 * arguments, and sends a worship request when its button is pressed. newInstance stores the bean
 * under ARGUMENT_KEY and onAttach reads it back. initView then fills the avatar and two coloured
 * texts from it, so the bean must be in place before the view is built. A successful request shows
 * a toast with the reward, a 400 result hands off to WorshipRechargeDialogFragment, and the close
 * icon only dismisses.
 */
package com.welvidor.natives.ivp.chatroom.ui.dialog;

import app.base.BaseDialogFragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import api.client.GameApi;

import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.util.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.chatroom.entity.WorshipBean;
import com.welvidor.natives.ivp.common.bean.response.WorshipResponse;
import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;
import com.trello.rxlifecycle3.android.FragmentEvent;

import androidx.core.content.ContextCompat;

import dalnelin.BitmapHelper;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * 膜拜
 */
public class WorshipDialogFragment extends BaseDialogFragment {
    /**
     * Bundle key shared by newInstance and onAttach; changing one without the other leaves
     * worshipBean null.
     */
    public static final String ARGUMENT_KEY = "worship_bean";

    @BindView(R2.id.iv_worship_bg) public ImageView mIvBg;
    @BindView(R2.id.iv_worship_avatar_bg) public ImageView mIvAvatarBg;
    @BindView(R2.id.iv_worship_avatar) public ImageView mIvAvatar;
    @BindView(R2.id.tv_worship_time) public TextView mTvTime;
    @BindView(R2.id.tv_worship_content) public TextView mTvContent;
    @BindView(R2.id.tv_worship_note) public TextView mTvNote;
    @BindView(R2.id.btn_worship) public Button mBtnWorship;
    @BindView(R2.id.iv_worship_close) public ImageView mIvClose;

    /**
     * Set in onAttach from the arguments; it stays null when the fragment was created without
     * arguments.
     */
    public WorshipBean worshipBean;

    /**
     * Static accessor used by the anonymous observer in requestWorship to reach the enclosing
     * fragment's bean.
     */
    public static WorshipBean getWorshipBean(WorshipDialogFragment fragment) {
        return fragment.worshipBean;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_worship;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // attachedContext comes from the base class; the worshipped user's avatar is loaded
        // without an animation.
        BitmapHelper.loadImageNoAnimation(attachedContext, mIvAvatar, worshipBean.getAvatarUrl());

        int darkColor = ContextCompat.getColor(attachedContext, R.color.worship_dark);
        int lightColor = ContextCompat.getColor(attachedContext, R.color.worship_light);

        // A remaining count above zero shows the remaining-count text with that number, so 3 gives
        // a tip ending in 3. Zero or a negative count shows the daily-limit-reached text instead.
        String remainCountTip;
        if (worshipBean.getRemainNum() > 0) {
            remainCountTip = "剩余膜拜次数：" + worshipBean.getRemainNum();
        } else {
            remainCountTip = "今日膜拜次数已满";
        }
        // Spans alternate colours: each setForegroundColor call colours the text appended just before it, so only
        // the worship count stands out in the light colour.
        SpanUtils remainCountTime = new SpanUtils()
                .append("今日已接受")
                .setForegroundColor(darkColor)
                .append(worshipBean.getWorshipNum() + "人")
                .setForegroundColor(lightColor)
                .append("的膜拜\n" + remainCountTip)
                .setForegroundColor(darkColor);
        mTvTime.setText(remainCountTime.create());

        SpanUtils content = new SpanUtils()
                .append(worshipBean.getNickname())
                .setForegroundColor(lightColor)
                .append("降临到你身边\n诚心膜拜就可以获得贝壳奖励哦!")
                .setForegroundColor(darkColor);
        mTvContent.setText(content.create());

        // Activated exactly when the remaining count is above zero, matching the tip. Activation
        // does not block clicks, so requestWorship still runs at zero.
        mBtnWorship.setActivated(worshipBean.getRemainNum() > 0);
    }

    /**
     * Both the worship button and the close icon arrive here through the generated binding; the
     * view id chooses the action.
     */
    @OnClick({R2.id.btn_worship, R2.id.iv_worship_close})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_worship) {
            requestWorship();
        } else if (view.getId() == R.id.iv_worship_close) {
            dismiss();
        }
    }

    @Override
    public int getThemeResId() {
        return R.style.NoBackgroundDimDialog;
    }

    @Override
    public void beforeInflate() {
        super.beforeInflate();

        // A window feature must be requested before content is added, which is why this sits in
        // beforeInflate rather than initView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent window background lets the layout draw its own background without the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getParcelable returns null when the key is missing, leaving worshipBean null.
            worshipBean = arguments.getParcelable(ARGUMENT_KEY);
        }
    }

    /**
     * Use this factory rather than the constructor, so the bean is carried in the arguments bundle
     * and survives fragment re-creation.
     */
    public static WorshipDialogFragment newInstance(WorshipBean worshipBean) {
        WorshipDialogFragment fragment = new WorshipDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARGUMENT_KEY, worshipBean);
        fragment.setArguments(args);
        return fragment;
    }

    private void requestWorship() {
        // The request carries the bean's user id, worshipped user id and room id.
        HashMap<String, Object> params = RequestParams.buildWorshipParams(worshipBean.getUserId(),
                worshipBean.getWorshipUid(), worshipBean.getRoomId());
        RtHttp.getInstance()
                .setObservable(GameApi.fetchWorship(params, 2403)
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<WorshipResponse>() {

                    @Override
                    public void onNext(WorshipResponse worshipResponse) {
                        // The reward comes from the response; a getNum() of 5 yields a toast
                        // naming 5 shells.
                        ToastUtils.showToastMessage("膜拜成功，获得" + worshipResponse.getNum() + "贝壳！");
                    }

                    @Override
                    public void onResultError(ApiException e) {
                        // Code 400 opens the recharge prompt beside this dialog, then
                        // dismisses this one; every other error uses the default handling.
                        if (e.getCode() == 400) {
                            // The recharge dialog receives only the room id and is shown through
                            // this fragment's manager before this dialog is dismissed.
                            WorshipRechargeDialogFragment.newInstance(getWorshipBean(WorshipDialogFragment.this).getRoomId())
                                    .show(WorshipDialogFragment.this.getFragmentManager(), null);
                            WorshipDialogFragment.this.dismiss();
                        } else {
                            super.onResultError(e);
                        }
                    }
                });
    }
}
