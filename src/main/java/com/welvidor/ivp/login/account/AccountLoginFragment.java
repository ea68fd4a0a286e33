/*
 * Runs the account-and-password login screen. It checks typed credentials and sends them, with the
 * selected zone, to AccountLoginViewModel, and it can autofill both fields from the stored history
 * accounts of the current zone. The flags autoFilling, autoFillAccountInfo, autoFillPassword,
 * currentAccount and currentPassword are shared by the two text watchers and the autofill path, so
 * text written by code is not handled as a user edit. initUi must run before initEvent, because
 * initEvent uses the viewModel and historyAdapter that initUi creates. The unfold icon switches
 * between the history list and the login form with a rotation animation, and switching zones
 * reloads the history and autofills again.
 */
package com.welvidor.ivp.login.account;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.request.UrlHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.ivp.login.account.AccountHistoryAdapter;
import com.welvidor.ivp.login.account.AccountLoginViewModel;

import com.welvidor.ivp.login.R;
import com.welvidor.ivp.login.login.LoginActivity;
import com.welvidor.natives.ivp.common.bean.entity.AccountInfo;
import com.welvidor.natives.ivp.common.bean.event.RemoveAccountEvent;
import com.welvidor.natives.ivp.common.http.protocol.Server;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.AppConfig;
import app.util.Logger2;
import app.util.Logger3;
import app.util.StringValidator;
import app.util.SystemUtils;
import app.util.ToastUtils;
import app.util.UserDao;

/**
 * 账号登录页面。
 */
public class AccountLoginFragment extends BaseFragment {

    /**
     * These fields are filled by AccountLoginFragment_ViewBinding and set back to null by its
     * unbind, so they are only usable between those two calls.
     */
    @BindView(6131) public TextView mTvDivide;
    @BindView(5200) public ImageView mIvBg;
    @BindView(4866) public EditText mEtAccount;
    @BindView(5201) public ImageView mIvClear;
    @BindView(5204) public ImageView mIvUnfold;
    @BindView(6130) public TextView mTvAccountError;
    @BindView(4867) public EditText mEtPassword;
    @BindView(5203) public ImageView mIvPwdSwitcher;
    @BindView(4802) public ConstraintLayout mClPassword;
    @BindView(6133) public TextView mTvPwdError;
    @BindView(4656) public Button mBtn;
    @BindView(6132) public TextView mTvPassword;
    @BindView(6134) public TextView mTvRegister;
    @BindView(5758) public ConstraintLayout mRootView;
    @BindView(5732) public RelativeLayout mRlRegisterPassword;
    @BindView(5680) public RecyclerView mRecycler;

    /**
     * restoreZone raises any stored value below 1 to 1. switchDivide turns 1 into 2 and any other
     * value into 1. Every login request and screen switch passes this value on.
     */
    public int zoneId;
    /**
     * Flipped by the switcher click. fillPassword sets it back to false so an autofilled password
     * always starts masked.
     */
    public boolean passwordVisible;
    /**
     * Set only in the animators' end callbacks, so during the 200 ms animation it still holds the
     * old state while the layout has already switched.
     */
    public boolean expanded;
    /**
     * The decrypted password that fillPassword last wrote. The password watcher compares the text
     * from before each edit against it.
     */
    public String autoFillPassword;
    /**
     * Set to true by autoFill and set to false only by the touch listeners. While it is true, both
     * watchers record the text and return early.
     */
    public boolean autoFilling;
    /**
     * When true, applyFirstHistoryAccount clears the inputs instead of filling in the first
     * history entry.
     */
    public boolean suppressAutoFill;
    /**
     * Copies of the current field text, updated by the watchers even while autoFilling is true.
     */
    public String currentAccount;
    public String currentPassword;
    /**
     * The last entry that was autofilled. It stays set after the user edits, so later checks must
     * compare it with the current text.
     */
    public AccountInfo autoFillAccountInfo;
    public AccountHistoryAdapter historyAdapter;
    public AccountLoginViewModel viewModel;

    public static AccountLoginFragment newInstance() {
        return new AccountLoginFragment();
    }

    @Override
    public void initUi() {
        super.initUi();
        // Created before restoreZone, because restoreZone runs updateDivide, which may autofill
        // and so call viewModel.decryptPassword.
        viewModel = ViewModelProviders.of(this).get(AccountLoginViewModel.class);
        restoreZone();
        setupHistory();
        initData2();
    }

