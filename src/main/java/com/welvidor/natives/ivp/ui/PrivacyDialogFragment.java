/*
 * First-start privacy dialog: onCreateView fills a shared layout and wires the agree and disagree
 * buttons to callback, while the static buildContent builds the clickable text, which
 * PrivacyConfirmDialogFragment reuses with a different lead text. Each button dismisses first and
 * reports second, so the callback runs while the dialog is already closing.
 */
package com.welvidor.natives.ivp.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.activity.IvpWebViewActivity;

import app.request.UrlHelper;

/**
 * Privacy consent asked on the first start: the summary with links to the user agreement and the
 * privacy policy, and agree / disagree. It cannot be dismissed any other way; the answer goes to
 * the Callback.
 */
public class PrivacyDialogFragment extends DialogFragment {

    public interface Callback {
        void onAgree();

        void onDisagree();
    }

    /**
     * Set by the host before the dialog is shown; with a null callback the buttons close the
     * dialog without reporting anything.
     */
    public Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not cancelable: back presses and touches outside are ignored, which leaves only the two
        // buttons.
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
        title.setText(R.string.imi_privacy_title);
        content.setText(buildContent(inflater.getContext(), R.string.imi_privacy_content));
        // Needed for the ClickableSpans from buildContent to receive taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        agree.setText(R.string.imi_privacy_agree);
        disagree.setText(R.string.imi_privacy_disagree);
        agree.setOnClickListener(v -> {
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

    /**
     * The text followed by the two document links, each opening its page in the app.
     */
    public static CharSequence buildContent(Context context, int contentRes) {
        // The pieces go in this order: lead text, agreement link, joining word, policy link. The
        // URLs are read from UrlHelper while the text is built, so a new URL only shows once the
        // text is rebuilt.
        SpannableStringBuilder builder = new SpannableStringBuilder(context.getString(contentRes));
        appendLink(builder, context.getString(R.string.imi_privacy_user_agreement),
                UrlHelper.getRegistProtocolUrl(context));
        builder.append(context.getString(R.string.imi_privacy_and));
        appendLink(builder, context.getString(R.string.imi_privacy_policy),
                UrlHelper.getPrivacyProtocolUrl(context));
        return builder;
    }

    private static void appendLink(SpannableStringBuilder builder, String text, final String url) {
        // The span starts where the builder ended before the append; with 40 characters already
        // present and a 14-character link text, it covers 40 to 54.
        int start = builder.length();
        builder.append(text);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later, such as the joining word, out of the
        // link.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens the link's URL in IvpWebViewActivity and passes the link text along with
                // it.
                IvpWebViewActivity.start(widget.getContext(), url, text, null);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
