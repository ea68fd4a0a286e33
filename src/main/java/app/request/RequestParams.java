/*
 * Builds the key/value maps that callers send as request parameters, with one static builder for
 * each request shape. Each builder creates a new ImiRequestMap and puts its arguments under fixed,
 * case-sensitive string keys. Many also add fixed literal values or call the map's own add
 * helpers, such as addUserId, addImei or addFromType. The finished map goes back to the caller,
 * and nothing here keeps a reference to it. Only two builders call another builder, and they do so
 * to fill in default values. The class also holds a block of integer constants whose values match
 * the digits in their names, one string constant and one static list that all callers share.
 */
package app.request;

import app.util.AppConfig;

import android.os.Build;

import com.welvidor.natives.ivp.common.bean.ImiRequestMap;
import com.welvidor.natives.ivp.common.bean.certification.Step1RequestBean;
import com.welvidor.natives.ivp.common.bean.certification.Step2RequestBean;
import com.welvidor.natives.ivp.common.bean.certification.Step3RequestBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every member is static and there is no per-instance state, so callers never need an instance.
 * Because each call constructs its own map, a caller can add to or change the returned map without
 * affecting any other call's result.
 */
public class RequestParams {


    /**
     * All five arguments are stored as Strings exactly as passed, including expiresIn and type.
     * Other builders store these two keys as numbers: buildAccessTokenParams uses a long for
     * expiresIn, and many builders use an int for type.
     */
    public static HashMap<String, Object> buildThirdPartyLoginParams(String token, String openId, String expiresIn, String nickname, String type) {
        ImiRequestMap param = new ImiRequestMap();

        param.put("token", token);
        param.put("openId", openId);
        param.put("expiresIn", expiresIn);
        param.put("nickname", nickname);
        param.put("type", type);
        // The add helpers run after the five explicit entries and before appId, so the fixed appId
        // and umengDeviceToken entries are written last. buildOpenIdLoginParams repeats this exact
        // sequence.
        param.addRegTerm();
        param.addVendorId();
        param.addImsi();
        param.addImei();
        param.addMobileSn();
        // appId is stored as the int literal 1000 here. buildTokenAppParams stores appId as a
        // caller-supplied String and buildCodeParams takes it from ab.AppConfig, so the value's
        // type depends on which builder is used.
        param.put("appId", 1000);
        // umengDeviceToken is included with an empty string rather than being left out of the map.
        // Several other login, register and mobile-code builders do the same.
        param.put("umengDeviceToken", "");

        return param;
    }

    /**
     * Returns a new ImiRequestMap with no explicit entries, for callers that fill it themselves or
     * send it as is. Because the instance is new on every call, one caller's additions never reach
     * a later request.
     */
    public static HashMap<String, Object> buildEmptyParams() {
        return new ImiRequestMap();
    }

    /**
     * The phone number goes under the lowercase key "phoneno", not the "mobileNo" key used by
     * buildMobileBindParams, buildRegisterParams and others. Keys are matched as exact strings, so
     * keep this spelling. Unlike the third-party login, this builder calls only addRegTerm and
     * addImei, not addVendorId, addImsi or addMobileSn.
     */
    public static HashMap<String, Object> buildPhoneLoginParams(String phoneNo, String password) {
        ImiRequestMap param = new ImiRequestMap();

        param.put("password", password);
        param.put("phoneno", phoneNo);
        param.addRegTerm();
        param.addImei();
        param.put("appId", 1000);
        param.put("umengDeviceToken", "");

        return param;
    }


    /**
     * This is a compile-time String constant, so Java copies "Mobile" into every class that reads
     * it. Changing the text means recompiling those classes, not just this one.
     */
    public static final String MOBILE_TYPE = "Mobile";

    /**
     * Each CODE_ constant holds the same number as the digits in its name, so the name carries
     * nothing beyond the number. As compile-time int constants they are inlined into callers and
     * can serve as switch case labels. The block is not in ascending order: CODE_1009 comes before
     * CODE_1002, and CODE_10000 sits between CODE_2087 and CODE_2109. Look a code up by name, not
     * by its position.
     */
    public static final int CODE_1009 = 1009;
    public static final int CODE_1002 = 1002;
    public static final int CODE_1004 = 1004;
    public static final int CODE_1005 = 1005;
    public static final int CODE_1006 = 1006;
    public static final int CODE_1008 = 1008;
    public static final int CODE_1017 = 1017;
    public static final int CODE_1020 = 1020;
    public static final int CODE_1025 = 1025;
    public static final int CODE_1026 = 1026;
    public static final int CODE_1029 = 1029;
    public static final int CODE_1033 = 1033;
    public static final int CODE_1040 = 1040;
    public static final int CODE_1045 = 1045;
    public static final int CODE_1046 = 1046;
    public static final int CODE_1047 = 1047;
    public static final int CODE_1063 = 1063;
    public static final int CODE_1064 = 1064;
    public static final int CODE_1072 = 1072;
    public static final int CODE_1076 = 1076;
    public static final int CODE_1087 = 1087;
    public static final int CODE_1090 = 1090;
    public static final int CODE_1091 = 1091;
    public static final int CODE_1097 = 1097;
    public static final int CODE_1098 = 1098;
    public static final int CODE_1099 = 1099;
    public static final int CODE_1101 = 1101;
    public static final int CODE_1102 = 1102;
    public static final int CODE_2000 = 2000;
    public static final int CODE_2048 = 2048;
    public static final int CODE_2049 = 2049;
    public static final int CODE_2075 = 2075;
    public static final int CODE_2087 = 2087;
    public static final int CODE_10000 = 10000;
    public static final int CODE_2109 = 2109;
    public static final int CODE_2110 = 2110;
    public static final int CODE_2117 = 2117;
    public static final int CODE_2119 = 2119;
    public static final int CODE_2124 = 2124;
    public static final int CODE_2125 = 2125;
    public static final int CODE_2126 = 2126;
    public static final int CODE_2127 = 2127;
    public static final int CODE_2135 = 2135;
    public static final int CODE_2140 = 2140;
    public static final int CODE_2141 = 2141;
    public static final int CODE_2142 = 2142;
    public static final int CODE_2143 = 2143;
    public static final int CODE_2144 = 2144;
    public static final int CODE_2145 = 2145;
    public static final int CODE_2146 = 2146;
    public static final int CODE_2147 = 2147;
    public static final int CODE_2148 = 2148;
    public static final int CODE_2149 = 2149;
    public static final int CODE_2150 = 2150;
    public static final int CODE_2151 = 2151;
    public static final int CODE_2152 = 2152;
    public static final int CODE_2157 = 2157;
    public static final int CODE_2161 = 2161;
    public static final int CODE_2162 = 2162;
    public static final int CODE_2163 = 2163;
    public static final int CODE_2165 = 2165;
    public static final int CODE_2166 = 2166;
    public static final int CODE_2170 = 2170;
    public static final int CODE_2171 = 2171;
    public static final int CODE_2172 = 2172;
    public static final int CODE_2173 = 2173;
    public static final int CODE_2174 = 2174;
    public static final int CODE_2176 = 2176;
    public static final int CODE_2178 = 2178;
    public static final int CODE_2179 = 2179;
    public static final int CODE_2181 = 2181;
    public static final int CODE_2182 = 2182;
    public static final int CODE_2183 = 2183;
    public static final int CODE_2184 = 2184;
    public static final int CODE_2185 = 2185;
    public static final int CODE_2186 = 2186;
    public static final int CODE_2187 = 2187;
    public static final int CODE_2188 = 2188;
    public static final int CODE_2190 = 2190;
    public static final int CODE_2193 = 2193;
    public static final int CODE_2194 = 2194;
    public static final int CODE_2195 = 2195;
    public static final int CODE_2196 = 2196;
    public static final int CODE_2198 = 2198;
    public static final int CODE_2199 = 2199;
    public static final int CODE_2200 = 2200;
    public static final int CODE_2201 = 2201;
    public static final int CODE_2202 = 2202;
    public static final int CODE_2203 = 2203;
    public static final int CODE_2204 = 2204;
    public static final int CODE_2205 = 2205;
    public static final int CODE_2303 = 2303;
    public static final int CODE_2305 = 2305;
    public static final int CODE_2306 = 2306;
    public static final int CODE_2307 = 2307;
    public static final int CODE_2313 = 2313;
    public static final int CODE_2314 = 2314;
    public static final int CODE_2315 = 2315;
    public static final int CODE_2316 = 2316;
    public static final int CODE_2319 = 2319;
    public static final int CODE_2321 = 2321;
    public static final int CODE_2322 = 2322;
    public static final int CODE_2324 = 2324;
    public static final int CODE_2328 = 2328;
    public static final int CODE_2329 = 2329;
    public static final int CODE_2330 = 2330;
    public static final int CODE_2331 = 2331;
    public static final int CODE_2333 = 2333;
    public static final int CODE_2334 = 2334;
    public static final int CODE_2335 = 2335;
    public static final int CODE_2336 = 2336;
    public static final int CODE_2337 = 2337;
    public static final int CODE_2338 = 2338;
    public static final int CODE_2339 = 2339;
    public static final int CODE_2340 = 2340;
    public static final int CODE_2341 = 2341;
    public static final int CODE_2342 = 2342;
    public static final int CODE_2343 = 2343;
    public static final int CODE_2344 = 2344;
    public static final int CODE_2345 = 2345;
    public static final int CODE_2348 = 2348;
    public static final int CODE_2349 = 2349;
    public static final int CODE_2350 = 2350;
    public static final int CODE_2351 = 2351;
    public static final int CODE_2352 = 2352;
    public static final int CODE_2353 = 2353;
    @Deprecated
    public static final int CODE_2354 = 2354;
    @Deprecated
    public static final int CODE_2358 = 2358;
    public static final int CODE_2355 = 2355;
    public static final int CODE_2356 = 2356;
    public static final int CODE_2357 = 2357;
    public static final int CODE_2360 = 2360;
    public static final int CODE_2361 = 2361;
    public static final int CODE_2362 = 2362;
    public static final int CODE_2363 = 2363;
    public static final int CODE_2364 = 2364;
    public static final int CODE_2365 = 2365;
    public static final int CODE_2366 = 2366;
    public static final int CODE_2367 = 2367;
    public static final int CODE_2369 = 2369;
    public static final int CODE_2370 = 2370;
    public static final int CODE_2371 = 2371;
    public static final int CODE_2372 = 2372;
    public static final int CODE_2373 = 2373;
    public static final int CODE_2374 = 2374;
    public static final int CODE_2375 = 2375;
    public static final int CODE_2376 = 2376;
    public static final int CODE_2377 = 2377;
    public static final int CODE_2378 = 2378;
    public static final int CODE_2379 = 2379;
    public static final int CODE_2380 = 2380;
    public static final int CODE_2381 = 2381;
    public static final int CODE_2382 = 2382;
    public static final int CODE_2403 = 2403;