    private void observeLoading() {
        // Observing with the view's lifecycle owner stops updates once the fragment's view is
        // destroyed.
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::toggleLoading);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        observeLoading();
        bindListeners();
        // Runs after bindListeners. autoFill sets autoFilling first, so the watchers added there
        // only record the filled text.
        applyFirstHistoryAccount();
        historyAdapter.setOnItemClickListener((view, position) -> {
            // Tapping a history row closes the list and logs in with that entry directly, without
            // submitLogin's format checks.
            collapseDropdown();
            AccountInfo info = historyAdapter.getData().get(position);
            Logger3.info(info.toString());
            loginWithAccount(info);
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners() {
        // Returning false lets the EditText still handle the touch normally. Touching either field
        // clears autoFilling, so later changes go through the full watcher logic.
        mEtAccount.setOnTouchListener((v, event) -> {
            mEtAccount.setCursorVisible(true);
            mEtAccount.requestFocus();
            autoFilling = false;
            collapseDropdown();
            return false;
        });
        mEtPassword.setOnTouchListener((v, event) -> {
            mEtPassword.setCursorVisible(true);
            mEtPassword.requestFocus();
            mIvPwdSwitcher.setVisibility(View.VISIBLE);
            autoFilling = false;
            collapseDropdown();
            return false;
        });
        mEtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                currentAccount = s.toString();
                if (autoFilling) {
                    return;
                }

                // If the typed text exactly equals a stored account that has no openId, that entry
                // is autofilled. For example, finishing the typing of a stored account name fills
                // in its password at once. Entries that have an openId are never matched here.
                for (AccountInfo info : historyAdapter.getData()) {
                    if (TextUtils.isEmpty(info.getOpenId()) && info.getAccount().equals(s.toString())) {
                        autoFill(info);
                        return;
                    }
                }
                // Any other edit clears the error text and shows the clear icon only for non-empty
                // text. It also empties the password, which removes a password that was filled in
                // for another account.
                mTvAccountError.setText("");
                mIvClear.setVisibility((s.length() > 0) ? View.VISIBLE : View.GONE);
                mEtPassword.setText("");
                mIvPwdSwitcher.setVisibility(View.VISIBLE);
            }
        });
        mEtPassword.addTextChangedListener(new TextWatcher() {

            // Text of the field just before the current change, captured in beforeTextChanged.
            public String previousPassword;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Logger2.debug("beforeTextChanged");
                previousPassword = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                currentPassword = s.toString();
                if (autoFilling) {
                    return;
                }

                // If the text before this edit was the autofilled password and the account still
                // matches the autofilled entry, any change wipes the whole field. For example,
                // deleting one character of an autofilled "abc123" leaves the field empty. The
                // re-entrant call then sees "abc12", finds no match, and only clears the error.
                if (previousPassword.equals(autoFillPassword)
                        && autoFillAccountInfo != null
                        && autoFillAccountInfo.getAccount().equals(currentAccount)) {
                    mEtPassword.setText("");
                }
                mTvPwdError.setText("");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveAccount(RemoveAccountEvent event) {
        collapseDropdown();
        AccountInfo accountInfo = event.getAccountInfo();
        if (accountInfo.getAccount().equals(currentAccount)
                && viewModel.decryptPassword(accountInfo.getPassword()).equals(currentPassword)) {
            resetAccountInputs();
        }
        // Hides the unfold icon if the adapter's data is now empty.
        updateUnfoldVisibility();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
        mEtAccount.clearFocus();
        mEtPassword.clearFocus();
    }

    private void submitLogin() {
        // Both values are trimmed before they are checked and sent. Text containing "@" must pass
        // the email check, and any other text must pass the phone check.
        String account = mEtAccount.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        if (account.contains("@")) {
            if (!StringValidator.isEmail(account)) {
                mTvAccountError.setText(R.string.imi_input_correct_email_format_hint);
                mEtAccount.requestFocus();
                return;
            }
        } else if (!StringValidator.isPhone(account)) {
            mTvAccountError.setText(R.string.imi_need_correct_num);
            mEtAccount.requestFocus();
            return;
        }
        // The length is counted after trimming, so "  12345 " becomes "12345", has length 5, and
        // is rejected. Each failure shows its error, focuses the field and returns without calling
        // login.
        if (password.length() < 6) {
            mTvPwdError.setText(getString(R.string.imi_input_correct_pwd_hint));
            mEtPassword.requestFocus();
            return;
        }

        viewModel.login(account, password, zoneId);
    }

    @OnClick({5758, 6131, 5201, 5204, 5203, 4656, 6132, 6134})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.root_account_login) {
            if (expanded) {
                collapseDropdown();
            }
            hideKeyboard(view);
        } else if (id == R.id.tv_login_account_divide) {
            switchDivide();
        } else if (id == R.id.iv_login_account_clear) {
            clearInputs();
        } else if (id == R.id.iv_login_account_unfold) {
            toggleDropdown();
        } else if (id == R.id.iv_login_account_pwd_switcher) {
            // The assignment flips the field first and then passes the new value.
            updatePasswordVisibility(passwordVisible = !passwordVisible);
        } else if (id == R.id.btn_login_account) {
            submitLogin();
        } else if (id == R.id.tv_login_account_password) {
            // The cast needs the host activity to be a LoginActivity. Without an attached activity
            // the click does nothing.
            if (getActivity() != null) {
                ((LoginActivity) getActivity()).showRetrievePassword(zoneId);
            }
        } else if (id == R.id.tv_login_account_register) {
            if (getActivity() != null) {
                ((LoginActivity) getActivity()).showPhoneLogin(zoneId);
            }
        }
    }

