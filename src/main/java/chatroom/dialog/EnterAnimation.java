/*
 * Builds and posts a room-entry announcement for one user. playEnter splits the pipe-delimited
 * action string and creates a GiftDownloader whose completion callback renders the message.
 * loadFiles then parses level and car fields into instance fields, queues badge PNGs and car
 * PNG/SWF files, and starts the download. Once the files are in, showEnterMessage assembles HTML
 * from a level icon, love and guardian badges, downloaded badges and an optional car icon, and
 * appends it to both room views. It then plays the car view if the car image exists and fires the
 * callback. levelId, carId, carLevel and downloader are shared between parsing and rendering, and
 * a second playEnter on the same instance replaces them.
 */
package chatroom.dialog;

import app.base.CommonData;

import android.text.TextUtils;

import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.chatroom.ui.EnterCarView;
import com.welvidor.natives.ivp.common.bean.FileDownloadInfo;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;

import app.request.UrlHelper;

import app.gift4.RoomDataHolder;

import app.util.Logger2;
import app.util.Logger3;
import app.util.IdListParser;
import app.util.UnicodeUtils;
import app.util.FileUtils;

import app.roomutil.RankLevelFilter;
import app.roomutil.LevelIconUtils;
import app.roomutil.UserStore;

import app.gift5.GiftDownloader;
import app.gift5.JavaScriptHelper;

public class EnterAnimation {
    public static final String TAG = "EnterAnimation";

    /**
     * Empty unless the filtered car image exists; showEnterMessage uses emptiness to choose
     * between the with-car and no-car templates.
     */
    public String carIcon = "";
    public RoomLayoutInitActivity activity;
    public OnCompleteCallback callback;
    public GiftDownloader downloader;
    public int levelId;
    public int carId;
    public int carLevel;
    public RoomDataHolder roomData;

    public interface OnCompleteCallback {
        void onComplete();
    }

    public EnterAnimation(RoomLayoutInitActivity activity, RoomDataHolder roomData) {
        this.activity = activity;
        this.roomData = roomData;
    }

    public void setCallback(OnCompleteCallback callback) {
        this.callback = callback;
    }

    public void playEnter(String action, int isHide, String hideName, int contractRoyalLevel, String idsString, String fromuser, int fromuid, int cqjSkill) {
        Logger2.debug(TAG,  "cqjSkill:" + cqjSkill);
        final String nickname = UnicodeUtils.decodeUnicodeEscapes(fromuser);
        // The pipe is escaped because split takes a regex; split also drops trailing empty fields,
        // e.g. "a|b|" yields two elements.
        String[] actions = action.split("\\|");
        // The action needs at least six fields, otherwise this index throws before any download
        // starts.
        String isGold = actions[5];
        // Runs when the downloader finishes: an empty gold field counts as 0, and nothing is shown
        // if the activity is already finishing.
        downloader = new GiftDownloader(() -> {
            int isG = 0;
            if (!TextUtils.isEmpty(isGold)) {
                isG = Integer.parseInt(isGold);
            }
            if (!activity.isFinishing()) {
                showEnterMessage(isHide, hideName, contractRoyalLevel, nickname, fromuid, cqjSkill, isG);
            }
        });
        loadFiles(action, idsString, nickname, fromuid);
    }

