/*
 * Connects RetrievePwdFragment to its inflated layout: the constructor looks up each required view
 * by id, stores it in the fragment's matching field, and routes clicks on five views to the
 * fragment's onViewClicked. The clickable views are also kept in this object's own fields so that
 * unbind can detach their listeners after clearing the fragment's references. unbind works once; a
 * second call throws.
 */
package com.welvidor.ivp.login.password;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.ivp.login.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RetrievePwdFragment_ViewBinding implements Unbinder {

    public RetrievePwdFragment target;

    public View viewClear;
    public View viewSwitcher;
    public View viewSend;
    public View viewRoot;
    public View viewBack;

    @UiThread
    public RetrievePwdFragment_ViewBinding(final RetrievePwdFragment target, View source) {
        this.target = target;

        // Reused for each clickable view, since that view is both assigned to a fragment field and
        // kept for unbinding.
        View view;
        // findRequiredViewAsType throws, quoting the description text, if the id is missing or the
        // view has another type, so layout and fields must stay in step.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_retrieve_pwd_title, "field 'mTvTitle'",
                TextView.class);
        target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_retrieve_pwd_account, "field 'mEtAccount'",
                EditText.class);
        target.mTvPhoneError = Utils.findRequiredViewAsType(source, R.id.tv_retrieve_pwd_phone_error,
                "field 'mTvPhoneError'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_retrieve_pwd_clear,
                "field 'mIvPhoneClear' and method 'onViewClicked'");
        target.mIvPhoneClear = Utils.castView(view, R.id.iv_retrieve_pwd_clear, "field 'mIvPhoneClear'",
                ImageView.class);
        viewClear = view;
        // DebouncingOnClickListener filters clicks that arrive in quick succession before
        // forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_retrieve_pwd_password,
                "field 'mEtPassword'",
                EditText.class);
        target.mTvPasswordError = Utils.findRequiredViewAsType(source, R.id.tv_retrieve_pwd_password_error,
                "field 'mTvPasswordError'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_retrieve_pwd_switcher,
                "field 'mIvPwdSwitcher' and method 'onViewClicked'");
        target.mIvPwdSwitcher = Utils.castView(view, R.id.iv_retrieve_pwd_switcher, "field 'mIvPwdSwitcher'",
                ImageView.class);
        viewSwitcher = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_retrieve_pwd_send, "field 'mBtnSend' and "
                + "method 'onViewClicked'");
        target.mBtnSend = Utils.castView(view, R.id.btn_retrieve_pwd_send, "field 'mBtnSend'", Button.class);
        viewSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvService = Utils.findRequiredViewAsType(source, R.id.tv_retrieve_pwd_service, "field 'mTvService'",
                TextView.class);
        // The root and back views have no fragment field; they are looked up only to receive
        // clicks, so this class alone holds them.
        view = Utils.findRequiredView(source, R.id.root_retrieve_pwd, "method 'onViewClicked'");
        viewRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_retrieve_pwd_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The null check makes unbind one-shot; clearing this.target first means a repeat call
        // fails fast instead of touching already nulled views.
        RetrievePwdFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every bound field so the fragment no longer references views of a destroyed
        // layout.
        target.mTvTitle = null;
        target.mEtAccount = null;
        target.mTvPhoneError = null;
        target.mIvPhoneClear = null;
        target.mEtPassword = null;
        target.mTvPasswordError = null;
        target.mIvPwdSwitcher = null;
        target.mBtnSend = null;
        target.mTvService = null;

        // Each listener holds the fragment as target, so removing them keeps the views from
        // referencing the fragment after unbinding.
        viewClear.setOnClickListener(null);
        viewClear = null;
        viewSwitcher.setOnClickListener(null);
        viewSwitcher = null;
        viewSend.setOnClickListener(null);
        viewSend = null;
        viewRoot.setOnClickListener(null);
        viewRoot = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
