/*
 * Wires a LoginActivity to its laid-out views: the constructor fills three of the activity's view
 * fields and routes clicks from five views to the activity's onClick through debouncing listeners.
 * The five clickable views are also kept in this binder's own fields. That way unbind can detach
 * their listeners and clear the activity fields. The expected order is one construction after the
 * layout exists, then at most one unbind, because a second unbind throws.
 */
package com.welvidor.ivp.login.login;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.welvidor.ivp.login.R;
import com.welvidor.ivp.login.widget.LoginWayView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    public LoginActivity target;

    /**
     * Each clickable view is kept here so unbind can remove its listener later.
     */
    public View btnLoginOfficial;
    public View ivLoginAccount;
    public View ivLoginPhone;
    public View ivLoginWx;
    public View ivLoginQq;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Binds against the window's decor view, so the activity's content must already be set; a
        // required id that is absent makes the lookup fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        target.mRoot = Utils.findRequiredViewAsType(source, R.id.root_login, "field 'mRoot'", ConstraintLayout.class);
        target.mLoginWayView = Utils.findRequiredViewAsType(source, R.id.login_way_view, "field 'mLoginWayView'", LoginWayView.class);
        View view;
        // This one view is both the mBtnLogin field, cast to Button, and a click source, which is
        // why its description names both.
        view = Utils.findRequiredView(source, R.id.btn_login_official, "field 'mBtnLogin' and method 'onClick'");
        target.mBtnLogin = Utils.castView(view, R.id.btn_login_official, "field 'mBtnLogin'", Button.class);
        btnLoginOfficial = view;
        // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
        // target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The next four views are looked up only for their clicks and get no activity field; all
        // five share target.onClick, which has to tell them apart by view id.
        view = Utils.findRequiredView(source, R.id.iv_login_account, "method 'onClick'");
        ivLoginAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_phone, "method 'onClick'");
        ivLoginPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_wx, "method 'onClick'");
        ivLoginWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_qq, "method 'onClick'");
        ivLoginQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Kept in a local because this.target is nulled before the activity's fields are cleared.
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRoot = null;
        target.mLoginWayView = null;
        target.mBtnLogin = null;

        // Removing the anonymous listeners drops their reference to the activity along with the
        // view references.
        btnLoginOfficial.setOnClickListener(null);
        btnLoginOfficial = null;
        ivLoginAccount.setOnClickListener(null);
        ivLoginAccount = null;
        ivLoginPhone.setOnClickListener(null);
        ivLoginPhone = null;
        ivLoginWx.setOnClickListener(null);
        ivLoginWx = null;
        ivLoginQq.setOnClickListener(null);
        ivLoginQq = null;
    }
}
