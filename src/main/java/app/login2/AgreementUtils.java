/*
 * Builds the login agreement sentence as styled text with two tappable links, and opens agreement
 * pages in an in-app web view through ARouter. buildAgreementText appends plain and link text to a
 * SpanUtils and attaches a ClickableSpan from createClickableSpan after each title. Tapping a span
 * goes through the open helpers to openWebView, which receives a URL from UrlHelper.
 */
package app.login2;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.welvidor.natives.ivp.common.util.SpanUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import org.jetbrains.annotations.NotNull;

import app.request.UrlHelper;
import app.util.Logger3;

public class AgreementUtils {
    /**
     * Type codes for createClickableSpan. Any other value gives a span that colours its text but
     * does nothing on tap.
     */
    public static final int TYPE_USER_AGREEMENT = 1;
    public static final int TYPE_PRIVACY_POLICY = 2;


    public static void openAgreementPage(Context context) {
        openPrivacyPolicy(context);
    }

    public static SpanUtils buildAgreementText(Context context) {
        return buildAgreementText(context, Color.BLUE);
    }

    public static void openUserAgreement(Context context) {
        openWebView(UrlHelper.getPrivacyProtocolUrl(context));
    }

    public static void openPrivacyPolicy(Context context) {
        openWebView(UrlHelper.getRegistProtocolUrl(context));
    }

    /**
     * Logs the URL, then navigates to the route "/sdk/activity/webview" with add_params set to
     * false and the URL passed as actUrl.
     */
    public static void openWebView(String url) {
        Logger3.log("protocol url: " + url);
        ARouter.getInstance().build("/sdk/activity/webview")
                .withBoolean("add_params", false)
                .withString("actUrl", url)
                .navigation();
    }

    /**
     * Each link is set right after its bracketed title is appended. Callers turn the builder into
     * text with create(), as LoginViewFactory does.
     */
    public static SpanUtils buildAgreementText(Context context, int linkColor) {
        return new SpanUtils()
                .append("登录即代表您同意")
                .append("《用户注册协议》")
                .setClickSpan(AgreementUtils.createClickableSpan(context, AgreementUtils.TYPE_USER_AGREEMENT, linkColor))
                .append("和")
                .append("《用户隐私协议》")
                .setClickSpan(AgreementUtils.createClickableSpan(context, AgreementUtils.TYPE_PRIVACY_POLICY, linkColor));
    }

    public static ClickableSpan createClickableSpan(Context context, int type) {
        return createClickableSpan(context, type, Color.BLUE);
    }

    public static ClickableSpan createClickableSpan(Context context, int type, int linkColor) {
        return new ClickableSpan() {
            @Override
            public void onClick(@NotNull View view) {
                // A user-agreement tap reaches getRegistProtocolUrl through openAgreementPage and
                // openPrivacyPolicy. A privacy-policy tap reaches getPrivacyProtocolUrl through
                // openUserAgreement.
                if (type == TYPE_USER_AGREEMENT) {
                    openAgreementPage(context);
                } else if (type == TYPE_PRIVACY_POLICY) {
                    openUserAgreement(context);
                }
            }

            @Override
            public void updateDrawState(@NotNull TextPaint ds) {
                // Only the colour is set and the superclass method is not called, so the link is
                // drawn without the default underline.
                ds.setColor(linkColor);
            }
        };
    }
}
