/*
 * Turns each live-room socket frame into chat lines and gift animations. onRoomMessage splits the
 * frame and hands each JSON message to handleMessage. Room-management notices go to a
 * chat.RoomMessageHandler created on first use; everything else becomes an HTML line appended
 * through addChatMessage or addPrivateMessage. A note about a special gift calls loadAndPlayGift,
 * which downloads and unzips the animation when needed and then queues a GiftThread in
 * giftPlayStack. The activity must be a BaseLiveRoomActivity, because the management, mute and
 * gift code cast it.
 */
package app.gift4;

import app.base.BaseLiveRoomActivity;
import app.base.CommonData;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.welvidor.natives.ivp.chatroom.entity.AnnualFinishItem;
import com.welvidor.natives.ivp.chatroom.entity.message.WinMsgBean;
import com.welvidor.natives.ivp.common.bean.FileDownloadInfo;
import com.welvidor.natives.ivp.common.bean.response.EnterRoomData;
import com.welvidor.natives.ivp.common.bean.entity.ShutupUser;
import com.welvidor.natives.ivp.common.bean.message.MessageConverter;
import com.welvidor.natives.ivp.common.bean.message.SpotMessage;
import com.welvidor.natives.ivp.sdk.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.libsdl.app.GiftThread;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import app.gift5.GiftDownloader;
import app.gift5.JavaScriptHelper;
import app.request.UrlHelper;
import app.roomutil.ShutupManager;
import app.util.FileUtils;
import app.util.Logger2;
import app.util.RoomC2dxHelper;
import app.util.UnicodeUtils;
import app.util.ZipUtils;
import gift.GiftTypeUtil;

/**
 * Message dispatcher of the live room: a socket frame holds messages separated by "$%^", each a
 * JSON object. A positive code is a room-management notice (2 kick, 3 mute, 26 seal); otherwise type
 * says what it is: 1 a user entering, 2 public chat, 3 a whisper, 4 a gift note, 9 a notice.
 * Lines go to the room's web views as HTML seeds: public lines to the chat view and the message
 * view, whispers and private notices to the private view. Luxury gifts are queued in
 * giftPlayStack and played one after the other by the room's C2dx engine.
 */
public class RoomMessageHandler implements GiftThread.c {

    public static final String TAG = "RoomMessageHandler";

    /**
     * The room's side of what arrives through the message channel.
     */
    public interface RoomEventListener {
        void onAnnualFinish(ArrayList<AnnualFinishItem> rankList);
    }

    public Activity activity;
    public FrameLayout container;
    public RoomDataHolder roomData;
    public RoomEventListener eventListener;
    /**
     * Gift threads waiting to play, oldest first. Vector methods are synchronized, and
     * getGiftPlayStack hands out this same object.
     */
    public Vector<GiftThread> giftPlayStack = new Vector<>();
    /**
     * The thread started most recently; release stops it.
     */
    public GiftThread currentGiftThread;
    public boolean chatOnly;
    /**
     * Set only by release. Once it is true, frames, gift starts and onGiftPlayOver all do nothing.
     */
    public boolean released;
    /**
     * Created on the first management message and reused for all later ones.
     */
    public chat.RoomMessageHandler management;

    public RoomMessageHandler(Activity activity, FrameLayout container, RoomDataHolder roomData, RoomEventListener listener) {
        this.activity = activity;
        this.container = container;
        this.roomData = roomData;
        this.eventListener = listener;
    }

    public void setEventListener(RoomEventListener listener) {
        this.eventListener = listener;
    }

    public void setChatOnly(boolean chatOnly) {
        this.chatOnly = chatOnly;
    }

    /**
     * The last lucky spot is posted sticky; a new room must not show the old room's spot.
     */
    public void clearSpotMessage() {
        EventBus.getDefault().removeStickyEvent(SpotMessage.class);
    }

    @Override
    public Vector<GiftThread> getGiftPlayStack() {
        return giftPlayStack;
    }

    /**
     * A gift the engine could not play was skipped: the next one in the stack starts.
     */
    @Override
    public void onGiftPlayOver() {
        if (!released && !giftPlayStack.isEmpty()) {
            // The first element is started but not removed here.
            currentGiftThread = giftPlayStack.firstElement();
            new Thread(currentGiftThread, "giftThread").start();
        }
    }

    /**
     * Entry of every socket frame.
     */
    public void onRoomMessage(String frame) {
        // A null or empty frame, or any frame after release, is ignored.
        if (released || TextUtils.isEmpty(frame)) {
            return;
        }
        // The regex escapes $ and ^ so "$%^" matches literally; "{...}$%^{...}" gives two
        // messages. A leading separator produces an empty piece, which is skipped below.
        for (String text : frame.split("\\$%\\^")) {
            if (text.isEmpty()) {
                continue;
            }
            // A bad message is logged and skipped while the rest of the frame goes on. The
            // IllegalArgumentException comes from URLDecoder when it meets a malformed % escape.
            try {
                handleMessage(new JSONObject(text));
            } catch (JSONException | IllegalArgumentException e) {
                Logger2.error(TAG, "bad room message: " + text);
            }
        }
    }