    /**
     * The ordering breaks again here: CODE_2383 follows CODE_2403, and CODE_2404 and CODE_2405 are
     * mixed in among the 238x values. Searching for a name is more reliable than scanning the
     * sequence.
     */
    public static final int CODE_2383 = 2383;
    public static final int CODE_2404 = 2404;
    public static final int CODE_2384 = 2384;
    public static final int CODE_2385 = 2385;
    public static final int CODE_2387 = 2387;
    public static final int CODE_2405 = 2405;
    public static final int CODE_2390 = 2390;

    public static final int CODE_2391 = 2391;
    public static final int CODE_2392 = 2392;
    public static final int CODE_2393 = 2393;
    public static final int CODE_2394 = 2394;

    public static final int CODE_2395 = 2395;
    public static final int CODE_2396 = 2396;
    public static final int CODE_2397 = 2397;
    public static final int CODE_2398 = 2398;
    public static final int CODE_2401 = 2401;
    public static final int CODE_2402 = 2402;

    public static final int CODE_2406 = 2406;
    public static final int CODE_2407 = 2407;

    public static final int CODE_2409 = 2409;
    public static final int CODE_2410 = 2410;
    public static final int CODE_2411 = 2411;
    public static final int CODE_2412 = 2412;
    public static final int CODE_2413 = 2413;

    public static final int CODE_2414 = 2414;
    public static final int CODE_2415 = 2415;
    public static final int CODE_2416 = 2416;
    public static final int CODE_2417 = 2417;

    public static final int CODE_2418 = 2418;
    public static final int CODE_2419 = 2419;
    public static final int CODE_2420 = 2420;
    public static final int CODE_2421 = 2421;
    public static final int CODE_2422 = 2422;
    public static final int CODE_2424 = 2424;
    public static final int CODE_2425 = 2425;
    public static final int CODE_2426 = 2426;
    public static final int CODE_2428 = 2428;
    public static final int CODE_2429 = 2429;
    public static final int CODE_2430 = 2430;
    public static final int CODE_2431 = 2431;
    public static final int CODE_2432 = 2432;

    /**
     * This is a single mutable ArrayList in a static field, so every part of the process that
     * reaches it shares the same contents. It starts empty when the class is initialized.
     */
    public static List<Integer> pendingCodes = new ArrayList<>();

    /**
     * Stores the uid and oldVersion as given, then calls five map helpers in a fixed order:
     * addType, addVendorId, addImsi, addImei and addMobileSn. Unlike the login builders, it puts
     * no appId and no umengDeviceToken.
     */
    public static HashMap<String, Object> buildVersionCheckParams(int uid, String oldVersion) {
        ImiRequestMap param = new ImiRequestMap();

        param.put("uid", uid);
        param.put("oldVersion", oldVersion);
        param.addType();
        param.addVendorId();
        param.addImsi();
        param.addImei();
        param.addMobileSn();

        return param;
    }

