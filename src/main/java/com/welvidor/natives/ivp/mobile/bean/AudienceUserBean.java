/*
 * Holds one audience member of a live room and builds one from an enter-room message, given either
 * as a typed message object or as a JSON object. Both parsers take the user id, resolve the avatar
 * address, and URL-decode the message text. They split that text on pipes and pass fields 0, 1, 2,
 * 3 and 6, plus the watch value, to BonusCodes to compute the sort value. The entry time is
 * stamped when the object is created, and isNewEnter reads it.
 */
package com.welvidor.natives.ivp.mobile.bean;

import android.text.TextUtils;

import com.welvidor.natives.ivp.common.bean.response.EnterRoomData;

import java.net.URLDecoder;

import app.request.UrlHelper;

import org.json.JSONObject;

import app.util.BonusCodes;

public class AudienceUserBean {

    public String nickName;
    public String avatarUrl;
    public int uid;
    public int sort;

    /**
     * Defaults to the wall-clock milliseconds at construction; setEnterTime can replace it.
     */
    public long enterTime = System.currentTimeMillis();

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public int getSort() {
        return sort;
    }

    public int getUid() {
        return uid;
    }

    /**
     * True for 35000 ms after enterTime. With enterTime 1000000, a current time of 1034999 gives
     * true and 1035000 gives false.
     */
    public boolean isNewEnter() {
        return System.currentTimeMillis() - enterTime < 35000;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setEnterTime(long enterTime) {
        this.enterTime = enterTime;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public static AudienceUserBean parseFromEnterMsg(EnterRoomData.UserMsgBean userMsg) {
        AudienceUserBean audienceUserBean = new AudienceUserBean();
        audienceUserBean.setUid(userMsg.getFi());
        audienceUserBean.setAvatarUrl(UrlHelper.resolveUrl(userMsg.getAvatar()));
        int watch = userMsg.getWatch();
        // The one-argument decode uses the platform default encoding.
        String msg = URLDecoder.decode(userMsg.getMsg());
        if (!TextUtils.isEmpty(msg)) {
            // Field 0 is the car type, 1 the car id, 2 the car name, 3 the rich level and 6 the
            // live type; fields 4 and 5 are not read. For example, "1|20|x|5|a|b|2" gives type 1,
            // id 20, name x, level 5 and live type 2. Fewer than seven fields throws
            // ArrayIndexOutOfBoundsException, and a non-numeric field throws
            // NumberFormatException, to the caller.
            String[] tempArr = msg.split("\\|");
            int car_type = Integer.parseInt(tempArr[0]);
            int car_id = Integer.parseInt(tempArr[1]);
            String car_name = tempArr[2];
            int richLevel = Integer.parseInt(tempArr[3]);
            int liveType = Integer.parseInt(tempArr[6]);
            int sort = BonusCodes.calculateSort(car_name, audienceUserBean.getUid(),
                    car_type, car_id, liveType, watch, richLevel);
            audienceUserBean.setSort(sort);
        }
        // When msg is empty no sort is computed, so sort stays 0.
        return audienceUserBean;
    }

    public static AudienceUserBean parseFromEnterMsg(JSONObject userMsg) {
        // Missing keys fall back to 0 from optInt and to an empty string from optString. An empty
        // msg leaves sort at 0. Any exception in parsing is printed and the method returns null,
        // so callers must handle a null result.
        try {
            AudienceUserBean audienceUserBean = new AudienceUserBean();
            audienceUserBean.setUid(userMsg.optInt("fi"));
            audienceUserBean.setAvatarUrl(UrlHelper.resolveUrl(userMsg.optString("avatar")));
            int watch = userMsg.optInt("watch");
            String msg = URLDecoder.decode(userMsg.optString("msg"));
            if (!TextUtils.isEmpty(msg)) {
                String[] tempArr = msg.split("\\|");
                int car_type = Integer.parseInt(tempArr[0]);
                int car_id = Integer.parseInt(tempArr[1]);
                String car_name = tempArr[2];
                int richLevel = Integer.parseInt(tempArr[3]);
                int liveType = Integer.parseInt(tempArr[6]);
                int sort = BonusCodes.calculateSort(car_name, audienceUserBean.getUid(),
                        car_type, car_id, liveType, watch, richLevel);
                audienceUserBean.setSort(sort);
            }
            return audienceUserBean;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
