/*
 * Holds app-wide constants and two lookups that pick a platform app id from the numeric package
 * id. The constants are integer codes, WX_ and QQ_ app id strings, string keys and parameter
 * names, small option and count values, and two long values. Both lookups read
 * app.util.AppConfig.appId at call time and compare it with the same eight package ids. When
 * nothing matches, each falls back to the first id of its group. Every field is a static final
 * primitive or String with a constant value, so Java copies it into each class that reads it, and
 * a changed value only reaches classes that are rebuilt.
 */
package ab;

import app.util.AppUtils;

/**
 * Only static members are declared, so nothing here keeps per-instance state and the class is used
 * through its name alone.
 */
public class AppConfig {

    /**
     * The CODE_ constants are named after their own values and no two are equal, so any of them
     * can appear together as case labels in one switch; changing a value without renaming the
     * constant leaves the name stating the wrong number.
     */
    public static final int CODE_11 = 11;
    public static final int CODE_21 = 21;
    public static final int CODE_31 = 31;
    public static final int CODE_40 = 40;
    public static final int CODE_51 = 51;
    public static final int CODE_61 = 61;
    public static final int CODE_71 = 71;
    public static final int CODE_81 = 81;
    public static final int CODE_819 = 819;

    public static final int CODE_100099 = 100099;
    public static final int CODE_1001 = 1001;
    public static final int CODE_1002 = 1002;
    public static final int CODE_1003 = 1003;
    public static final int CODE_1004 = 1004;
    public static final int CODE_1005 = 1005;
    public static final int CODE_1006 = 1006;
    public static final int CODE_1007 = 1007;
    public static final int CODE_1008 = 1008;
    public static final int CODE_1009 = 1009;
    public static final int CODE_1010 = 1010;
    public static final int CODE_1011 = 1011;
    public static final int CODE_1013 = 1013;
    public static final int CODE_1014 = 1014;
    public static final int CODE_1015 = 1015;
    public static final int CODE_1016 = 1016;
    public static final int CODE_1017 = 1017;
    public static final int CODE_1019 = 1019;
    public static final int CODE_1021 = 1021;
    public static final int CODE_1022 = 1022;
    public static final int CODE_1023 = 1023;
    public static final int CODE_1024 = 1024;
    public static final int CODE_1026 = 1026;
    public static final int CODE_1027 = 1027;
    public static final int CODE_1028 = 1028;
    public static final int CODE_1029 = 1029;
    public static final int CODE_1030 = 1030;
    public static final int CODE_1031 = 1031;
    public static final int CODE_1032 = 1032;
    public static final int CODE_1033 = 1033;
    public static final int CODE_1034 = 1034;
    public static final int CODE_1035 = 1035;
    public static final int CODE_1036 = 1036;
    public static final int CODE_1037 = 1037;
    public static final int CODE_1038 = 1038;
    public static final int CODE_1039 = 1039;
    public static final int CODE_1040 = 1040;
    /**
     * The codes are not in numeric order from here on (1957 and 1969 come before 1106 and 1921),
     * so check the whole list before adding a value, to avoid a duplicate.
     */
    public static final int CODE_1957 = 1957;
    public static final int CODE_1969 = 1969;
    public static final int CODE_1106 = 1106;
    public static final int CODE_1921 = 1921;
    public static final int CODE_2333 = 2333;
    public static final int CODE_2334 = 2334;
    public static final int CODE_2335 = 2335;
    public static final int CODE_2336 = 2336;
    public static final int CODE_2337 = 2337;
    public static final int CODE_2418 = 2418;
    public static final int CODE_2561 = 2561;
    public static final int CODE_2563 = 2563;
    public static final int CODE_6001 = 6001;
    public static final int CODE_8001 = 8001;
    public static final int CODE_8002 = 8002;
    public static final int CODE_8003 = 8003;
    public static final int CODE_8004 = 8004;
    public static final int CODE_8005 = 8005;
    public static final int CODE_8006 = 8006;
    public static final int CODE_8007 = 8007;
    public static final int CODE_8008 = 8008;
    public static final int CODE_8009 = 8009;

