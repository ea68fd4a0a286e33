/*
 * Bottom dialog created through newInstance, which stores the cost in the arguments so it is still
 * there if the system recreates the fragment. The listener is a plain field, so a recreated dialog
 * has none until setOnJoinListener is called again. initView fills the cost text and wires the
 * join button.
 */
package com.welvidor.natives.ivp.love;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welvidor.natives.ivp.sdk.R;

import app.base.BottomDialogFragment;

/**
 * Asks whether to join the host's love group for the given cost; joining is handed to the
 * listener and closes the dialog.
 */
public class LoveJoinDialogFragment extends BottomDialogFragment {

    public static final String COST_KEY = "cost";

    public OnJoinListener listener;

    public static LoveJoinDialogFragment newInstance(int cost) {
        LoveJoinDialogFragment fragment = new LoveJoinDialogFragment();
        Bundle args = new Bundle();
        args.putInt(COST_KEY, cost);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnJoinListener(OnJoinListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_love_join;
    }

    @Override
    public void initView(View view) {
        TextView tvCost = view.findViewById(R.id.tv_love_join_cost);
        // getArguments is set only by newInstance, so the dialog has to be created that way or
        // this line fails.
        tvCost.setText(getString(R.string.love_join_cost, getArguments().getInt(COST_KEY)));
        view.findViewById(R.id.btn_love_join).setOnClickListener(v -> {
            if (listener != null) {
                listener.onJoin();
            }
            dismiss();
        });
    }

    public interface OnJoinListener {
        void onJoin();
    }
}
