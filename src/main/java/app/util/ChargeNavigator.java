/*
 * Opens recharge screens through ARouter, either the native recharge activity or an x5 webview
 * loaded with a URL from UrlHelper. Every direct opener except openActivityWithRegTime first asks
 * ClickFilter.isDoubleClick and returns without navigating on a repeated tap. checkAndRecharge
 * chooses among login, the first-charge split and the regular recharge page using UserStore.
 * openFirstChargeByAb picks a page from a ratio string kept in PrefsStore. buildChargeItem turns a
 * pay type number into a ChargeItem with a label and icon. openActivityWithRegTime parses a time
 * string to epoch milliseconds and passes it inside the webview's extra string.
 */
package app.util;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welvidor.natives.ivp.common.bean.response.ChargeItem;
import com.welvidor.natives.ivp.sdk.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import app.request.UrlHelper;
import app.roomutil.UserStore;

/**
 * All recharge / first-charge / card-activity navigation entry points.
 */
public class ChargeNavigator {

    // ---- Recharge (regular) ----

    public static void openRecharge(String anchorId) {
        // A repeated tap returns here, so only one recharge activity is opened.
        if (ClickFilter.isDoubleClick()) return;
        // The anchor id travels under the key "roomId".
        ARouter.getInstance()
                .build("/app/activity/recharge")
                .withString("roomId", anchorId)
                .navigation();
    }

    public static void openRechargeWithType(String anchorId, int chargeType) {
        // Same route as openRecharge, plus the chargeType int under "type".
        if (ClickFilter.isDoubleClick()) return;
        ARouter.getInstance()
                .build("/app/activity/recharge")
                .withString("roomId", anchorId)
                .withInt("type", chargeType)
                .navigation();
    }

    // ---- Recharge (web / lottery) ----

    public static void openLotteryRecharge(String anchorId, int chargeType) {
        if (ClickFilter.isDoubleClick()) return;
        // Same webview, URL and extras as openWebRecharge, plus the extra "&isLottery=1".
        ARouter.getInstance()
                .build("/sdk/activity/x5webview")
                .withString("web_url", UrlHelper.getBestFirstUrl())
                .withString("roomId", anchorId)
                .withInt("type", chargeType)
                .withString("extra", "&isLottery=1")
                .navigation();
    }

    public static void openWebRecharge(String anchorId, int chargeType) {
        if (ClickFilter.isDoubleClick()) return;
        // Opens the webview with the URL from UrlHelper.getBestFirstUrl and the room id and type.
        ARouter.getInstance()
                .build("/sdk/activity/x5webview")
                .withString("web_url", UrlHelper.getBestFirstUrl())
                .withString("roomId", anchorId)
                .withInt("type", chargeType)
                .navigation();
    }

    // ---- Check login + recharge ----

    public static void checkAndRecharge(String anchorId, int chargeType) {
        // A uid of 0 or below counts as logged out, and only the login screen opens.
        if (UserStore.getUid() <= 0) {
            RouteNavigator.toLogin();
        } else if (!UserStore.hasRecharged()) {
            // Has never recharged before — open first charge
            openFirstChargeByAb(anchorId, chargeType);
        } else {
            // This path drops chargeType and opens the recharge activity with the room id only.
            openRecharge(anchorId);
        }
    }

    // ---- First charge ----

    /**
     * Opens the default recharge page (empty room, default type).
     */
    public static void openRechargeDefault() {
        if (ClickFilter.isDoubleClick()) return;
        // No roomId or type extras are sent.
        ARouter.getInstance()
                .build("/app/activity/recharge")
                .navigation();
    }

    public static void openFirstCharge(String anchorId) {
        // Type 21 goes to the page as-is on the regular path and as 22 on the web first-charge
        // path.
        checkAndRecharge(anchorId, 21);
    }

    /**
     * Checks login and opens the recharge flow with an empty room id.
     */
    public static void openFirstChargeDefault() {
        // Empty room id and type 71, which becomes 72 if the web first-charge page is chosen.
        checkAndRecharge("", 71);
    }

    /**
     * Opens the first charge page or the regular charge page, chosen by the AB ratio
     * stored under "first_charge_type".
     *
     * @param anchorId room id
     * @param chargeType charge page default selected payment type
     */
    public static void openFirstChargeByAb(String anchorId, int chargeType) {
        // "100" is used when nothing is stored, which falls to the default branch, the regular
        // recharge page.
        String abRatio = PrefsStore.getDefault()
                .getStringOrDefault("first_charge_type", "100");
        Logger2.info("first charge AB ratio: " + abRatio);
        // String match: "50" splits at random, "0" always opens the web first-charge page, and any
        // other value, including "100", opens the regular recharge activity.
        switch (abRatio) {
            case "50":
                // nextInt(2) returns 0 or 1 with equal chance, so each page gets about half the
                // calls.
                int randomType = new Random().nextInt(2);
                Logger2.info("first charge AB random: " + randomType);
                // The first-charge web page gets chargeType + 1. Example: 21 becomes 22, while the
                // regular page keeps 21.
                if (randomType == 0) {
                    // open first charge page
                    openWebRecharge(anchorId, chargeType + 1);
                } else {
                    // open charge page
                    openRechargeWithType(anchorId, chargeType);
                }
                break;
            case "0":
                // open first charge page
                openWebRecharge(anchorId, chargeType + 1);
                break;
            default:
                // open charge page
                openRechargeWithType(anchorId, chargeType);
                break;
        }
    }

    // ---- Payment type selection ----

    public static ChargeItem buildChargeItem(Context context, int payType) {
        // Ids stay 0 unless payType matches a case.
        int typeNameRes = 0;
        int iconRes = 0;
        // Only payType 0 to 3 map to a label and icon. Any other value leaves both ids 0.
        switch (payType) {
            case 0:
                typeNameRes = R.string.imi_charge_type_zfb;
                iconRes = R.drawable.ivp_pay_zfb;
                break;
            case 1:
                typeNameRes = R.string.imi_charge_type_wx;
                iconRes = R.drawable.ivp_pay_weixin;
                break;
            case 2:
                typeNameRes = R.string.imi_charge_type_bank;
                iconRes = R.drawable.ivp_pay_unionpay;
                break;
            case 3:
                typeNameRes = R.string.imi_charge_type_phone;
                iconRes = R.drawable.ivp_pay_szf;
                break;
            default:
                break;
        }

        ChargeItem item = new ChargeItem();
        item.setCurType(context.getString(typeNameRes));
        item.setIconResourceId(iconRes);
        // The raw payType is stored even when it matched no case.
        item.setCurTypeInt(payType);
        return item;
    }

    // ---- Activity (card purchase) ----

    public static void openActivityWithRegTime(String anchorId, int surplusDay, String inRoomTime) {
        try {
            // The server sends a 24-hour time, so it is parsed with "HH".
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // Parsed in the default locale and the device's time zone. A string not matching the
            // pattern throws ParseException.
            Date date = format.parse(inRoomTime);

            // Example: surplusDay 3 gives "&surplusDay=3&regTime=" followed by the epoch
            // milliseconds from date.getTime().
            String extra = "&surplusDay=" + surplusDay + "&regTime=" + date.getTime();

            // No double-click check on this opener.
            ARouter.getInstance().build("/sdk/activity/x5webview")
                    .withString("roomId", anchorId)
                    .withString("web_url", UrlHelper.getNewUserWeekCardUrl())
                    .withString("extra", extra)
                    .navigation();
        } catch (ParseException e) {
            // On a parse failure nothing opens; the trace is printed and the method returns.
            e.printStackTrace();
        }
    }

}
