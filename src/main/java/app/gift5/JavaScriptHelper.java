/*
 * Builds HTML fragments for a chat web page and pushes content into that page by loading
 * javascript: URLs on a web view. The static string builders return markup that callers put
 * together into a seed, and some of them first check that an image file exists on disk under a
 * CommonData directory. The append*, clear and toggleChatOnly methods escape their arguments with
 * jsString and wrap them in a call to a page function. They then post the load to the activity's
 * UI thread and usually follow it with a toggleChatOnly call that carries the activity's chat-only
 * flag. View overloads pick ChatWebView, OldChatWebView or LollipopFixedWebView handling by
 * runtime type, and the class keeps no state of its own.
 */
package app.gift5;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.base.CommonData;
import app.util.Logger2;
import app.util.Logger3;

import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.chatroom.entity.HostMissionResponse;
import com.welvidor.natives.ivp.common.bean.PkContribution;
import com.welvidor.natives.ivp.common.widget.ChatWebView;
import com.welvidor.natives.ivp.common.widget.LollipopFixedWebView;
import com.welvidor.natives.ivp.common.widget.OldChatWebView;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.util.List;

public class JavaScriptHelper {
    /**
     * Log tag passed to Logger2 by the methods below, so their debug and error lines are grouped
     * together.
     */
    public static final String TAG = "JavaScriptHelper";

    /**
     * The url is inserted verbatim as the src of a fixed 40 by 40 image aligned to the top,
     * wrapped in a section element.
     */
    public static String avatarImg(String url){
        return "<section>" +
                    "<img src=\"" + url + "\" height=\"40\" width=\"40\" align=\"top\" alt=\"\" />" +
               "</section>";
    }
    public static String personTag(String nickName, int userId){
        // Vertical bars are removed before HTML encoding, so a name such as "a|b<" becomes
        // "ab&lt;" in the link text; the uid attribute carries the numeric id for the page to
        // read.
        String nickName1 = nickName.replace("|","");
        return "<a class=\"person\" uid=\"" + userId + "\">" + TextUtils.htmlEncode(nickName1) + "</a>";
    }
    /**
     * Same markup shape as personTag with class mystery, but the name is only HTML-encoded and any
     * vertical bars are kept.
     */
    public static String mysteryTag(String nickName, int userId){
        return "<a class=\"mystery\" uid=\"" + userId + "\">" + TextUtils.htmlEncode(nickName) + "</a>";
    }
    public static String giftImg(String giftName){
        // Returns an empty string when CommonData.pngDir is null or empty, so no image with a bare
        // file name is emitted. Otherwise giftName is appended to the directory with no separator
        // inserted between them.
        return CommonData.pngDir == null || CommonData.pngDir.equals("") ? "" :
                "<img class=\"gift\" src=\"" + CommonData.pngDir + giftName + "\" alt=\"\" />";
    }

    /**
     * The argument is appended directly to the bundled emotion asset folder, so it has to name the
     * file as it sits in that folder.
     */
    public static String emotionImg(String emotionIndex){
        return "<img class=\"emotion\" src=\"file:///android_asset/quavevo/img/emo/" +
                emotionIndex + "\" alt=\"\" />";
    }

    /**
     * Uses the same asset folder as emotionImg and differs only in the vipEmotion class, so the
     * page can style the two kinds apart.
     */
    public static String vipEmotionImg(String vipEmotionIndex){
        return "<img class=\"vipEmotion\" src=\"file:///android_asset/quavevo/img/emo/" +
                vipEmotionIndex + "\" alt=\"\" />";
    }

    /**
     * The content is not encoded, so callers can nest other fragments built by this class inside
     * the flex section.
     */
    public static String flexSectionTag(String flexSection){
        return "<section class=\"flex\">" + flexSection + "</section>";
    }

    /**
     * This and the other plain text tags insert their argument without encoding, so they accept
     * markup from the other helpers. They differ only in the class name the page styles by.
     */
    public static String msgTag(String msg){
        return "<a class=\"msg\">" + msg + "</a>";
    }

    public static String giftNameTag(String giftName){
        return "<a class=\"giftName\">" + giftName + "</a>";
    }

    public static String lootTag(String loot){
        return "<a class=\"loot\">" + loot + "</a>";
    }

    /**
     *大礼物开宝箱收入存储接收
     */
    public static String lootStorageReceiveTag(String loot){
        return "<a class=\"loot_storage_receive\">" + loot + "</a>";
    }
    /**
     * 全服、定向中奖广播中的奖品名称加粗
     */
    public static String fullServicePrizeTag(String prize){
        return "<a class=\"full_service_prize_emphasize\">" + prize + "</a>";
    }

    public static String doChatHtml(String chat){
        return "<span class=\"chat\">" + chat + "</span>";
    }

