/*
 * Turns polled chat-room text into HTML-like display lines and hands them to a MessageListener. A
 * batch from dispatchMessages is split into JSON messages, and each message is routed by its
 * "code" field, or by its "type" field when code is not positive. The routes cover chat, whispers,
 * announcements, entry notices, kicks, mutes, seals and prize wins. Entry notices first queue
 * badge and car image downloads on a GiftDownloader, and the notice is built only in that
 * downloader's completion callback, from the richLevel, carId and downloader fields. Type-1, kick
 * and mute paths cast context to Activity, so an Activity must be passed in.
 */
package chat;

import app.base.CommonData;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.welvidor.natives.ivp.chatroom.entity.message.BroadCastBean;
import com.welvidor.natives.ivp.chatroom.entity.message.ChatBean;
import com.welvidor.natives.ivp.chatroom.entity.message.WinBean;
import com.welvidor.natives.ivp.chatroom.entity.message.WinMsgBean;
import com.welvidor.natives.ivp.common.bean.FileDownloadInfo;
import com.welvidor.natives.ivp.common.bean.response.EnterRoomData;
import com.welvidor.natives.ivp.sdk.R;

import app.http.RtHttp;

import api.client.MiscApi;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.observer.ErrorHandlingObserver;

import app.gift4.ChatEmotion;

import app.util.AssetCopier;
import app.util.IdListParser;
import app.util.JsonUtils;
import app.util.Logger2;
import app.util.PrefsStore;
import app.util.SensitiveWordFilter;
import app.util.ToastUtils;
import app.util.UnicodeUtils;
import app.util.FileUtils;

import app.gift5.ChatRestriction;
import app.gift5.GiftDownloader;
import app.gift5.JavaScriptHelper;

import app.roomutil.UserStore;

import app.request.RequestParams;
import app.request.UrlHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天室消息处理器
 *
 * 封装面板消息的解析和处理逻辑，通过回调通知UI层更新
 */
public class RoomMessageHandler {

    /**
     * Cast to Activity for UI-thread posts and for finishing the screen, so it must be an Activity
     * instance.
     */
    public Context context;
    public EnterRoomData roomData;
    /**
     * May stay null; every notification path checks it before calling.
     */
    public MessageListener listener;

    // 进房提示相关
    public int richLevel;
    /**
     * Together with richLevel, set by loadBadges for the entry being processed and read later by
     * showEnterRoom, which may also overwrite carId with the rich level.
     */
    public int carId;
    /**
     * Output of showEnterRoom: reset to empty on each entry notice, and left non-empty only when a
     * car icon file was found.
     */
    public String carImage = "";
    /**
     * Replaced with a new instance for each entry notice; addGiftDownloads and loadBadges append
     * to its downloadList, and showEnterRoom reads it back.
     */
    public GiftDownloader downloader;

    // ==================== 回调接口 ====================

    /**
     * 消息监听回调
     */
    public interface MessageListener {
        /** 公共消息 */
        void onPublic(String message, boolean isScroll);

        /** 私有消息 */
        void onPrivate(String message, boolean isScroll);

        /** 禁言状态变化 */
        void onShutUp(boolean isShutUp);

        /** 印章消息 */
        void onSeal(int userId, int sealId);

        /** 中奖消息 */
        void onWinPrize(List<WinMsgBean.GiftsBean> gifts);
    }

    // ==================== 构造与初始化 ====================

    public RoomMessageHandler(Context context, EnterRoomData roomData) {
        this.context = context;
        this.roomData = roomData;
    }

    public static Context getContext(RoomMessageHandler handler) {
        return handler.context;
    }

    /**
     * Passing null is allowed; notifications are then dropped.
     */
    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    // ==================== 消息分发 ====================

