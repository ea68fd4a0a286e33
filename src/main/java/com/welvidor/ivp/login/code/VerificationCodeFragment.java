/*
 * Runs the verification-code page used both for registering and for resetting a password. The two
 * newInstance factories store the phone number, the mode and, for the password path, the password
 * and divideId in arguments, and onAttach copies these into fields. initEvent gets the
 * ResetPasswordViewModel, starts the resend countdown and observes its results, while the input's
 * complete listener sends the entered code to verifyCode or resetPassword depending on the mode. A
 * new-user login result opens the nickname and avatar page through LoginActivity, any other login
 * result goes to the main route, and a register hint asks the user before calling register. The
 * countdown timer is cancelled when the view is destroyed.
 */
package com.welvidor.ivp.login.code;

import app.base.BaseFragment;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.ivp.login.R;
import com.welvidor.ivp.login.login.LoginActivity;
import com.welvidor.ivp.login.widget.VerificationCodeInput;

import com.welvidor.ivp.login.password.ResetPasswordViewModel;

import java.util.Locale;

import app.util.RouteNavigator;
import app.util.ToastUtils;

import androidx.lifecycle.ViewModelProviders;

import app.live.ui.CommonDialog;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

public class VerificationCodeFragment extends BaseFragment {

    public static final int TYPE_REGISTER = 0;
    public static final int TYPE_RETRIEVE_PASSWORD = 1;

    public static final String PHONE_NUMBER = "phone_number";
    public static final String PASSWORD = "password";
    /**
     * Resend lock time: 30 * 1000 = 30000 ms, counted down in one-second ticks by startCountDown.
     */
    public static final long COUNTDOWN_MILLIS = 30 * 1000;
    public static final String VERIFICATION_TYPE = "verification_type";

    @BindView(5944)
    public TextView mTvHint;
    @BindView(5945)
    public TextView mTvPhoneNumber;
    @BindView(6302)
    public VerificationCodeInput mVci;
    @BindView(6264)
    public TextView mTvSend;
    public ResetPasswordViewModel viewModel;
    public CountDownTimer countDownTimer;
    public String phoneNumber;
    public String password;
    public String code;
    public int verificationType;
    /**
     * Stays 1 when the arguments carry no "divideId", which is the case for the register factory.
     */
    public int divideId = 1;

    public VerificationCodeFragment() {
    }