    public static String numberTag(String number){
        return "<a class=\"number\">" + number + "</a>";
    }

    public static String chargeTag(String charge){
        return "<a class=\"charge\">" + charge + "</a>";
    }

    public static String sealImg(String sealNum){
        return "<img class=\"seal\" src=\"file:///android_asset/quavevo/img/seal/" +
                sealNum +"\" alt=\"\" />";
    }


    /**
     * Emits the badge only when a file exists at badgeUrl as a local file-system path, and the
     * same string is then used verbatim as the src. A null badgeUrl reaches new File(null), which
     * throws NullPointerException.
     */
    public static String badgeImg(String badgeUrl){
        if (fileExists(badgeUrl)) {
            return "<img class=\"badge\" src=\"" +
                    badgeUrl +"\" alt=\"\" />";
        }else {
            return "";
        }
    }

    /**
     * 神秘人徽章图片
     */
    public static String badgeMysteryImg(){
        // Points at a bundled asset and ends with a space, so text that follows does not touch the
        // image.
        return "<img class=\"badge_mystery\" src=\"" +
                "file:///android_asset/quavevo/img/mystery.png" +
                "\" alt=\"\" /> ";
    }

    /**
     * levelNum is the file name inside the hostlevel asset folder, not a number that is formatted
     * here.
     */
    public static String doHostLevel(String levelNum){
        return "<img class=\"hostlevel\" src=\"file:///android_asset/quavevo/img/" +
                "hostlevel/" + levelNum +"\" alt=\"\" />";
    }

    public static String richLevelImg(String levelNum){
        return "<img class=\"richlevel\" src=\"file:///android_asset/quavevo/img/" +
                "richlevel/" + levelNum +"\" alt=\"\" />";
    }
    /**
     * 促销期间的富豪等级图标
     */
    public static String richLevelPromotionImg(String levelNum){
        // levelNum is not part of the path: a single promotion icon is always shown and the number
        // follows it as text, so "30" gives the icon, a space, then 30.
        return "<img class=\"richlevel\" src=\"file:///android_asset/quavevo/img/" +
                "imi_promotion.png" +"\" alt=\"\" /> " + levelNum;
    }

    public static String carIconImg(String iconName){
        // The existence check and the src use the same concatenation of CommonData.carPngDir and
        // iconName. If carPngDir is null the concatenation starts with "null", which normally
        // names no file, so an empty string comes back.
        if (fileExists(CommonData.carPngDir + iconName)) {
            return "<img class=\"carIcon\" src=\"" +
                    CommonData.carPngDir + iconName + "\" alt=\"\" />";
        }else {
            return "";
        }
    }

    public static String loginTag(String login){
        return "<a class=\"login\">" + login + "</a>";
    }

    public static String infoTag(String info){
        return "<a class=\"info\">" + info + "</a>";
    }

    /**
     * The color is copied into the inline style as given, so any CSS color value works; "#ff0000"
     * gives style="color: #ff0000;".
     */
    public static String colorSpan(String fontMsg, String color){
        return "<span style=\"color: " + color + ";\">" + fontMsg + "</span>";
    }

    public static String colorBoldSpan(String fontMsg, String color){
        return "<span style=\"color: " + color + "; font-weight: bold;" + "\">" + fontMsg + "</span>";
    }

    /**
     * 飞屏礼物
     */
    public static String positionedGiftImg(String flyId, String fileName, String direct, String cStartPos, String cDelta) {
        // The file name is resolved against CommonData.gifDir, and that full path is both checked
        // and used as the src.
        String filePath = CommonData.gifDir + fileName;
        if (!fileExists(filePath)) {
            // A missing file is logged with its full path and yields an empty string, so callers
            // can concatenate the result without their own check.
            Logger2.error(TAG, "file not existed: " + filePath);
            return "";
        }
        // The position values go into the style with no unit added, so callers pass complete CSS
        // lengths; cStartPos "30px" and cDelta "200px" give top:30px;left:200px. The fixed 42px
        // size and absolute positioning let the page move the element by its id.
        return "<img id=\"" + flyId + "\" class=\"" + direct + "\" src=\"" + filePath + "\" style=\"top:" + cStartPos + ";left:" + cDelta + ";position:absolute;width:42px;height:42px;\" alt=\"\" />";
    }

    public static String lootSendPubTag(String sendMsg, String sendMsgHtml){
        // sendMsg is placed raw in the sendMsg attribute, while sendMsgHtml becomes the visible
        // content of the link.
        return "<a class=\"loot_send_pub\" sendMsg=\"" + sendMsg + "\">" + sendMsgHtml + "</a>";
    }

    public static String blueFontTag(String blueFont){
        // Removes vertical bars as personTag does, but the text is not HTML-encoded.
        String blueFont1 = blueFont.replace("|","");
        return "<font color=\"#0024ff\">" + blueFont1 + "</font>";
    }