    public static final String WX_APP_ID_1 = "YOUR_WX_APP_ID_1";
    public static final String WX_APP_ID_2 = "YOUR_WX_APP_ID_2";
    public static final String WX_APP_ID_3 = "YOUR_WX_APP_ID_3";
    public static final String WX_APP_ID_4 = "YOUR_WX_APP_ID_4";
    public static final String WX_APP_ID_5 = "YOUR_WX_APP_ID_5";
    public static final String WX_APP_ID_6 = "YOUR_WX_APP_ID_6";
    public static final String WX_APP_ID_7 = "YOUR_WX_APP_ID_7";
    public static final String WX_APP_ID_8 = "YOUR_WX_APP_ID_8";
    public static final String WX_APP_ID_9 = "YOUR_WX_APP_ID_9";

    public static final String QQ_APP_ID_1 = "YOUR_QQ_APP_ID_1";
    public static final String QQ_APP_ID_2 = "YOUR_QQ_APP_ID_2";
    public static final String QQ_APP_ID_3 = "YOUR_QQ_APP_ID_3";
    public static final String QQ_APP_ID_4 = "YOUR_QQ_APP_ID_4";
    public static final String QQ_APP_ID_5 = "YOUR_QQ_APP_ID_5";

    /**
     * Names and values follow different styles (snake_case, camelCase, SP_KEY_ upper case, a KEY_
     * prefix); any lookup matches the string value, not the constant's name.
     */
    public static final String MIX_URL_KEY = "mix_url";
    public static final String MYSTERY_MAN_KEY = "mystery_man";
    public static final String ONE_KEY_KEY = "one_key";
    public static final String NAV_ACCOUNT_KEY = "nav_account";
    public static final String NAV_HOME_KEY = "nav_home";
    public static final String PLAY_URL_KEY = "play_url";
    public static final String SCREEN_ON_KEY = "screen_on";
    public static final String SHOW_PRIVACY_KEY = "show_privacy";
    public static final String STORE_POINT_KEY = "store_point";
    public static final String SIGN_IN_RESPONSE_KEY = "sign_in_response";
    public static final String SHAKE_PRI_MSG_KEY = "shake_pri_msg";
    public static final String SHAKE_VIP_PKG_KEY = "shakeVipPkg";
    public static final String FIRST_CHARGE_TYPE_KEY = "first_charge_type";
    public static final String ACTIVE_RED_KEY = "activeRed";
    public static final String ANNUAL_CEREMONY_KEY = "KEY_ANNUAL_CEREMONY";

    /**
     * RESULT_CODE_200 and RESULT_OK_CODE hold 200 as an int and as a String; Integer 200 and "200"
     * are never equal under equals, so compare with the form that matches the value being checked.
     */
    public static final int RESULT_CODE_200 = 200;
    public static final String RESULT_OK_CODE = "200";
    public static final String ADD_PARAMS_KEY = "add_params";
    public static final String STORE_PACKAGE_KEY = "store_package";
    public static final String UID_KEY = "uid";
    public static final String LAST_PAYWAY_SP_KEY = "SP_KEY_LAST_PAYWAY";
    public static final String LAST_HOST_AVATAR_KEY = "last_host_avatar";
    public static final String AVATAR_URL_KEY = "avatarUrl";
    public static final String LAST_ROOM_ID_KEY = "last_room_id";
    public static final String WIN_PRIZE_FIRST_TIME_SP_KEY = "SP_KEY_SHOW_WIN_PRIZE_FIRST_TIME";
    public static final String FAST_MESSAGE_SP_KEY = "SP_KEY_SHOW_FAST_MESSAGE";
    public static final String ONE_DRAW_POP_KEY = "one_draw_pop";
    public static final String OPEN_FIRST_KEY = "open_first";
    public static final String IMEI_KEY = "imei";