    /**
     * Password-reset entry: the mode is TYPE_RETRIEVE_PASSWORD, so a completed code calls
     * resetPassword with the password and divideId given here.
     */
    public static VerificationCodeFragment newInstance(String phoneNumber,
            String password, int divideId) {
        VerificationCodeFragment fragment = new VerificationCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PHONE_NUMBER, phoneNumber);
        bundle.putString(PASSWORD, password);
        bundle.putInt("divideId", divideId);
        bundle.putInt(VERIFICATION_TYPE, TYPE_RETRIEVE_PASSWORD);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Register entry: only the phone number and TYPE_REGISTER are stored, so password stays null
     * and divideId keeps its default of 1.
     */
    public static VerificationCodeFragment newInstance(String phoneNumber) {
        VerificationCodeFragment fragment = new VerificationCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PHONE_NUMBER, phoneNumber);
        bundle.putInt(VERIFICATION_TYPE, TYPE_REGISTER);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initCodeListener() {
        // Fires when the input reports a finished code. The code is kept in a field because the
        // register dialog later sends it to register. An unknown mode does nothing.
        mVci.setOnCompleteListener(code -> {
            hideKeyboard(mVci);
            this.code = code;
            switch (this.verificationType) {
                case TYPE_REGISTER:
                    viewModel.verifyCode(phoneNumber, code);
                    break;
                case TYPE_RETRIEVE_PASSWORD:
                    viewModel.resetPassword(phoneNumber, password, code, divideId);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * INVISIBLE rather than GONE keeps the space of both views, so the layout does not shift while
     * a new code is requested.
     */
    private void hideHint() {
        mTvHint.setVisibility(View.INVISIBLE);
        mTvPhoneNumber.setVisibility(View.INVISIBLE);
    }

    private void showHint() {
        mTvHint.setVisibility(View.VISIBLE);
        mTvPhoneNumber.setVisibility(View.VISIBLE);
    }

    /**
     * Asks before registering: the positive button calls register with the stored phone number,
     * password and last entered code, and the negative one only closes the dialog.
     */
    private void showRegisterDialog() {
        new CommonDialog.CommonDialogBuilder(attachedContext)
                .setMessage(R.string.register_hint)
                .setPositiveButton("是", (dialog, which) ->
                        viewModel.register(phoneNumber, password, code))
                .setNegativeButton("否", (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    /**
     * Disables the send view for the countdown and cancels any running timer first, so a resend
     * does not leave two timers writing to the same text.
     */
    private void startCountDown() {
        mTvSend.setActivated(false);
        mTvSend.setEnabled(false);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(COUNTDOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Counts whole seconds left, rounded down: 29400 ms gives 29. A last tick below
                // 1000 ms gives 0, which shows the resend text instead of "0".
                long countDown = millisUntilFinished / 1000;
                if (countDown > 0) {
                    mTvSend.setText(String.format(
                            Locale.getDefault(),
                            getString(R.string.login_code_countdown),
                            countDown));
                } else {
                    mTvSend.setText("重新发送");
                }
            }

            @Override
            public void onFinish() {
                mTvSend.setText("重新发送");
                mTvSend.setActivated(true);
                mTvSend.setEnabled(true);
            }
        }.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_verification_code;
    }

    @Override
    public void initUi() {
        super.initUi();
        mTvPhoneNumber.setText(maskPhoneNumber(phoneNumber));
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Opens the keyboard on the input's first child so typing can start at once.
        KeyboardUtil.showKeyboard(mVci.getChildAt(0));
        viewModel = ViewModelProviders.of(this).get(ResetPasswordViewModel.class);
        initCodeListener();
        // The countdown starts on entry, so the send view stays locked for the first 30 seconds.
        startCountDown();

        viewModel.getSendCodeResult().observe(getViewLifecycleOwner(), resource -> {
            // On a true send result the hint comes back, the countdown restarts, and old digits
            // are cleared for the new code.
            if (resource.peekContent()) {
                showHint();
                startCountDown();
                mVci.clear();
            }
        });
        viewModel.getLoginResult().observe(getViewLifecycleOwner(), resource -> {
            // A null value means there is nothing new to handle, so the observer returns. True
            // opens the nickname page; false goes to the main route.
            Boolean newUser = resource.getContentIfNotHandled();
            if (newUser == null) {
                return;
            }

            if (newUser) {
                if (getActivity() != null) {
                    ((LoginActivity) getActivity()).showNickAvatar();
                }
            } else {
                RouteNavigator.toMain();
            }
        });
        viewModel.getRegisterHint().observe(getViewLifecycleOwner(), resource -> {
            if (resource.getContentIfNotHandled() != null) {
                showRegisterDialog();
            }
        });
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), msg -> {
            // The input is cleared after an error so the user can type the code again.
            ToastUtils.showToastMessage(msg);
            mVci.clear();
        });
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::toggleLoading);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Android attaches the fragment before creating its view, so these fields are set by the
        // time initUi masks the phone number. A missing mode reads as 0, which is TYPE_REGISTER.
        Bundle arguments = getArguments();
        if (arguments != null) {
            phoneNumber = arguments.getString(PHONE_NUMBER);
            password = arguments.getString(PASSWORD);
            divideId = arguments.getInt("divideId", 1);
            verificationType = arguments.getInt(VERIFICATION_TYPE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops ticks from writing to views that no longer exist once the view is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @OnClick({5047, 6264})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_code_back) {
            KeyboardUtil.hideKeyboard(mVci);
            if (getActivity() != null) {
                ((LoginActivity) getActivity()).popBack();
            }
        } else if (id == R.id.tv_verification_send) {
            // The hint stays hidden until a true send result arrives. sendCode gets the user id,
            // phone number and divideId.
            hideHint();
            viewModel.sendCode(getUid(), phoneNumber, divideId);
        }
    }

    private String maskPhoneNumber(String phoneNumber) {
        // Keeps the first three characters and everything from index 7 on: "13812345678" becomes
        // "138****5678". A number shorter than 7 characters makes substring throw.
        return phoneNumber.substring(0, 3)
                .concat("****")
                .concat(phoneNumber.substring(7));
    }
}
