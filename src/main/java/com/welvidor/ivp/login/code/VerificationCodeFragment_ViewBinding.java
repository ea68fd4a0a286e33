/*
 * Connects VerificationCodeFragment's fields and click handling to the inflated layout. The
 * constructor finds the hint, phone number, code input and send views by resource ID, writes them
 * into the fragment, and routes clicks on the send and back views to onViewClicked. The send and
 * back views are also kept here so that unbind can detach their listeners and clear the fragment's
 * fields.
 */
package com.welvidor.ivp.login.code;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.ivp.login.R;
import com.welvidor.ivp.login.widget.VerificationCodeInput;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VerificationCodeFragment_ViewBinding implements Unbinder {
    public VerificationCodeFragment target;

    public View sendView;

    public View backView;

    @UiThread
    public VerificationCodeFragment_ViewBinding(VerificationCodeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted description when the view is missing or has
        // another type.
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_code_hint, "field 'mTvHint'", TextView.class);
        target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_code_phone_number, "field 'mTvPhoneNumber'", TextView.class);
        target.mVci = Utils.findRequiredViewAsType(source, R.id.vci_verification, "field 'mVci'", VerificationCodeInput.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_verification_send, "field 'mTvSend' and method 'onViewClicked'");
        target.mTvSend = Utils.castView(view, R.id.tv_verification_send, "field 'mTvSend'", TextView.class);
        sendView = view;
        // The debouncing listener filters out repeat clicks that arrive before the first is
        // handled, so a quick double tap triggers only one send request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
        // The back view is bound only for clicks; the fragment has no field for it.
        view = Utils.findRequiredView(source, R.id.iv_code_back, "method 'onViewClicked'");
        backView = view;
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
        VerificationCodeFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvHint = null;
        target.mTvPhoneNumber = null;
        target.mVci = null;
        target.mTvSend = null;

        // Removing the listeners means the views no longer hold references to the fragment.
        sendView.setOnClickListener(null);
        sendView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
