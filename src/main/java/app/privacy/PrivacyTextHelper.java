/*
 * Builds the clickable agreement sentence for a number-authorization screen and places its
 * container. setupPrivacyText joins a prefix, the operator clause title, up to three clause names
 * and a suffix into one string. It keeps the pieces in static fields, finds each name again with
 * indexOf to attach a ClickableSpan, and then calls layoutPrivacyView to set RelativeLayout rules
 * and margins on the container. A tap notifies the static listeners in ListenerHolder and opens
 * CTCCPrivacyProtocolActivity with a URL and title. Because the pieces and the builder are static,
 * every call overwrites the previous call's state.
 */
package app.privacy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.view.CTCCPrivacyProtocolActivity;

import app.core.ListenerHolder;
import app.util.ScreenUtils;
import app.util.Logger2;
import app.util.SimUtil;
import app.util.StringUtil;

/**
 * 协议文字处理工具类
 */
public class PrivacyTextHelper {

    /**
     * Whole assembled sentence; rebuilt on every setupPrivacyText call and read back by the
     * span-placement step of the same call.
     */
    public static String clauseFull;
    /**
     * Each of these three holds one clause name with its connector (and brackets when enabled), or
     * "" when that name is empty; span placement checks their length to decide which links exist.
     */
    public static String nameClause;
    public static String vendorClause;
    public static String extraClause;
    /**
     * Holds clauseFull plus its spans; static, so it is shared across calls and emptied in the
     * finally block of setupPrivacyText.
     */
    public static SpannableStringBuilder spannableText;

    /**
     * 将dp值转换为px值，保证尺寸大小不变
     *
     * @param dipValue dp值
     * @return px值
     */
    public static int dpToPx(Context context, float dipValue){
        // Adds 0.5 before truncating to round to the nearest pixel, e.g. 3dp at density 1.5 gives
        // 4.5 + 0.5 = 5.0, so 5px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5F);
    }