    private void loadFiles(String msg, String ids, String nickname, int fromuid) {
        Logger2.debug(TAG, "loadFiles msg>>" + msg + "badgeIds>>" + ids);
        String[] tmpStrings = msg.split("\\|");
        // Field 14 is the last one read, so more than 14 fields are needed; otherwise nothing is
        // queued and downloadMissing is not called.
        if (tmpStrings.length > 14) {
            // Fields 1, 14 and 6 are read in that order, so a bad number stops at that field, e.g.
            // a non-numeric field 14 leaves levelId updated but carId and carLevel at their
            // earlier values.
            try {
                levelId = Integer.parseInt(tmpStrings[1]);
                carId = Integer.parseInt(tmpStrings[14]);
                carLevel = Integer.parseInt(tmpStrings[6]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // Badges are queued before the car files and use the carLevel and levelId just parsed.
            setBadges(ids, fromuid, carLevel, levelId);

            // Car files are queued only when the filtered level is positive; the file names use
            // carId, e.g. carId 25 gives "25.png" and "25.swf" under the car directories.
            int tmpCarLevel = RankLevelFilter.filterByLevelRange(carId, levelId, carLevel);
            if (tmpCarLevel > 0) {
                FileDownloadInfo png = new FileDownloadInfo();
                png.setPath(CommonData.carPngDir + carId + ".png");
                png.setUrl(UrlHelper.getCarPngUrl(carId));
                // Type 0 marks car files and type 1 marks badges; showEnterMessage treats only
                // type-1 entries as badges.
                png.setType(0);
                png.setState(0);
                downloader.downloadList.add(png);

                FileDownloadInfo swf = new FileDownloadInfo();
                swf.setPath(CommonData.carSwfDir + carId + ".swf");
                swf.setUrl(UrlHelper.getCarSwfUrl(carId));
                png.setType(0);
                swf.setState(0);
                downloader.downloadList.add(swf);
            }

            downloader.downloadMissing();
        }
    }

    private void setBadges(String ids, int fromuid, int carLevel, int levelId){
        Logger2.error(TAG, "==> setBadges: " + ids);
        // A null ids, an empty string or the literal text "null" queues no badges.
        if(null == ids || ids.equals("") || ids.equals("null"))return;

        // Ids are split on commas; id 12219 is then left out of the badge downloads.
        ArrayList<Integer> idList = IdListParser.buildIdList(ids, "\\,", -1, carLevel, levelId);
        for(int k = 0 ; k < idList.size(); k++) {
            if (idList.get(k) != 12219) {
                FileDownloadInfo png = new FileDownloadInfo();
                png.setPath(CommonData.badgePngDir + idList.get(k) + ".png");
                png.setUrl(UrlHelper.getBadgePngUrl(idList.get(k)));
                png.setType(1);
                png.setState(0);
                downloader.downloadList.add(png);
            }
        }

    }

    private void showEnterMessage(int isHide, String hideName, int contractRoyalLevel,
            String fromuser, int fromuid, int cqjSkill, int isGold) {
        // A gold flag of 1 shows nothing and also skips the completion callback.
        if (isGold == 1) {
            return;
        }

        String msg;
        String tag = "";
        Logger2.debug(TAG, "getTextById carId>>" + carId + "levelId>>" + levelId + "userName>>"
                + fromuser);

        // The host gets the host level icon; other users get the rich-level icon only at level 6
        // or above, or when they are the current user; everyone else gets an empty tag.
        if (fromuid == roomData.hostId) {
            tag = LevelIconUtils.getHostLevelIcon(activity, roomData.retryCount);
        } else if (levelId >= 6 || fromuid == UserStore.getUid()) {
            tag = LevelIconUtils.getRichLevelIcon(activity, levelId, isGold);
        }

        StringBuilder badges = new StringBuilder();
        if (!TextUtils.isEmpty(hideName)) {
            Logger3.log("love badge: level " + isHide + ", name " + hideName);
            badges.append(JavaScriptHelper.loveLevelSpan(isHide, hideName));
            badges.append(" ");
        }

        // The guardian badge appears only for levels 1 through 7.
        if (contractRoyalLevel > 0 && contractRoyalLevel <= 7) {
            badges.append(JavaScriptHelper.goldGuardianBadgeImg(contractRoyalLevel));
            badges.append(" ");
        }

        // Only badge entries (type 1) whose state is 1 become images, so a badge without state 1
        // is left out.
        for(int i = 0 ; i < downloader.downloadList.size(); i++) {
            FileDownloadInfo downloadInfo = downloader.downloadList.get(i);
            if(downloadInfo.getType() == 1){
                if(downloadInfo.getState() == 1) {
                    badges.append(JavaScriptHelper.badgeImg(downloadInfo.getPath()));
                    badges.append(" ");
                }
            }
        }

        // The icon file is named by the filtered level, e.g. a filtered level of 3 needs "3.png",
        // while the car view further down looks up the file named by carId.
        int filteredCarLevel = RankLevelFilter.filterByLevelRange(carId, levelId, carLevel);
        if (filteredCarLevel > 0 && FileUtils.fileExists(
                CommonData.carPngDir + filteredCarLevel + ".png")) {
            carIcon = JavaScriptHelper.carIconImg(filteredCarLevel + ".png");
        }
        Logger2.debug(TAG, "mCarIcon>>" + carIcon);
        if (!carIcon.equals("")) {
            msg = activity.getString(R.string.imi_room_enter_room_with_car,
                    badges.toString(), tag, JavaScriptHelper.personTag(fromuser, fromuid), carIcon);
        } else {
            msg = activity.getString(R.string.imi_room_enter_room_no_car,
                    badges.toString(), tag, JavaScriptHelper.personTag(fromuser, fromuid));
        }

        // A skill flag of 1 adds an extra red line under the entry text.
        if (cqjSkill == 1) {
            msg = msg.concat("<br><font color=\"#ff0000\">此人背后有光，定是掌握了财气诀</font>");
        }

        Logger2.debug(TAG, "result>>" + msg);
        // The same HTML goes to both the content view and the web view so both show the entry.
        JavaScriptHelper
                .appendSeed(roomData.contentView, msg,
                        true, activity, activity.isChatOnly);
        JavaScriptHelper.appendSeed(roomData.webView, msg,
                true, activity, activity.isChatOnly);

        // The car view is started only for a positive carId whose PNG is already on disk.
        if (carId > 0 && FileUtils.fileExists(CommonData.carPngDir + carId + ".png")) {
            showEnterCar(fromuser, CommonData.carPngDir + carId + ".png");
        }

        // The callback fires only after the message is posted; the gold-flag early return skips
        // it.
        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * The car view is added to the activity and registered as a lifecycle observer before it
     * receives the nickname and image path.
     */
    private void showEnterCar(String nickname, String url) {
        EnterCarView enterCarView = new EnterCarView(activity);
        activity.addEnterCarView(enterCarView);
        activity.getLifecycle().addObserver(enterCarView);
        enterCarView.setEnterCarInfo(new EnterCarInfo(nickname, url));
    }
}
