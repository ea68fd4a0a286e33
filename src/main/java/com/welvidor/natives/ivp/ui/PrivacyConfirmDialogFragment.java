/*
 * Second privacy dialog, using the same layout as PrivacyDialogFragment with its own title, text
 * and button labels; the text and its two document links come from
 * PrivacyDialogFragment.buildContent. Each button closes the dialog first and then reports the
 * choice to callback, which the caller sets with setCallback.
 */
package com.welvidor.natives.ivp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.welvidor.natives.ivp.R;

/**
 * Asked after the privacy consent was refused: the app can only be used once the policy is
 * accepted, so the choice is agree and go on, or leave. It cannot be dismissed any other way.
 */
public class PrivacyConfirmDialogFragment extends DialogFragment {

    public interface Callback {
        void onAgree();

        void onDisagree();
    }

    /**
     * Not saved with the fragment; when it is null the buttons only close the dialog.
     */
    public Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and touches outside the dialog do not close it, so the two buttons are the
        // only way out.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ivp_dialog_privacy, container, false);
        TextView title = (TextView) view.findViewById(R.id.tv_privacy_title);
        TextView content = (TextView) view.findViewById(R.id.tv_privacy_content);
        TextView agree = (TextView) view.findViewById(R.id.btn_privacy_agree);
        TextView disagree = (TextView) view.findViewById(R.id.btn_privacy_disagree);
        title.setText(R.string.imi_privacy_confirm_title);
        content.setText(PrivacyDialogFragment.buildContent(inflater.getContext(), R.string.imi_privacy_confirm_content));
        // Without LinkMovementMethod the TextView would not pass taps to the link spans.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        agree.setText(R.string.imi_privacy_confirm_agree);
        disagree.setText(R.string.imi_privacy_confirm_exit);
        agree.setOnClickListener(v -> {
            // Dismissing with state loss allowed lets the button work even after the host activity
            // has saved its state.
            dismissAllowingStateLoss();
            if (callback != null) {
                callback.onAgree();
            }
        });
        disagree.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (callback != null) {
                callback.onDisagree();
            }
        });
        return view;
    }
}