    /**
     * Option values repeat: OPTION_1_D2, OPTION_1_N2, OPTION_1_J2, OPTION_1_M0, OPTION_1_W2 and
     * OPTION_1_H are all 1. Two of these cannot be separate case labels in one switch, and a value
     * read back cannot tell which constant produced it.
     */
    public static final int OPTION_1_D2 = 1;
    public static final int OPTION_0_M2 = 0;
    public static final int OPTION_1_N2 = 1;
    public static final int OPTION_2_O2 = 2;
    public static final int OPTION_1_J2 = 1;
    public static final int OPTION_0_L0 = 0;
    public static final int OPTION_0_C2 = 0;
    public static final int OPTION_2_E2 = 2;
    public static final int OPTION_1_M0 = 1;
    public static final int OPTION_2_N0 = 2;
    public static final int OPTION_3_O0 = 3;
    public static final int OPTION_4_P0 = 4;
    public static final int OPTION_5_H2 = 5;
    public static final int OPTION_6_I2 = 6;
    public static final int OPTION_6_Q0 = 6;
    public static final int OPTION_7_J2 = 7;
    public static final int OPTION_8_K2 = 8;
    public static final int OPTION_9_L2 = 9;
    public static final int OPTION_9_R0 = 9;
    public static final int OPTION_10_S0 = 10;
    public static final int OPTION_11_T0 = 11;
    public static final int OPTION_12_U0 = 12;
    public static final int OPTION_13_V0 = 13;
    public static final int OPTION_0_I2 = 0;
    public static final int OPTION_3_Y2 = 3;
    public static final int OPTION_1_W2 = 1;
    public static final int OPTION_1_H = 1;
    public static final int OPTION_2_X2 = 2;
    public static final int OPTION_3_F2 = 3;
    public static final int OPTION_4_G2 = 4;
    /**
     * COUNT_2_I and COUNT_2 are both 2, and COUNT_6_I1 further down repeats COUNT_6.
     */
    public static final int COUNT_2_I = 2;
    public static final int COUNT_1 = 1;
    public static final int COUNT_2 = 2;
    public static final int COUNT_3 = 3;
    public static final int COUNT_6 = 6;
    public static final int COUNT_12 = 12;
    /**
     * 2147483648 is Integer.MAX_VALUE + 1, so it needs the long type and the L suffix; cast to int
     * it wraps to -2147483648.
     */
    public static final long VALUE_2147483648 = 2147483648L;
    /**
     * 3221225472 is three times 1073741824, also past int range; cast to int it wraps to
     * -1073741824.
     */
    public static final long VALUE_3221225472 = 3221225472L;
    public static final int OPTION_4_Z2 = 4;
    public static final String IS_VIP_KEY = "isVIP";
    public static final String IS_MEMBER_KEY = "isMember";
    public static final String USER_ID_PARAM = "userId";
    public static final String HOST_ID_PARAM = "hostId";
    public static final String ROOM_ID_PARAM = "roomId";
    public static final String EMCEE_ID_PARAM = "emceeId";
    /**
     * Same string as USER_ID_PARAM above; the two are separate constants, so editing one leaves
     * the other unchanged and they stop matching.
     */
    public static final String USER_ID_KEY = "userId";
    public static final String START_SPLASH_KEY = "start_splash";
    public static final String WEB_TITLE_KEY = "web_title";
    public static final String WEB_URL_PARAM = "web_url";
    public static final String NICKNAME_PARAM = "nickname";
    /**
     * Same string as AVATAR_URL_KEY; changing one does not change the other.
     */
    public static final String AVATAR_URL_PARAM = "avatarUrl";
    public static final String USER_NICKNAME_KEY = "userNickname";
    public static final String SHOW_GUIDE_KEY = "showGuide";
    public static final String FAMILY_ID_KEY = "familyId";
    public static final String FAMILY_NAME_KEY = "familyName";
    public static final String FAMILY_IMG_URL_KEY = "familyImgUrl";
    public static final String FAMILY_LEVEL_KEY = "familyLevel";
    public static final String USER_SECRET_KEY_PARAM = "userSecretKey";
    public static final String FAMILY_RANK_TYPE_KEY = "familyRankType";
    public static final String DIVIDE_INFO_KEY = "divideInfo";
    public static final String DIVIDE_ID_PARAM = "divideId";
    public static final String FESTIVAL_NAME_KEY = "festival_name";
    /**
     * Same string as FESTIVAL_NAME_KEY, so both names address the same entry wherever a lookup
     * uses the value.
     */
    public static final String FESTIVAL_NAME_PREF_KEY = "festival_name";
    public static final String FAST_GIFT_KEY = "fast_gift";
    public static final String IM_NOT_FRIEND_LIST_KEY = "im_not_friend_list";
    public static final String SELECTED_GIFT_KEY = "selected_gift";
    public static final String SEAL_ID_KEY = "seal_id";
    public static final String CURRENT_VIP_KEY = "currentVip";
    public static final String REBATE_VIP_KEY = "rebateVip";
    public static final String GOOD_NUM_KEEP_VIP_KEY = "goodNumKeepVip";
    public static final String MEDIA_URL_PARAM = "mediaUrl";
    public static final String FESTIVAL_MISSION_KEY = "festival_mission";
    public static final String EXIT_FAMILY_RESULT_KEY = "exit_family_result";
    public static final String IS_HOST_KEY = "is_host";
    public static final String USER_BADGE_LIST_KEY = "user_badge_list";
    public static final String TEENAGER_LOCK_KEY = "teenager_lock";
    public static final String TOKEN_VALUE_L0 = "YOUR_APP_TOKEN";
    public static final String TEENAGER_MODE_KEY = "teenager_mode";
    public static final String GUARD_TYPE_KEY = "guard_type";
    public static final int MAX_ITEMS_20 = 20;
    public static final int COUNT_6_I1 = 6;

