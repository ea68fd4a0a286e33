/*
 * Decodes batches of live-room push messages, each a JSON object separated by "$%^", and turns
 * them into on-screen output: styled spans with level or role icons, clickable names and gift
 * images for the chat view, queued gift animations, toasts, and activity actions such as finishing
 * on a kick. decodeMessages is the only entry point. Objects with a positive "code" go to
 * dispatchMessage for mute and kick commands, and the rest branch on "type" and "act" to the chat,
 * enter, public, whisper, gift and host-state handlers. Room and user ids come from the
 * constructor. The enter flow sets levelId and downloader, and giftDisplay is created on the first
 * shown gift from whatever giftQueue holds then. Level, promotion and gold icons are read from app
 * assets, and gift art and badges from files on disk.
 */
package app.publish;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import api.client.MiscApi;

import app.base.CommonData;
import app.gift2.GiftDisplayView;
import app.gift3.GiftPlayManager;
import app.gift4.ChatEmotion;
import app.gift5.ChatRestriction;
import app.gift5.GiftDownloader;
import app.gift5.JavaScriptHelper;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.request.UrlHelper;
import app.roomutil.UserStore;
import app.util.BonusCodes;
import app.util.ScreenUtils;
import app.util.Logger2;
import app.util.SensitiveWordFilter;
import app.util.ToastUtils;
import app.util.UnicodeUtils;

import com.welvidor.natives.ivp.common.bean.FileDownloadInfo;
import com.welvidor.natives.ivp.common.bean.GiftTrackBean;
import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.mobile.IvpBaseLiveRoomActivity;
import com.welvidor.natives.ivp.mobile.bean.AudienceUserBean;
import com.welvidor.natives.ivp.mobile.bean.WaitToShowGiftBean;
import com.welvidor.natives.ivp.mobile.ui.NormalGiftView;
import com.welvidor.natives.ivp.sdk.R;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no threading of its own. Most handlers run on the caller's thread, and only the enter,
 * type 7, mute and kick toasts are posted with runOnUiThread.
 */
public class LiveMessageDecoder {
    public static final String TAG = "MobLiveMsgDecoder";

    // 禁言缓存文件
    public static final String SHUT_UP_PREFS = "ML_SHUT_UP";
    // 漂浮游戏：点亮爱心
    public static final int LIGHT_HEART_CODE = 0x22B8;

    /**
     * 1000 * 60 * 5 = 300000 milliseconds.
     */
    public static final Long FIVE_MINUTES_MS = 1000L * 60 * 5;

    /**
     * Every handler reads this activity for resources, assets, preferences and UI-thread posting,
     * so it must be non-null from construction on.
     */
    public IvpBaseLiveRoomActivity activity;
    /**
     * Replaced by a new instance on every enter message in onUserEnter. buildEnterText reads its
     * downloadList.
     */
    public GiftDownloader downloader;
    public GiftDisplayView chatView;       // 礼物消息展示控件
    public GiftPlayManager giftDisplay;    // 礼物动画播放管理类
    /**
     * Passed to GiftPlayManager only when giftDisplay is first created, so a later setGiftQueue
     * does not reach an existing manager.
     */
    public LinkedBlockingQueue<NormalGiftView> giftQueue;

    /**
     * Compared with sender and target ids to decide whether a role badge, instead of a rich-level
     * icon, is drawn.
     */
    public int roomHostId;
    /**
     * Compared with message targets to decide whether a mute, kick or gift win concerns the local
     * user.
     */
    public int myUserId;
    public int myUserRole;
    /**
     * Written by addLevelIconDownload from the enter message, then read by buildEnterText when the
     * download callback fires. It keeps its old value when a message has too few fields.
     */
    public int levelId;
    /**
     * Compared with a gift message's room id, with or without its leading "*", to decide whether
     * the gift is shown here.
     */
    public String roomId;

    /**
     * Both icons are loaded once in the constructor and stay null if the asset cannot be opened,
     * because loadAssetDrawable returns null on IOException.
     */
    public Drawable promotionIcon = null;
    public Drawable goldIcon = null;

    /**
     * These pixel sizes come from dp at construction. For example, at a density of 2, avatarSize
     * and textSize are 28, paddingSize is 4, and iconWidth is 28 * 2 + 4 = 60. Level and promotion
     * icons use the wider iconWidth.
     */
    public final int avatarSize;
    public final int textSize;
    public final int paddingSize;
    public final int iconWidth;
    /**
     * idColor tints clickable names in both click spans. systemColor is laid over whole system
     * notices by applyColor.
     */
    public final int idColor;
    public final int systemColor;

    public LiveMessageDecoder(IvpBaseLiveRoomActivity activity, int me, int roomHostId,
                              int role, String hostRoomId, GiftDisplayView chatView) {
        this.activity = activity;
        myUserRole = role;
        this.chatView = chatView;
        this.roomHostId = roomHostId;
        myUserId = me;
        roomId = hostRoomId;

        avatarSize = ScreenUtils.dp2px(activity, 14);
        textSize = ScreenUtils.dp2px(this.activity, 14);
        paddingSize = ScreenUtils.dp2px(this.activity, 2);
        // The width is sized for two avatar-sized slots plus one padding gap.
        iconWidth = avatarSize * 2 + paddingSize;

        idColor = ContextCompat.getColor(this.activity, R.color.imi_mob_msg_id);
        systemColor = ContextCompat.getColor(this.activity, R.color.imi_mob_system_msg);
        // These asset paths are relative to the app's assets folder.
        promotionIcon = loadAssetDrawable("quavevo/img/imi_promotion.png");
        goldIcon = loadAssetDrawable("quavevo/img/emo/gold.png");
    }

    /**
     * Returns null until the first gift passes the checks in showGiftMessage.
     */
    public GiftPlayManager getGiftDisplay() {
        return giftDisplay;
    }

    /**
     * Must be called before the first gift arrives, since the queue is captured when the
     * GiftPlayManager is constructed.
     */
    public void setGiftQueue(LinkedBlockingQueue<NormalGiftView> giftQueue) {
        this.giftQueue = giftQueue;
    }

