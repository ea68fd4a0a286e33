/*
 * Builds a bottom dialog from a remaining lock time passed in its arguments. A tap on the rescue
 * button forwards to an optional listener and then always closes the dialog.
 */
package com.welvidor.natives.ivp.pk;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welvidor.natives.ivp.sdk.R;

import app.base.BottomDialogFragment;

/**
 * Shows how long the host's PK lock still lasts and offers the rescue gift; the rescue is handed
 * to the listener and closes the dialog.
 */
public class PkLockDialogFragment extends BottomDialogFragment {

    public static final String REMAIN_SECONDS_KEY = "remainSeconds";

    public OnRescueListener listener;

    public static PkLockDialogFragment newInstance(long remainSeconds) {
        PkLockDialogFragment fragment = new PkLockDialogFragment();
        Bundle args = new Bundle();
        // Stored in the fragment arguments, so initView reads it back from there rather than from
        // a field.
        args.putLong(REMAIN_SECONDS_KEY, remainSeconds);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnRescueListener(OnRescueListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pk_lock;
    }

    @Override
    public void initView(View view) {
        // Reads 0 if the dialog was created without newInstance and the key is missing.
        long remain = getArguments().getLong(REMAIN_SECONDS_KEY);
        TextView tvRemain = view.findViewById(R.id.tv_pk_lock_remain);
        // Splits seconds into minutes and seconds, for example 125 gives 2 and 5.
        tvRemain.setText(getString(R.string.pk_lock_remain, remain / 60, remain % 60));
        view.findViewById(R.id.btn_pk_lock_rescue).setOnClickListener(v -> {
            if (listener != null) {
                listener.onRescue();
            }
            // Dismissed whether or not a listener is set, so with no listener the button only
            // closes the dialog.
            dismiss();
        });
    }

    public interface OnRescueListener {
        void onRescue();
    }
}
