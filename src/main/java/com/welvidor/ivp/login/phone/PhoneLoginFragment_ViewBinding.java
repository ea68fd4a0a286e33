/*
 * Binds PhoneLoginFragment's three fields to their views and sends clicks on the clear icon, the
 * root view and the obtain-code button to onViewClicked through debouncing listeners. Those three
 * clickable views are kept here so unbind can remove their listeners; a second unbind throws.
 */
package com.welvidor.ivp.login.phone;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.ivp.login.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PhoneLoginFragment_ViewBinding implements Unbinder {

    public PhoneLoginFragment target;

    public View viewClear;
    public View viewRoot;
    public View viewObtainCode;

    @UiThread
    public PhoneLoginFragment_ViewBinding(final PhoneLoginFragment target, View source) {
        this.target = target;

        target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_login_phone_account, "field 'mEtAccount'",
                EditText.class);
        // The clear icon is both a field and a click source, so it is fetched once as a plain View
        // and then cast to ImageView.
        View view = Utils.findRequiredView(source, R.id.iv_login_phone_clear,
                "field 'mIvClear' and method 'onViewClicked'");
        target.mIvClear = Utils.castView(view, R.id.iv_login_phone_clear, "field 'mIvClear'",
                ImageView.class);
        viewClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_login_phone_error, "field 'mTvError'",
                TextView.class);
        // The root view and the obtain-code button have no fragment field and are held only here.
        view = Utils.findRequiredView(source, R.id.root_phone_login, "method 'onViewClicked'");
        viewRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_obtain_verification_code, "method 'onViewClicked'");
        viewObtainCode = view;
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
        PhoneLoginFragment target = this.target;
        // Fails fast on a repeat call; target is nulled before anything else is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtAccount = null;
        target.mIvClear = null;
        target.mTvError = null;

        // Removing the listeners drops the views' reference to the fragment.
        viewClear.setOnClickListener(null);
        viewClear = null;
        viewRoot.setOnClickListener(null);
        viewRoot = null;
        viewObtainCode.setOnClickListener(null);
        viewObtainCode = null;
    }
}
