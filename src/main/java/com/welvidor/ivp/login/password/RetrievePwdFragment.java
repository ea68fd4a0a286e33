/*
 * Collects a phone number and a new password, validates both, and asks a view-model to send a
 * verification code; a non-null result moves the hosting LoginActivity on to the code screen with
 * the same account, password and divideId. divideId arrives through the argument bundle that
 * newInstance builds and onAttach reads. Text watchers keep phoneValid and passwordValid current
 * and mirror them into the send button's activated state, while sendCode validates again on every
 * click. The view-model must exist before observeVerifyResult subscribes to it, which is why
 * initUi assigns it.
 */
package com.welvidor.ivp.login.password;

import app.base.BaseFragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.BaseViewModel;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.ivp.login.R;
import com.welvidor.ivp.login.R2;
import com.welvidor.ivp.login.login.LoginActivity;

import app.util.StringValidator;
import app.util.ToastUtils;

import androidx.lifecycle.ViewModelProviders;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

public class RetrievePwdFragment extends BaseFragment {

    @BindView(R2.id.tv_retrieve_pwd_title) public TextView mTvTitle;
    @BindView(R2.id.et_retrieve_pwd_account) public EditText mEtAccount;
    @BindView(R2.id.tv_retrieve_pwd_phone_error) public TextView mTvPhoneError;
    @BindView(R2.id.et_retrieve_pwd_password) public EditText mEtPassword;
    @BindView(R2.id.iv_retrieve_pwd_clear) public ImageView mIvPhoneClear;
    @BindView(R2.id.tv_retrieve_pwd_password_error) public TextView mTvPasswordError;
    @BindView(R2.id.iv_retrieve_pwd_switcher) public ImageView mIvPwdSwitcher;
    @BindView(R2.id.btn_retrieve_pwd_send) public Button mBtnSend;
    @BindView(R2.id.tv_retrieve_pwd_service) public TextView mTvService;

    public boolean passwordVisible;
    /**
     * phoneValid and passwordValid are refreshed by the text watchers on every edit and read only
     * by updateSendButton.
     */
    public boolean phoneValid;
    public boolean passwordValid;
    /**
     * Trimmed inputs captured in sendCode; observeVerifyResult forwards these, so they hold the
     * values that passed validation when the code was requested.
     */
    public String account;
    public String password;
    public BaseViewModel viewModel;
    /**
     * Read from the arguments in onAttach and passed unchanged to both sendCode and
     * showCodeFragment.
     */
    public int divideId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_retrieve_pwd;
    }

    @Override
    public void initUi() {
        super.initUi();
        viewModel = ViewModelProviders.of(this).get(BaseViewModel.class);
        // Fills the contact placeholder with the same service string resource that the long-press
        // later copies.
        mTvService.setText(getString(R.string.contact_service, getString(R.string.service_qq)));
        showKeyboard(mEtAccount);
    }

    @Override
    public void initEvent() {
        // Starts inactive because both validity flags start false; only the watchers turn it on.
        mBtnSend.setActivated(false);
        bindTextWatchers();
        // Long-press copies the service string to the clipboard; returning true consumes the event
        // so no ordinary click follows. It returns false when detached, since there is no activity
        // to get the clipboard service from.
        mTvService.setOnLongClickListener(v -> {
            if (getActivity() == null) return false;
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmb != null) {
                cmb.setPrimaryClip(ClipData.newPlainText(null, getString(R.string.service_qq)));
                ToastUtils.showToastMessage("已复制到剪贴板");
            }
            return true;
        });
        observeVerifyResult();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        final Bundle args = getArguments();
        if (args != null) {
            // getInt yields 0 when the key is missing, for example when the fragment was created
            // without newInstance.
            divideId = args.getInt("divideId");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the soft keyboard whenever the fragment stops, so it does not stay open over the
        // next screen.
        KeyboardUtil.hideKeyboard(mEtAccount);
    }

    @OnClick({R2.id.root_retrieve_pwd, R2.id.iv_retrieve_pwd_back, R2.id.iv_retrieve_pwd_clear,
            R2.id.iv_retrieve_pwd_switcher, R2.id.btn_retrieve_pwd_send})
    public void onViewClicked(View v) {
        // One handler serves all five bound views; the view id picks the action.
        final int id = v.getId();

        if (id == R.id.root_retrieve_pwd) {
            hideKeyboard(mEtAccount);
        } else if (id == R.id.iv_retrieve_pwd_clear) {
            mEtAccount.setText("");
            mEtAccount.requestFocus();
        } else if (id == R.id.iv_retrieve_pwd_switcher) {
            togglePasswordVisibility();
        } else if (id == R.id.iv_retrieve_pwd_back) {
            if (getActivity() != null) {
                ((LoginActivity) getActivity()).popBack();
            }
        } else if (id == R.id.btn_retrieve_pwd_send) {
            sendCode();
        }
    }

    private void sendCode() {
        // Both fields are trimmed before validating, so surrounding spaces neither count toward
        // the 6–12 length nor reach the request.
        account = mEtAccount.getText().toString().trim();
        password = mEtPassword.getText().toString().trim();

        // Checks run in order and only the first failure is shown. The button's activated state is
        // not consulted, so this method is the real gate. Example: a valid phone with password
        // "abc" (3 characters) shows the password hint and focuses that field.
        if (!StringValidator.isPhone(account)) {
            mTvPhoneError.setText(R.string.imi_need_correct_num);
            mEtAccount.requestFocus();
        } else if (password.length() < 6
                || password.length() > 12) {
            mTvPasswordError.setText(R.string.imi_input_correct_pwd_hint);
            mEtPassword.requestFocus();
        } else {
            viewModel.sendCode(getUid(), account, divideId);
        }
    }

    private void bindTextWatchers() {
        mEtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears the earlier error message before revalidating.
                mTvPhoneError.setText("");
                phoneValid = StringValidator.isPhone(s.toString());
                updateSendButton();
                mIvPhoneClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mTvPasswordError.setText("");
                // Same 6–12 bound as sendCode, applied here to the untrimmed text.
                passwordValid = s.length() >= 6
                        && s.length() <= 12;
                updateSendButton();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
    }

    private void updateSendButton() {
        // Activated only changes the button's look; clicks still reach onViewClicked.
        mBtnSend.setActivated(phoneValid && passwordValid);
    }

    private void observeVerifyResult() {
        // Only a result with non-null data advances, using the account and password stored by the
        // last sendCode.
        viewModel.getCodeResult().observe(this, resource -> {
            if (resource.getData() != null && getActivity() != null) {
                ((LoginActivity) getActivity()).showCodeFragment(account, password, divideId);
            }
        });
    }

    private void togglePasswordVisibility() {
        passwordVisible = !passwordVisible;
        // Swapping the input type variation switches between masked and plain display; the icon
        // follows the new state.
        if (passwordVisible) {
            mIvPwdSwitcher.setImageResource(R.drawable.btn_pwd_show);
            mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            mIvPwdSwitcher.setImageResource(R.drawable.btn_pwd_hide);
            mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        // Changing the input type can move the caret, so it is put back at the trimmed text's
        // length; skipped when the field is empty.
        String text = mEtPassword.getText().toString().trim();
        if (text.length() > 0) {
            mEtPassword.setSelection(text.length());
        }
    }

    /**
     * Stores divideId in the arguments so the framework restores it on recreation and onAttach can
     * read it.
     */
    public static RetrievePwdFragment newInstance(int divideId) {
        final RetrievePwdFragment fragment = new RetrievePwdFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt("divideId", divideId);
        fragment.setArguments(bundle);
        return fragment;
    }

}