    /**
     * 用于修改隐私协议个性内容及布局
     *
     * @param context 上下文
     * @param clause  协议view
     */
    public static void layoutPrivacyView(Context context, View clause, float logBtnMarginT, float logBtnMarginB, float logBtnMarginL, PrivacyInfo privacyInfo) {
        // The view must already have layout params, otherwise this dereference throws. A margin
        // value of -1 means "not set" throughout this method.
        ViewGroup.LayoutParams layoutParams = clause.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Copying the params keeps the WRAP_CONTENT size just set while adding margin fields.
        ViewGroup.MarginLayoutParams layoutParamsPrivacy = new ViewGroup.MarginLayoutParams(layoutParams);
        //DP转PX
        int topMarginPixel = dpToPx(context, logBtnMarginT);
        int bottomMarginPixel = dpToPx(context, logBtnMarginB);
        int leftMarginPixel = dpToPx(context, logBtnMarginL);
        //设置协议栏边距
        if (logBtnMarginL == -1 && logBtnMarginT == -1) {
            layoutParamsPrivacy.setMargins(0, 0, 0, bottomMarginPixel);
        } else if (logBtnMarginL != -1 && logBtnMarginT == -1) {
            layoutParamsPrivacy.setMargins(leftMarginPixel, 0, 0, bottomMarginPixel);
        }else if (logBtnMarginL == -1 && logBtnMarginT != -1) {
            layoutParamsPrivacy.setMargins(0, topMarginPixel, 0, 0);
        }else if (logBtnMarginL != -1 && logBtnMarginT != -1) {
            layoutParamsPrivacy.setMargins(leftMarginPixel, topMarginPixel, 0, 0);
        }

        // Built from the margin params so top and bottom margins carry over; every branch below
        // replaces leftMargin and rightMargin with ScreenUtils.dp2px values.
        RelativeLayout.LayoutParams layoutParamsR = new RelativeLayout.LayoutParams(layoutParamsPrivacy);
        if (logBtnMarginL == -1 && logBtnMarginT == -1) {
            // Neither top nor left given: default side margins of 40dp and 60dp, pinned to the
            // bottom and centred.
            layoutParamsR.leftMargin = ScreenUtils.dp2px(context, 40f);
            layoutParamsR.rightMargin = ScreenUtils.dp2px(context, 60f);
            layoutParamsR.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParamsR.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            if (logBtnMarginL != -1 && logBtnMarginT == -1) {
                // A given left margin is applied to both sides, so the view is inset
                // symmetrically; centring comes from privacyInfo, and a null privacyInfo falls
                // back to left alignment.
                layoutParamsR.leftMargin = ScreenUtils.dp2px(context, logBtnMarginL);
                layoutParamsR.rightMargin = ScreenUtils.dp2px(context, logBtnMarginL);
                layoutParamsR.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                if (privacyInfo != null) {
                    if (privacyInfo.isPrivacyCenterHorizontal()) {
                        layoutParamsR.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    } else {
                        layoutParamsR.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    }
                } else {
                    layoutParamsR.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                }
            } else if (logBtnMarginL == -1 && logBtnMarginT != -1) {
                // Only top given: same default side margins as the fully unset case, but pinned to
                // the parent's top.
                layoutParamsR.leftMargin = ScreenUtils.dp2px(context, 40f);
                layoutParamsR.rightMargin = ScreenUtils.dp2px(context, 60f);
                layoutParamsR.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParamsR.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else if (logBtnMarginL != -1 && logBtnMarginT != -1) {
                // Both given: symmetric left/right margins from logBtnMarginL and top anchoring,
                // with the same centring choice as the bottom-anchored case.
                layoutParamsR.leftMargin = ScreenUtils.dp2px(context, logBtnMarginL);
                layoutParamsR.rightMargin = ScreenUtils.dp2px(context, logBtnMarginL);
                layoutParamsR.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                if (privacyInfo != null) {
                    if (privacyInfo.isPrivacyCenterHorizontal()) {
                        layoutParamsR.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    } else {
                        layoutParamsR.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    }
                } else {
                    layoutParamsR.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                }
            }
        }
        // A width other than -1 is treated as dp and replaces WRAP_CONTENT; otherwise the view
        // keeps wrapping its text.
        if (privacyInfo != null){
            if (privacyInfo.getPrivacyWidth() != -1){
                layoutParamsR.width = ScreenUtils.dp2px(context,privacyInfo.getPrivacyWidth());
            }
        }
        // The rules only take effect when the view's parent is a RelativeLayout.
        clause.setLayoutParams(layoutParamsR);
    }

    /**
     * 隐私协议文字添加函数
     *
     * @param context     上下文
     * @param tv_desensitization     展示协议的文本控件
     */
    public static void setupPrivacyText(final PrivacyInfo privacyInfo, final Context context, final TextView tv_desensitization,
                                        final String titleContent, final String desensitization,
                                        final String blank2, final String blank3,
                                        final String url, final String ct_url, final String cu_url,
                                        final String thePageOfTheOperatorProtocolContent, final int privacyTextColorId,
                                        final int privacyUnCheckTextColorId, View privacyLayout, int topMargin, int bottomMargin, int leftMargin,
                                        final String authType) {
        // Any exception here is printed and swallowed, so setText at the end is skipped and the
        // TextView keeps its old content. privacyInfo is dereferenced first, so a null one ends
        // the call here.
        try {
            String thePageOfTheOperatorProtocol = "";
            String and = "";
            String lastAnd = "";
            String andBe = "";
            String loginAuthorized = "";
            // Only used in the default suffix below.
            String operatorName = SimUtil.getOperatorName(context);

            // Defaults apply only when all five custom strings are empty; if any one is set, all
            // five are taken from privacyInfo as returned, with no default for the others.
            if (StringUtil.isEmpty(privacyInfo.getPrivacyPrefix()) && StringUtil.isEmpty(privacyInfo.getConnectorOne())
                    && StringUtil.isEmpty(privacyInfo.getConnectorTwo()) && StringUtil.isEmpty(privacyInfo.getConnectorThree())&& StringUtil.isEmpty(privacyInfo.getPrivacySuffix())) {
                // Default connectors are "和" ("and") after the first clause and "、" (list comma)
                // before the second and third; the prefix is "同意" ("agree") and the suffix asks to
                // authorize the operator to read the device number.
                thePageOfTheOperatorProtocol = "和";
                and = "、";
                lastAnd = "、";
                andBe = "并授权"+operatorName+"获取本机号码";
                loginAuthorized = "同意";
            } else {
                thePageOfTheOperatorProtocol = privacyInfo.getConnectorOne();
                and = privacyInfo.getConnectorTwo();
                lastAnd = privacyInfo.getConnectorThree();
                loginAuthorized = privacyInfo.getPrivacyPrefix();
                andBe = privacyInfo.getPrivacySuffix();
            }

            // Four layouts: with or without 《》 brackets, times operator clause first or last. In
            // last order each connector follows its name; in first order it precedes it. With
            // brackets, operator first, defaults and names A, B, C: "同意《T》和《A》、《B》、《C》并授权…". With
            // operator last: "同意《A》和《B》、《C》、《T》并授权…". An empty name drops its connector too.
            if (privacyInfo.isPrivacyWithoutBrackets()) {
                if (privacyInfo.isOperatorClauseLast()) {
                    if (StringUtil.isNotEmpty(privacyInfo.getClauseNameOne())) {
                        nameClause = privacyInfo.getClauseNameOne() + thePageOfTheOperatorProtocol;
                    } else {
                        nameClause = "";
                    }

                    if (StringUtil.isNotEmpty(privacyInfo.getClauseNameTwo())) {
                        vendorClause = privacyInfo.getClauseNameTwo() + and;
                    } else {
                        vendorClause = "";
                    }

                    if (StringUtil.isNotEmpty(privacyInfo.getClauseNameThree())) {
                        extraClause = privacyInfo.getClauseNameThree() + lastAnd;
                    } else {
                        extraClause = "";
                    }
                    clauseFull = loginAuthorized + nameClause + vendorClause + extraClause + titleContent + andBe;
                } else {
                    if (StringUtil.isNotEmpty(privacyInfo.getClauseNameOne())) {
                        nameClause = thePageOfTheOperatorProtocol + privacyInfo.getClauseNameOne();
                    } else {
                        nameClause = "";
                    }

                    if (StringUtil.isNotEmpty(privacyInfo.getClauseNameTwo())) {
                        vendorClause = and + privacyInfo.getClauseNameTwo();
                    } else {
                        vendorClause = "";
                    }

                    if (StringUtil.isNotEmpty(privacyInfo.getClauseNameThree())) {
                        extraClause = lastAnd + privacyInfo.getClauseNameThree();
                    } else {
                        extraClause = "";
                    }
                    clauseFull = loginAuthorized + titleContent + nameClause + vendorClause + extraClause + andBe;
                }
            } else {
                if (privacyInfo.isOperatorClauseLast()) {
                    if (StringUtil.isNotEmpty(privacyInfo.getClauseNameOne())) {
                        nameClause = "《" + privacyInfo.getClauseNameOne() + "》" + thePageOfTheOperatorProtocol;
                    } else {
                        nameClause = "";
                    }

                    if (StringUtil.isNotEmpty(privacyInfo.getClauseNameTwo())) {
                        vendorClause = "《" + privacyInfo.getClauseNameTwo() + "》" + and;
                    } else {
                        vendorClause = "";
                    }

                    if (StringUtil.isNotEmpty(privacyInfo.getClauseNameThree())) {
                        extraClause = "《" + privacyInfo.getClauseNameThree() + "》" + lastAnd;
                    } else {
                        extraClause = "";
                    }
                    clauseFull = loginAuthorized + nameClause + vendorClause + extraClause + "《" + titleContent + "》" + andBe;
                } else {
                    if (StringUtil.isNotEmpty(privacyInfo.getClauseNameOne())) {
                        nameClause = thePageOfTheOperatorProtocol + "《" + privacyInfo.getClauseNameOne() + "》";
                    } else {
                        nameClause = "";
                    }

                    if (StringUtil.isNotEmpty(privacyInfo.getClauseNameTwo())) {
                        vendorClause = and + "《" + privacyInfo.getClauseNameTwo() + "》";
                    } else {
                        vendorClause = "";
                    }

                    if (StringUtil.isNotEmpty(privacyInfo.getClauseNameThree())) {
                        extraClause = lastAnd + "《" + privacyInfo.getClauseNameThree() + "》";
                    } else {
                        extraClause = "";
                    }
                    clauseFull = loginAuthorized + "《" + titleContent + "》" + nameClause + vendorClause + extraClause + andBe;
                }
            }

            // The builder is stored in the static field. The finally block clears it only when it
            // has been assigned.
            spannableText = new SpannableStringBuilder();
            // Spans below use offsets computed on clauseFull, which match builder offsets because
            // the builder holds exactly that string.
            spannableText.append(clauseFull);

            //点击事件1
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    try {
                        if (ListenerHolder.privacyClickListener != null){
                            ListenerHolder.privacyClickListener.onPrivacyClick(0, titleContent + "", authType);
                        }
                        if (ListenerHolder.actionListener != null){
                            ListenerHolder.actionListener.onAction(1, 0, titleContent + "|" + authType);
                        }
                        Intent intent = new Intent(context, CTCCPrivacyProtocolActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", titleContent);
                        // Needed to start an activity from a non-Activity context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger2.error("ExceptionShanYanTask", "clickableSpan1--Exception_e=" + e.toString());
                    }
                }

                // Each span sets its own underline and colour; privacyTextColorId overrides the
                // TextView's base colour for the linked range only. privacyInfo cannot be null
                // here because the setup above would already have thrown.
                @Override
                public void updateDrawState(TextPaint ds) {
                    try {
                        if (privacyInfo != null) {
                            if (privacyInfo.isPrivacyUnderline()) {
                                ds.setUnderlineText(true);
                            } else {
                                ds.setUnderlineText(false);
                            }
                        } else {
                            ds.setUnderlineText(false);
                        }
                        ds.setColor(privacyTextColorId);
                        ds.clearShadowLayer();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            //点击事件2
            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    try {
                        if (ListenerHolder.privacyClickListener != null){
                            ListenerHolder.privacyClickListener.onPrivacyClick(1, desensitization + "", authType);
                        }
                        if (ListenerHolder.actionListener != null){
                            ListenerHolder.actionListener.onAction(1, 1, desensitization + "|" + authType);
                        }
                        String nameStr;
                        if (privacyInfo.getClauseTitles() != null && privacyInfo.getClauseTitles().length > 0) {
                            nameStr = privacyInfo.getClauseTitles()[0];
                        } else {
                            nameStr = desensitization;
                        }
                        Intent intent = new Intent(context, CTCCPrivacyProtocolActivity.class);
                        intent.putExtra("url", ct_url);
                        intent.putExtra("title", nameStr);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger2.error("ExceptionShanYanTask", "clickableSpan2--Exception_e=" + e.toString());
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    try {
                        if (privacyInfo != null) {
                            if (privacyInfo.isPrivacyUnderline()) {
                                ds.setUnderlineText(true);
                            } else {
                                ds.setUnderlineText(false);
                            }
                        } else {
                            ds.setUnderlineText(false);
                        }
                        ds.setColor(privacyTextColorId);
                        ds.clearShadowLayer();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            //点击事件3
            ClickableSpan clickableSpan3 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    try {
                        if (ListenerHolder.privacyClickListener != null){
                            ListenerHolder.privacyClickListener.onPrivacyClick(2, blank2 + "", authType);
                        }
                        if (ListenerHolder.actionListener != null){
                            ListenerHolder.actionListener.onAction(1, 2,blank2 + "|" + authType);
                        }
                        String nameStr2;
                        if (privacyInfo.getClauseTitles() != null && privacyInfo.getClauseTitles().length > 1) {
                            nameStr2 = privacyInfo.getClauseTitles()[1];
                        } else {
                            nameStr2 = blank2;
                        }
                        Intent intent = new Intent(context, CTCCPrivacyProtocolActivity.class);
                        intent.putExtra("url", cu_url);
                        intent.putExtra("title", nameStr2);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger2.error("ExceptionShanYanTask", "clickableSpan3--Exception_e=" + e.toString());
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    try {
                        if (privacyInfo != null) {
                            if (privacyInfo.isPrivacyUnderline()) {
                                ds.setUnderlineText(true);
                            } else {
                                ds.setUnderlineText(false);
                            }
                        } else {
                            ds.setUnderlineText(false);
                        }
                        ds.setColor(privacyTextColorId);
                        ds.clearShadowLayer();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            //点击事件4
            ClickableSpan clickableSpan4 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    try {
                        if (ListenerHolder.privacyClickListener != null){
                            ListenerHolder.privacyClickListener.onPrivacyClick(3, blank3 + "", authType);
                        }
                        if (ListenerHolder.actionListener != null){
                            ListenerHolder.actionListener.onAction(1, 3, blank3 + "|" + authType);
                        }
                        String nameStr3;
                        if (privacyInfo.getClauseTitles() != null && privacyInfo.getClauseTitles().length > 2) {
                            nameStr3 = privacyInfo.getClauseTitles()[2];
                        } else {
                            nameStr3 = blank3;
                        }
                        Intent intent = new Intent(context, CTCCPrivacyProtocolActivity.class);
                        intent.putExtra("url", thePageOfTheOperatorProtocolContent);
                        intent.putExtra("title", nameStr3);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger2.error("ExceptionShanYanTask", "clickableSpan3--Exception_e=" + e.toString());
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    try {
                        if (privacyInfo != null) {
                            if (privacyInfo.isPrivacyUnderline()) {
                                ds.setUnderlineText(true);
                            } else {
                                ds.setUnderlineText(false);
                            }
                        } else {
                            ds.setUnderlineText(false);
                        }
                        ds.setColor(privacyTextColorId);
                        ds.clearShadowLayer();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            // Each name is searched from the end of the previous match, following text order, so
            // repeated words are not matched earlier in the sentence. desensitization, blank2 and
            // blank3 must occur in clauseFull; otherwise indexOf gives -1, setSpan rejects the
            // range, and the outer catch skips setText.
            int indexName = 0;
            int indexVendor = 0;
            int indexExtra = 0;
            int indexTitle = 0;
            if (privacyInfo.isPrivacyWithoutBrackets()) {
                // Operator-last order is used only when the first clause exists. The second and
                // third links are nested so each follows the one before; the title link comes
                // last. With the first clause empty, control falls to the title-first branch.
                if (privacyInfo.isOperatorClauseLast() && nameClause != null && nameClause.length() != 0) {
                    // Without brackets the span covers the name exactly, e.g. "同意A和T…" gives A at
                    // 2 and span [2,3).
                    indexName = clauseFull.indexOf(desensitization);
                    spannableText.setSpan(clickableSpan2, indexName, indexName + desensitization.length() + 0,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (vendorClause != null && vendorClause.length() > 0) {
                        indexVendor = clauseFull.indexOf(blank2, indexName + desensitization.length());
                        spannableText.setSpan(clickableSpan3, indexVendor, indexVendor + blank2.length() + 0,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (extraClause != null && extraClause.length() > 0) {
                            indexExtra = clauseFull.indexOf(blank3, indexVendor + blank2.length());
                            spannableText.setSpan(clickableSpan4, indexExtra, indexExtra + blank3.length() + 0,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            indexTitle = clauseFull.indexOf(titleContent, indexExtra + blank3.length());
                            spannableText.setSpan(clickableSpan1, indexTitle, indexTitle + titleContent.length() + 0,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            indexTitle = clauseFull.indexOf(titleContent, indexVendor + blank2.length());
                            spannableText.setSpan(clickableSpan1, indexTitle, indexTitle + titleContent.length() + 0,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    } else {
                        indexTitle = clauseFull.indexOf(titleContent, indexName + desensitization.length());
                        spannableText.setSpan(clickableSpan1, indexTitle, indexTitle + titleContent.length() + 0,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    // Title-first, e.g. "同意T和A、B": T at 2 gives span [2,3); A is then searched
                    // from 3 and found at 4.
                    indexTitle = clauseFull.indexOf(titleContent);
                    spannableText.setSpan(clickableSpan1, indexTitle, indexTitle + titleContent.length() + 0,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (nameClause != null && nameClause.length() > 0) {
                        indexName = clauseFull.indexOf(desensitization, indexTitle + titleContent.length());
                        spannableText.setSpan(clickableSpan2, indexName, indexName + desensitization.length() + 0,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    if (vendorClause != null && vendorClause.length() > 0) {
                        // When the first clause is absent, indexName stays 0, so this search
                        // starts at desensitization.length().
                        indexVendor = clauseFull.indexOf(blank2, indexName + desensitization.length());
                        spannableText.setSpan(clickableSpan3, indexVendor, indexVendor + blank2.length() + 0,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    if (extraClause != null && extraClause.length() > 0) {
                        indexExtra = clauseFull.indexOf(blank3, indexVendor + blank2.length());
                        spannableText.setSpan(clickableSpan4, indexExtra, indexExtra + blank3.length() + 0,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } else {
                // With brackets, the start moves back 1 and the length grows by 2 so the link
                // covers 《 and 》. For example, in "同意《T》…" T is at 3, giving span [2,5) = "《T》".
                if (privacyInfo.isOperatorClauseLast() && nameClause != null && nameClause.length() != 0) {
                    indexName = clauseFull.indexOf(desensitization) - 1;
                    spannableText.setSpan(clickableSpan2, indexName, indexName + desensitization.length() + 2,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (vendorClause != null && vendorClause.length() > 0) {
                        indexVendor = clauseFull.indexOf(blank2, indexName + desensitization.length()) - 1;
                        spannableText.setSpan(clickableSpan3, indexVendor, indexVendor + blank2.length() + 2,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (extraClause != null && extraClause.length() > 0) {
                            indexExtra = clauseFull.indexOf(blank3, indexVendor + blank2.length()) - 1;
                            spannableText.setSpan(clickableSpan4, indexExtra, indexExtra + blank3.length() + 2,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            indexTitle = clauseFull.indexOf(titleContent, indexExtra + blank3.length()) - 1;
                            spannableText.setSpan(clickableSpan1, indexTitle, indexTitle + titleContent.length() + 2,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            indexTitle = clauseFull.indexOf(titleContent, indexVendor + blank2.length()) - 1;
                            spannableText.setSpan(clickableSpan1, indexTitle, indexTitle + titleContent.length() + 2,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    } else {
                        indexTitle = clauseFull.indexOf(titleContent, indexName + desensitization.length()) - 1;
                        spannableText.setSpan(clickableSpan1, indexTitle, indexTitle + titleContent.length() + 2,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    // Same title-first chaining as the unbracketed case, with each range widened
                    // to include its brackets.
                    indexTitle = clauseFull.indexOf(titleContent) - 1;
                    spannableText.setSpan(clickableSpan1, indexTitle, indexTitle + titleContent.length() + 2,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (nameClause != null && nameClause.length() > 0) {
                        indexName = clauseFull.indexOf(desensitization, indexTitle + titleContent.length()) - 1;
                        spannableText.setSpan(clickableSpan2, indexName, indexName + desensitization.length() + 2,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    if (vendorClause != null && vendorClause.length() > 0) {
                        indexVendor = clauseFull.indexOf(blank2, indexName + desensitization.length()) - 1;
                        spannableText.setSpan(clickableSpan3, indexVendor, indexVendor + blank2.length() + 2,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    if (extraClause != null && extraClause.length() > 0) {
                        indexExtra = clauseFull.indexOf(blank3, indexVendor + blank2.length()) - 1;
                        spannableText.setSpan(clickableSpan4, indexExtra, indexExtra + blank3.length() + 2,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }

            // The int margins widen to float; -1 still means "not set".
            layoutPrivacyView(context, privacyLayout, topMargin, bottomMargin, leftMargin, privacyInfo);

            // LinkMovementMethod lets the ClickableSpans receive taps; the transparent highlight
            // hides the tap background.
            tv_desensitization.setMovementMethod(LinkMovementMethod.getInstance());
            // Base colour for the non-link words; the spans repaint the linked names with
            // privacyTextColorId.
            tv_desensitization.setTextColor(privacyUnCheckTextColorId);
            tv_desensitization.setHighlightColor(Color.TRANSPARENT);
            // Text alignment inside the TextView; placement of the container itself is decided by
            // layoutPrivacyView.
            if (privacyInfo.isPrivacyGravityLeft()){
                tv_desensitization.setGravity(Gravity.LEFT);
            }else {
                tv_desensitization.setGravity(Gravity.CENTER);
            }
            tv_desensitization.setText(spannableText);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after setText and also after a failure. It clears both the text and the spans
            // of the static builder, so the next call starts from an empty one.
            if (spannableText != null) {
                spannableText.clear();
                spannableText.clearSpans();
            }
        }
    }

}
