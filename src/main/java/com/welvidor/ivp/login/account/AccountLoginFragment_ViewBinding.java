/*
 * Connects the fragment's layout views to its fields by resource id and sends the clicks of eight
 * views to onViewClicked through ButterKnife debouncing listeners. unbind undoes this: it nulls
 * the fields and removes the listeners. The constructor is marked for the UI thread, and unbind
 * may be called only once.
 */
package com.welvidor.ivp.login.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvidor.ivp.login.R;

public class AccountLoginFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is set to null by unbind, and a second unbind checks that to
     * fail.
     */
    public AccountLoginFragment target;

    /**
     * Each clickable view is kept only so unbind can remove its listener later.
     */
    public View rootClickView;
    public View divideClickView;
    public View clearClickView;
    public View unfoldClickView;
    public View pwdSwitcherClickView;
    public View loginClickView;
    public View passwordClickView;
    public View registerClickView;

    @UiThread
    public AccountLoginFragment_ViewBinding(final AccountLoginFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and the description string goes into
        // that error. castView then checks the view's type.
        view = Utils.findRequiredView(source, R.id.root_account_login, "field 'mRootView' and method 'onViewClicked'");
        target.mRootView = Utils.castView(view, R.id.root_account_login, "field 'mRootView'", ConstraintLayout.class);
        rootClickView = view;
        // ButterKnife's debouncing listener ignores another click that arrives before its posted
        // re-enable runs. This keeps double taps from, for example, sending the login twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_account_divide, "field 'mTvDivide' and method 'onViewClicked'");
        target.mTvDivide = Utils.castView(view, R.id.tv_login_account_divide, "field 'mTvDivide'", TextView.class);
        divideClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are looked up and cast in a single call.
        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_login_account_bg, "field 'mIvBg'", ImageView.class);
        target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_login_account_account, "field 'mEtAccount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_login_account_clear, "field 'mIvClear' and method 'onViewClicked'");
        target.mIvClear = Utils.castView(view, R.id.iv_login_account_clear, "field 'mIvClear'", ImageView.class);
        clearClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_account_unfold, "field 'mIvUnfold' and method 'onViewClicked'");
        target.mIvUnfold = Utils.castView(view, R.id.iv_login_account_unfold, "field 'mIvUnfold'", ImageView.class);
        unfoldClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvAccountError = Utils.findRequiredViewAsType(source, R.id.tv_login_account_account_error, "field 'mTvAccountError'", TextView.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_login_account_password, "field 'mEtPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_login_account_pwd_switcher, "field 'mIvPwdSwitcher' and method 'onViewClicked'");
        target.mIvPwdSwitcher = Utils.castView(view, R.id.iv_login_account_pwd_switcher, "field 'mIvPwdSwitcher'", ImageView.class);
        pwdSwitcherClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mClPassword = Utils.findRequiredViewAsType(source, R.id.cl_login_account_password, "field 'mClPassword'", ConstraintLayout.class);
        target.mTvPwdError = Utils.findRequiredViewAsType(source, R.id.tv_login_account_pwd_error, "field 'mTvPwdError'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_login_account, "field 'mBtn' and method 'onViewClicked'");
        target.mBtn = Utils.castView(view, R.id.btn_login_account, "field 'mBtn'", Button.class);
        loginClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_account_password, "field 'mTvPassword' and method 'onViewClicked'");
        target.mTvPassword = Utils.castView(view, R.id.tv_login_account_password, "field 'mTvPassword'", TextView.class);
        passwordClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_account_register, "field 'mTvRegister' and method 'onViewClicked'");
        target.mTvRegister = Utils.castView(view, R.id.tv_login_account_register, "field 'mTvRegister'", TextView.class);
        registerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRlRegisterPassword = Utils.findRequiredViewAsType(source, R.id.rl_login_account_register_password, "field 'mRlRegisterPassword'", RelativeLayout.class);
        // Any required view missing from the layout makes this constructor throw before the
        // fragment can use it.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_login_account_history, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountLoginFragment target = this.target;
        // target is set to null first, so a second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the fragment from holding views after the view hierarchy is
        // gone.
        target.mRootView = null;
        target.mTvDivide = null;
        target.mIvBg = null;
        target.mEtAccount = null;
        target.mIvClear = null;
        target.mIvUnfold = null;
        target.mTvAccountError = null;
        target.mEtPassword = null;
        target.mIvPwdSwitcher = null;
        target.mClPassword = null;
        target.mTvPwdError = null;
        target.mBtn = null;
        target.mTvPassword = null;
        target.mTvRegister = null;
        target.mRlRegisterPassword = null;
        target.mRecycler = null;

        // Removing the listeners drops their references to the fragment, which each listener holds
        // through its captured target.
        rootClickView.setOnClickListener(null);
        rootClickView = null;
        divideClickView.setOnClickListener(null);
        divideClickView = null;
        clearClickView.setOnClickListener(null);
        clearClickView = null;
        unfoldClickView.setOnClickListener(null);
        unfoldClickView = null;
        pwdSwitcherClickView.setOnClickListener(null);
        pwdSwitcherClickView = null;
        loginClickView.setOnClickListener(null);
        loginClickView = null;
        passwordClickView.setOnClickListener(null);
        passwordClickView = null;
        registerClickView.setOnClickListener(null);
        registerClickView = null;
    }
}