    /**
     * 处理批量消息，按分隔符拆分后逐条处理
     */
    public void dispatchMessages(String polledMessage) {
        // The separator is the literal text "$%^", escaped because each of those characters is
        // special in a regex. For example, "A$%^B$%^" gives ["A", "B"], because split drops
        // trailing empty pieces.
        String[] messages = polledMessage.split("\\$%\\^");

        if (messages.length <= 0) {
            return;
        }

        for (String msg : messages) {
            // A leading separator produces an empty first piece, which is skipped here rather than
            // being parsed as JSON.
            if (msg.isEmpty() || msg.equals("$%^")) {
                continue;
            }
            handleMessage(msg);
        }
    }

    /**
     * 处理单条消息
     */
    private void handleMessage(String msg) {
        try {
            JSONObject jsonObject = new JSONObject(msg);
            // getInt throws when "code" is missing or not numeric; the catch below then drops just
            // this message.
            int code = jsonObject.getInt("code");

            // Code 34 is ignored entirely.
            if (code == 34) {
                return;
            }

            if (code > 0) {
                // 踢人/禁言/印章
                String decodeMsg = URLDecoder.decode(jsonObject.optString("msg"));
                // These fields are read with opt*, so absent ones become 0 or an empty string
                // instead of failing. The msg field was URL-decoded above with the platform
                // default charset.
                int act = jsonObject.optInt("act");
                String fn = jsonObject.optString("fn");
                int fi = jsonObject.optInt("fi");
                String tn = jsonObject.optString("tn");
                int ti = jsonObject.optInt("ti");
                handleKickOrSeal(code, act, fi, fn, ti, tn, decodeMsg, jsonObject);
            } else {
                // 按type字段分发
                int type = jsonObject.optInt("type");
                // Only types 1, 2, 3, 9 and 10 produce output; any other type is silently dropped.
                switch (type) {
                    // Only this type is moved to the UI thread; the other handlers run on the
                    // caller's thread, and their listener callbacks do too.
                    case 1: // 用户消息
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                handleUserMsg(msg);
                            }
                        });
                        break;
                    case 2: // 公共消息
                        handleChat(msg);
                        break;
                    case 3: // 私有消息
                        handleWhisper(msg);
                        break;
                    case 9: // 公告
                        handleBroadcast(msg);
                        break;
                    case 10: // 房间中奖
                        handleWinPrize(msg);
                        break;
                    default:
                        break;
                }
            }
        } catch (JSONException e) {
            // Only JSON errors are caught; unchecked exceptions from the handlers, such as number
            // parsing in the seal path, go to the caller.
            e.printStackTrace();
        }
    }

    // ==================== 公共消息处理 ====================

    /**
     * 处理公共消息 (type=2)
     */
    private void handleChat(String msg) {
        ChatBean chatBean = JsonUtils.fromJson(msg, ChatBean.class);

        int fil = chatBean.getFiLevel();
        int act = chatBean.getAct();
        int fi = chatBean.getFi();
        String fn = chatBean.getFn();
        int fiv = chatBean.getFiVip();

        int ti = chatBean.getTi();
        String tn = chatBean.getTn();

        String output = "";
        String message = null;
        try {
            // utf-8 is always supported, so in practice message is always decoded here.
            message = URLDecoder.decode(chatBean.getMsg(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Messages rejected by the room's speaking rules are not shown at all.
        if (!ChatRestriction.canSpeak(message, chatBean.getFiAuth(), chatBean.getFiLevel(), roomData.getPubChatState())) {
            return;
        }

        // 过滤敏感词汇
        message = SensitiveWordFilter.filter(context, message, "");

        // act 0 renders as "A says", and act 1 or 2 as "A says to B". Any act above 2 returns
        // without output.
        if (act == 0) {
            // 普通聊天消息
            output = output + context.getString(R.string.imi_room_chat_say, formatNickname(fi, fn));
        } else if (act <= 2) {
            if (act <= 2) {
                output = output + context.getString(R.string.imi_room_chat_say_to, formatNickname(fi, fn), formatNickname(ti, tn));
            }
        } else {
            return;
        }

        // act 1 (or below) formats the text directly with emoji codes replaced; act 2 takes the
        // custom-emoji path below.
        if (act < 2) {
            output = output + formatUser(chatBean.getFiLevel(), fiv, ChatEmotion.replaceEmojiCodes(message));
        } else if(act <= 2) {
            // 消息格式: 文本(含%U3占位)|表情ID|表情不可用时的替代文本
            int start = message.lastIndexOf('|');
            // This path expects at least two '|' characters. For example, "hi%U3 yo|7|[x]" gives
            // message1 "hi%U3 yo", emojiId 7 and failMessage "[x]". It renders "hi", then the
            // emoji image or "[x]", then " yo".
            String message1 = message.substring(0, start);

            int start1 = message1.lastIndexOf('|');
            // The field between the last two bars must be an integer, or parseInt throws.
            int emojiId = Integer.parseInt(message1.substring(start1 + 1));

            message1 = message.substring(0, start1);
            String failMessage = message.substring(start + 1);

            // Each %U3 placeholder is replaced by the same emoji, and the text between
            // placeholders is wrapped in the sender's level tag. Empty leading segments are
            // skipped by the matchEmoji > 0 check.
            int matchEmoji = message1.indexOf("%U3");
            while (matchEmoji >= 0) {
                if (matchEmoji > 0) {
                    output = output + formatUser(fil, fiv, message1.subSequence(0, matchEmoji).toString());
                }

                String path = ChatEmotion.downloadEmojiIfValid(emojiId);
                if (path == null) {
                    output = output + failMessage;
                } else {
                    output = output + JavaScriptHelper.giftImg(path);
                }

                // Drops the text already emitted plus the three placeholder characters, so the
                // search continues after the placeholder.
                message1 = message1.substring(matchEmoji + 3);
                matchEmoji = message1.indexOf("%U3");
            }
            output = output + formatUser(fil, fiv, message1);
        }

        // The scroll flag is true only when the sender is the room host.
        notifyPublic(output, fi == roomData.getHostId());
    }

    // ==================== 私有消息处理 ====================

    /**
     * 处理私有消息 (type=3)
     */
    private void handleWhisper(String msg) {
        ChatBean whisper = JsonUtils.fromJson(msg, ChatBean.class);
        int fi = whisper.getFi();
        String fn = whisper.getFn();
        int ti = whisper.getTi();
        String tn = whisper.getTn();

        String message = null;
        try {
            message = URLDecoder.decode(whisper.getMsg(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Whispers failing the content check are discarded before the sender or target is even
        // checked.
        if (!ChatRestriction.isContentValid(message, whisper.getFiAuth(),
                whisper.getFiLevel(), whisper.getFiVip(), roomData.getPubChatState())) {
            return;
        }

        // 仅显示与自己相关的私聊
        if (roomData.getUid() == fi
                || roomData.getUid() == ti) {
            String output = "";

            message = SensitiveWordFilter.filter(context, message, "");

            // Only act 0 whispers are displayed; any other act is dropped even when it involves
            // this user.
            if (whisper.getAct() == 0) {
                // The local user's own name is swapped for a second-person word on whichever side
                // they appear.
                fn = (fi == roomData.getUid()) ? "你" : fn;
                tn = (ti == roomData.getUid()) ? "你" : tn;

                output = output + context.getString(R.string.imi_room_chat_whisper_to, formatNickname(fi, fn), formatNickname(ti, tn));

                message = ChatEmotion.replaceEmojiCodes(message);
                message = formatUser(whisper.getFiLevel(), whisper.getFiVip(), message);

                output = output + message;

                // Scrolls only when the host sent the whisper.
                notifyPrivate(output, fi == roomData.getHostId());
            }
        }
    }

    // ==================== 公告消息处理 ====================

    /**
     * 处理公告消息 (type=9)
     */
    private void handleBroadcast(String msg) {
        BroadCastBean broadcast = JsonUtils.fromJson(msg, BroadCastBean.class);
        Logger2.debug(broadcast.toString());

        String out = "";
        String title = broadcast.getTitle();
        // With no title, a default announcement label is used as the prefix.
        if (TextUtils.isEmpty(title)) {
            out += "公告";
        } else {
            out += title;
        }

        out += broadcast.getMsg();
        // The title is included in the text passed through the replacement, so it can be rewritten
        // too.
        out = sanitizeFruitNames(out);


        // acts 1 and 3 go to the private pane and acts 2 and 4 to the public pane, both with
        // scrolling. Any other act shows nothing.
        switch (broadcast.getAct()) {
            case 1:
            case 3:
                notifyPrivate(out, true);
                break;
            case 2:
            case 4:
                notifyPublic(out, true);
                break;
        }
    }

    // ==================== UserMsg 处理 ====================

    /**
     * 处理用户消息 (type=1)
     */
    public void handleUserMsg(String message) {
        EnterRoomData.UserMsgBean userMsgBean = JsonUtils.fromJson(message, EnterRoomData.UserMsgBean.class);
        // Only act 1 (entry notice) is handled; other acts are ignored.
        switch (userMsgBean.getAct()) {
            case 1: // 进房提示
                String userBadgeIds = userMsgBean.getUserBadgeIds();
                String msg = userMsgBean.getMsg();
                // Both the badge list and the detail string are required; without either, no
                // downloads are queued and no notice is shown.
                if (userBadgeIds != null && msg != null) {
                    int uid = userMsgBean.getFi();
                    userBadgeIds = URLDecoder.decode(userBadgeIds);
                    msg = URLDecoder.decode(msg);
                    int cqjSkill = userMsgBean.getCqjSkill();
                    String nikeName = UnicodeUtils.decodeUnicodeEscapes(userMsgBean.getFn());
                    // Built before loadBadges runs, because loadBadges and addGiftDownloads append
                    // to this field's downloadList.
                    this.downloader = new GiftDownloader(null);

                    // If msg has 14 or fewer '|'-separated fields, loadBadges queues nothing and
                    // leaves richLevel and carId unchanged.
                    loadBadges(msg, userBadgeIds, nikeName, uid);
                    // Another user's entry can replace the downloader, level and car before these
                    // downloads finish, so this entry's completion puts its own back first.
                    GiftDownloader entryDownloader = downloader;
                    int entryRichLevel = richLevel, entryCarId = carId;
                    entryDownloader.mCallback = () -> {
                        downloader = entryDownloader;
                        richLevel = entryRichLevel;
                        carId = entryCarId;
                        showEnterRoom(nikeName, uid, cqjSkill);
                    };
                }
                break;
        }
    }

    // ==================== 辅助方法 ====================

    private void notifyPublic(String message, boolean isScroll) {
        // Shared by every display path so a missing listener never causes a null dereference.
        if (listener != null) {
            listener.onPublic(message, isScroll);
        }
    }

    private void notifyPrivate(String message, boolean isScroll) {
        if (listener != null) {
            listener.onPrivate(message, isScroll);
        }
    }

    /**
     * 处理礼物ID列表，创建下载任务
     */
    private void addGiftDownloads(String badges, int uid, int isVip, int richLevel) {
        // Null, empty or the literal text "null" all mean the user has no badges.
        if (badges == null || badges.equals("") || badges.equals("null")) {
            return;
        }

        // The separator is given as a regex-escaped comma.
        ArrayList<Integer> badgeList = IdListParser.buildIdList(badges, "\\,", -1, isVip, richLevel);
        for (int i = 0; i < badgeList.size(); i++) {
            FileDownloadInfo badgePngDownload = new FileDownloadInfo();
            int badgeId = badgeList.get(i);
            // Each badge id maps to its own file, e.g. id 42 becomes badgePngDir + "42.png".
            badgePngDownload.setPath(CommonData.badgePngDir + badgeId + ".png");
            badgePngDownload.setUrl(UrlHelper.getBadgePngUrl(badgeId));
            // Type 1 marks an entry as a badge; showEnterRoom renders only type 1 entries and
            // ignores the car entries queued with type 0.
            badgePngDownload.setType(1);
            badgePngDownload.setState(0);
            downloader.downloadList.add(badgePngDownload);
        }
    }

    // ==================== 进房提示相关 ====================

    private void loadBadges(String msg, String userBadgeIds, String nikeName, int uid) {
        // The entry detail is a '|'-separated record; fields 1, 6 and 14 are read, so at least 15
        // fields are needed.
        String[] result = msg.split("\\|");

        if (result.length > 14) {
            richLevel = Integer.parseInt(result[1]);
            carId = Integer.parseInt(result[14]);
            // Field 6 is passed to the id-list parser in its isVip position.
            int isCarOwner = Integer.parseInt(result[6]);

            addGiftDownloads(userBadgeIds, uid, isCarOwner, richLevel);

            /** 将所有资源下载，下载完后回调showEnterRoom方法*/
            if (carId > 0) {
                // A positive carId queues both a PNG and a SWF for that car. Zero falls back to a
                // rich-level car image, and a negative carId queues nothing.
                FileDownloadInfo carPngDownload = new FileDownloadInfo();
                carPngDownload.setPath(CommonData.carPngDir + carId + ".png");
                carPngDownload.setUrl(UrlHelper.getCarPngUrl(carId));
                carPngDownload.setType(0);
                carPngDownload.setState(0);
                downloader.downloadList.add(carPngDownload);
                FileDownloadInfo carSwfDownload = new FileDownloadInfo();
                carSwfDownload.setPath(CommonData.carSwfDir + carId + ".swf");
                carSwfDownload.setUrl(UrlHelper.getCarSwfUrl(carId));
                carPngDownload.setType(0);
                carSwfDownload.setState(0);
                downloader.downloadList.add(carSwfDownload);
            } else if (carId == 0) {
                // For example, richLevel 12 with carId 0 queues carPngDir + "12.png"; levels up to
                // 11 get no fallback car.
                if (richLevel > 11) {
                    FileDownloadInfo carPngDownload = new FileDownloadInfo();
                    carPngDownload.setPath(CommonData.carPngDir + richLevel + ".png");
                    carPngDownload.setUrl(UrlHelper.getCarPngUrl(richLevel));
                    carPngDownload.setType(0);
                    carPngDownload.setState(0);
                    downloader.downloadList.add(carPngDownload);
                }
            }

            // Starts fetching only after the whole list is built, so every entry for this user is
            // included.
            downloader.downloadMissing();
        }
    }

    /**
     * 显示进房提示
     */
    private void showEnterRoom(String nikeName, int uid, int cqjSkill) {
        String userBadgeImg = ""; // 徽章
        String richLevelImg = ""; // 富豪等级图片
        // Reset first, so a car icon left from an earlier entry never appears in this notice.
        carImage = "";

        // 富豪等级
        if (richLevel >= 6 || uid == UserStore.getUid()) {
            // The image number is one above the level, zero-padded to two digits. For example,
            // richLevel 5 gives "06" and richLevel 11 gives "12". Other users' levels below 6 are
            // not shown, but the local user's level always is.
            String strNo = String.format("%02d", (richLevel + 1));
            // A missing bundled image simply leaves the rich-level slot empty.
            if (AssetCopier.exists(context, "/assets/quavevo/img/richlevel/imi_a_richlevel_" + strNo + ".png")) {
                richLevelImg = JavaScriptHelper.richLevelImg("imi_a_richlevel_" + strNo + ".png");
            }
        }

        // 徽章
        for (int i = 0; i < downloader.downloadList.size(); i++) {
            // Only badge entries whose state moved from the initial 0 to 1 are drawn, each
            // followed by a space.
            FileDownloadInfo info = downloader.downloadList.get(i);
            if (info.getType() == 1 && info.getState() == 1) {
                String js = JavaScriptHelper.badgeImg(info.getPath()) + " ";
                userBadgeImg += js;
            }
        }

        // 座驾(carimg)，结果保存在carImage中
        if (carId > 0) {
            // The icon is shown only if the PNG file actually exists on disk; otherwise the plain
            // entry text is used.
            String carPngFileName = carId + ".png";
            boolean exist = FileUtils.exists(CommonData.carPngDir + carPngFileName);
            if (exist) {
                carImage = JavaScriptHelper.carIconImg(carPngFileName);
            }
        } else if (carId == 0) {
            // When the fallback icon is found, carId is set to the rich level, so later readers
            // see the level as the car id.
            if (richLevel > 11) {
                String carPngFileName = richLevel + ".png";
                boolean exist = FileUtils.exists(CommonData.carPngDir + carPngFileName);
                if (exist) {
                    carImage = JavaScriptHelper.carIconImg(carPngFileName);
                    carId = richLevel;
                }
            }
        }

        String showEnterInfo;
        // The with-car template takes the car icon as an extra fourth argument.
        if (!carImage.equals("")) {
            showEnterInfo = context.getString(R.string.imi_room_enter_room_with_car,
                    userBadgeImg, richLevelImg, JavaScriptHelper.personTag(nikeName, uid), carImage);
        } else {
            showEnterInfo = context.getString(R.string.imi_room_enter_room_no_car,
                    userBadgeImg, richLevelImg, JavaScriptHelper.personTag(nikeName, uid));
        }

        // A skill flag of 1 appends a red extra line to the notice.
        if (cqjSkill == 1) {
            showEnterInfo = showEnterInfo + "<br><font color=\"#ff0000\">此人背后有光，定是掌握了财气诀</font>";
        }
        notifyPublic(showEnterInfo, true);
    }

    // ==================== 踢人/禁言/印章处理 ====================

    /**
     * 处理踢人、禁言、印章消息 (code>0)
     */
    private void handleKickOrSeal(int code, int act, int fi, String fn, int ti, String tn,
                                  String msg, JSONObject jsonObject) {
        String output = "";
        boolean pub = false;

        // Code 3 mutes, 2 kicks and 26 seals; other positive codes produce nothing.
        switch (code) {
            case 3: // shutup
                handleShutUp(act, ti, tn, fn, fi);
                break;
            case 2: // Kick
                // When this user is the one kicked, the server is asked to confirm before the
                // screen is closed.
                if (roomData.getUid() == ti) {
                    HashMap<String, Object> params = RequestParams.buildUserRoomFromParams(ti, roomData.getRoomId());
                    // The request carries the target id, the room id and the numeric operation
                    // 2205.
                    RtHttp.getInstance().setObservable(MiscApi.fetchObjectInfo(params, 2205)).subscribe(new ErrorHandlingObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject body) {
                            int result = body.optInt("result");
                            // Only a result of 1 shows the kick toast and finishes the Activity;
                            // any other result leaves the user in the room.
                            if (result == 1) {
                                ToastUtils.showToastMessage(getContext(RoomMessageHandler.this).getString(R.string.imi_room_tip_my_kick_off, UnicodeUtils.unescapeUnicode(fn)));
                                Activity act = (Activity) getContext(RoomMessageHandler.this);
                                if (act != null) {
                                    act.finish();
                                }
                            }
                        }
                    });
                } else {
                    // Skill kicks list the actor before the target, while plain kicks put the
                    // target first; this matches each string template's argument order.
                    if (act == 2) {
                        // 印章踢人
                        output = output + context.getString(R.string.imi_room_user_kick_off_skill, formatNickname(fi, fn), formatNickname(ti, tn));
                    } else {
                        // 普通踢人
                        output = output + context.getString(R.string.imi_room_user_kick_off, formatNickname(ti, tn), formatNickname(fi, fn));
                    }
                    pub = true;
                    notifyPublic(output, pub);
                }
                break;
            case 26: // 印章
                // The decoded msg must be a plain integer seal id, or parseInt throws.
                int sealID = Integer.parseInt(msg);
                // The private notice with the seal image is shown only to the sealed user, and
                // only for act 1.
                if (ti == roomData.getUid() && act == 1) {
                    String picPrefix = "imi_seal_";
                    String picSuffix = ".png";
                    String iconUrl = picPrefix + sealID + picSuffix;

                    output = output + context.getString(R.string.imi_room_my_seal, formatNickname(fi, fn), JavaScriptHelper.sealImg(iconUrl));
                    notifyPrivate(output, fi == roomData.getHostId());
                }

                // The public notice needs act 1 and a positive seal id, and scrolls only when the
                // host applied the seal.
                if (act == 1 && sealID > 0) {
                    String picPrefix = "imi_seal_";
                    String picSuffix = ".png";
                    String iconUrl = picPrefix + sealID + picSuffix;

                    output = output + context.getString(R.string.imi_room_user_seal, formatNickname(fi, fn), formatNickname(ti, tn), JavaScriptHelper.sealImg(iconUrl));
                    pub = (fi == roomData.getHostId());
                    notifyPublic(output, pub);
                }

                // notify seal
                if (listener != null){
                    // Called for every code-26 message, whatever the act or seal id, so the
                    // listener sees removals as well.
                    listener.onSeal(ti, sealID);
                }
                break;
        }
    }

    /**
     * 处理禁言/解禁言消息
     */
    private void handleShutUp(int act, int ti, String tn, String fn, int fi) {
        String output = "";

        // act 1 lifts a mute; acts 0 and 2 impose one. With any other act, output stays empty and
        // that empty string is still passed on below.
        switch (act) {
            case 1: // 解禁
                if (roomData.getUid() == ti) {
                    Activity act2 = (Activity) context;
                    act2.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToastResId(R.string.imi_room_tip_my_recovery_speech);
                        }
                    });
                    // The mute record is keyed by the host id, so it is per room host rather than
                    // per user.
                    PrefsStore.getDefault().remove(String.valueOf(roomData.getHostId()));
                    if (listener != null) {
                        listener.onShutUp(false);
                    }
                }
                output = output + context.getString(R.string.imi_room_user_recovery_speech, formatNickname(ti, tn), formatNickname(fi, fn));
                break;
            case 0: // 禁言
            case 2: // 印章禁言
                if (roomData.getUid() == ti) {
                    Activity act2 = (Activity) context;
                    act2.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToastMessage(getContext(RoomMessageHandler.this).getString(R.string.imi_room_tip_my_shutup, UnicodeUtils.unescapeUnicode(fn)));
                        }
                    });

                    // Stores the mute time under the host id key that the unmute branch removes.
                    PrefsStore.getDefault().putValue(String.valueOf(roomData.getHostId()), System.currentTimeMillis());
                    if (listener != null) {
                        listener.onShutUp(true);
                    }
                }
                output = output + context.getString(R.string.imi_room_user_shutup, formatNickname(ti, tn), formatNickname(fi, fn));
                break;
        }

        // Every user in the room gets the public mute or unmute line, not only the target.
        notifyPublic(output, true);
    }

    private String formatUser(int level, int vip, String name) {
        return JavaScriptHelper.msgLevelTag(level, vip, name);
    }

    private String formatNickname(int userId, String name) {
        // The name's escape sequences are decoded before it is wrapped in a clickable person tag
        // with the user id.
        return JavaScriptHelper.personTag(UnicodeUtils.decodeUnicodeEscapes(name), userId);
    }

    /**
     * 处理中奖消息
     */
    private void handleWinPrize(String msg) {
        WinBean winBean = JsonUtils.fromJson(msg, WinBean.class);
        String pf = winBean.getPf();

        String innerMsg = winBean.getMsg();
        // The msg field holds escaped JSON, which is unescaped before being parsed as a second
        // object.
        innerMsg = UnicodeUtils.unescapeUnicode(innerMsg);
        WinMsgBean winMsg = JsonUtils.fromJson(innerMsg, WinMsgBean.class);
        int userId = winMsg.getUserId();

        // Only wins with pf "fruit" are displayed; other platforms are ignored.
        if ("fruit".equals(pf)) {
            // 水果
            String nickName = winMsg.getNickname();

            // 区分自己与他人的中奖文案
            int resId = (userId == roomData.getUid()) ? R.string.imi_wulin_self_prize : R.string.imi_wulin_user_prize;
            String winInfo = context.getString(resId, formatNickname(userId, nickName));
            int sum = 0;
            for (WinMsgBean.GiftsBean gift : winMsg.getGifts()) {
                int nums = gift.getNums();
                int giftId = gift.getGiftId();
                // sum takes the count of the last gift in the list whose id is one of these three;
                // other gifts leave it unchanged.
                if (giftId == 1503 || giftId == 2337 || giftId == 2336) {
                    sum = nums;
                }
                winInfo = winInfo + context.getString(R.string.imi_fruit_prize_gift, nums, gift.getGiftName());
            }
            // The win is announced publicly when one of the listed gifts was won or the winner is
            // this user. The last character of the assembled text is dropped before it is shown.
            if (sum >= 1 || userId == roomData.getUid()) {
                // 中了指定礼物或自己中奖时公屏通告
                notifyPublic(winInfo.substring(0, winInfo.length() - 1), true);
            }

            // 中奖者是当前用户时回调
            if (userId == UserStore.getUid()) {
                // The winner is checked here against UserStore's id, whereas the announcement text
                // above uses roomData's id.
                if (listener != null) {
                    listener.onWinPrize(winMsg.getGifts());
                }
            }
        }
    }

    private String sanitizeFruitNames(String out) {
        // The patterns are literal backslash-u escape text, not decoded characters, so they match
        // only text that still carries those escapes. The last call removes its escape sequence
        // entirely.
        return out.replace("\\u672c\\u8f6e", "\\u672c\\u5c4a")
                .replace("\\u6e38\\u620f\\u7684\\u5e78\\u8fd0\\u6c34\\u679c", "\\u6b66\\u6797\\u76df\\u4e3b")
                .replace("\\u9999\\u8549", "\\u53cc\\u513f")
                .replace("\\u8461\\u8404", "\\u8427\\u5cf0")
                .replace("\\u6a58\\u5b50", "\\u90ed\\u9756")
                .replace("\\u83e0\\u841d", "\\u97e6\\u5c0f\\u5b9d")
                .replace("\\u8349\\u8393", "\\u6768\\u8fc7")
                .replace("\\u82f9\\u679c", "\\u626b\\u5730\\u50e7")
                .replace("\\u68a8", "\\u4e1c\\u65b9\\u4e0d\\u8d25")
                .replace("\\u6728\\u74dc", "\\u4ee4\\u72d0\\u51b2")
                .replace("\\u6a31\\u6843", "\\u6bb5\\u8a89")
                .replace("\\u0021", "");
    }

    private String sanitizeFruitNamesAlt(String out) {
        return out.replace("香蕉", "双儿")
                .replace("葡萄", "萧峰")
                .replace("橘子", "郭靖")
                .replace("菠萝", "韦小宝")
                .replace("草莓", "杨过")
                .replace("苹果", "扫地僧")
                .replace("梨", "东方不败")
                .replace("木瓜", "令狐冲")
                .replace("樱桃", "段誉")
                .replace("本轮", "本届")
                .replace("游戏的幸运水果", "武林盟主")
                .replace("!", "");
    }

}