    private void autoFill(AccountInfo info) {
        autoFillAccountInfo = info;
        // autoFilling is set before any setText, so the account watcher does not clear the
        // password that is about to be filled in.
        autoFilling = true;
        fillAccount(info);
        fillPassword(info);
    }

    /**
     * 账号已被自动填写
     */
    private void fillAccount(AccountInfo info) {
        mTvAccountError.setVisibility(View.GONE);
        String account = info.getAccount();
        mEtAccount.setText(account);
        // The caret goes to the end of the text and is hidden until a touch listener shows it
        // again.
        mEtAccount.setSelection(account.length());
        mEtAccount.setCursorVisible(false);
        mIvClear.setVisibility(View.VISIBLE);
    }

    /**
     * 密码已被自动填写
     */
    private void fillPassword(AccountInfo info) {
        mEtPassword.setCursorVisible(false);
        mIvPwdSwitcher.setVisibility(View.GONE);
        // The stored password is decrypted by the view model before it is shown. It is kept so the
        // password watcher can tell an edit of it apart from other text.
        autoFillPassword = viewModel.decryptPassword(info.getPassword());
        mEtPassword.setText(autoFillPassword);
        mEtPassword.setSelection(autoFillPassword.length());
        passwordVisible = false;
        setPasswordHidden();
    }

    private void updatePasswordVisibility(boolean passwordVisible) {
        Logger2.debug("mCurrentAccountStr: " + currentAccount);
        Logger2.debug("mCurrentAutoFillAccountInfo: " + autoFillAccountInfo);

        // If the field still holds the autofilled password for the autofilled account, toggling
        // clears that password instead of revealing it.
        if (isAutoFillMatch()) {
            mEtPassword.setText("");
        }

        if (passwordVisible) {
            setPasswordVisible();
        } else {
            setPasswordHidden();
        }

        // Puts the caret back at the end after the input type changes, using the trimmed length.
        // Empty text is skipped.
        int length = mEtPassword.getText().toString().trim().length();
        if (length > 0) {
            mEtPassword.setSelection(length);
        }
    }

    /**
     * True only when both fields still match the last autofilled entry. It decrypts the stored
     * password on each call.
     */
    private boolean isAutoFillMatch() {
        return autoFillAccountInfo != null
                && autoFillAccountInfo.getAccount().equals(currentAccount)
                && viewModel.decryptPassword(autoFillAccountInfo.getPassword()).equals(currentPassword);
    }

