/*
 * Builds the string maps sent as request parameters, alongside the relative path constants they go
 * with. Each builder renames its arguments into fixed keys. The plain HashMap builders add only
 * what is passed, while the ImiRequestMap builders also call that map's add methods;
 * addCommonParams adds version, from type, vendor id and user id together. Several builders return
 * a raw HashMap, so some values stay Integers rather than strings.
 */
package app.request;

import com.welvidor.natives.ivp.common.bean.ImiRequestMap;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppConfig;

public class RequestParams2 {
    public static final String LOAD_INIT_DATA_PATH = "user/loadInitData";

    public static final String REFRESH_PATH = "user/refresh";

    public static final String LOTTERY_PATH = "prize/lottery";

    public static final String PRIZE_TIME_PATH = "prize/gettime";

    public static final String PRIZE_ONE_TIME_PATH = "prize/getonetime";

    /**
     * Same value as LOAD_INIT_DATA_PATH.
     */
    public static final String LOAD_INIT_DATA_ALT_PATH = "user/loadInitData";

    public static final String BET_PATH = "userBet/bet";

    public static final String GET_PRIZE_PATH = "user/getPrize";

    public static final String SYNC_STATUS_PATH = "user/syncStatus";

    public static final String GIFT_EXCHANGE_PATH = "user/giftExchange";

    public static final String USE_WEAPON_PATH = "userLoot/useWeapon";
    public static final String STAT_USER_RESULT_PATH = "userLoot/statUserResult";

    public static final String STORAGE_QUERY_PATH = "user_storage/query";
    public static final String STORAGE_RECEIVE_PATH = "user_storage/receive";

    public static final String SIG_PATH = "user/sig";
    public static final String IF_PATH = "user/if";

    public static final String BLACKLIST_PATH = "user/blacklist";
    public static final String BLACKLIST_DO_PATH = "user/blacklist/do";
    public static final String GIFT_SEND_PATH = "user/gift/send";
    public static final String GIFT_RECV_PATH = "user/gift/recv";

    /**
     * These two paths start with a slash, unlike the others.
     */
    public static final String SET_NO_RECORD_PATH = "/user/setNoRecord";
    public static final String SET_CONCH_PAY_PATH = "/user/setConchPay";
    public static final String BUY_CAR_PATH = "mall/buyCar";


    /**
     * prizeId goes out as fruitId and prizeCost as coin, while coinType and serialId are always
     * "1". repeat is added only when totalTimeCut is exactly 1 and is left out otherwise, e.g.
     * totalTimeCut 2 sends no repeat key.
     */
    public static HashMap<String, String> buildFruitParams(String roomId, String userId, String userSynKey, int prizeId, int prizeCost, int totalTimeCut) {
        HashMap<String, String> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("userId", userId);
        params.put("userSecretKey", userSynKey);
        params.put("fruitId", String.valueOf(prizeId));
        params.put("coin", String.valueOf(prizeCost));
        params.put("coinType", "1");
        params.put("serialId", "" + 1);
        if (totalTimeCut == 1) {
            params.put("repeat", "1");
        }
        return params;
    }

