/*
 * Builds the configuration for the one-tap phone login screen through the ShanYanUIConfig builder.
 * It inflates a protocol layout, fills its text with the agreement links from AgreementUtils, and
 * wires four login icons to post LoginThirdEvent codes on the default EventBus. It then prepares
 * tinted drawables and passes everything to the builder, along with fixed sizes and offsets,
 * adding the inflated layout as a custom view. Each call inflates a fresh layout and attaches
 * fresh listeners.
 */
package app.login2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvidor.ivp.login.R;

import androidx.core.content.ContextCompat;

import app.login.LoginThirdEvent;

import app.config2.BuildConfig;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import androidx.core.graphics.drawable.DrawableCompat;

public class LoginViewFactory {
    public static ShanYanUIConfig createLoginProtocolView(Context context) {
        // The layout is inflated without a parent, so its layout parameters are created and set by
        // hand here, pinned to the parent's bottom.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_login_protocol, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.setLayoutParams(layoutParams);
        TextView tvLoginProtocol = layout.findViewById(R.id.tv_login_protocol);
        // The link colour comes from R.color.cyan instead of the blue default of the one-argument
        // buildAgreementText.
        tvLoginProtocol.setText(AgreementUtils.buildAgreementText(context, ContextCompat.getColor(context, R.color.cyan)).create());
        // LinkMovementMethod is what delivers taps to the ClickableSpans. Without it the links are
        // drawn but do nothing.
        tvLoginProtocol.setMovementMethod(LinkMovementMethod.getInstance());

        ImageView ivLoginAccount = layout.findViewById(R.id.iv_login_account);
        ImageView ivLoginWx = layout.findViewById(R.id.iv_login_wx);
        ImageView ivLoginQq = layout.findViewById(R.id.iv_login_qq);
        ImageView ivLoginPhone = layout.findViewById(R.id.iv_login_phone);
        // ivLoginWx is visible only when BuildConfig.ENABLE_LOG is true and is GONE otherwise, but
        // its click listener is attached either way.
        ivLoginWx.setVisibility(BuildConfig.ENABLE_LOG ? View.VISIBLE : View.GONE);

        // Each icon posts a LoginThirdEvent carrying its own code: ivLoginAccount 0, ivLoginPhone
        // 1, ivLoginWx 2, ivLoginQq 3. Subscribers can tell the choices apart only by this code.
        ivLoginAccount.setOnClickListener(v -> org.greenrobot.eventbus.EventBus.getDefault().post(new LoginThirdEvent(0)));
        ivLoginWx.setOnClickListener(v -> org.greenrobot.eventbus.EventBus.getDefault().post(new LoginThirdEvent(2)));
        ivLoginQq.setOnClickListener(v -> org.greenrobot.eventbus.EventBus.getDefault().post(new LoginThirdEvent(3)));
        ivLoginPhone.setOnClickListener(v -> org.greenrobot.eventbus.EventBus.getDefault().post(new LoginThirdEvent(1)));

        Drawable dLoginBack = context.getResources().getDrawable(R.drawable.icon_back);
        DrawableCompat.setTint(DrawableCompat.wrap(dLoginBack), Color.BLACK);
        Drawable dLogo = context.getResources().getDrawable(R.drawable.login_logo);
        Drawable dLoginOneKeyCover = context.getResources().getDrawable(R.drawable.login_sy_2);
        Drawable dCheckBox = context.getResources().getDrawable(R.drawable.login_sy_checkable);
        DrawableCompat.setTint(dCheckBox, Color.WHITE);
        Drawable dCheckBoxUn = context.getResources().getDrawable(R.drawable.login_sy_checked_white);
        dCheckBoxUn.setBounds(20, 20, 20, 20);
        Drawable bg = ContextCompat.getDrawable(context, R.drawable.login_bg);
        // Every vertical offset is set on its own (logo 140, login button 212, number field 280,
        // slogan 318, privacy text 165), so moving one element does not move the others.
        // setPrivacyState(true) starts the box checked, and the inflated layout is added with a
        // null listener.
        return new ShanYanUIConfig.Builder()
                .setAuthBGImgPath(bg)
                .setNavColor(Color.WHITE)
                .setNavText("一键登录")
                .setNavTextColor(Color.BLACK)
                .setNavTextSize(Gravity.CENTER)
                .setNavReturnImgPath(dLoginBack)
                .setNavReturnImgHidden(false)
                .setAuthNavTransparent(true)
                .setSloganTextColor(Color.WHITE)
                .setSloganOffsetY(318)
                .setSloganTextSize(10)
                .setLogoImgPath(dLogo)
                .setLogoWidth(110)
                .setLogoHeight(110)
                .setLogoOffsetY(140)
                .setLogoHidden(false)
                .setNumberColor(Color.WHITE)
                .setNumFieldOffsetY(280)
                .setNumberSize(24)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnImgPath(dLoginOneKeyCover)
                .setLogBtnOffsetY(212)
                .setLogBtnTextSize(Gravity.CENTER)
                .setLogBtnWidth(315)
                .setLogBtnHeight(44)
                .setPrivacyText("登录即同意", "和", "、", "、", "并使用本机号码登录")//协议文字
                .setAppPrivacyColor(Color.WHITE, Color.CYAN)
                .setPrivacyOffsetY(165)
                .setPrivacyTextSize(10)
                .setPrivacyOffsetGravityLeft(true)
                .setCheckBoxWH(10, 10)
                .setCheckBoxMargin(0, 0, 15, 0)
                .setCheckedImgPath(dCheckBox)
                .setUncheckedImgPath(dCheckBoxUn)
                .setPrivacyState(true)
                .setPrivacySmhHidden(true)
                .addCustomView(layout, true, false, null)//自定义view
                .build();
    }
}