    private void setPasswordHidden() {
        mIvPwdSwitcher.setImageResource(R.drawable.btn_pwd_hide);
        mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    private void setPasswordVisible() {
        mIvPwdSwitcher.setImageResource(R.drawable.btn_pwd_show);
        mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }

    private void loginWithAccount(AccountInfo info) {
        // History entries log in through loginWithOpenId with the decrypted password and the
        // stored openId.
        String account = info.getAccount();
        String password = viewModel.decryptPassword(info.getPassword());

        viewModel.loginWithOpenId(account, password, info.getOpenId(), zoneId);
    }

    private void quickLogin(String openId) {
        viewModel.login(openId, "123456", zoneId);
    }

    private void clearInputs() {
        // If autoFilling is still true, the account watcher returns early. That is why the
        // password is cleared here as well.
        mEtAccount.setText("");
        mIvClear.setVisibility(View.GONE);
        mEtPassword.setText("");
        mEtAccount.setCursorVisible(true);
        mEtAccount.requestFocus();
    }

    private void switchDivide() {
        // For example, 1 becomes 2, and 2 (or any other value) becomes 1. The server is
        // reconfigured for the new zone before the history is reloaded. AppConfig is not written
        // here.
        zoneId = (zoneId == 1) ? 2 : 1;
        UrlHelper.initServer(Server.getCurrentServer(zoneId));
        updateDivide();
        ToastUtils.showToastMessage(
                String.format(Locale.getDefault(), getString(R.string.toast_choose_divide),
                        getString(zoneId == 1 ? R.string.imi_login_divide_1zone : R.string.imi_login_divide_2zone)));
    }

    private void restoreZone() {
        zoneId = AppConfig.getZone();
        // When SystemUtils.isOnlyZone1 is true, zone 1 is forced and saved to AppConfig. A stored
        // value below 1, such as 0, becomes 1 but is not saved.
        if (SystemUtils.isOnlyZone1(attachedContext)) {
            zoneId = 1;
            AppConfig.setZone(zoneId);
        }
        if (zoneId < 1) {
            zoneId = 1;
        }
        updateDivide();
    }

    private void updateDivide() {
        mTvDivide.setText(getString(zoneId == 1 ? R.string.imi_login_divide_1zone : R.string.imi_login_divide_2zone));
        // Reloads the history for the zone, autofills again from its first entry, and tells
        // LoginActivity about the zone.
        setupHistory();
        applyFirstHistoryAccount();
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).onZoneChanged(zoneId);
        }
        Logger3.debug("divideId: " + zoneId, new Object[0]);
    }

    /**
     * The adapter is created once and reused; each call fills it with the current zone's accounts.
     */
    private void setupHistory() {
        // The adapter is created only on the first call, so the RecyclerView keeps one adapter
        // instance.
        if (historyAdapter == null) {
            historyAdapter = new AccountHistoryAdapter(new ArrayList<>());
            mRecycler.setAdapter(historyAdapter);
        }
        List<AccountInfo> accounts = UserDao.getAccountsByDivide(zoneId);
        historyAdapter.addAll(accounts);
    }

    private void toggleDropdown() {
        if (expanded) {
            collapseDropdown();
        } else {
            expandDropdown();
        }
    }

    private void expandDropdown() {
        // Runs only while the list is hidden. The layout switches when the animation starts, and
        // expanded becomes true when it ends.
        if (mRecycler.getVisibility() == View.GONE) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mIvUnfold, "rotation", 0f, 180f);
            animator.setDuration(200);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    Logger3.info("onAnimationStart");
                    showHistoryListLayout();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // showHistoryListLayout made the icon unclickable, so taps during the
                    // animation are ignored until this point.
                    mIvUnfold.setClickable(true);
                    expanded = true;
                }
            });
            animator.start();
        }
    }

    private void collapseDropdown() {
        if (mRecycler.getVisibility() == View.VISIBLE) {
            // Rotating from 180 to 360 brings the icon back to its starting look without snapping
            // back through 0.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mIvUnfold, "rotation", 180f, 360f);
            animator.setDuration(200);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    showLoginFormLayout();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mIvUnfold.setClickable(true);
                    expanded = false;
                }
            });
            animator.start();
        }
    }

    private void showLoginFormLayout() {
        // Disabled here and enabled again by the animator's end callback.
        mIvUnfold.setClickable(false);

        mRecycler.setVisibility(View.GONE);
        mIvBg.setVisibility(View.GONE);
        mTvAccountError.setVisibility(View.VISIBLE);
        mClPassword.setVisibility(View.VISIBLE);
        mTvPwdError.setVisibility(View.VISIBLE);
        mBtn.setVisibility(View.VISIBLE);

        mRlRegisterPassword.setVisibility(View.VISIBLE);
    }

    private void showHistoryListLayout() {
        mIvUnfold.setClickable(false);

        mIvBg.setVisibility(View.VISIBLE);
        mRecycler.setVisibility(View.VISIBLE);
        mTvAccountError.setVisibility(View.GONE);
        mClPassword.setVisibility(View.GONE);
        mTvPwdError.setVisibility(View.GONE);
        mBtn.setVisibility(View.GONE);

        mRlRegisterPassword.setVisibility(View.GONE);
    }

    private void resetAccountInputs() {
        mTvAccountError.setText("");
        // Clearing the Editable also triggers the watchers. The password is cleared explicitly in
        // case the account watcher returned early.
        mEtAccount.getText().clear();
        mEtAccount.setCursorVisible(true);
        mEtAccount.requestFocus();
        mIvClear.setVisibility(View.GONE);

        mEtPassword.getText().clear();
        mIvPwdSwitcher.setVisibility(View.VISIBLE);
    }

    private void applyFirstHistoryAccount() {
        // The first entry is autofilled only if it has no openId. An openId entry, an empty
        // history or suppressAutoFill leaves both fields cleared instead.
        if (historyAdapter.getData().size() > 0 && !suppressAutoFill) {
            AccountInfo info = historyAdapter.getData().get(0);
            if (TextUtils.isEmpty(info.getOpenId())) {
                // 默认选中第一条记录
                autoFill(info);
            } else {
                resetAccountInputs();
            }
        } else {
            resetAccountInputs();
        }

        updateUnfoldVisibility();
    }

    private void updateUnfoldVisibility() {
        // The unfold icon is shown only while the history has at least one entry.
        mIvUnfold.setVisibility(historyAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
    }

    private void initData2() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_account_login;
    }
}