    private void handleMessage(JSONObject jso) {
        int code = jso.optInt("code");
        // Every field is read with an opt method, so a missing key gives 0 or an empty string
        // instead of throwing.
        String msg = URLDecoder.decode(jso.optString("msg"));
        int act = jso.optInt("act");
        int fi = jso.optInt("fi");
        String fn = jso.optString("fn");
        int ti = jso.optInt("ti");
        String tn = jso.optString("tn");
        // Any positive code takes priority over type, and the whole object is passed on
        // re-serialised.
        if (code > 0) {
            handleManagement(jso.toString());
            return;
        }
        switch (jso.optInt("type")) {
            case 1: // 进房
                addChatMessage(activity.getString(R.string.imi_room_user_enter, userTag(fi, fn)));
                break;
            case 2: // 公屏
                addChatMessage(MessageConverter.getPubHtml(activity, jso, roomData.hostId, roomData.retryCount));
                break;
            case 3: // 悄悄话，只显示与自己有关的
                // The id compared with fi and ti is taken from roomData.msgCount.
                int uid = roomData.msgCount;
                // Only act 0 whispers that this user sent or received are shown. Whichever side
                // equals that id is shown with the self label, not its name.
                if (act == 0 && (fi == uid || ti == uid)) {
                    String from = fi == uid ? activity.getString(R.string.imi_room_chat_self) : fn;
                    String to = ti == uid ? activity.getString(R.string.imi_room_chat_self) : tn;
                    addPrivateMessage(activity.getString(R.string.imi_room_chat_whisper_to, userTag(fi, from), userTag(ti, to))
                            + JavaScriptHelper.msgLevelTag(jso.optInt("fiLevel"), jso.optInt("fiVip"), TextUtils.htmlEncode(msg)));
                }
                break;
            case 4: // 礼物
                // Gift notes with any act other than 0 are dropped.
                if (act == 0) {
                    handleGiftNote(msg, fi, fn, ti, tn);
                }
                break;
            case 9: // 公告
                String notice = jso.optString("title") + msg;
                // The title is prefixed to the decoded msg. act 1 and 3 go to the private view,
                // act 2 and 4 to the public chat, and any other act drops the notice.
                if (act == 1 || act == 3) {
                    addPrivateMessage(notice);
                } else if (act == 2 || act == 4) {
                    addChatMessage(notice);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Room management (code 2 kick, 3 mute, 26 seal) is told by the chat message handler, which
     * also confirms a kick of this user (2205), shows its toast and closes the room.
     */
    private void handleManagement(String text) {
        // Built once, with the room's entry data read from the activity at that moment.
        if (management == null) {
            management = new chat.RoomMessageHandler(activity, ((BaseLiveRoomActivity) activity).mEnterRoomData);
            management.setListener(new chat.RoomMessageHandler.MessageListener() {
                @Override
                public void onPublic(String message, boolean isScroll) {
                    addChatMessage(message);
                }

                @Override
                public void onPrivate(String message, boolean isScroll) {
                    addPrivateMessage(message);
                }

                /** The room's sending checks this user's mute in this room with ShutupManager. */
                @Override
                public void onShutUp(boolean isShutUp) {
                    EnterRoomData enter = ((BaseLiveRoomActivity) activity).mEnterRoomData;
                    if (isShutUp) {
                        // A mute is stored with the user id, the room id and the current time in
                        // milliseconds; an unmute removes the record by user id alone.
                        ShutupManager.saveShutupUser(new ShutupUser(enter.getUid(), enter.getRoomId(), System.currentTimeMillis()));
                    } else {
                        ShutupManager.removeShutupUser(enter.getUid());
                    }
                }

                @Override
                public void onSeal(int userId, int sealId) {
                }

                @Override
                public void onWinPrize(List<WinMsgBean.GiftsBean> gifts) {
                }
            });
        }
        // Each management message is passed on as its own JSON text.
        management.dispatchMessages(text);
    }

    /**
     * msg is "giftId.ext|count|giftName|…"; a luxury gift also starts its animation.
     */
    private void handleGiftNote(String msg, int fi, String fn, int ti, String tn) {
        String[] parts = msg.split("\\|");
        // A note with fewer than three parts, or with no dot in the first part, is dropped. For
        // example, "105.png|3|Rose" gives gift id "105", count "3" and the name "Rose".
        if (parts.length < 3 || parts[0].indexOf('.') < 0) {
            return;
        }
        String giftId = parts[0].substring(0, parts[0].indexOf('.'));
        addChatMessage(activity.getString(R.string.imi_room_gift_send, userTag(fi, fn), userTag(ti, tn), parts[1],
                JavaScriptHelper.giftNameTag(UnicodeUtils.decodeUnicodeEscapes(parts[2]))));
        // Type 0 plays the animation outside the private-chat gift layer.
        if (GiftTypeUtil.isSpecialGift(giftId)) {
            loadAndPlayGift(giftId, 0);
        }
    }

    private String userTag(int userId, String name) {
        // The name is unescaped first, then HTML-encoded so markup in a nickname shows as plain
        // text, then tagged with the user id.
        return JavaScriptHelper.personTag(TextUtils.htmlEncode(UnicodeUtils.decodeUnicodeEscapes(name)), userId);
    }

    /**
     * A line in the public chat and the message view.
     */
    public void addChatMessage(String html) {
        // The same html goes into both views, each with the current chatOnly value.
        JavaScriptHelper.appendSeed(roomData.contentView, html, true, activity, chatOnly);
        JavaScriptHelper.appendSeed(roomData.webView, html, true, activity, chatOnly);
    }

    private void addPrivateMessage(String html) {
        JavaScriptHelper.appendSeed(roomData.cachedWebView, html, true, activity, chatOnly);
    }

    /**
     * The host's notice, shown in the private view as said by the host to this user.
     */
    public void showPrivateNotice(String notice, String hostNick, int hostId, int uid, String selfName) {
        // notice is appended without encoding after the whisper header, so it must already be
        // valid HTML.
        addPrivateMessage(activity.getString(R.string.imi_room_chat_whisper_to, userTag(hostId, hostNick), userTag(uid, selfName)) + notice);
    }

    /**
     * Tells the room that this user came in through the room's running activity.
     */
    public void showActivityEnter(int actiId, String nickName) {
        if (actiId > 0) {
            // The user id in the tag is taken from roomData.msgCount.
            addChatMessage(activity.getString(R.string.imi_room_activity_enter, userTag(roomData.msgCount, nickName)));
        }
    }

    /**
     * Plays the animation of gift giftSn (type 1: the private-chat gift layer), downloading it
     * first when it is not stored yet.
     */
    public void loadAndPlayGift(String giftSn, int type) {
        // For giftSn "105" the path is animaDir + "105/105.sam", so the zip must unpack into a
        // folder named after the gift.
        String samPath = CommonData.animaDir + giftSn + "/" + giftSn + ".sam";
        if (FileUtils.exists(samPath)) {
            startGiftThread(samPath, type);
            return;
        }
        String zipPath = CommonData.animaDir + giftSn + ".zip";
        // The download is set up on the UI thread, and its callback unzips and queues the
        // animation.
        activity.runOnUiThread(() -> {
            GiftDownloader downloader = new GiftDownloader(() -> {
                // Only a zip that exists after the download is unpacked. It is deleted afterwards
                // whether unzipping worked or failed.
                if (FileUtils.exists(zipPath)) {
                    try {
                        ZipUtils.unzipFile(zipPath, CommonData.animaDir, "");
                        startGiftThread(samPath, type);
                    } catch (Exception e) {
                        Logger2.error(TAG, "unzip " + zipPath + ": " + e);
                    }
                    new File(zipPath).delete();
                }
            });
            FileDownloadInfo info = new FileDownloadInfo();
            info.setPath(zipPath);
            // giftSn must be a decimal number, because it is parsed to build the URL.
            info.setUrl(UrlHelper.getGiftAnimationZipUrl(Integer.parseInt(giftSn)));
            info.setType(1);
            info.setState(0);
            downloader.downloadList.add(info);
            downloader.downloadMissing();
        });
    }

    /**
     * Queues the animation; it starts at once only when nothing is queued and the engine is
     * ready, otherwise the room starts it when the gift before it has played.
     */
    private void startGiftThread(String samPath, int type) {
        if (released) {
            return;
        }
        RoomC2dxHelper c2dxHelper = ((BaseLiveRoomActivity) activity).getRoomC2dxUtils();
        // The last argument is true only for type 1.
        GiftThread thread = new GiftThread(activity, this, samPath, c2dxHelper, type, type == 1);
        // idle is read before the add. With an empty stack the new thread starts at once if the
        // engine is ready; otherwise it only waits in the stack, even when the engine is not ready
        // yet.
        boolean idle = giftPlayStack.isEmpty();
        giftPlayStack.add(thread);
        if (idle && c2dxHelper.isReady()) {
            currentGiftThread = thread;
            new Thread(thread, "giftThread").start();
        }
    }

    /**
     * The room is left: queued gifts are dropped and the playing one is stopped.
     */
    public void release() {
        // The flag is set first, so a download finishing later queues nothing.
        released = true;
        giftPlayStack.clear();
        if (currentGiftThread != null) {
            currentGiftThread.stop();
        }
        // The sticky spot is removed so the next room cannot receive it.
        clearSpotMessage();
    }
}