    public static String orangeFontTag(String orangeFont){
        return "<font color=\"#ff4e00\">" + orangeFont + "</font>";
    }

    public static String loveLevelSpan(int loveLevel, String loveValue){
        // Pads single-digit levels with a leading zero to match the asset names: 5 gives "05" and
        // love_level_05.png, while 12 stays "12".
        String levelStr = loveLevel >= 10 ? "" + loveLevel : "0"+loveLevel;
        String url = "file:///android_asset/quavevo/img/love/love_level_"+levelStr+".png";
        Logger3.log(url);
        // The level image is the CSS background of the span and loveValue is its text, so the
        // value is drawn over the image.
        return "<span class=\"love\" style=\"background-image: url(" + url + ");\">" + loveValue + "</span>";
    }

    public static String personEnterTag(String nickName, int userId){
        // Same stripping and encoding as personTag, with class personEnter so the page can style
        // entry notices separately.
        String nickName1 = nickName.replace("|","");
        return "<a class=\"personEnter\" uid=\"" + userId + "\">" + TextUtils.htmlEncode(nickName1) + "</a>";
    }

    //金色守护徽章
    public static String goldGuardianBadgeImg(int guardianType){
        // Always prepends a single "0" with no width check: type 3 gives gold_level_03.png, while
        // 12 would give gold_level_012.png.
        String s = "file:///android_asset/quavevo/img/gold_guardian/gold_level_0" + guardianType + ".png";
        Logger3.log(s);
        return "<img class=\"badge\" src=\"" + s +"\" alt=\"\" />";
    }

    public static String niuniuTag(String niuniu){
        return "<a class=\"niuniu\">" + niuniu + "</a>";
    }

    public static String giftBoxTag(String giftBox){
        return "<a class=\"giftbox\">" + giftBox + "</a>";
    }

    /**
     * photoId is carried in its own attribute beside the src for the page to read back.
     */
    public static String photoImg(int photoId, String photoUrl){
        return "<img class=\"photo\" photoId=\"" + photoId + "\" src=\"" + photoUrl + "\" alt=\"\" />";
    }

    // high rich levels and VIPs get a highlighted message style
    public static String msgLevelTag(int richLevel, int vipLevel, String msg){
        // Checks run from highest to lowest and the first match wins. Rich level 25 with any VIP
        // gives msg_level24 and rich 23 gives msg_level22. Rich 10 with VIP 2 gives msg_vip2, and
        // rich 10 with VIP 1 returns msg unwrapped.
        if (richLevel >= 24) {
            return "<a class=\"msg_level24\">" + msg + "</a>";
        }
        if (richLevel >= 22) {
            return "<a class=\"msg_level22\">" + msg + "</a>";
        }
        if (vipLevel >= 2) {
            return "<a class=\"msg_vip2\">" + msg + "</a>";
        }
        return msg;
    }

    public static boolean fileExists(String path){
        // Checks the local file system synchronously on the calling thread; the path must be
        // non-null because the File constructor throws NullPointerException on null.
        return new File(path).exists();
    }