    /**
     * Produces the same single entry as buildUserInfoParams, buildUserDetailParams,
     * buildUserIdOnlyMapParams and buildUserIdParamsTwo. The int is boxed to an Integer under
     * "userId", so for equal input any of these five gives the same content.
     */
    public static HashMap<String, Object> buildUserIdParams(int userId) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("userId", userId);
        return param;
    }

    public static HashMap<String, Object> buildFollowParams(int uid, int followingUid) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("uid", uid);
        param.put("followingUid", followingUid);
        return param;
    }

    /**
     * No key is put explicitly. The only content comes from the map's addUserId helper, so the
     * caller passes no id at all.
     */
    public static HashMap<String, Object> buildUserIdOnlyParams() {
        ImiRequestMap param = new ImiRequestMap();
        param.addUserId();
        return param;
    }

    /**
     * uid is stored as a boxed Integer. buildUidStringParams and buildUidStringFromIntParams send
     * the same key as a String, so choose the builder whose value type the request expects.
     */
    public static HashMap<String, Object> buildUidParams(int uid) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("uid", uid);
        return param;
    }

    /**
     * keyword is stored exactly as passed; nothing here trims, encodes or checks it for emptiness.
     */
    public static HashMap<String, Object> buildKeywordSearchParams(int uid, String keyword) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("uid", uid);
        param.put("keyword", keyword);
        return param;
    }

    /**
     * The single uid argument is written under both "uid" and "userId", so the two keys always
     * hold the same Integer. For example, 42 gives uid=42 and userId=42.
     */
    public static HashMap<String, Object> buildUidAndUserIdParams(int uid) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("uid", uid);
        param.put("userId", uid);
        return param;
    }

    /**
     * Carries only the new password. buildChangePwdParams is the variant that also sends the old
     * one under "oldpwd".
     */
    public static HashMap<String, Object> buildChangePasswordParams(int uid, String newpwd) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("uid", uid);
        param.put("newpwd", newpwd);
        return param;
    }

    public static HashMap<String, Object> buildUserInfoParams(int userId) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("userId", userId);
        return param;
    }

    /**
     * The key is spelled "uId" with a capital I, which differs from the "uid" used almost
     * everywhere else; keep that exact spelling. buildUIdZUserParams sends the same two keys with
     * zUserId as a String instead of an int.
     */
    public static HashMap<String, Object> buildZUserParams(int uId, int zUserId) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("uId", uId);
        param.put("zUserId", zUserId);
        return param;
    }

    /**
     * Stores an explicit uid and then calls addType. buildTypeUidVendorParams makes the same two
     * calls and adds addVendorId after them.
     */
    public static HashMap<String, Object> buildUidTypeParams(int uid) {
        ImiRequestMap param = new ImiRequestMap();
        param.put("uid", uid);
        param.addType();
        return param;
    }

    /**
     * runwaySn is stored as a String, while the serial-number keys giftSn and carSn in other
     * builders take ints.
     */
    public static HashMap<String, Object> buildRunwayParams(int userId, String runwaySn) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("userId", userId);
        param.put("runwaySn", runwaySn);
        return param;
    }

    /**
     * addImei runs before the explicit entries, and addFromType and addVendorId run after them.
     * packageName is always present with an empty value.
     */
    public static HashMap<String, Object> buildMobileBindParams(int uid, String mobileNo) {
        ImiRequestMap param = new ImiRequestMap();

        param.addImei();
        param.put("uid", uid);
        param.put("mobileNo", mobileNo);
        param.put("packageName", "");
        param.addFromType();
        param.addVendorId();

        return param;
    }

    public static HashMap<String, Object> buildUserDetailParams(int userId) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("userId", userId);
        return param;
    }

    /**
     * The user part comes from addUserId, which runs first; the caller controls only price, which
     * is stored as an int.
     */
    public static HashMap<String, Object> buildPriceParams(int price) {
        ImiRequestMap param = new ImiRequestMap();

        param.addUserId();
        param.put("price", price);

        return param;
    }

    /**
     * Same shape as buildPriceParams, with missionId in place of price: addUserId first, then the
     * explicit id.
     */
    public static HashMap<String, Object> buildMissionParams(int missionId) {
        ImiRequestMap param = new ImiRequestMap();

        param.addUserId();
        param.put("missionId", missionId);

        return param;
    }

    public static HashMap<String, Object> buildUserIdOnlyMapParams(int userId) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("userId", userId);
        return param;
    }

    /**
     * Puts the same keys with the same value types as buildUserRoomParams, buildUserRoomIdParams,
     * buildUserRoomTwoParams and buildUserRoomThreeParams, so these five give identical entries
     * for identical arguments.
     */
    public static HashMap<String, Object> buildRoomUserParams(int userId, String roomId) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("userId", userId);
        param.put("roomId", roomId);
        return param;
    }

    /**
     * historyIds is a single String. If it stands for several ids, the caller has already joined
     * them, because nothing here splits or joins values. buildHistoryIdsParams builds the same
     * entries.
     */
    public static HashMap<String, Object> buildHistoryParams(int userId, String historyIds) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("userId", userId);
        param.put("historyIds", historyIds);
        return param;
    }

    /**
     * Follows buildPhoneLoginParams step for step: the same helpers in the same order and the same
     * fixed appId 1000, with the "email" key in place of "phoneno".
     */
    public static HashMap<String, Object> buildEmailLoginParams(String email, String password) {
        ImiRequestMap param = new ImiRequestMap();

        param.put("password", password);
        param.put("email", email);
        param.addRegTerm();
        param.addImei();
        param.put("appId", 1000);
        param.put("umengDeviceToken", "");

        return param;
    }

    /**
     * After uid and propose, it calls addVersion, stores the device's OS release, and then calls
     * addChannelId and addFromType.
     */
    public static HashMap<String, Object> buildFeedbackParams(int uid, String propose) {
        ImiRequestMap param = new ImiRequestMap();

        param.put("uid", uid);
        param.put("propose", propose);
        param.addVersion();
        // Build.VERSION.RELEASE is read on every call and is the running device's Android release
        // string, for example "13". It is not cached, so it always matches the current device.
        param.put("systemVersion", Build.VERSION.RELEASE);
        param.addChannelId();
        param.addFromType();

        return param;
    }

    /**
     * Stores pkgId next to userId. buildPkgUidParams sends the same pkgId paired with "uid"
     * instead of "userId".
     */
    public static HashMap<String, Object> buildPkgParams(int userId, int pkgId) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("userId", userId);
        param.put("pkgId", pkgId);
        return param;
    }

    /**
     * Single roomId entry, identical to what buildRoomOnlyParams builds.
     */
    public static HashMap<String, Object> buildRoomIdParams(String roomId) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("roomId", roomId);
        return param;
    }

    /**
     * Same body as buildRoomParams and buildRoomUserTwoParams: addUserId first, then an explicit
     * roomId entry.
     */
    public static HashMap<String, Object> buildRoomActionParams(int userId, String roomId) {
        ImiRequestMap param = new ImiRequestMap();

        param.addUserId();
        param.put("roomId", roomId);

        return param;
    }

    public static HashMap<String, Object> buildRoomParams(int userId, String roomId) {
        ImiRequestMap param = new ImiRequestMap();

        param.addUserId();
        param.put("roomId", roomId);

        return param;
    }

    public static HashMap<String, Object> buildHistoryIdsParams(int userId, String historyIds) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("userId", userId);
        param.put("historyIds", historyIds);
        return param;
    }

    /**
     * Both uid and targetDate are Strings, and the date passes through unparsed, so its format is
     * entirely up to the caller.
     */
    public static HashMap<String, Object> buildDateParams(String uid, String targetDate) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("uid", uid);
        param.put("targetDate", targetDate);
        return param;
    }

    public static HashMap<String, Object> buildUidOnlyParams(int uid) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("uid", uid);
        return param;
    }

    public static HashMap<String, Object> buildUidStringParams(String uid) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("uid", uid);
        return param;
    }

    /**
     * Converts the int with String.valueOf before storing it, so the map holds a String rather
     * than an Integer. For example, 42 is stored as "42", which gives the same entry as
     * buildUidStringParams("42").
     */
    public static HashMap<String, Object> buildUidStringFromIntParams(int uid) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("uid", String.valueOf(uid));
        return param;
    }

    public static HashMap<String, Object> buildUserRoomParams(int userId, String roomId) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("userId", userId);
        param.put("roomId", roomId);
        return param;
    }

    /**
     * Delegates to buildVipPkgParams(userId, pkgId, 0). That places this method's pkgId argument
     * under "pkgVipId" and puts a fixed 0 under "pkgId". For example, (7, 12) yields userId=7,
     * pkgVipId=12 and pkgId=0, followed by whatever addFromType adds.
     */
    public static HashMap<String, Object> buildPkgWithDefaultParams(int userId, int pkgId) {
        return buildVipPkgParams(userId, pkgId, 0);
    }

    /**
     * Declared to return ImiRequestMap rather than HashMap, so callers can keep calling the map's
     * add helpers on the result without a cast.
     */
    public static ImiRequestMap buildUserIdMap(int userId) {
        ImiRequestMap param = new ImiRequestMap();
        param.put("userId", userId);
        return param;
    }

    /**
     * type is stored here as a boxed int, unlike the String "1" that buildOpenIdLoginParams stores
     * under the same key.
     */
    public static HashMap<String, Object> buildTypePasswordParams(int type, String password) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("type", type);
        param.put("password", password);
        return param;
    }

    /**
     * Same keys as buildZUserParams, including the capital-I "uId", but zUserId is a String here
     * rather than an int.
     */
    public static HashMap<String, Object> buildUIdZUserParams(int uId, String zUserId) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("uId", uId);
        param.put("zUserId", zUserId);
        return param;
    }

    /**
     * token is stored exactly as given, next to the int userId and type.
     */
    public static HashMap<String, Object> buildTypeTokenParams(int userId, int type, String token) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("userId", userId);
        param.put("type", type);
        param.put("token", token);
        return param;
    }

    public static HashMap<String, Object> buildUserRoomIdParams(int userId, String roomId) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("userId", userId);
        param.put("roomId", roomId);
        return param;
    }

    public static HashMap<String, Object> buildUidStringOnlyParams(String uid) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("uid", uid);
        return param;
    }

    /**
     * addImei runs before the two explicit ints. This builder uses the key "pageNum", while
     * buildTabPageParams uses the lowercase "pagenum".
     */
    public static HashMap<String, Object> buildPageTabParams(int pageNum, int tabId) {
        ImiRequestMap param = new ImiRequestMap();
        param.addImei();
        param.put("pageNum", pageNum);
        param.put("tabId", tabId);
        return param;
    }

    public static HashMap<String, Object> buildTaskParams(int userId, int taskId) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("userId", userId);
        param.put("taskId", taskId);
        return param;
    }

    /**
     * Both ids are stored as Integers. buildFamilyPageParams, buildFamilyStateParams and
     * buildFamilyGiftParams each add further keys to this same pair.
     */
    public static HashMap<String, Object> buildFamilyParams(int uid, int familyId) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("uid", uid);
        param.put("familyId", familyId);
        return param;
    }

    /**
     * addUserId runs first, then emceeId and type are stored as ints.
     */
    public static HashMap<String, Object> buildEmceeTypeParams(int emceeId, int type) {
        ImiRequestMap param = new ImiRequestMap();

        param.addUserId();
        param.put("emceeId", emceeId);
        param.put("type", type);

        return param;
    }

    public static HashMap<String, Object> buildVersionParams(String version) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("version", version);
        return param;
    }

    /**
     * The only builder that creates a plain java.util.HashMap instead of an ImiRequestMap. Casting
     * its result to ImiRequestMap throws ClassCastException, and none of the map's add helpers can
     * be called on it.
     */
    public static HashMap<String, Object> buildTypeParams(int type) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("type", type);
        return param;
    }


    public static HashMap<String, Object> buildCarParams(int userId, int carSn) {
        HashMap<String, Object> param = new ImiRequestMap();

        param.put("userId", userId);
        param.put("carSn", carSn);

        return param;
    }

    /**
     * Puts type before version; the entries are those of buildVersionParams plus an int type.
     */
    public static HashMap<String, Object> buildVersionTypeParams(String version, int type) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("type", type);
        param.put("version", version);
        return param;
    }

    /**
     * addUserId plus an explicit status. buildRoomStatusParams makes the same calls and adds a
     * roomId.
     */
    public static HashMap<String, Object> buildStatusParams(int status) {
        ImiRequestMap param = new ImiRequestMap();

        param.addUserId();
        param.put("status", status);

        return param;
    }

    public static HashMap<String, Object> buildVersionOnlyParams(String version) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("version", version);
        return param;
    }

    /**
     * oldpwd and newpwd are stored as plain Strings exactly as passed; no hashing or encoding
     * happens in this builder.
     */
    public static HashMap<String, Object> buildChangePwdParams(int uid, String oldpwd, String newpwd) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("uid", uid);
        param.put("oldpwd", oldpwd);
        param.put("newpwd", newpwd);
        return param;
    }

    public static HashMap<String, Object> buildVersionUidParams(int uid, String version) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("uid", uid);
        param.put("version", version);
        return param;
    }

    public static HashMap<String, Object> buildPkgUidParams(int uid, int pkgId) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("uid", uid);
        param.put("pkgId", pkgId);
        return param;
    }

    public static HashMap<String, Object> buildRoomUserTwoParams(int userId, String roomId) {
        ImiRequestMap param = new ImiRequestMap();

        param.addUserId();
        param.put("roomId", roomId);

        return param;
    }

    /**
     * The code String is stored unchanged, and addFromType is called before the appId entry is
     * put.
     */
    public static HashMap<String, Object> buildCodeParams(String code) {
        ImiRequestMap param = new ImiRequestMap();

        param.put("code", code);
        param.addFromType();
        // The WeChat app id comes from the constants in ab.AppConfig, not the imported runtime
        // app.util.AppConfig.
        param.put("appId", ab.AppConfig.getWechatAppId());

        return param;
    }

    public static HashMap<String, Object> buildRoomFromTypeParams(String roomId) {
        ImiRequestMap param = new ImiRequestMap();

        param.put("roomId", roomId);
        param.addFromType();

        return param;
    }

    /**
     * newIm is fixed at 1 on every call, and addRegTerm runs after all the explicit entries.
     */
    public static HashMap<String, Object> buildPubParams(int uid, String roomId, String pubId) {
        ImiRequestMap param = new ImiRequestMap();

        param.put("uid", uid);
        param.put("roomId", roomId);
        param.put("pubId", pubId);
        param.put("newIm", 1);
        param.addRegTerm();

        return param;
    }

    /**
     * num is stored as an int count alongside the room and user.
     */
    public static HashMap<String, Object> buildRoomUserNumParams(String roomId, int userId, int num) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("roomId", roomId);
        param.put("userId", userId);
        param.put("num", num);
        return param;
    }

    /**
     * Returns ImiRequestMap, so the caller can keep adding to it. key is the last entry put, after
     * the addFromType and addChannelId calls.
     */
    public static ImiRequestMap buildKeyParams(int uid, String key) {
        ImiRequestMap param = new ImiRequestMap();

        param.put("uid", uid);
        param.addFromType();
        param.addChannelId();
        param.put("key", key);

        return param;
    }

    /**
     * gameActivity is fixed at 1. totalFee is an int here but a String in buildPayOrderParams, and
     * buildRechargeOrderParams sends its amount under "amount" instead.
     */
    public static HashMap<String, Object> buildRechargeParams(int uid, int totalFee, String roomId) {
        ImiRequestMap param = new ImiRequestMap();

        param.put("uid", uid);
        param.put("totalFee", totalFee);
        param.addFromType();
        param.addVendorId();
        param.put("gameActivity", 1);
        param.put("roomId", roomId);

        return param;
    }


    /**
     * password and umengDeviceToken are both always put as empty strings. buildMobileCodeTwoParams
     * is the variant that takes a password argument.
     */
    public static HashMap<String, Object> buildMobileCodeParams(String mobileNo, String mobileCode) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("mobileNo", mobileNo);
        param.put("password", "");
        param.put("mobileCode", mobileCode);
        param.put("umengDeviceToken", "");
        return param;
    }

    /**
     * uid is a String and the page key is the lowercase "pagenum", unlike "pageNum" in
     * buildPageTabParams and buildRecommendParams.
     */
    public static HashMap<String, Object> buildTabPageParams(String uid, int tabId, int pagenum) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("uid", uid);
        param.put("tabId", tabId);
        param.put("pagenum", pagenum);
        return param;
    }

    /**
     * Returns ImiRequestMap. addUserId runs first, then roomId and the int type are stored.
     */
    public static ImiRequestMap buildRoomTypeParams(String roomId, int type) {
        ImiRequestMap param = new ImiRequestMap();

        param.addUserId();
        param.put("roomId", roomId);
        param.put("type", type);

        return param;
    }

    /**
     * Gives the same entries as buildThirdPartyLoginParams("", openId, "0", "", "1"): the same
     * keys, the same helper order and the same appId. Note that expiresIn and type are the Strings
     * "0" and "1", not ints.
     */
    public static HashMap<String, Object> buildOpenIdLoginParams(String openId) {
        ImiRequestMap param = new ImiRequestMap();

        param.put("token", "");
        param.put("openId", openId);
        param.put("expiresIn", "0");
        param.put("nickname", "");
        param.put("type", "1");
        param.addRegTerm();
        param.addVendorId();
        param.addImsi();
        param.addImei();
        param.addMobileSn();
        param.put("appId", 1000);
        param.put("umengDeviceToken", "");

        return param;
    }

    /**
     * Stores the two user ids as ints plus the roomId String. buildToUserRoomFromParams adds
     * addFromType to these same three keys.
     */
    public static HashMap<String, Object> buildToUserRoomParams(int userId, int toUserId, String roomId) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("userId", userId);
        param.put("toUserId", toUserId);
        param.put("roomId", roomId);
        return param;
    }

    /**
     * giftSn and giftNum are ints. buildFamilyGiftParams sends the same gift keys together with a
     * familyId.
     */
    public static HashMap<String, Object> buildGiftSnParams(int uid, int giftSn, int giftNum) {

        HashMap<String, Object> param = new ImiRequestMap();

        param.put("uid", uid);
        param.put("giftSn", giftSn);
        param.put("giftNum", giftNum);

        return param;
    }

    /**
     * The two package ids go under separate keys, "pkgVipId" and "pkgId", so swapping the
     * arguments changes the request. addFromType is called last.
     */
    public static HashMap<String, Object> buildVipPkgParams(int userId, int pkgVipId, int pkgId) {
        ImiRequestMap param = new ImiRequestMap();
        param.put("userId", userId);
        param.put("pkgVipId", pkgVipId);
        param.put("pkgId", pkgId);
        param.addFromType();
        return param;
    }

    /** Grab a red envelope: the envelope's info token, which grab (no) and its room. */
    public static HashMap<String, Object> buildRoomTypeUidParams(String info, int no, String roomId) {
        // Overloads buildRoomTypeUidParams(String, int, int). Java picks this version only when
        // the third argument is a String, and it stores info, no and roomId instead of roomId, uid
        // and type.
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("info", info);
        param.put("no", no);
        param.put("roomId", roomId);
        return param;
    }

    /** Room entry check: room, user and the user's secret key. */
    public static HashMap<String, Object> buildUserIdRoomParams(String roomId, int uid, String key) {
        // The uid argument is stored under "userId", not "uid". This overloads
        // buildUserIdRoomParams(int, int, String): a call whose first argument is a String
        // resolves here, and a call whose first argument is an int goes to the other version,
        // which sends userId, id and roomId.
        ImiRequestMap param = new ImiRequestMap();
        param.put("roomId", roomId);
        param.put("userId", uid);
        param.put("key", key);
        param.addFromType();
        return param;
    }

    /** Kick-off report: who kicked (fromId), who was kicked, and the room. */
    public static HashMap<String, Object> buildUserRoomFromParams(int fromId, int userId, String roomId) {
        // Overloads buildUserRoomFromParams(int, String). Passing three arguments selects this
        // version, which is the only one of the two that sends a fromId.
        ImiRequestMap param = new ImiRequestMap();
        param.put("fromId", fromId);
        param.put("userId", userId);
        param.put("roomId", roomId);
        param.addFromType();
        return param;
    }

    /**
     * Overload chosen when the third argument is an int. It stores roomId, uid and type, with no
     * map helpers involved.
     */
    public static HashMap<String, Object> buildRoomTypeUidParams(String roomId, int uid, int type) {
        HashMap<String, Object> param = new ImiRequestMap();

        param.put("roomId", roomId);
        param.put("uid", uid);
        param.put("type", type);

        return param;
    }

    /**
     * Both uid and rankCode are stored as Strings. buildUidRankParams uses the key "rank" instead
     * of "rankCode".
     */
    public static HashMap<String, Object> buildRankParams(String uid, String rankCode) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("uid", uid);
        param.put("rankCode", rankCode);
        return param;
    }

    /**
     * Returns ImiRequestMap. addUserId runs first, then roomId and the int giftSn are stored.
     */
    public static ImiRequestMap buildGiftRoomParams(String roomId, int giftSn) {
        ImiRequestMap param = new ImiRequestMap();

        param.addUserId();
        param.put("roomId", roomId);
        param.put("giftSn", giftSn);

        return param;
    }

    /**
     * Contains no explicit keys, only what addFromType contributes.
     */
    public static HashMap<String, Object> buildFromTypeParams() {

        ImiRequestMap param = new ImiRequestMap();
        param.addFromType();
        return param;
    }

    public static HashMap<String, Object> buildRoomOnlyParams(String roomId) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("roomId", roomId);
        return param;
    }

    public static HashMap<String, Object> buildGoodParams(int uid, int pkgId, int goodNum) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("uid", uid);
        param.put("pkgId", pkgId);
        param.put("goodNum", goodNum);
        return param;
    }

    public static HashMap<String, Object> buildKeywordParams(String keyword) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("keyword", keyword);
        return param;
    }

    public static HashMap<String, Object> buildPageUserParams(int userId, int pageNum) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("userId", userId);
        param.put("pageNum", pageNum);
        return param;
    }

    public static HashMap<String, Object> buildRoomUidParams(String roomId, int uid) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("roomId", roomId);
        param.put("uid", uid);
        return param;
    }

    public static HashMap<String, Object> buildVersionUserParams(int userId, String version) {
        HashMap<String, Object> param = new ImiRequestMap();

        param.put("userId", userId);
        param.put("version", version);

        return param;
    }

    /**
     * skillType and type are both Strings here, although most other builders store "type" as an
     * int.
     */
    public static ImiRequestMap buildSkillParams(String skillType, String type) {
        ImiRequestMap param = new ImiRequestMap();

        param.addUserId();
        param.put("skillType", skillType);
        param.put("type", type);

        return param;
    }

    public static HashMap<String, Object> buildUserRoomTwoParams(int userId, String roomId) {
        HashMap<String, Object> param = new ImiRequestMap();

        param.put("userId", userId);
        param.put("roomId", roomId);

        return param;
    }

    public static HashMap<String, Object> buildTaskIdxParams(int uid, int taskId, int idx) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("uid", uid);
        param.put("taskId", taskId);
        param.put("idx", idx);
        return param;
    }

    public static ImiRequestMap buildTaskRoomParams(String roomId, int taskId) {
        ImiRequestMap param = new ImiRequestMap();

        param.addUserId();
        param.put("roomId", roomId);
        param.put("taskId", taskId);

        return param;
    }

    /**
     * beginTime and endTime pass through as Strings with no parsing or range check.
     * buildBeginEndPageParams uses the same keys and adds a pageNum.
     */
    public static HashMap<String, Object> buildTimeRangeParams(int userId, String beginTime, String endTime) {
        HashMap<String, Object> param = new ImiRequestMap();

        param.put("userId", userId);
        param.put("beginTime", beginTime);
        param.put("endTime", endTime);

        return param;
    }

    /**
     * Uses pageNo and pageSize for paging, while several other builders page with a single pageNum
     * key.
     */
    public static HashMap<String, Object> buildFamilyPageParams(int uid, int familyId, int pageNo, int pageSize) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("uid", uid);
        param.put("familyId", familyId);
        param.put("pageNo", pageNo);
        param.put("pageSize", pageSize);
        return param;
    }

    /**
     * Same three keys as buildChatParams, with an addFromType call at the end.
     */
    public static HashMap<String, Object> buildContentParams(int userId, String roomId, String content) {
        ImiRequestMap param = new ImiRequestMap();

        param.put("userId", userId);
        param.put("roomId", roomId);
        param.put("content", content);
        param.addFromType();

        return param;
    }

    public static ImiRequestMap buildTabParams(int tabId) {
        ImiRequestMap param = new ImiRequestMap();

        param.addUserId();
        param.put("tabId", tabId);

        return param;
    }


    public static HashMap<String, Object> buildEmceeUserParams(int userId, int emceeId) {
        HashMap<String, Object> param = new ImiRequestMap();

        param.put("userId", userId);
        param.put("emceeId", emceeId);

        return param;
    }

    /**
     * 送礼物
     */
    public static HashMap<String, Object> buildGiftDefaultParams(int uid, String roomId, int giftId, int receiveUid, int type, int giftNum, int giftLevel, int isConsumeStorage, int isLianSong, int lianSongTime) {
        // Delegates with command set to "". Every other argument passes straight through in the
        // same position, so, for example, giftNum and lianSongTime arrive unchanged in
        // buildGiftSendParams.
        return buildGiftSendParams(uid, roomId, giftId, receiveUid, type, giftNum, giftLevel, isConsumeStorage, isLianSong, lianSongTime, "");
    }

    public static HashMap<String, Object> buildChatParams(int userId, String roomId, String content) {
        HashMap<String, Object> param = new ImiRequestMap();

        param.put("userId", userId);
        param.put("roomId", roomId);
        param.put("content", content);

        return param;
    }

    /**
     * addImei runs first, and getRecommend is fixed at 1 next to the caller's pageNum.
     */
    public static HashMap<String, Object> buildRecommendParams(int pageNum) {
        ImiRequestMap param = new ImiRequestMap();
        param.addImei();
        param.put("pageNum", pageNum);
        param.put("getRecommend", 1);

        return param;
    }

    /**
     * 送礼物
     */
    public static HashMap<String, Object> buildGiftSendParams(int uid, String roomId, int giftId, int receiveUid, int type, int giftNum, int giftLevel, int isConsumeStorage, int isLianSong, int lianSongTime, String command) {
        ImiRequestMap param = new ImiRequestMap();

        param.put("uid", uid);
        param.put("giftId", giftId);
        param.put("receiveUid", receiveUid);
        param.put("roomId", roomId);
        param.put("type", type);
        param.put("giftNum", giftNum);
        param.put("giftLevel", giftLevel);
        // addFromType runs between giftLevel and isConsumeStorage. command is put even when it is
        // empty, so that key is always present.
        param.addFromType();
        param.put("isConsumeStorage", isConsumeStorage);
        param.put("isLianSong", isLianSong);
        param.put("lianSongTime", lianSongTime);
        param.put("command", command);//发送命令

        return param;
    }

    public static HashMap<String, Object> buildWorshipParams(int userId, int worshipUid, String roomId) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("userId", userId);
        param.put("worshipUid", worshipUid);
        param.put("roomId", roomId);
        return param;
    }

    public static HashMap<String, Object> buildFamilyStateParams(int uid, int familyId, int userState) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("uid", uid);
        param.put("familyId", familyId);
        param.put("userState", userState);
        return param;
    }

    /**
     * The amount goes under "amount", and gameActivity is fixed at 1, following the same helper
     * pattern as buildRechargeParams.
     */
    public static HashMap<String, Object> buildRechargeOrderParams(int uid, int amount, String roomId) {

        ImiRequestMap param = new ImiRequestMap();

        param.put("uid", uid);
        param.put("amount", amount);
        param.addFromType();
        param.addVendorId();
        param.put("gameActivity", 1);
        param.put("roomId", roomId);

        return param;
    }

    public static HashMap<String, Object> buildTransferParams(int userId, int toUserId, String roomId) {
        HashMap<String, Object> param = new ImiRequestMap();

        param.put("userId", userId);
        param.put("toUserId", toUserId);
        param.put("roomId", roomId);

        return param;
    }

    /**
     * settingType and settingValue are both ints stored next to userId; nothing here checks their
     * range.
     */
    public static HashMap<String, Object> buildSettingParams(int userId, int settingType, int settingValue) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("userId", userId);
        param.put("settingType", settingType);
        param.put("settingValue", settingValue);
        return param;
    }

    public static HashMap<String, Object> buildRoomStatusParams(String roomId, int status) {
        ImiRequestMap param = new ImiRequestMap();

        param.addUserId();
        param.put("roomId", roomId);
        param.put("status", status);

        return param;
    }

    // 获取认证验证码
    public static HashMap<String, Object> buildCertCodeParams(int uid, String mobileNo, String cercode, String validate) {
        // addImei runs first and packageName is always empty. cercode and validate are stored as
        // given. Compared with buildCercodeParams, this builder adds addFromType and addVendorId
        // instead of addVersion.
        ImiRequestMap param = new ImiRequestMap();
        param.addImei();
        param.put("cercode", cercode);
        param.put("uid", uid);
        param.put("mobileNo", mobileNo);
        param.put("packageName", "");
        param.put("validate", validate);
        param.addFromType();
        param.addVendorId();
        return param;
    }

    // 用户认证到第几步
    public static HashMap<String, Object> buildStepParams(int step) {
        // step comes from the caller here, whereas buildStep1Params, buildStep2Params and
        // buildStep3Params fix it at 1, 2 and 3.
        ImiRequestMap param = new ImiRequestMap();
        param.put("step", step);
        param.addUserId();
        return param;
    }

    //token, appId
    public static HashMap<String, Object> buildTokenAppParams(String token, String appId) {
        // Here appId is a caller-supplied String, not the int 1000 used by the login builders.
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("token", token);
        param.put("appId", appId);
        return param;
    }

    public static HashMap<String, Object> buildTypeOneParams() {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("type", 1);
        return param;
    }

    /**
     * version is the int 4 here, while the other builders that use this key store version as a
     * caller-supplied String.
     */
    public static ImiRequestMap buildVersionFourParams() {
        ImiRequestMap param = new ImiRequestMap();
        param.put("version", 4);
        param.addUserId();
        return param;
    }

    public static HashMap<String, Object> buildTaskVersionParams() {
        ImiRequestMap param = new ImiRequestMap();
        param.addUserId();
        param.put("taskVersion", 1);
        return param;
    }

    /**
     * packageId is put before addUserId is called.
     */
    public static ImiRequestMap buildPackageParams(int packageId) {
        ImiRequestMap param = new ImiRequestMap();

        param.put("packageId", packageId);
        param.addUserId();

        return param;
    }

    public static HashMap<String, Object> buildRoomPageParams(String roomId, int pageNo) {
        ImiRequestMap param = new ImiRequestMap();

        param.addUserId();
        param.put("roomId", roomId);
        param.put("pageNo", pageNo);

        return param;
    }

    /**
     * All five values are ints. begin and limit are stored as given, with no check that either is
     * non-negative.
     */
    public static HashMap<String, Object> buildTargetBeginLimitParams(int uid, int targetUid, int type, int begin, int limit) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("uid", uid);
        param.put("targetUid", targetUid);
        param.put("type", type);
        param.put("begin", begin);
        param.put("limit", limit);
        return param;
    }

    // 注册接口
    public static HashMap<String, Object> buildRegisterParams(String mobileNo, String password, String nickname, String code) {
        // Calls addImei, addImsi, addRegTerm and addVendorId in that order. Unlike the login
        // builders, it puts no appId entry.
        ImiRequestMap param = new ImiRequestMap();
        param.put("mobileNo", mobileNo);
        param.put("password", password);
        param.put("nickname", nickname);
        param.put("code", code);
        param.addImei();
        param.addImsi();
        param.addRegTerm();
        param.addVendorId();
        param.put("umengDeviceToken", "");
        return param;
    }

    public static HashMap<String, Object> buildRankTypeParams(String roomId, int rankType) {
        ImiRequestMap param = new ImiRequestMap();

        param.addUserId();
        param.put("roomId", roomId);
        param.put("rankType", rankType);

        return param;
    }

    /**
     * sn and password are stored exactly as passed. cardTypeCombine, payMoney and cardMoney are
     * ints, and gameActivity is fixed at 1 before roomId.
     */
    public static HashMap<String, Object> buildCardPayParams(int uid, int cardTypeCombine, int payMoney, String sn, String password, int cardMoney, String roomId) {
        ImiRequestMap param = new ImiRequestMap();

        param.put("uid", uid);
        param.put("cardTypeCombine", cardTypeCombine);
        param.put("payMoney", payMoney);
        param.put("sn", sn);
        param.put("password", password);
        param.put("cardMoney", cardMoney);
        param.addFromType();
        param.addVendorId();
        param.put("gameActivity", 1);
        param.put("roomId", roomId);

        return param;
    }

    public static HashMap<String, Object> buildUserIdParamsTwo(int userId) {
        HashMap<String, Object> param = new ImiRequestMap();

        param.put("userId", userId);

        return param;
    }

    // ti, tn, fi, fn, roomId, msg
    public static HashMap<String, Object> buildTeamChatParams(int ti, String tn, int fi, String fn, String roomId, String msg) {
        // isEmcee is always Boolean true, the only boolean value any builder in this class stores.
        // addFromType runs before any explicit entry.
        ImiRequestMap param = new ImiRequestMap();
        param.addFromType();
        param.put("ti", ti);
        param.put("tn", tn);
        param.put("fi", fi);
        param.put("fn", fn);
        param.put("roomId", roomId);
        param.put("isEmcee", true);
        param.put("msg", msg);
        return param;
    }

    /**
     * totalFee is a String here. addFromType and addVendorId run after subject and totalFee, and
     * thirdOrderId and productName are stored as given.
     */
    public static HashMap<String, Object> buildPayOrderParams(int uid, String subject, String totalFee, String roomId, int type, int imgType, String thirdOrderId, String productName) {
        ImiRequestMap param = new ImiRequestMap();
        param.put("uid", uid);
        param.put("subject", subject);
        param.put("totalFee", totalFee);
        param.addFromType();
        param.addVendorId();
        param.put("gameActivity", 1);
        param.put("roomId", roomId);
        param.put("type", type);
        param.put("imgType", imgType);
        param.put("thirdOrderId", thirdOrderId);
        param.put("productName", productName);
        return param;
    }

    public static HashMap<String, Object> buildToUserRoomFromParams(int userId, int toUserId, String roomId) {
        ImiRequestMap param = new ImiRequestMap();
        param.put("userId", userId);
        param.put("toUserId", toUserId);
        param.put("roomId", roomId);
        param.addFromType();
        return param;
    }

    public static HashMap<String, Object> buildTaskTypeParams(int userId, int taskType) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("userId", userId);
        param.put("taskType", taskType);
        return param;
    }

    /**
     * 保存撸一撸和撸刀信息
     */
    public static HashMap<String, Object> buildInfoParams(int uid, Object info, int type) {
        //uid, info, type
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("uid", uid);
        param.put("info", info);
        param.put("type", type);
        return param;
    }

    /**
     * Uses the lowercase key "onlykey", while buildOnlyKeyRoomParams and buildSuidParams use
     * "onlyKey"; keep each spelling as it is.
     */
    public static ImiRequestMap buildOnlyKeyParams(String onlykey, int no, String roomId) {
        ImiRequestMap param = new ImiRequestMap();

        param.addUserId();
        param.put("onlykey", onlykey);
        param.put("no", no);
        param.put("roomId", roomId);

        return param;
    }

    public static HashMap<String, Object> buildUidRankParams(String uid, String rank) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("uid", uid);
        param.put("rank", rank);
        return param;
    }

    public static HashMap<String, Object> buildUserRoomThreeParams(int userId, String roomId) {
        HashMap<String, Object> param = new ImiRequestMap();

        param.put("userId", userId);
        param.put("roomId", roomId);

        return param;
    }

    // 邀请码登陆

    public static HashMap<String, Object> buildInviteLoginParams(String inviteCode, String token, String openId, String expiresIn, String nickname, String avatarUrl, String isYellowVip, String yellowVipLevel) {

        // Similar to buildThirdPartyLoginParams, but it adds inviteCode, avatarUrl, isYellowVip
        // and yellowVipLevel. It has no "type" key, calls addImei before addImsi, and does not
        // call addMobileSn.
        ImiRequestMap param = new ImiRequestMap();
        param.put("inviteCode", inviteCode);
        param.put("token", token);
        param.put("openId", openId);
        param.put("expiresIn", expiresIn);
        param.put("nickname", nickname);
        param.addRegTerm();
        param.addVendorId();
        param.addImei();
        param.addImsi();
        param.put("avatarUrl", avatarUrl);
        param.put("isYellowVip", isYellowVip);
        param.put("yellowVipLevel", yellowVipLevel);
        param.put("appId", 1000);
        param.put("umengDeviceToken", "");

        return param;
    }

    // phoneno, newpwd, code
    public static HashMap<String, Object> buildResetPasswordParams(String phoneno, String newpwd, String code) {
        // Uses the lowercase "phoneno" key, as buildPhoneLoginParams does, rather than "mobileNo".
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("phoneno", phoneno);
        param.put("newpwd", newpwd);
        param.put("code", code);
        return param;
    }

    /**
     * 腾讯支付信息
     */
    public static HashMap<String, Object> buildPayParams(int uid,
                                                         int payMoney,
                                                         String openId,
                                                         String openKey,
                                                         String payToken,
                                                         String pf,
                                                         String pfKey,
                                                         String roomId) {
        // openKey, payToken, pf and pfKey are stored exactly as passed. addFromType and
        // addVendorId follow, then the fixed gameActivity 1 and the roomId.
        ImiRequestMap param = new ImiRequestMap();
        param.put("uid", uid);
        param.put("payMoney", payMoney);
        param.put("openId", openId);
        param.put("openKey", openKey);
        param.put("payToken", payToken);
        param.put("pf", pf);
        param.put("pfKey", pfKey);
        param.addFromType();
        param.addVendorId();
        param.put("gameActivity", 1);
        param.put("roomId", roomId);

        return param;
    }

    //type, uid, vendorId
    public static HashMap<String, Object> buildTypeUidVendorParams(int uid) {
        ImiRequestMap param = new ImiRequestMap();
        param.addType();
        param.put("uid", uid);
        param.addVendorId();
        return param;
    }

    // 联盟聊天回复

    public static HashMap<String, Object> buildReplyParams(int userId, String fn, int tid, String tn, String msg, String rid) {
        HashMap<String, Object> param = new ImiRequestMap();

        param.put("userId", userId);
        param.put("fn", fn);
        param.put("tid", tid);
        param.put("tn", tn);
        param.put("msg", msg);
        param.put("rid", rid);

        return param;
    }

    public static HashMap<String, Object> buildRidSealParams(int userId, String fn, int tid, String tn, String rid, int seal) {
        HashMap<String, Object> param = new ImiRequestMap();

        param.put("userId", userId);
        param.put("fn", fn);
        param.put("tid", tid);
        param.put("tn", tn);
        param.put("rid", rid);
        param.put("seal", seal);

        return param;
    }

    /**
     * fromType and vendorId are explicit arguments here instead of addFromType and addVendorId
     * calls, so the caller supplies both values. buildPayBaseParams builds the same entries
     * without thirdOrderId and productName.
     */
    public static HashMap<String, Object> buildPayDetailParams(int uid, int totalFee, int fromType, String roomId, String vendorId, int type, int imgType, String thirdOrderId, String productName) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("uid", uid);
        param.put("totalFee", totalFee);
        param.put("fromType", fromType);
        param.put("roomId", roomId);
        param.put("vendorId", vendorId);
        param.put("type", type);
        param.put("imgType", imgType);
        param.put("thirdOrderId", thirdOrderId);
        param.put("productName", productName);
        return param;
    }

    public static HashMap<String, Object> buildPayBaseParams(int uid, int totalFee, int fromType, String roomId, String vendorId, int type, int imgType) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("uid", uid);
        param.put("totalFee", totalFee);
        param.put("fromType", fromType);
        param.put("roomId", roomId);
        param.put("vendorId", vendorId);
        param.put("type", type);
        param.put("imgType", imgType);
        return param;
    }


    // 版本更新接口

    public static HashMap<String, Object> buildPidVersionParams(int uid, String version, int pid, int type) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("uid", uid);
        param.put("pid", pid);
        param.put("type", type);
        param.put("version", version);
        return param;
    }

    public static HashMap<String, Object> buildUidOnlyTwoParams(String imei, int uid, String version) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("uid", uid);
        return param;
    }

    public static HashMap<String, Object> buildFamilyGiftParams(int uid, int familyId, int giftSn, int giftNum) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("uid", uid);
        param.put("familyId", familyId);
        param.put("giftSn", giftSn);
        param.put("giftNum", giftNum);
        return param;
    }

    /**
     * The three explicit values come first, followed by addImei, addImsi, addFromType and
     * addVendorId.
     */
    public static HashMap<String, Object> buildBindMobileCodeParams(int uid, String mobileNo, String code) {
        ImiRequestMap param = new ImiRequestMap();
        param.put("uid", uid);
        param.put("mobileNo", mobileNo);
        param.put("code", code);
        param.addImei();
        param.addImsi();
        param.addFromType();
        param.addVendorId();
        return param;
    }


    // mobileNo, password, mobileCode
    public static HashMap<String, Object> buildMobileCodeTwoParams(String mobileNo, String password, String mobileCode) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("mobileNo", mobileNo);
        param.put("password", password);
        param.put("mobileCode", mobileCode);
        param.put("umengDeviceToken", "");
        return param;
    }

    public static HashMap<String, Object> buildMIdRoomParams(String roomId, int mId, int userId) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("mId", mId);
        param.put("userId", userId);
        param.put("roomId", roomId);
        return param;
    }

    public static HashMap<String, Object> buildUserIdRoomParams(int userId, int id, String roomId) {
        ImiRequestMap param = new ImiRequestMap();
        param.put("userId", userId);
        param.put("id", id);
        param.put("roomId", roomId);
        param.addFromType();
        return param;
    }

    public static HashMap<String, Object> buildUserRoomFromParams(int userId, String roomId) {
        ImiRequestMap param = new ImiRequestMap();
        param.put("userId", userId);
        param.put("roomId", roomId);
        param.addFromType();
        return param;
    }

    public static HashMap<String, Object> buildTypeRoomParams(String roomId, int type) {
        ImiRequestMap param = new ImiRequestMap();
        param.put("type", type);
        param.put("roomId", roomId);
        param.addFromType();
        return param;
    }


    /**
     * The receiverUserId parameter is stored under the key "receiveUserId", which differs from the
     * parameter name; keep the key's spelling.
     */
    public static HashMap<String, Object> buildOnlyKeyRoomParams(int userId, String roomId, String onlyKey, int sendUserId, int receiverUserId, String command) {
        HashMap<String, Object> param = new ImiRequestMap();
        param.put("userId", userId);
        param.put("roomId", roomId);
        param.put("onlyKey", onlyKey);
        param.put("sendUserId", sendUserId);
        param.put("receiveUserId", receiverUserId);
        param.put("command", command);
        return param;
    }

    /**
     * suid and rcuid are Strings, and the onlykey parameter is stored under the camel-case key
     * "onlyKey". addUserId runs first.
     */
    public static HashMap<String, Object> buildSuidParams(String suid, String rcuid, String onlykey, String roomId) {
        ImiRequestMap param = new ImiRequestMap();
        param.addUserId();
        param.put("suid", suid);
        param.put("rcuid", rcuid);
        param.put("onlyKey", onlykey);
        param.put("roomId", roomId);
        return param;
    }

    /**
     * 校验手机号验证码
     */
    public static HashMap<String, Object> buildCercodeParams(int uid, String mobileNo, String cercode, String validate) {
        // Compared with buildCertCodeParams, this builder calls addVersion and leaves out
        // packageName, addFromType and addVendorId.
        ImiRequestMap param = new ImiRequestMap();
        param.addImei();
        param.put("cercode", cercode);
        param.put("validate", validate);
        param.put("uid", uid);
        param.put("mobileNo", mobileNo);
        param.addVersion();

        return param;
    }

    /**
     * expiresIn is a long here, not the String used by the login builders. The access_token
     * parameter is stored under the camel-case key "accessToken".
     */
    public static HashMap<String, Object> buildAccessTokenParams(String access_token, long expires_in) {
        ImiRequestMap param = new ImiRequestMap();
        param.addRegTerm();
        param.put("accessToken", access_token);
        param.put("expiresIn", expires_in);
        param.addVendorId();
        param.addImsi();
        param.addImei();
        return param;
    }

    /**
     * bean must not be null, because its getters are called directly. Each getter's result is
     * stored as returned, and step is fixed at 1.
     */
    public static HashMap<String, Object> buildStep1Params(Step1RequestBean bean) {
        ImiRequestMap param = new ImiRequestMap();
        param.addUserId();
        param.put("realName", bean.getRealName());
        param.put("qqNum", bean.getQqNum());
        param.put("idcardNum", bean.getIdcardNum());
        param.put("idPhotoFace", bean.getIdPhotoFace());
        param.put("idPhotoCon", bean.getIdPhotoCon());
        param.put("idPhotoHand", bean.getIdPhotoHand());
        param.put("step", 1);
        return param;
    }

    //depositBank, bankLocation, bankBranch, bankAccount
    public static HashMap<String, Object> buildStep2Params(Step2RequestBean bean) {
        // The four bank fields come from the bean's getters, and step is fixed at 2; a null bean
        // throws on the first getter call.
        ImiRequestMap param = new ImiRequestMap();
        param.addUserId();
        param.put("depositBank", bean.getDepositBank());
        param.put("bankLocation", bean.getBankLocation());
        param.put("bankBranch", bean.getBankBranch());
        param.put("bankAccount", bean.getBankAccount());
        param.put("step", 2);
        return param;
    }

    /**
     * Only money comes from the bean, and step is fixed at 3. addUserId runs first, as in the
     * other two step builders.
     */
    public static HashMap<String, Object> buildStep3Params(Step3RequestBean bean) {
        ImiRequestMap param = new ImiRequestMap();
        param.addUserId();
        param.put("money", bean.getMoney());
        param.put("step", 3);
        return param;
    }

    public static HashMap<String, Object> buildBeginEndPageParams(int userId, String beginTime, String endTime, int pageNum) {
        HashMap<String, Object> params = new ImiRequestMap();

        params.put("userId", userId);
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        params.put("pageNum", pageNum);

        return params;
    }

    public static HashMap<String, Object> buildVersionIdParams() {

        ImiRequestMap param = new ImiRequestMap();

        // Reads the imported app.util.AppConfig at call time. A later change to versionId is not
        // reflected in maps already built.
        param.put("versionId", AppConfig.versionId);
        param.addFromType();

        return param;
    }

    public static HashMap<String, Object> buildLevelParams(int userId, int level) {

        HashMap<String, Object> params = new ImiRequestMap();

        params.put("userId", userId);
        params.put("level", level);

        return params;
    }

    /**
     * Returns ImiRequestMap. addImei runs first, then the six explicit entries, with fi and ti as
     * ints and info as a String.
     */
    public static ImiRequestMap buildMsgParams(String roomId, String msg, int fi, int ti, int type, int act, String info) {
        ImiRequestMap param = new ImiRequestMap();

        param.addImei();
        param.put("roomId", roomId);
        param.put("msg", msg);
        param.put("fi", fi);
        param.put("ti", ti);
        param.put("type", type);
        param.put("act", act);
        param.put("info", info);

        return param;
    }


    public static HashMap<String, Object> buildMonthParams(int userId, int emceeId, int month) {
        ImiRequestMap params = new ImiRequestMap();

        params.addUserId();
        params.put("emceeId", emceeId);
        params.put("month", month);

        return params;
    }

    /**
     * addUserId runs first, then roomId and fromRid are stored as Strings and sjId as an int.
     */
    public static HashMap<String, Object> buildSjParams(int userId, String roomId, int sjId, String fromRid) {
        ImiRequestMap params = new ImiRequestMap();

        params.addUserId();
        params.put("roomId", roomId);
        params.put("sjId", sjId);
        params.put("fromRid", fromRid);

        return params;
    }
}
