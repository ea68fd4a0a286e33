/*
 * Runs the teenager-mode password steps on a VerificationCodeInput. When the mode is off, it asks
 * for a new password and then a repeat. A match sends an open request; a mismatch clears the input
 * and shows a red hint. When the mode is on, one entry is sent as a close request. Both requests
 * go through GameApi.fetchObjectInfo, bound to the DESTROY event. On success they set
 * CommonData.teenagerStatusOk and finish. A successful close also posts an ExitActivityEvent so
 * TeenagerModeActivity finishes. The mode field holds the current step and decides how each
 * completed entry is used.
 */
package com.welvidor.natives.ivp.ui;

import androidx.core.content.ContextCompat;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import org.greenrobot.eventbus.EventBus;
import app.base.BaseActivity;
import app.base.CommonData;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import carbon.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvidor.ivp.login.widget.VerificationCodeInput;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.event.ExitActivityEvent;
import com.welvidor.natives.ivp.common.http.ApiException;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.HashMap;

import api.client.GameApi;

import app.http.RtHttp;

import app.observer.ErrorHandlingObserver;

import app.request.RequestParams;

import app.util.ToastUtils;

@Route(path = "/app/activity/teenager_pwd")
public class TeenagerPwdActivity extends BaseActivity {

    @BindView(R.id.tv_teenager_pwd_hint)
    public TextView mTvHint;
    @BindView(R.id.vci_teenager_pwd)
    public VerificationCodeInput mCodeInput;
    @BindView(R.id.btn_teenager_pwd_reset)
    public Button mBtnReset;

    /**
     * Possible values of mode; a completed entry is ignored when mode holds anything else.
     */
    public static final int MODE_SET_PASSWORD = 1;
    public static final int MODE_CONFIRM_PASSWORD = 2;
    public static final int MODE_VERIFY_PASSWORD = 3;

    public int mode;
    /**
     * The set-step entry, kept for comparison with the repeat. The next set-step entry overwrites
     * it, including after reset.
     */
    public String firstPassword;
    public boolean isTeenagerMode;
    /**
     * Both colors are assigned in initView. Errors switch the hint to red, and each show*Step
     * restores the normal color.
     */
    public int normalHintColor;
    public int errorHintColor;

    private void openTeenagerMode(String password) {
        // Opening and closing build the same request with the same number; only the first argument
        // differs, 3 here and 2 in closeTeenagerMode.
        HashMap<String, Object> params = RequestParams.buildTypePasswordParams(3, password);
        RtHttp.getInstance()
                .setObservable(GameApi.fetchObjectInfo(params, 2414).compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<Object>() {

            @Override
            public void onError(Throwable e) {
                // The caller shows loading before the request, so each outcome hides it.
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onNext(Object o) {
                hideLoading();
                ToastUtils.showToastResId(R.string.teenager_mode_open);
                // Records the mode as on before leaving the screen.
                CommonData.teenagerStatusOk = true;
                finish();
            }
        });
    }

    private void closeTeenagerMode(String password) {
        HashMap<String, Object> params = RequestParams.buildTypePasswordParams(2, password);
        RtHttp.getInstance()
                .setObservable(GameApi.fetchObjectInfo(params, 2414).compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<Object>() {

            @Override
            public void onError(Throwable e) {
                // Hides the loading that was shown before closeTeenagerMode was called.
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onNext(Object o) {
                hideLoading();
                ToastUtils.showToastMessage("青少年模式已关闭");
                // Records the mode as off. The event below finishes TeenagerModeActivity even when
                // it stayed open behind a locked screen.
                CommonData.teenagerStatusOk = false;
                ExitActivityEvent exitActivityEvent = new ExitActivityEvent();
                exitActivityEvent.setClazz(TeenagerModeActivity.class);
                EventBus.getDefault().post(exitActivityEvent);
                finish();
            }

            @Override
            public void onResultError(ApiException e) {
                super.onResultError(e);
                hideLoading();
                mCodeInput.clearCode();
                mTvHint.setText("输入密码有误");
                mTvHint.setTextColor(errorHintColor);
            }
        });
    }

    private void showSetStep() {
        mode = MODE_SET_PASSWORD;
        mTvHint.setText("开启青少年模式需要设置独立密码");
        mTvHint.setTextColor(normalHintColor);
        // The reset button is visible only during the repeat step.
        mBtnReset.setVisibility(View.GONE);
    }

    private void showRepeatStep() {
        mode = MODE_CONFIRM_PASSWORD;
        mTvHint.setText("重复输入一次青少年模式密码");
        mTvHint.setTextColor(normalHintColor);
        mBtnReset.setVisibility(View.VISIBLE);
    }

    private void showVerifyStep() {
        mode = MODE_VERIFY_PASSWORD;
        mTvHint.setText("请输入青少年模式密码");
        mTvHint.setTextColor(normalHintColor);
        mBtnReset.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teenager_pwd;
    }

    @Override
    public void initIntent() {
        super.initIntent();

        Intent args = getIntent();
        // false when absent, which starts at the set step; true starts at the verify step.
        isTeenagerMode = args.getBooleanExtra("teenager_mode", false);
    }

    @Override
    public void initView() {
        super.initView();

        normalHintColor = ContextCompat.getColor(mContext, R.color.imi_text_color);
        errorHintColor = Color.RED;
        if (isTeenagerMode) {
            showVerifyStep();
        } else {
            showSetStep();
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();

        // Runs once per completed entry; number is the full code entered.
        mCodeInput.setOnCompleteListener(number -> {
                switch (mode) {
                    case MODE_SET_PASSWORD:
                        firstPassword = number;
                        // Cleared before switching, so the repeat step starts with empty boxes.
                        mCodeInput.clearCode();
                        showRepeatStep();
                        break;
                    case MODE_CONFIRM_PASSWORD:
                        // Example: first entry 1234 and repeat 1234 sends an open request. A
                        // repeat of 1243 clears the input and shows the red hint; the step stays
                        // on repeat, with firstPassword still 1234.
                        if (number.equals(firstPassword)) {
                            showLoading();
                            openTeenagerMode(number);
                        } else {
                            mCodeInput.clearCode();
                            mTvHint.setText("两次输入密码不一致");
                            mTvHint.setTextColor(errorHintColor);
                        }
                        break;
                    case MODE_VERIFY_PASSWORD:
                        showLoading();
                        closeTeenagerMode(number);
                        break;
                    default:
                        break;
                }
        });
    }

    @Override
    public void finish() {
        // Every finish, including those from the request observers, hides the keyboard of the code
        // input first.
        KeyboardUtil.hideKeyboard(mCodeInput);
        super.finish();
    }

    @OnClick(R.id.btn_teenager_pwd_reset)
    public void onViewClicked() {
        // Returns to the set step with empty boxes. firstPassword is overwritten by the next
        // entry.
        showSetStep();
        mCodeInput.clearCode();
    }
}