    /**
     * Escapes any value for use inside a single-quoted JavaScript string literal within a
     * javascript: URL; a null value becomes the text "null" through String.valueOf.
     */
    private static String jsString(Object value){
        String s = String.valueOf(value);
        // Sixteen extra chars give headroom for escapes; the builder grows past that if more are
        // needed.
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                // Each input char is handled once, so the backslashes added for other characters
                // are never doubled again.
                case '\\': sb.append("\\\\"); break;
                // Both quote kinds become hex escapes so the value cannot end the surrounding
                // '...' literal; it's becomes it\x27s.
                case '\'': sb.append("\\x27"); break;
                case '"': sb.append("\\x22"); break;
                // A percent sign becomes \x25 so the URL holds no raw % that could be read as a
                // percent-encoded byte when the javascript: URL is decoded.
                case '%': sb.append("\\x25"); break;
                // Angle brackets in seed markup appear in the URL only as hex escapes, and
                // JavaScript turns them back into the same characters inside the string.
                case '<': sb.append("\\x3c"); break;
                case '>': sb.append("\\x3e"); break;
                // Raw line breaks, including U+2028 and U+2029, would end a JavaScript string
                // literal, so they are written as escape sequences.
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Delegates unchanged to prepareWebView.
     */
    public static void prepareView(View view){
        prepareWebView(view);
    }

    public static void prepareWebView(View view){
        // Before a load, ChatWebView has its page-down state reset and OldChatWebView its touch
        // state cleared; any other view is left as it is.
        if (view instanceof ChatWebView) {
            ((ChatWebView) view).resetPageDown();
        } else if (view instanceof OldChatWebView) {
            ((OldChatWebView) view).clearTouch();
        }
    }

    /**
     * Delegates unchanged to loadUrlInternal.
     */
    public static void loadUrl(View view, String url){
        loadUrlInternal(view, url);
    }

    public static void loadUrlInternal(View view, String url){
        // Dispatches on runtime type. Any view that is neither ChatWebView nor OldChatWebView is
        // cast to LollipopFixedWebView, so other view types throw ClassCastException inside the
        // posted runnable.
        if (view instanceof ChatWebView) {
            ((ChatWebView) view).loadUrl(url);
        } else if (view instanceof OldChatWebView) {
            ((OldChatWebView) view).loadUrl(url);
        } else {
            ((LollipopFixedWebView) view).loadUrl(url);
        }
    }

    /**
     * Overloads without chatOnly pass false, so chat-only mode is switched off after each append
     * made through them.
     */
    public static void appendSeed(LollipopFixedWebView webView, String seed, Boolean flag, Activity activity){
        appendSeed(webView, seed, flag, activity, false);
    }

    /**
     * Overload resolution uses the static type: a LollipopFixedWebView variable selects the
     * overload above, while any other View selects this one, which also runs prepareWebView.
     */
    public static void appendSeed(View view, String seed, Boolean flag, Activity activity){
        appendSeed(view, seed, flag, activity, false);
    }

    public static void appendSeed(LollipopFixedWebView webView, String seed, Boolean flag, Activity activity, boolean chatOnly){
        // A null view or a null or empty seed sends nothing, not even toggleChatOnly, and only
        // logs whether the view was null.
        if (webView != null && !TextUtils.isEmpty(seed)) {
            // flag is written as a true or false literal, and a null Boolean becomes null; seed
            // a'b with flag true gives javascript:appendSeed('a\x27b',true).
            String url = "javascript:appendSeed('" + jsString(seed) + "'," + flag + ")";
            // runOnUiThread runs at once on the UI thread and otherwise posts in order, so the
            // append always reaches the page before the toggleChatOnly queued next.
            activity.runOnUiThread(() -> {
                Logger2.debug(TAG, "room recv msg1 webView !=null" + url);
                webView.loadUrl(url);
            });
            toggleChatOnly(webView, activity, chatOnly);
            return;
        }
        Logger2.debug("webview: " + (webView == null) + seed);
    }

    /**
     * Preparation and load run in the same runnable, so no other queued load can fall between
     * resetting the view and appending the seed.
     */
    public static void appendSeed(View view, String seed, Boolean flag, Activity activity, boolean chatOnly){
        if (view != null && !TextUtils.isEmpty(seed)) {
            String url = "javascript:appendSeed('" + jsString(seed) + "'," + flag + ")";
            activity.runOnUiThread(() -> {
                Logger2.debug(TAG, "room recv msg1 webView !=null" + url);
                prepareWebView(view);
                loadUrlInternal(view, url);
            });
            toggleChatOnly(view, activity, chatOnly);
            return;
        }
        Logger2.debug("webview: " + (view == null) + seed);
    }

    public static void appendRoomSeed(LollipopFixedWebView webView, String seed, Boolean flag, RoomLayoutInitActivity activity){
        if (webView != null && !TextUtils.isEmpty(seed)) {
            // The extra third argument true is passed to the page's appendSeed. The chat-only flag
            // is read from activity.isChatOnly, and rejected input is not logged here.
            String url = "javascript:appendSeed('" + jsString(seed) + "'," + flag + ",true)";
            Logger2.debug(TAG, "RoomRecvMsg1:url = " + url);
            activity.runOnUiThread(() -> webView.loadUrl(url));
            toggleChatOnly(webView, activity, activity.isChatOnly);
        }
    }

    public static void appendActiveSeed(LollipopFixedWebView webView, String seed, RoomLayoutInitActivity activity){
        if (webView != null && !TextUtils.isEmpty(seed)) {
            // Calls the page's appendActiveSeed with the escaped seed only; there is no flag
            // argument.
            String url = "javascript:appendActiveSeed('" + jsString(seed) + "')";
            activity.runOnUiThread(() -> {
                Logger2.debug(TAG, "room recv msg1 webView !=null" + url);
                webView.loadUrl(url);
            });
            toggleChatOnly(webView, activity, activity.isChatOnly);
            return;
        }
        Logger2.debug("webview: " + (webView == null) + seed);
    }

    /**
     * The View overload goes through prepareView and loadUrl, which resolve to prepareWebView and
     * loadUrlInternal.
     */
    public static void appendActiveSeed(View view, String seed, RoomLayoutInitActivity activity){
        if (view != null && !TextUtils.isEmpty(seed)) {
            String url = "javascript:appendActiveSeed('" + jsString(seed) + "')";
            activity.runOnUiThread(() -> {
                Logger2.debug(TAG, "room recv msg1 webView !=null" + url);
                prepareView(view);
                loadUrl(view, url);
            });
            toggleChatOnly(view, activity, activity.isChatOnly);
            return;
        }
        Logger2.debug("webview: " + (view == null) + seed);
    }

    public static void appendPrize(LollipopFixedWebView webView, String prize, RoomLayoutInitActivity activity,
            String prizeName, int prizeNum, String prizeExtra){
        // Only prize is checked for emptiness; a null prizeName or prizeExtra becomes "null"
        // through jsString. prizeNum is written as digits inside quotes, so the page receives a
        // string.
        if (webView != null && !TextUtils.isEmpty(prize)) {
            String url = "javascript:appendPrize('" + jsString(prize) + "','" + jsString(prizeName) + "','" + prizeNum + "','" + jsString(prizeExtra) + "')";
            Logger2.debug(TAG, "addPrizeToPrivatePanel:url = " + url);
            activity.runOnUiThread(() -> webView.loadUrl(url));
            toggleChatOnly(webView, activity, activity.isChatOnly);
        }
    }

    public static void appendMissions(View view, String title, int missionType, RoomLayoutInitActivity activity,
            @NonNull List<HostMissionResponse.DatasBean> missions){
        // Only the view is checked; missions is annotated non-null and is not checked here.
        if (view == null) {
            return;
        }
        // The title call is built and sent first, with missionType passed as a quoted string.
        String titleUrl = "javascript:appendMissionTitle('" + jsString(title) + "','" + missionType + "')";
        // The list is read when the runnable runs, not when this method is called, so it must stay
        // unchanged until then.
        activity.runOnUiThread(() -> {
            loadUrl(view, titleUrl);
            // Index is 1-based and the last entry uses appendLastMission. Three missions give
            // appendMission 1 and 2, then appendLastMission 3; one mission sends only
            // appendLastMission('1',...), and an empty list sends only the title.
            for (int index = 1; index <= missions.size(); index++) {
                HostMissionResponse.DatasBean bean = missions.get(index - 1);
                String missionUrl = index == missions.size()
                        ? "javascript:appendLastMission('" + index + "','" + jsString(bean.getTask()) + "','" + jsString(bean.getTaskNum())
                        + "','" + jsString(bean.getTaskStatus()) + "')"
                        : "javascript:appendMission('" + index + "','" + jsString(bean.getTask()) + "','" + jsString(bean.getTaskNum())
                        + "','" + jsString(bean.getTaskStatus()) + "')";
                loadUrl(view, missionUrl);
            }
        });
        toggleChatOnly(view, activity, activity.isChatOnly);
    }

    /**
     * Same sequence as the View overload but loads straight on the LollipopFixedWebView, without
     * type dispatch or preparation.
     */
    public static void appendMissions(LollipopFixedWebView webView, String title, int missionType, RoomLayoutInitActivity activity,
            @NonNull List<HostMissionResponse.DatasBean> missions){
        if (webView == null) {
            return;
        }
        String titleUrl = "javascript:appendMissionTitle('" + jsString(title) + "','" + missionType + "')";
        activity.runOnUiThread(() -> {
            webView.loadUrl(titleUrl);
            for (int index = 1; index <= missions.size(); index++) {
                HostMissionResponse.DatasBean bean = missions.get(index - 1);
                String missionUrl = index == missions.size()
                        ? "javascript:appendLastMission('" + index + "','" + jsString(bean.getTask()) + "','" + jsString(bean.getTaskNum())
                        + "','" + jsString(bean.getTaskStatus()) + "')"
                        : "javascript:appendMission('" + index + "','" + jsString(bean.getTask()) + "','" + jsString(bean.getTaskNum())
                        + "','" + jsString(bean.getTaskStatus()) + "')";
                webView.loadUrl(missionUrl);
            }
        });
        toggleChatOnly(webView, activity, activity.isChatOnly);
    }

    public static void postPkContribution(LollipopFixedWebView webView, RoomLayoutInitActivity activity,
            @NonNull PkContribution contribution){
        // All five contribution fields are escaped and passed as strings. There is no null check
        // on webView here, so callers must pass a non-null one; appendPkContribution checks it
        // first.
        String url = "javascript:appendPkContribution('" + jsString(contribution.getSendUserNick()) + "','"
                + jsString(contribution.getReceiveUserNick()) + "','" + jsString(contribution.getGiftName()) + "','"
                + jsString(contribution.getGiftNumStr()) + "','" + jsString(contribution.getPkScoreStr()) + "')";
        activity.runOnUiThread(() -> webView.loadUrl(url));
        toggleChatOnly(webView, activity, activity.isChatOnly);
    }

    public static void appendPkContribution(LollipopFixedWebView webView, RoomLayoutInitActivity activity,
            @NonNull PkContribution contribution){
        if (webView == null) {
            return;
        }
        // postPkContribution already queues toggleChatOnly, so this overload queues it a second
        // time with the same value.
        postPkContribution(webView, activity, contribution);
        toggleChatOnly(webView, activity, activity.isChatOnly);
    }

    public static void appendPkContribution(View view, RoomLayoutInitActivity activity, @NonNull PkContribution contribution){
        if (view == null) {
            return;
        }
        // Builds the same page call as postPkContribution but loads through loadUrlInternal, so
        // any supported view type works.
        String url = "javascript:appendPkContribution('" + jsString(contribution.getSendUserNick()) + "','"
                + jsString(contribution.getReceiveUserNick()) + "','" + jsString(contribution.getGiftName()) + "','"
                + jsString(contribution.getGiftNumStr()) + "','" + jsString(contribution.getPkScoreStr()) + "')";
        activity.runOnUiThread(() -> loadUrlInternal(view, url));
        toggleChatOnly(view, activity, activity.isChatOnly);
    }

    public static void toggleChatOnly(View view, Activity activity, boolean chatOnly){
        // A null view is ignored; the activity must be non-null because the load is posted through
        // it.
        if (view == null) {
            return;
        }
        // chatOnly is written as a true or false literal for the page's toggleChatOnly function.
        String url = "javascript:toggleChatOnly(" + chatOnly + ")";
        Logger3.log(url);
        activity.runOnUiThread(() -> loadUrlInternal(view, url));
    }

    /**
     * The null check runs inside the runnable on the UI thread, and the page's clear() function is
     * then invoked through loadUrl.
     */
    public static void clear(View view, Activity activity){
        Logger2.debug(TAG, "RoomRecvMsg1 clear()1");
        activity.runOnUiThread(() -> {
            if (view != null) {
                loadUrl(view, "javascript:clear()");
            }
        });
    }

    /**
     * A ChatWebView argument selects this overload at compile time. The view is held as its
     * supertype com.tencent.smtt.sdk.WebView and loaded directly, bypassing loadUrlInternal's type
     * dispatch.
     */
    public static void clear(ChatWebView chatWebView, Activity activity){
        Logger2.debug(TAG, "RoomRecvMsg1 clear()1");
        activity.runOnUiThread(() -> {
            WebView view = chatWebView;
            if (view != null) {
                view.loadUrl("javascript:clear()");
            }
        });
    }

    /**
     * Returns a gift image embedded as a base64 PNG data URI, so unlike giftImg it needs no file
     * under CommonData.pngDir.
     */
    public static String defaultGiftImg() {
        return "<img class=\"gift\" src=\"data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAYAAAEEfUpiAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAA3FpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuNS1jMDE0IDc5LjE1MTQ4MSwgMjAxMy8wMy8xMy0xMjowOToxNSAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wTU09Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9tbS8iIHhtbG5zOnN0UmVmPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvc1R5cGUvUmVzb3VyY2VSZWYjIiB4bWxuczp4bXA9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC8iIHhtcE1NOk9yaWdpbmFsRG9jdW1lbnRJRD0ieG1wLmRpZDpjYTEzNzEwOC05YjY1LTRhNGItYTA0OS03NDk5MTcxZjNmNzgiIHhtcE1NOkRvY3VtZW50SUQ9InhtcC5kaWQ6NzE5MUUwMjA1QjA4MTFFN0I0ODJCMzlBNTVFRTA2NkYiIHhtcE1NOkluc3RhbmNlSUQ9InhtcC5paWQ6NzE5MUUwMUY1QjA4MTFFN0I0ODJCMzlBNTVFRTA2NkYiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIENDIChXaW5kb3dzKSI+IDx4bXBNTTpEZXJpdmVkRnJvbSBzdFJlZjppbnN0YW5jZUlEPSJ4bXAuaWlkOjRiNjcxZDVhLTA1ZWUtYzk0MC05NThmLWRmOGVmZTk1MWE0YSIgc3RSZWY6ZG9jdW1lbnRJRD0ieG1wLmRpZDpjYTEzNzEwOC05YjY1LTRhNGItYTA0OS03NDk5MTcxZjNmNzgiLz4gPC9yZGY6RGVzY3JpcHRpb24+IDwvcmRmOlJERj4gPC94OnhtcG1ldGE+IDw/eHBhY2tldCBlbmQ9InIiPz5t+DprAAAMW0lEQVR42mJggAKTv///g2hmEFGaave/TpSdQYTndwODOVDm//93/31s5P7vWtsFVsUQ7CL3f/Oypv9RXqr/AQIIYsCf/xeAuAfEZGRlYfwvws/CwAiEMkq6DEx9taEMn7/9ZXj/+Q+DhSbQDm4u9v+8XMz/BXmY/xedOf0fIIBgZlSxMDP+lxBk+T+hMfa/IC/zf5DCeUWiQIP+/L8oJMSix8XOypASYcVw7/4zBnlZcYbZq44z/Pz5h4EJqH8PKzMTw9fvfxj+/PnLcPD0fYb3H78w/Pz1j4GFhQliA8goczNjsBX5caZgKwpOnQBbARBADHDw57+x+p///9n+QMIEBlhAqq5qtP2fyM7EUNaVDvQpI0M60MEyP/8x1JWJMTLY//77vyHf539XTRxIJxg3FIf/L8/0+A80NYoB5D1tRV6wBBMTw38dJQhbWZrrf+qkCf8Z2VkZ/2fHOzPcvH6Z4cXbXwzffvxmkJfkZeDnF2S48QzkCJAJSnz/GYG6ciON/+sq84FN0JDn+Z9x7ep/UEAtrC/xj5OWVmRIK50Idvnk1kyGZ88eMaiyn2QEhwEfyHvAWFoyNf//4qk5YDZQYz5IDiCA4AEF5vz5b2YH9JWFhcV/kNUszAwodO7KlSCN82HqQZgFZEBS1yuL4nmzjzOwMDK4FPgw/DcXYHj/jJshLSmY4d69+wyKivIM02avY5A4vYCh4uDChORprxN4/vxnmAgMRxagiUbm1hbHp104zdBd6Q/k8jIIC7Ez3Hz0heH86VMMr958YHj57CnDvWdfGYRFpBi+PX3H0Fziw9AAjJgpv/79Z9AA+g/kvNWz8v5PbU8Hh5CntRzYnwLANBfmpvLf0VgCzDdQFQDLd9en/F8yveK/na31f6b7oHQMEv3/j4GJERL/7z9+Y/gFdKKxphhDQ30Fw+ELLxkUJLkYnr76CkkfwNQHzCoMcoqKEA2gwAFFaEux1/+pbRn/a/M8wTZJi7L/TwrUAqY+FjDf31ntf0994v+6PA+wq4H+PQxOsIYncxilv/9jqOndxvD65TMGDlYmBi0FHoaKvGiGbz8ZGRqKohjU5XgYzE00GN6+ec3wQsSS4c/PfwXzysRsGWHRCAPAGIkxZmRYbDipj+Hm2jUMnz99ZNA1MGTgrahimKamdQyoyRriZ4h6gAB0VftLk1EYfrZ0+zZX6nQur+lgGl726dSmU0NKtKyfSlSoVRBoF7MCu2gEZfRLURjdCLtIVBZif0AUdKEQlBwYoVFh0XLmZZOYTt16O+dk5Q91+A4ceM95v/M+53me999fgM5yXXC/4BpZ0H3uf/cvItItjgfnLccplNXJJ19zcnGScbL92b84QTL7k0aS2AGIBE07i+lC6zYxGxx2YjoUjGxqb+dJWn4nECDuP/ONhhkLw7VBdF5pYs8Xiek5BUZGvsE9OoEZZhCr0iPRdb0FHU27wFh7mmFlE1bGVZtXuOque9iJekcZghQK18gUOrqeY11JMkZGPXC+82J71WrEGHQwJyfiyKkbSB+fxTNWn9KqwN2+3l6kmaKhW6rHzPQsvrq/wBSvhYo5YV5WCrTqJfjw8b2wrQmPD+YVEfAX2zlmVtRdvERatZJSYiWyWYyCMOW25RQXpaKc1AhKidNQXZVM2anhIianRVOCQUUatSCSU/n2wX1srsjEtppSGPSRAhi1WoKf1a2RQjDjD8LlnkSmOVbE4ozR2FpdiorVGVgJyEqv14tAMIAB5wDkzCT0PLmGwY9jmJ3/wcoyotiaiKd9LrhGvdi9tQhhEusjoWFwuVxYxp5LKVutzIJDYZGz4HzzGQVr61EgJ6E0L4HdQAWtRo15JqycjGRcvfNStIq52e9IiI+HkxdVPzhEOo2SzAlaklOjRJ356XratyWfSrINtFSzhE41lpGkUohYhimSTAyvMEnJMTjHkXzBA3Y5mi6e2E5HGzZQeWGi2FxVZqLCLL1YmxN1tKk8nc6f3EG5K8Np771O+kWkEEXJwdf9+OSagn9mEj7POIzxSQKwMc8004zonLDbLDBG6aAPV8E9OY/L1bW3F4vnQF1rK8Ww7tPdfojslihqdBRR854NdKxhI9XV2KjUaqCHt5pJzzpTCqP9byoLU2USbWPUpMbKyrbagjxGGGBNkQSDMYJdPgifbwrP+sfgv/oIAU8Ax3lTWhjKP4I6HHMh+956xbyfXtUPDWHYF4ub3f3ofvwJ09mbYGUv0fOqz9F25O9hPn4K0HiZB0VdhnH8s8sh4rLsygrIEQjrSsoVghyRRx6YjjNmEZVTlmOhzWTmPzX5V+d0jIqjjkrqZHmlo5V5pnkCAoK6HCLgIkLcgrALccr2/BYtappyZ3Z2hl3e53qfz/f7U/F/L0XhYIVAJnnyrUrsp3+hp6AAS0UFVqvV8ROtVkuoyYRbbCzq2XMoMI6n0E6WfLVFerz3v45XDUfCMKqt1MCGZcVmst98gyuyaw9/7O6mxhSsIzhwzAOYSxuE5vfvD2KpaeFWTTvdvUO4i5WEnsz8mh2R0XSCgtANw4MvXdcyNINhgd8JhowVX3zGljVr2CgNHusl5iQ1luulFm5Y2vHRjyA51ohG60FnVy8iJpIAaGRFfMZ40N5ewl1rHzET9IQGDLBnRhy/i0da/tEnGR9+2Zxx5x+JqIa1etfqYvOrmxPi6e/vxVvnwsykUCaZJCVnDRqNOy3NrfxwMgcXZ2f8vPWEmQIwjg+hoKCI2vpW6putKGKzICURvV4vydzDGOxPxe06tu06TlefM+k5uWRERu+SJF5TOqB6EPzS24cOJG9MS0MoIxUn8FRyIpVV1Q6EaT29qK6ycOhYNnWtAzx0UdEmHbOnRXHwaB7VDT1/VuQ72onZ06PwcHdHr/MUeKh5ImISR46fYc9PBSzfvZ9NqWlZyg4qQF6bfqtidWbYBIdQKeKsHeUkVDcwc3qyiLGNn0+ckwNCHbMe7OvCFBJAmaWO4oom7ln7ETyQuiBJbEQbJ8+b8ff3xceg50KOWRY4mkB/H86ez6aosk3Uwe4oQBDENqNpnUpRv9SlS9i/+1tiJOi0eJNcol7JZCQ5+Te5Vn53CKNeroLdSI6cLaGupRfhF+lpiSxa+AzrN+8i+2oNIQFaAd8g4wK82HeinEH7UEHhRgPxMSbpTjdOTq5k5VcQlTSfAzu/Q6UY8i4haWV5Kc/NmcjU5CjKyix4jvYTk/cbOu0oSsvvoLL3Udtgo6quUxRG7eC9XHxJxIknwrxlKwyculRObXMPKUmBdFi7aG7vI8BHi4urG5ERj9Mv3XsswJ/TZy9T3+GG2/VSnDskS4NON0QVJV3R5Psyd7XMrU+qsdpsIjAjUIuia9xd6eqRCv1GMXdqOFU1TTTdtZJX0kS2uQFXcebKe5RIgEpkvM3WrrhqdJ4a7vcPDF03OXtQWqOTmM1Kh25C0cS0Fx3V3LrTRE1tPWrR//bWu5TcqCXz+0J+PHOTw+eqCQ30YuYUP9xcncm9VklokC/bt3zO/GlGOruVjth5P30Gv3f3cuxSDWW3rZzLr6fC0ijVd9Pf20lTYwPNrVYmpL6AxDYrlzBGhL3QJSmB/Lw8xzXWujsRYfRkzqxkyi1NnPj1CosXPYmnZL334Gmiw8YSPckolQxwPrcU3zF6gvwNMqpajufUMCXc1yHHeeY6FqbEifjpOXsulxu3bQ6LEhc3hQFZx6uoJj9cw5en2Qf3dCXGU2wu5JVnY5iXMovycgsNjfVMCo/iWlEJ3xzIktn/ZermJAXx/KIU1m/aR1m17c+/y4MV0+NDCBUGMNiDt68fEbKGhw8fpbLRhZE5+VxQqRcrmB4OogQPuPzm9kzWv5WOQevM0wkh4hPGyx6PlLm6i2+2CguyHPM16BU4jXSAx9rZLe1X0djS4bigC+dPle80dIjfCA4KkBHUsFVA9PpXm8lcthxJNVFAlPsXiIZpgeD4A2Hfp4t2ZLJ11UpGa+zMmxlDUWklpZZ7Ahk35k4Px0MC2Lq6sdmsjmCeHh60trVy4vwNx+NpdNhoQscFcuriTV76eC2HJHA1rJHAnw3Xgn8VoweJKNZxxVT74JKogwfIy1jPlfx8x/5HmAyEBI0Vy9VHW9s9vLx0uLq4SKUNlFa1EhEVR/yqdzHLRbuoUivOYcvO97xz/2nJ/5bAI8iyYs8VaZ41AiKVhxOPB/9tk4OVRx3BV7F8nJb3Xplv4aMc+wdOhGDX/aUltAAAAABJRU5ErkJggg==\"/>";
    }
}