    // Picks the QQ app id that belongs to the current package id
    public static String getQqAppId() {
        // Fully qualified because the simple name AppConfig here means this class in package ab.
        // appId is read anew on every call, so a change to it shows on the next call.
        int packageId = app.util.AppConfig.appId;
        // Package ids 1110, 1133, 1136 and 1151 get QQ_APP_ID_1, the same as the fallback. Only
        // 1172, 1111, 1145 and 1170 map elsewhere, to QQ ids 2, 3, 4 and 5.
        if (packageId == 1110) {
            return QQ_APP_ID_1;
        } else if (packageId == 1172) {
            return QQ_APP_ID_2;
        } else if (packageId == 1133) {
            return QQ_APP_ID_1;
        } else if (packageId == 1111) {
            return QQ_APP_ID_3;
        } else if (packageId == 1136) {
            return QQ_APP_ID_1;
        } else if (packageId == 1145) {
            return QQ_APP_ID_4;
        } else if (packageId == 1151) {
            return QQ_APP_ID_1;
        } else if (packageId == 1170) {
            return QQ_APP_ID_5;
        }
        // Any unlisted id, such as 0, falls through to QQ_APP_ID_1.
        return QQ_APP_ID_1;
    }

    // Picks the WeChat app id that belongs to the current package id
    public static String getWechatAppId() {
        // Read fresh each call, as in getQqAppId; a new package id must be added to both methods,
        // or it silently takes the first id of each group.
        int packageId = app.util.AppConfig.appId;
        // The eight listed ids map to eight different WX constants, and 1110 shares WX_APP_ID_1
        // with the fallback. The groups are not numbered in step: 1133 gives WX_APP_ID_6 here but
        // QQ_APP_ID_1 above. Branches are in a different order than in getQqAppId, but each id is
        // matched by == and none repeats, so order does not change the result.
        if (packageId == 1110) {
            return WX_APP_ID_1;
        } else if (packageId == 1172) {
            return WX_APP_ID_3;
        } else if (packageId == 1170) {
            return WX_APP_ID_4;
        } else if (packageId == 1133) {
            return WX_APP_ID_6;
        } else if (packageId == 1111) {
            return WX_APP_ID_2;
        } else if (packageId == 1136) {
            return WX_APP_ID_7;
        } else if (packageId == 1145) {
            return WX_APP_ID_8;
        } else if (packageId == 1151) {
            return WX_APP_ID_9;
        }
        // Any id not listed above, such as 0, gets WX_APP_ID_1.
        return WX_APP_ID_1;
    }
}
