/*
 * Holds the mutable state of the current live room as public fields that other code reads and
 * writes directly. init fills the room identity from a Bundle and supplies a default welcome
 * notice with a cup image when none is given. It then reports message 1010 to the callback. reset
 * clears identity, views and counters for the next room.
 */
package app.gift4;

import app.base.CommonData;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.welvidor.natives.ivp.common.bean.GuardUserInfo;
import com.welvidor.natives.ivp.common.bean.RoomAudienceInfo;
import com.welvidor.natives.ivp.common.widget.LollipopFixedWebView;
import com.welvidor.natives.ivp.common.widget.MarqueeTextView;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;

import app.util.Logger2;
import app.util.AssetCopier;
import app.util.FileUtils;

import app.listener.EventBusUser;
import app.listener.GiftCallback;

import app.gift5.JavaScriptHelper;

/**
 * 存储当前直播间数据
 */
public class RoomDataHolder {
    public static final String ROOM_DATA_TAG = "RoomData";

    public static final String[] LUCKY_NUMBER_STRINGS = new String[] { "0",
            "1", "5", "10", "22", "50", "66", "99", "100", "520", "999", "1314", "3344" };
    public static final int[] LUCKY_NUMBERS = new int[] { 22, 50, 66, 99, 100,
            520, 999, 1314, 3344 };

    public boolean muted;
    public int hostId = 0;
    public String hostNick = "";
    public String roomId = "";

    public int level;
    public String label;
    public String giftName = "";
    public String roomName;
    public String hostAvatarUrl;
    public int msgCount = 0;
    public int pendingCount;
    public String token = null;
    public long amount = 0L;
    public long timestamp = 0L;
    public String privNotice = "";
    public View contentView = null;
    public LollipopFixedWebView cachedWebView = null;
    public EditText inputField;
    public EventBusUser session = null;
    public RunwayGiftView runwayGiftView;
    public RoomAudienceInfo audienceInfo;
    public int retryCount = 0;
    public boolean hasWelcome = false;
    public boolean isPlaying = false;
    public ArrayList<GuardUserInfo> guardList = new ArrayList<GuardUserInfo>();
    public boolean active;
    public LollipopFixedWebView webView;
    public MarqueeTextView marqueeText;
    public String extraInfo;

    public void init(Context context, Bundle bundle, GiftCallback callback) {
        try {
            // Missing keys give Bundle defaults: null for strings and 0 for hostId and amount.
            roomId = bundle.getString("roomId");
            hostId = bundle.getInt("hostId");
            hostNick = bundle.getString("hostNick");
            amount = bundle.getLong("amount");
            privNotice = bundle.getString("privNotice");
            // An empty or absent notice is replaced by the default welcome string resource
            // followed by the cup image markup.
            if (TextUtils.isEmpty(privNotice)) {
                String cup = "cup.png";
                // cup.png is copied out of the assets only when the image directory is known and
                // the file is not already there. pngDir is joined to the name with no separator
                // added.
                if (CommonData.pngDir != null && !FileUtils.fileExists(CommonData.pngDir + cup)) {
                    AssetCopier.copyAsset(context.getAssets(), "quavevo/img/gift/" + cup, CommonData.pngDir + cup);
                }
                // The markup is appended even when pngDir is null and no copy was made.
                privNotice = context.getString(R.string.imi_room_default_welcome) + JavaScriptHelper.giftImg(cup);
            }

            // Reached only if every step above succeeds; any exception, such as a null bundle or
            // callback, is logged and no message is sent.
            dispatchMessage(1010, 1, callback);
        } catch (Exception exception) {
            Logger2.error(ROOM_DATA_TAG, "==> init exception: "
                    + exception.toString());
        }
    }

    /**
     * The first pass deletes every single <, >, | and % character, so the text between brackets is
     * kept. For example, "<b>hi|5%" becomes "bhi5".
     */
    public String stripMarkup(String input) {
        return input.replaceAll("\\<|\\>|\\||%", "").replaceAll("<([^>]*)>",
                "");
    }

    /**
     * Only the fields set here are cleared; privNotice, muted, level, webView and the other fields
     * keep their values.
     */
    public void reset() {
        hostId = 0;
        hostNick = "";
        roomId = "";
        token = null;
        inputField = null;
        active = false;
        amount = 0L;
        cachedWebView = null;
        contentView = null;
        session = null;
        runwayGiftView = null;
        // The list is emptied in place rather than replaced, so any code holding this same list
        // sees it empty.
        if (guardList != null) {
            guardList.clear();
        }
        pendingCount = 0;
    }

    /**
     * Builds a Message with what set to msgID and arg1 set to arg0, then hands it straight to the
     * callback.
     */
    private void dispatchMessage(final int msgID, final int arg0, final GiftCallback callback) {
        Message msg = new Message();
        msg.what = msgID;
        msg.arg1 = arg0;

        callback.onSendMsg(msg);
    }
}