    /**
     * 消息入口
     */
    public void decodeMessages(String msgArray) {
        // The whole batch shares one try block. A JSONException or IllegalArgumentException stops
        // the remaining objects in the batch. That includes NumberFormatException from the
        // handlers' parseInt calls, which is a subclass of IllegalArgumentException. Any other
        // runtime exception propagates to the caller.
        try {
            Logger2.debug(TAG, UnicodeUtils.unescapeUnicode(msgArray) + " ==>end");
            // Splits on the literal "$%^" through an escaped regex. For example, "{a}$%^{b}$%^"
            // gives ["{a}", "{b}"], because trailing empty pieces are dropped. An input made only
            // of separators gives a zero-length array.
            String[] jsonObjects = msgArray.split("\\$%\\^");
            if (jsonObjects.length <= 0) {
                Logger2.error(TAG, "JsonArray length <= 0");
                return;
            }
            for (String s : jsonObjects) {
                // A leading separator produces an empty first piece, which is skipped here.
                if (s.equals("") || s.equals("$%^")) {
                    continue;
                }
                JSONObject msgObj = new JSONObject(s);
                // Decodes %-escapes and turns "+" into a space using the platform default charset.
                // A malformed escape throws IllegalArgumentException, which ends the batch.
                String msg = URLDecoder.decode(msgObj.optString("msg"));
                // "code" is required. A missing code throws JSONException, while the other fields
                // fall back to 0 or "" through opt* calls.
                int code = msgObj.getInt("code");
                // Positive codes are moderation commands. Their fields are passed on without any
                // "type" checks.
                if (code > 0) {
                    String fnName = msgObj.optString("fn");
                    String tnName = msgObj.optString("tn");
                    int operatorId = msgObj.optInt("fi");
                    int targetId = msgObj.optInt("ti");
                    int act = msgObj.optInt("act");
                    dispatchMessage(code, act, operatorId, fnName, targetId, tnName);
                    continue;
                }
                // 服驱类型
                String onlyKey = msgObj.optString("onlyKey");
                String fnName = msgObj.optString("fn");
                int fi = msgObj.optInt("fi");
                int act = msgObj.optInt("act");
                int type = msgObj.optInt("type");

                // For type 0, "tn", "ti" and "info" are read with get* calls, so a missing one
                // ends the batch. Only act 0 is handled.
                if (type == 0) { // 对话消息
                    String tnName = msgObj.getString("tn");
                    int ti = msgObj.getInt("ti");
                    String helpStr = msgObj.getString("info");
                    if (act == 0) {
                        handleChatMsg(ti, tnName, msg, helpStr);
                    }
                } else if (type == 1) { // 进入房间消息
                    final int finalFi = fi;
                    final String finalFnName = fnName;
                    final String finalMsg = msg;
                    // When the entering user is the host, the local user's role picks a badge.
                    // Otherwise role 0 makes buildEnterText fall back to the rich-level icon.
                    int role = roomHostId == fi ? myUserRole : 0;
                    // The enter text is built on the UI thread. The audience entry below is added
                    // on the current thread without waiting for it.
                    activity.runOnUiThread(() -> handleUserEnter(finalMsg, finalFnName, finalFi, role));
                    // activity already has this type, so the check only rejects null.
                    if (activity instanceof IvpBaseLiveRoomActivity) {
                        IvpBaseLiveRoomActivity liveRoomActivity = activity;
                        liveRoomActivity.addEnteringAudience(AudienceUserBean.parseFromEnterMsg(msgObj));
                    }
                } else if (type == 2) { // 大厅公屏信息
                    int richLevel = 0;
                    String tnName = "";
                    int ti = 0, fiAuth = 0, fiVip = 0, tiRichLevel = 0;
                    // If any required field is missing, the values read before the failure are
                    // kept and only tnName is reset, so the message is still shown. For example, a
                    // missing "fiLevel" leaves richLevel at 0 and shows the level-01 icon.
                    try {
                        tnName = msgObj.getString("tn");
                        ti = msgObj.getInt("ti");
                        fiAuth = msgObj.optInt("fiAuth");
                        fiVip = msgObj.optInt("fiVip");
                        richLevel = msgObj.getInt("fiLevel");
                        if (msgObj.has("tiLevel")) {
                            tiRichLevel = msgObj.getInt("tiLevel");
                        }
                    } catch (Exception e) {
                        tnName = "";
                    }
                    // The restriction check sees the raw decoded text. Only allowed messages are
                    // word-filtered, and the filtered text is what gets displayed.
                    if (ChatRestriction.isAllowed(msg, fiAuth, richLevel, fiVip)) {
                        msg = SensitiveWordFilter.filter(activity, msg, "");
                        showPublicMessage(msg, act, fi, fnName, ti, tnName, richLevel, tiRichLevel, myUserRole);
                    }
                } else if (type == 3) { // 悄悄话
                    if (act == 0) {
                        int richLevel = 0;
                        String tnName = "";
                        int ti = 0, fiAuth = 0, fiVip = 0, tiRichLevel = 0;
                        try {
                            tnName = msgObj.getString("tn");
                            ti = msgObj.getInt("ti");
                            fiAuth = msgObj.optInt("fiAuth");
                            fiVip = msgObj.optInt("fiVip");
                            richLevel = msgObj.getInt("fiLevel");
                            if (msgObj.has("tiLevel")) {
                                tiRichLevel = msgObj.getInt("tiLevel");
                            }
                        } catch (Exception e) {
                            tnName = "";
                        }
                        if (ChatRestriction.isAllowed(msg, fiAuth, richLevel, fiVip)) {
                            msg = SensitiveWordFilter.filter(activity, msg, "");
                            showWhisper(msg, fi, fnName, ti, tnName, richLevel, tiRichLevel, myUserRole);
                        }
                    }
                } else if (type == 4) { // 礼物动画的通知信息
                    // Only acts 0 to 3 have handlers. The local roomId shadows the field, so the
                    // handler receives the gift's room id as hostRoomId and compares it with the
                    // field.
                    if (act <= 3) {
                        // optString gives "" when "roomId" is absent, and an empty room id never
                        // blocks a gift.
                        String roomId = msgObj.optString("roomId");// 主帮播房间ID
                        String tnName = msgObj.getString("tn");
                        int ti = msgObj.getInt("ti");
                        String helpStr = msgObj.optString("info");
                        int lianSongTime = msgObj.optInt("lianSongTime");// 连送次数
                        int richLevel = 0;
                        if (msgObj.has("fiLevel")) {
                            richLevel = msgObj.getInt("fiLevel");
                        }
                        handleGiftNote(onlyKey, roomId, msg, act, fi, fnName, ti, tnName, richLevel,
                                helpStr, lianSongTime);
                    }
                } else if (type == 6) { // 主播网络状态通知
                    showHostState(act);
                } else if (type == 7) {// toast通断通知
                    activity.runOnUiThread(() -> ToastUtils.showToast(getActivity(LiveMessageDecoder.this), R.string.imi_room_tip_disconnected));
                }
            }
        } catch (JSONException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Act 0 clears the chat display and shows nothing. Acts 3, 4, 5 and 7 each pick a notice
     * string, and any other act produces no output because strId stays at the -1 sentinel.
     */
    private void showHostState(int act) {
        int strId = -1;
        String res = null;
        switch (act) {
            case 0:
                chatView.clearDisplay();
                break;
            case 3:
                strId = R.string.imi_live_room_host_on_pause;
                break;
            case 4:
                strId = R.string.imi_live_room_host_on_resume;
                break;
            case 5:
                strId = R.string.imi_live_room_host_net_bad;
                break;
            case 7:
                strId = R.string.imi_live_room_host_net_error;
                break;
        }
        if (strId != -1) {
            res = getStringRes(strId);
        }
        if (res != null) {
            // The layout is the promotion icon, a gap and then the notice, with the whole line
            // tinted in systemColor.
            SpannableStringBuilder span = new SpanUtils().appendImage(promotionIcon, iconWidth, textSize).appendSpace(paddingSize).
                    append((CharSequence) res).create();
            applyColor(span);
            chatView.showMarquee(span);
        }
    }

    private void handleGiftNote(String onlyKey, String hostRoomId, String msg, int act, int fi, String fnName,
                                int ti, String tnName, int richLevel, String helpStr, int lianSongTime) {
        Logger2.debug(TAG, "==> doGiftNoteMsgact:" + act);
        // For one fixed room id, gift notices tagged with a "*"-prefixed room other than this room
        // are dropped before any act is handled.
        if (roomId.equals("9002-5-7a6eebe372d7b89d118556ee2e46c0d3") && hostRoomId.startsWith("*") && !hostRoomId.substring(1).equals(roomId)) {
            return;
        }
        switch (act) {
            case 0:
                showGiftMessage(onlyKey, hostRoomId, msg, fi, fnName, ti, tnName, richLevel, lianSongTime);
                break;
            case 1:
                showSayTo(msg, fnName, tnName);
                break;
            case 2:
                showGiftReceive(hostRoomId, msg, fi, fnName);
                break;
            case 3:
                showRichGiftBroadcast(msg, fi, fnName, helpStr);
                break;
        }
    }

    /**
     * Has two independent parts. A "*"-prefixed room id first shows a gift track, and then the
     * marquee and animation path runs whenever msg has at least four "|" fields and the room check
     * passes.
     */
    private void showGiftMessage(String onlyKey, String hostRoomId, String msg, int fi, String fnName,
                                 int ti, String tnName, int richLevel, int lianSongTime) {
        Logger2.debug(TAG, "HostRoomId=" + roomId + "|GiftRoomId=" + hostRoomId);
        SpanUtils builder = new SpanUtils();
        if (hostRoomId.startsWith("*")) {
            // In the track layout, field 0 is the gift id with a "." part, field 1 is the gift
            // name, and field 2 is Unicode-escaped extra text.
            String[] strings = msg.split("\\|");
            String giftIdStr = strings[0];
            String giftName = strings[1];
            String fnStr1 = UnicodeUtils.decodeUnicodeEscapes(fnName);
            String tnStr1 = UnicodeUtils.decodeUnicodeEscapes(tnName);
            // Names over 7 characters are cut to 5 plus "..". For example, "abcdefgh" becomes
            // "abcde..".
            if (fnStr1.length() > 7) {
                fnStr1 = fnStr1.substring(0, 5).concat("..");
            }
            if (tnStr1.length() > 7) {
                tnStr1 = tnStr1.substring(0, 5).concat("..");
            }
            Spanned message = Html.fromHtml(activity.getString(R.string.imi_web_room_gift_track_msg_mob, fnStr1, tnStr1, giftName, UnicodeUtils.decodeUnicodeEscapes(strings[2])));

            // Field 0 must contain a "." because the id is the text before it. For example,
            // "123.0" gives 123.
            int giftId = Integer.parseInt(giftIdStr.substring(0, giftIdStr.indexOf(".")));
            String art = getGiftImagePath(giftId);
            GiftTrackBean giftTrackBean = new GiftTrackBean();
            giftTrackBean.setGiftPath(art);
            giftTrackBean.setMessage(message);
            chatView.showTrack(giftTrackBean);
        }
        // 空房间，或者房间号不相同都不进行礼物展示
        boolean canShowGift = !(hostRoomId.startsWith("*") && !hostRoomId.substring(1).equals(roomId));
        // In the marquee layout, field 0 is the id with a "." part, field 1 is the count and field
        // 2 is the gift name.
        String[] strings = msg.split("\\|");
        if (strings.length >= 4) {
            if (!canShowGift) {
                return;
            }
            String giftIdStr = strings[0];

            String count = strings[1];
            String giftName = strings[2];
            int giftId = Integer.parseInt(giftIdStr.substring(0, giftIdStr.indexOf(".")));

            // The level icon comes from assets and the gift art from the downloaded png directory.
            // Either may be null if loading fails.
            Drawable level = loadAssetDrawable(getRichLevelPath(richLevel));
            Drawable art = loadBitmapDrawable(getGiftImagePath(giftId));

            builder.appendImage(level, iconWidth, textSize).appendSpace(paddingSize)
                    .append((CharSequence) UnicodeUtils.decodeUnicodeEscapes(fnName)).setClickSpan(createUserSpan(fi))
                    .append((CharSequence) "\uff1a我送出了").append((CharSequence) count).append((CharSequence) "个")
                    .append((CharSequence) UnicodeUtils.decodeUnicodeEscapes(giftName))
                    .appendSpace(paddingSize).appendImage(art, avatarSize, textSize);
            chatView.showMarquee(builder.create());

            // Computed before giftDisplay exists, so it depends only on the gift list and VIP
            // rules in isGiftInList.
            boolean isShowGuide = isGiftInList(giftId);
            // Created lazily with the current giftQueue and reused for every later gift.
            if (giftDisplay == null) {
                giftDisplay = new GiftPlayManager(activity, roomId, giftQueue);
            }
            // These fixed gift ids take separate paths: one is enqueued by onlyKey, one is only
            // logged, and all others become a WaitToShowGiftBean.
            if (giftId == 1957) {
                giftDisplay.enqueueGift(onlyKey, fi, ti);
            } else if (giftId == 2297) {
                Logger2.warn("暂不支持现金红包礼物");
            } else {
                WaitToShowGiftBean showGiftBean = new WaitToShowGiftBean();
                // The count must be a plain integer. Otherwise NumberFormatException ends the
                // batch in decodeMessages.
                int giftCount = Integer.parseInt(count);
                showGiftBean.setCount(giftCount);
                showGiftBean.setLianSongTime(lianSongTime);
                showGiftBean.setFi(fi);
                showGiftBean.setFn(fnName);
                showGiftBean.setTi(ti);
                showGiftBean.setTn(tnName);
                showGiftBean.setGiftId(giftId + "");
                giftDisplay.addGift(showGiftBean, isShowGuide);
            }
        }
    }

    /**
     * msg holds the gold won in field 0 and the gift id in field 1. The award is passed to
     * giftDisplay before the room check, so it is recorded even when the marquee is dropped.
     */
    private void showGiftReceive(String hostRoomId, String msg, int fi, String fnName) {
        SpanUtils builder = new SpanUtils();
        String[] ss = msg.split("\\|");
        int addGold = Integer.valueOf(ss[0]);
        if (giftDisplay != null) {
            giftDisplay.addAward(Integer.parseInt(ss[1]), addGold);
        }
        // The room is checked only when there are four or more fields, and a substring match is
        // enough.
        if (ss.length >= 4) {
            if (!hostRoomId.contains(roomId)) {
                return;
            }
        }

        int style = Integer.parseInt(ss[1]);
        String realContent = ChatEmotion.downloadEmojiIfValid(style);
        // Uses the gift's emoji image markup when the emoji name is known, and a generic gift tip
        // string otherwise.
        realContent = realContent == null ? getStringRes(R.string.imi_toolbar_gift_tip) : JavaScriptHelper.giftImg(realContent);
        String str = getGiftImagePath(style);
        Drawable giftDrawable = loadBitmapDrawable(str);
        builder.appendImage(promotionIcon, iconWidth, textSize).appendSpace(paddingSize);
        // The local sender always gets the win text. Other senders get it only when the win is at
        // least 500 gold.
        if (fi == myUserId) {
            builder.append((CharSequence) "喜报，你送出");
            if (str == null) {
                builder.append((CharSequence) "礼物");
            } else {
                builder.appendImage(giftDrawable, avatarSize, textSize);
            }
            builder.append((CharSequence) "后，中了").append((CharSequence) ss[0]).appendSpace(paddingSize)
                    .appendImage(goldIcon, avatarSize, textSize);
            // For gift ids 1700 to 1799, the host share is half the win capped at 5000. For
            // example, 8000 gives 4000, and 14000 gives 5000 and also adds the big-pack suffix
            // because it is over 13000.
            if (style >= 1700 && style < 1800) {
                // 大礼包
                if (addGold > 13000) {
                    builder.append((CharSequence) "的大礼包!");
                }
                builder.append((CharSequence) "(主播得到打赏").append((CharSequence) (((addGold / 2) > 5000 ? 5000 : addGold / 2) + "")).appendSpace(paddingSize)
                        .appendImage(goldIcon, avatarSize, textSize).append((CharSequence) ")");
            }
        } else if (addGold >= 500) {
            builder.append((CharSequence) "喜报，").append((CharSequence) UnicodeUtils.unescapeUnicode(fnName)).setClickSpan(createUserSpan(fi)).append((CharSequence) "人品爆发，送出");
            if (str == null) {
                builder.append((CharSequence) "礼物");
            } else {
                builder.appendImage(giftDrawable, avatarSize, textSize);
            }
            builder.append((CharSequence) "后，中了").append((CharSequence) ss[0]).appendSpace(paddingSize)
                    .appendImage(goldIcon, avatarSize, textSize);
        }
        SpannableStringBuilder span = builder.create();
        applyColor(span);
        chatView.showMarquee(span);
        // Wins of 10000 or more also go to showGiftMessage. The markup's img src is the numeric
        // drawable resource id of the gold icon.
        if (addGold >= 10000) {
            String giftContent =
                    activity.getString(R.string.imi_room_gift_win_prize,
                            realContent, ss[0], "<img src='" +
                                    R.drawable.ivp_mob_icon_gold + "'/>");

            chatView.showGiftMessage(ss[1], ss[0], UnicodeUtils.decodeUnicodeEscapes(fnName), giftContent);
        }
    }

    /**
     * msg is a comma list of recipient ids, and its length is the count shown. For example,
     * "5,8,13" reads as the top 3. helpStr is the amount each recipient received.
     */
    private void showRichGiftBroadcast(String msg, int fi, String fnName, String helpStr) {
        SpanUtils builder = new SpanUtils();
        String[] siStr = msg.split(",");
        builder.appendImage(promotionIcon, iconWidth, textSize).appendSpace(paddingSize).append((CharSequence) "喜报，")
                .append((CharSequence) UnicodeUtils.unescapeUnicode(fnName)).setClickSpan(createUserSpan(fi)).append((CharSequence) "向房间前").append((CharSequence) ("" + siStr.length)).append((CharSequence) "名每人赠送了").append((CharSequence) helpStr).appendSpace(paddingSize).appendImage(goldIcon, avatarSize, textSize).append((CharSequence) "，大家对TA表示一下感谢吧!");
        SpannableStringBuilder span = builder.create();
        applyColor(span);
        chatView.showMarquee(span);


        // When the local id is in the list and the amount is non-empty, it is parsed and raised as
        // an event on the chat view. Only the first match counts.
        for (String s : siStr) {
            if (s.equals(String.valueOf(myUserId))) {
                if (!helpStr.equals("")) {
                    //自己收到并且金额不为""
                    chatView.showEvent(1016, Integer.parseInt(helpStr));
                }
                break;
            }
        }
    }

    /**
     * A badge or level icon is drawn only for levelId above 11 or for the local user. A positive
     * role picks a badge, and otherwise the rich-level icon is used.
     */
    private SpannableStringBuilder buildEnterText(String decodedName, int fi, int role) {
        Logger2.debug(TAG, "getTextById levelId>>" + levelId + "userName>>" + decodedName);
        SpanUtils builder = new SpanUtils();
        if (levelId > 11 || fi == UserStore.getUid()) {
            if (role > 0) {
                int mob_role_badge2 = BonusCodes.getBadgeRes(role);
                Drawable roleDrawable = ContextCompat.getDrawable(activity, mob_role_badge2);
                builder.appendImage(roleDrawable, avatarSize, textSize).appendSpace(paddingSize);
            } else {
                Drawable levelDrawable = loadAssetDrawable(getRichLevelPath(levelId));
                builder.appendImage(levelDrawable, iconWidth, textSize).appendSpace(paddingSize);
            }
        }
        // Appends every badge entry of type 1 that has reached state 1 in the current downloader's
        // list. downloader must already be set by onUserEnter.
        for (int i = 0; i < downloader.downloadList.size(); i++) {
            FileDownloadInfo fileDownloadInfo = downloader.downloadList.get(i);
            if (fileDownloadInfo.getType() == 1 && fileDownloadInfo.getState() == 1) {
                Drawable levelDrawable = loadBitmapDrawable(downloader.downloadList.get(i).getPath());
                builder.appendImage(levelDrawable, avatarSize, textSize).appendSpace(paddingSize);
            }
        }
        builder.append((CharSequence) UnicodeUtils.unescapeUnicode(decodedName)).setClickSpan(createUserSpan(fi)).appendSpace(paddingSize).append((CharSequence) "进入直播间");
        return builder.create();
    }

    /**
     * A fresh GiftDownloader replaces the previous one for each enter message. Its callback builds
     * and floats the enter text, reading levelId and the badge list that addLevelIconDownload
     * fills.
     */
    private void onUserEnter(String msg, String fnName, int fi, int role) {
        Logger2.debug("user enter:" + UnicodeUtils.unescapeUnicode(fnName) + "," + fi + "msg:" + msg);
        final int finalFi = fi;
        final int finalRole = role;
        String decodedName = UnicodeUtils.decodeUnicodeEscapes(fnName);
        final String finalDecodedName = decodedName;

        downloader = new GiftDownloader(() -> {
            SpannableStringBuilder builder = buildEnterText(finalDecodedName, finalFi, finalRole);
            chatView.showFloating(builder);
        });
        // Must run after the downloader is created, since it adds to that downloader's list and
        // starts the download.
        addLevelIconDownload(msg);
    }

    /**
     * 获取用户等级、勋章下载地址
     *
     * @param msg 以|分隔的字符串：1:等级id 6:勋章
     */
    private void addLevelIconDownload(String msg) {
        // Only messages with more than 14 "|" fields are used. Field 1 is the level id and field 6
        // is the VIP level that maps to a badge id. Shorter messages leave levelId unchanged and
        // start no download.
        String[] strings = msg.split("\\|");
        if (strings.length > 14) {
            levelId = Integer.parseInt(strings[1]);
            String path;
            int vipLevel = Integer.parseInt(strings[6]);
            int badgeId = BonusCodes.getBadgeId(vipLevel);
            // A badge id of 0 or less means no badge, so nothing is queued, but the missing-file
            // download still starts.
            if (badgeId > 0) {
                path = CommonData.badgePngDir + badgeId + ".png";
                FileDownloadInfo info = new FileDownloadInfo();
                info.setPath(path);
                info.setUrl(UrlHelper.getBadgePngUrl(badgeId));
                info.setType(1);
                info.setState(0);
                downloader.downloadList.add(info);
            }
            downloader.downloadMissing();
        }
    }

    // 聊天消息处理，包括用户升级、主播升级消息
    private void handleChatMsg(int ti, String tnName, String msg, String info) {

        // The name shown comes from the "tn" field.
        String fnStr = UnicodeUtils.unescapeUnicode(tnName);
        SpanUtils builder = new SpanUtils();
        // 收到聊天信息在房间内显示的喇叭标志
        builder.appendImage(promotionIcon, iconWidth, textSize).appendSpace(paddingSize);

        String content = "";
        try {
            String cacheInfo = info;
            // info "0" means a user upgrade and "1" a host upgrade, where msg is the new level
            // number. Any other value treats msg as JSON with a "content" field.
            switch (cacheInfo) {
                case "0"://用户升级
                    appendUserLevelUpgrade(builder, Integer.parseInt(msg), ti, fnStr);
                    break;
                case "1"://主播升级
                    appendHostLevelUpgrade(builder, Integer.parseInt(msg), fnStr);
                    break;
                default:
                    JSONObject object = new JSONObject(msg);
                    content = object.optString("content");
                    builder.append((CharSequence) content);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Upgrades are always shown. Other messages are shown only when their content is
        // non-empty.
        if (info.equals("0") || info.equals("1") || !content.equals("")) {
            SpannableStringBuilder span = builder.create();
            applyColor(span);
            chatView.showMarquee(span);
        }
    }

    /**
     * If the upgraded user is the local user, the stored rich level is updated first. Text
     * templates are chosen by level band: below 10, 10 to 14, 15 to 21, 22 to 26, and 27 or more.
     * For example, level 12 uses the second template followed by its icon.
     */
    public void appendUserLevelUpgrade(SpanUtils texbuilder, int level, int toId, String fnStr) {
        if (UserStore.getUid() == toId)
            UserStore.updateRichLevel(level);

        Drawable levelDrawable = loadAssetDrawable(getRichLevelPath(level));
        if (level < 10) {
            texbuilder.append((CharSequence) getFormattedString(R.string.imi_mob_user_richlevel_upgrade_1_1, fnStr)).appendSpace(paddingSize)
                    .appendImage(levelDrawable, iconWidth, textSize).appendSpace(paddingSize)
                    .append((CharSequence) getStringRes(R.string.imi_mob_user_richlevel_upgrade_1_2));
        } else if (level < 15) {
            texbuilder.append((CharSequence) getFormattedString(R.string.imi_mob_user_richlevel_upgrade_2, fnStr)).appendSpace(paddingSize)
                    .appendImage(levelDrawable, iconWidth, textSize);
        } else if (level < 22) {
            texbuilder.append((CharSequence) getFormattedString(R.string.imi_mob_user_richlevel_upgrade_3_1, fnStr)).appendSpace(paddingSize)
                    .appendImage(levelDrawable, iconWidth, textSize).append((CharSequence) getStringRes(R.string.imi_mob_user_richlevel_upgrade_3_2));
        } else if (level < 27) {
            // This band's template takes the name twice.
            texbuilder.append((CharSequence) getFormattedString(R.string.imi_mob_user_richlevel_upgrade_4_1, fnStr, fnStr)).appendSpace(paddingSize)
                    .appendImage(levelDrawable, iconWidth, textSize).append((CharSequence) getStringRes(R.string.imi_mob_user_richlevel_upgrade_4_2));
        } else {
            texbuilder.append((CharSequence) getFormattedString(R.string.imi_mob_user_richlevel_upgrade_5_1, fnStr)).appendSpace(paddingSize)
                    .appendImage(levelDrawable, iconWidth, textSize).append((CharSequence) getStringRes(R.string.imi_mob_user_richlevel_upgrade_5_2));
        }
    }

    /**
     * The badge comes from getBadgeRes(level), and the bands are below 10, 10 to 18, and 19 or
     * more.
     */
    private void appendHostLevelUpgrade(SpanUtils texbuilder, int level, String fnStr) {
        int anchorRichLvBadage = BonusCodes.getBadgeRes(level);
        Drawable drawable = ContextCompat.getDrawable(activity, anchorRichLvBadage);
        if (level < 10) {
            texbuilder.append((CharSequence) getFormattedString(R.string.imi_mob_hostlevel_upgrade_1_1, fnStr)).appendSpace(paddingSize)
                    .appendImage(drawable, avatarSize, textSize).append((CharSequence) getStringRes(R.string.imi_mob_hostlevel_upgrade_1_2));
        } else if (level < 19) {
            texbuilder.append((CharSequence) getFormattedString(R.string.imi_mob_hostlevel_upgrade_2_1, fnStr)).appendSpace(paddingSize)
                    .appendImage(drawable, avatarSize, textSize).append((CharSequence) getStringRes(R.string.imi_mob_hostlevel_upgrade_2_2));
        } else {
            texbuilder.append((CharSequence) getFormattedString(R.string.imi_mob_hostlevel_upgrade_3_1, fnStr)).appendSpace(paddingSize)
                    .appendImage(drawable, avatarSize, textSize).append((CharSequence) getStringRes(R.string.imi_mob_hostlevel_upgrade_3_2));
        }
    }

    /**
     * The sender icon is a badge for myRole when the sender is the host, and a rich-level icon
     * otherwise. Act 0 is a plain message, act 1 is addressed to "tn", and any other act shows
     * nothing.
     */
    private void showPublicMessage(String msg, int act, int fi, String fnName, int ti,
                                   String tnName, int richLevel, int recvRichLevel, int myRole) {
        Logger2.info(TAG, "doPubMsg ti = " + ti + ":tn = " + tnName + ":fi = " + fi +
                ":fn = " + fnName + ":msg = " + msg + ":act = " + act);
        Drawable roleDrawable;
        // 显示公屏消息
        int[] hearts = {R.drawable.pl_ivp_live_room_heart_purple,
                R.drawable.pl_ivp_live_room_heart_blue,
                R.drawable.pl_ivp_live_room_heart_green,
                R.drawable.pl_ivp_live_room_heart_orange,
                R.drawable.pl_ivp_live_room_heart_red,
                R.drawable.pl_ivp_live_room_heart_pink,
                R.drawable.pl_ivp_live_room_heart_yellow};


        SpanUtils builder = new SpanUtils();

        if (roomHostId == fi) {
            int mob_role_badge1 = BonusCodes.getBadgeRes(myRole);
            roleDrawable = ContextCompat.getDrawable(activity, mob_role_badge1);
            builder.appendImage(roleDrawable, avatarSize, textSize).appendSpace(paddingSize);
        } else {
            Drawable levelDrawable = loadAssetDrawable(getRichLevelPath(richLevel));
            builder.appendImage(levelDrawable, iconWidth, textSize).appendSpace(paddingSize);
        }

        String name = UnicodeUtils.decodeUnicodeEscapes(fnName);
        builder.append((CharSequence) name).setClickSpan(createUserSpan(fi));

        if (act == 0) {
            builder.append((CharSequence) "说：");
            if (msg.contains(activity.getString(R.string.imi_live_room_light_heart_split))) {
                //点亮爱心
                String lightMsg = msg + "/*" + fi + "/*";
                String[] split = lightMsg.split("/\\*");
                // A non-numeric colour field throws NumberFormatException, which ends the batch.
                // An out-of-range colour shows the raw message without a heart.
                int color = split.length > 2 ? Integer.parseInt(split[2]) : -1;
                if (color >= 0 && color < hearts.length) {
                    msg = split[1];
                    builder.append((CharSequence) msg)
                            .appendImage(ContextCompat.getDrawable(activity, hearts[color]), avatarSize, textSize);
                    // The event receives the extended string, including the appended sender id.
                    chatView.showEvent(LIGHT_HEART_CODE, lightMsg);
                } else {
                    builder.append((CharSequence) msg);
                }
            } else {
                builder.append((CharSequence) msg);
            }
        } else if (act == 1) {
            builder.append((CharSequence) "对").appendSpace(paddingSize);
            if (roomHostId == ti) {
                int mob_role_badge1 = BonusCodes.getBadgeRes(myRole);
                roleDrawable = ContextCompat.getDrawable(activity, mob_role_badge1);
                builder.appendImage(roleDrawable, avatarSize, textSize).appendSpace(paddingSize);
            } else {
                Drawable levelDrawable = loadAssetDrawable(getRichLevelPath(recvRichLevel));
                builder.appendImage(levelDrawable, iconWidth, textSize).appendSpace(paddingSize);
            }
            builder.append((CharSequence) UnicodeUtils.decodeUnicodeEscapes(tnName)).setClickSpan(createUserSpan(ti)).append((CharSequence) "说：").append((CharSequence) msg);
        } else {
            return;
        }
        chatView.showMarquee(builder.create());
    }

    public ClickableSpan createClickSpan(int userId, String userName, int level) {
        ClickableSpan clickSpan = new ClickableSpan() {
            public void onClick(View view) {
                getActivity(LiveMessageDecoder.this).setPendingTalkTarget("@" + userName + " ");
            }

            public void updateDrawState(TextPaint ds) {
                ds.setColor(idColor);
                ds.setUnderlineText(false);
            }
        };
        return clickSpan;
    }

    /**
     * Clicking opens the user's info only for positive ids, so a missing "fi" or "ti" (which reads
     * as 0) makes the name inert.
     */
    public ClickableSpan createUserSpan(int userId) {
        ClickableSpan clickSpan = new ClickableSpan() {
            public void onClick(View view) {
                if (userId > 0) {
                    getActivity(LiveMessageDecoder.this).showUserInfo(userId);
                }
            }

            public void updateDrawState(TextPaint ds) {
                ds.setColor(idColor);
                ds.setUnderlineText(false);
            }
        };
        return clickSpan;
    }

    /**
     * Shown only when the local user is the sender or the receiver. It goes through showBuilder
     * instead of the marquee and gets no systemColor tint.
     */
    public void showWhisper(String msg, int fi, String fnName, int ti, String tnName,
                            int richLevel, int tiLevel, int myRole) {
        boolean involved = fi == UserStore.getUid();
        involved |= ti == UserStore.getUid();
        if (involved) {
            SpanUtils builder = new SpanUtils();
            // The same myRole badge marks whichever side is the host.
            int mob_role_badge = BonusCodes.getBadgeRes(myRole);
            Drawable levelDrawable = ContextCompat.getDrawable(activity, mob_role_badge);
            if (fi == roomHostId) {
                builder.appendImage(levelDrawable, avatarSize, textSize).appendSpace(paddingSize);
            } else {
                builder.appendImage(loadAssetDrawable(getRichLevelPath(richLevel)), iconWidth, textSize).appendSpace(paddingSize);
            }
            builder.append((CharSequence) UnicodeUtils.decodeUnicodeEscapes(fnName))
                    .setClickSpan(createClickSpan(fi, UnicodeUtils.decodeUnicodeEscapes(fnName), richLevel))
                    .append((CharSequence) "对").appendSpace(paddingSize);
            if (ti == roomHostId) {
                builder.appendImage(levelDrawable, avatarSize, textSize).appendSpace(paddingSize);
            } else {
                builder.appendImage(loadAssetDrawable(getRichLevelPath(tiLevel)), iconWidth, textSize).appendSpace(paddingSize);
            }
            builder.append((CharSequence) UnicodeUtils.decodeUnicodeEscapes(tnName))
                    .setClickSpan(createClickSpan(ti, UnicodeUtils.decodeUnicodeEscapes(tnName), tiLevel))
                    .append((CharSequence) "悄悄说：")
                    .append((CharSequence) msg);
            chatView.showBuilder(builder.create());
        }
    }

    /**
     * Uses the addressed template when "tn" is non-empty. Only the first "|" field of msg is
     * appended before emotion codes are converted to images.
     */
    private void showSayTo(String msg, String fn, String tn) {
        String messageContent = "";
        if (!tn.equals("")) {
            messageContent += activity.getString(R.string.imi_room_chat_say_to, UnicodeUtils.unescapeUnicode(fn), UnicodeUtils.unescapeUnicode(tn));
        } else {
            messageContent += activity.getString(R.string.imi_room_chat_say, UnicodeUtils.unescapeUnicode(fn));
        }
        messageContent += msg.split("\\|")[0];
        chatView.showSpannable(ChatEmotion.toSpannableText(activity, messageContent));
    }

    /**
     * Code 32 acts only on the local user: it posts a toast and finishes the activity.
     */
    private void kickOff(int ti) {
        if (myUserId == ti) {
            activity.runOnUiThread(() -> ToastUtils.showToast(getActivity(LiveMessageDecoder.this), R.string.imi_room_tip_system_kick_off));
            if (activity != null) activity.finish();
        }
    }

    /**
     * The preference key is the host id. Act 0 stores the time the local user was muted, and act 1
     * removes that entry. Both acts show a marquee to everyone.
     */
    private void showShutUp(int act, int targetId, String tnStr, String fnStr) {
        String key = String.valueOf(roomHostId);
        SpanUtils builder = new SpanUtils();
        builder.appendImage(promotionIcon, iconWidth, textSize).appendSpace(paddingSize);
        if (act == 0) {
            if (myUserId == targetId) {
                Long currentime = System.currentTimeMillis();
                activity.getSharedPreferences(SHUT_UP_PREFS, Context.MODE_PRIVATE)
                        .edit().putLong(key, currentime).apply();
                activity.runOnUiThread(
                        () -> ToastUtils.showToastMessage(formatStringFor(LiveMessageDecoder.this,
                                R.string.imi_room_tip_my_shutup, new Object[]{UnicodeUtils.unescapeUnicode(fnStr)})));
            }
            builder.append((CharSequence) getFormattedString(R.string.imi_room_user_shutup,
                    new Object[]{UnicodeUtils.decodeUnicodeEscapes(tnStr), UnicodeUtils.decodeUnicodeEscapes(fnStr)}));
        } else if (act == 1) {
            if (myUserId == targetId) {
                activity.getSharedPreferences(SHUT_UP_PREFS, Context.MODE_PRIVATE)
                        .edit().remove(key).apply();
                activity.runOnUiThread(
                        () -> ToastUtils.showToastResId(R.string.imi_room_tip_my_recovery_speech));
            }
            builder.append((CharSequence) getFormattedString(R.string.imi_room_user_recovery_speech,
                    UnicodeUtils.decodeUnicodeEscapes(tnStr), UnicodeUtils.decodeUnicodeEscapes(fnStr)));
        }
        SpannableStringBuilder span = builder.create();
        applyColor(span);
        chatView.showMarquee(span);
    }

    /**
     * The kick is announced and the user is removed from the audience. For the local user a
     * request is then sent, and the activity finishes on any reply, with the kick toast shown only
     * when "result" is 1.
     */
    private void showKickOff(int targetId, String tnStr, int fi, String fnStr) {
        SpanUtils builder = new SpanUtils();
        builder.appendImage(promotionIcon, iconWidth, textSize).appendSpace(paddingSize)
                .append((CharSequence) getFormattedString(R.string.imi_room_user_kick_off,
                        new Object[]{UnicodeUtils.decodeUnicodeEscapes(tnStr), UnicodeUtils.decodeUnicodeEscapes(fnStr)}));
        SpannableStringBuilder span = builder.create();
        applyColor(span);
        chatView.showMarquee(span);
        if (activity != null) {
            activity.removeAudience(String.valueOf(targetId));
        }
        if (myUserId == targetId) {
            RtHttp.getInstance()
                .setObservable(MiscApi.fetchObjectInfo(RequestParams.buildUserRoomFromParams(targetId, roomId), 2205))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        if (jsonObject.optInt("result") == 1) {
                            ToastUtils.showToastMessage(formatStringFor(LiveMessageDecoder.this,
                                    R.string.imi_room_tip_my_kick_off, new Object[]{UnicodeUtils.unescapeUnicode(fnStr)}));
                        }
                        getActivity(LiveMessageDecoder.this).finish();
                    }
                });
        }
    }

    /**
     * The checks run in this order. Pending mode with VIP 7 or more returns false before any id
     * check. Then come the fixed ids, and then a scan of allGifts, where a null list counts as not
     * found.
     */
    private boolean isGiftInList(int giftId) {

        if (CommonData.pendingFlag && UserStore.getVip() >= 7) {
            return false;
        }
        if (giftId == 15009) return true;
        if (giftId == 1957) return false;
        if (CommonData.allGifts == null) return false;
        for (int i = 0; i < CommonData.allGifts.size(); i++) {
            if (CommonData.allGifts.get(i).getGiftId() == giftId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Code 3 handles mute and unmute, code 2 announces a kick, and code 32 removes the local user
     * directly. Other codes are ignored.
     */
    private void dispatchMessage(int code, int act, int fi, String fnStr, int targetId, String tnStr) {
        switch (code) {
            case 3:    // 禁言
                showShutUp(act, targetId, tnStr, fnStr);
                break;
            case 2: // 踢人
                showKickOff(targetId, tnStr, fi, fnStr);
                break;
            case 32:
                kickOff(targetId);
                break;
            default:
                break;
        }
    }

    private String getFormattedString(int strId, Object... args) {
        return activity.getString(strId, args);
    }

    /**
     * The Object[] is passed straight through as the varargs array, so each element fills one
     * format slot.
     */
    private String formatStringFor(LiveMessageDecoder liveMessageDecoder, int strId, Object[] args) {
        return liveMessageDecoder.getFormattedString(strId, args);
    }

    /**
     * The file number is levelId + 1, padded to two digits. For example, 0 gives "01", 8 gives
     * "09", 9 gives "10" and 11 gives "12".
     */
    private String getRichLevelPath(int levelId) {
        int next = levelId + 1;
        String nextStr = String.valueOf(next);
        String levelIdStr = next < 10 ? "0" + nextStr : nextStr;
        return "quavevo/img/richlevel/imi_a_richlevel_" + levelIdStr + ".png";
    }

    /**
     * Returns "" when no emoji name is known for the style, and loading "" then fails and yields a
     * null drawable.
     */
    private String getGiftImagePath(int style) {
        String str = ChatEmotion.downloadEmojiIfValid(style);
        str = str == null ? "" : CommonData.pngDir + str;
        return str;
    }

    private IvpBaseLiveRoomActivity getActivity(LiveMessageDecoder liveMessageDecoder) {
        return liveMessageDecoder.activity;
    }

    private void handleUserEnter(String msg, String fnName, int fi, int role) {
        onUserEnter(msg, fnName, fi, role);
    }

    /**
     * The span covers the whole current text. Because it is exclusive-inclusive, text appended at
     * the end later also takes systemColor.
     */
    public void applyColor(SpannableStringBuilder builder) {
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(systemColor);
        builder.setSpan(colorSpan, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    /**
     * Returns null when the asset cannot be opened, and callers pass that null straight to
     * appendImage.
     */
    private Drawable loadAssetDrawable(String path) {
        Drawable drawable1 = null;
        try {
            InputStream is = activity.getAssets().open(path);
            drawable1 = Drawable.createFromStream(is, null);
        } catch (IOException e) {
            Logger2.error("assets not found:" + path);
        }
        return drawable1;
    }

    /**
     * Returns null when the file does not exist. A file that exists but cannot be decoded gives a
     * BitmapDrawable wrapping a null bitmap, since decodeStream returns null in that case.
     */
    private Drawable loadBitmapDrawable(String path) {
        Drawable drawable1 = null;
        try {
            Bitmap bm = BitmapFactory.decodeStream(new FileInputStream(new File(path)));
            drawable1 = new BitmapDrawable(activity.getResources(), bm);
        } catch (FileNotFoundException e) {
            Logger2.error("file not found:" + path);
        }
        return drawable1;
    }

    private String getStringRes(int strId) {
        return activity.getString(strId);
    }
}