    /**
     * googleData must be a JSON object with string uid, cid, ts and sign. A missing key throws,
     * which is caught and printed, and the map comes back with only the keys put before it; a
     * missing cid, for example, leaves uid, source, avatar and nickname. The avatar is URL-encoded
     * but the nickname is not.
     */
    public static HashMap<String, String> buildLoginParams(String googleData, String name, String pic) {
        HashMap<String, String> params = new HashMap<>();

        try {
            JSONObject jsonObject = new JSONObject(googleData);
            params.put("uid", jsonObject.getString("uid"));
            params.put("source", "2");
            params.put("avatar", URLEncoder.encode(pic));
            params.put("nickname", name);
            params.put("cid", jsonObject.getString("cid"));
            params.put("ts", jsonObject.getString("ts"));
            params.put("from", AppConfig.fromType + "");
            params.put("sign", jsonObject.getString("sign"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params;
    }

    /**
     * The uid argument is sent as token and cid as uid. Version, from type and vendor id are
     * added, but not the user id that addCommonParams would add.
     */
    public static HashMap buildGiftParams(String uid, String giftSn, String cid) {
        ImiRequestMap params = new ImiRequestMap();
        params.put("token", uid);
        params.put("giftSn", giftSn);
        params.put("uid", cid);

        params.addVersion().addFromType().addVendorId();
        return params;
    }

    public static HashMap buildBlacklistParams(String uid, String action, String gid) {
        ImiRequestMap params = new ImiRequestMap();
        params.put("token", uid);
        params.put("action", action);
        params.put("black", gid);

        addCommonParams(params);

        return params;
    }

    /**
     * Argument names differ from keys: roomId is sent as userId and userSynKey as sessionId. No
     * common parameters are added.
     */
    public static HashMap<String, String> buildCarParams(String roomId, String carType, String userSynKey) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", roomId);
        params.put("carSn", carType);
        params.put("sessionId", userSynKey);
        return params;
    }

    public static HashMap buildTokenParams(String uid) {
        ImiRequestMap params = new ImiRequestMap();
        params.put("token", uid);

        addCommonParams(params);
        return params;
    }

    /**
     * Identical to buildTokenParams.
     */
    public static HashMap buildTokenOnlyParams(String uid) {
        return buildTokenParams(uid);
    }

    public static HashMap<String, String> buildTimeParams(int time) {
        HashMap<String, String> params = new HashMap<>();
        params.put("time", time + "");
        return params;
    }

    public static HashMap buildUsnParams(String uid, String userid) {
        ImiRequestMap params = new ImiRequestMap();
        params.put("token", uid);
        params.put("usn", userid);

        addCommonParams(params);
        return params;
    }

    /**
     * userId and isPay are converted to strings, and carRound is sent as carSerialNo.
     */
    public static HashMap<String, String> buildLootWeaponParams(String roomId, int userId, String carRound, String weaponId, int isPay, String userSynKey) {
        HashMap<String, String> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("userId", userId + "");
        params.put("carSerialNo", carRound);
        params.put("weaponId", weaponId);
        params.put("isPay", isPay + "");
        params.put("userSecretKey", userSynKey);
        return params;
    }

    /**
     * The giftSn value stays an int in the map. Only user id and from type are added, not version
     * or vendor id.
     */
    public static HashMap buildGiftSnParams(int giftSn) {
        ImiRequestMap params = new ImiRequestMap();

        params.addUserId();
        params.put("giftSn", giftSn);
        params.addFromType();

        return params;
    }

    public static HashMap<String, String> buildCarSerialParams(String roomId, int userId, String carSerialNo, String userSecretKey) {
        HashMap<String, String> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("userId", String.valueOf(userId));
        params.put("carSerialNo", carSerialNo);
        params.put("userSecretKey", userSecretKey);
        return params;
    }

    public static HashMap<String, String> buildUserSecretParams(int userId, String userSecretKey) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        params.put("userSecretKey", userSecretKey);
        return params;
    }

    /**
     * roomId and hostId are fixed constants. The caller's uid goes under userId, while serverId
     * goes under uid as a string.
     */
    public static HashMap<String, String> buildHostParams(String userSecretKey, String uid, int serverId, String cid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("roomId", "9002-5-7a6eebe372d7b89d118556ee2e46c0d3");
        params.put("hostId", "9002");
        params.put("userSecretKey", userSecretKey);
        params.put("userId", uid);
        params.put("uid", "" + serverId);
        params.put("cid", cid);
        return params;
    }

    public static HashMap buildUidParams(String uid, String cid) {
        ImiRequestMap params = new ImiRequestMap();
        params.put("token", uid);
        params.put("uid", cid);

        params.addVersion().addFromType().addVendorId();
        return params;
    }

    /**
     * A plain raw HashMap, so flag stays an Integer and no common parameters are added.
     */
    public static HashMap buildFlagParams(String uid, int flag) {
        HashMap params = new HashMap<>();
        params.put("token", uid);
        params.put("flag", flag);
        return params;
    }

    /**
     * num and gameType stay ints; as in buildGiftSnParams, only user id and from type are added.
     */
    public static HashMap buildGameParams(int num, int gameType) {
        ImiRequestMap params = new ImiRequestMap();

        params.addUserId();
        params.put("num", num);
        params.put("gameType", gameType);
        params.addFromType();

        return params;
    }

    /**
     * Shared by the token, usn and blacklist builders, so a change here alters all three requests.
     */
    public static void addCommonParams(ImiRequestMap params) {
        params.addVersion().addFromType().addVendorId().addUserId();
    }

}
