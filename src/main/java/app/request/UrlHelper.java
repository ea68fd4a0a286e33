/*
 * Resolves every endpoint and resource address the app uses from one shared UrlProvider. The
 * provider is built lazily from the current server on first access, or rebuilt by setServer, which
 * also resets the API client modules. initServer sets the server and then fetches that server's
 * URL config asynchronously. The response is parsed into a Urls entity, inserted or merged by zone
 * id in the ObjectBox store, and then setServer runs again. The remaining methods concatenate a
 * base from the provider with directory constants, ids and query strings.
 */
package app.request;

import android.content.Context;
import android.text.TextUtils;

import com.welvidor.natives.ivp.common.bean.ImiRequestMap;
import com.welvidor.natives.ivp.common.bean.entity.Urls;
import com.welvidor.natives.ivp.common.bean.entity.Urls_;
import com.welvidor.natives.ivp.common.http.protocol.Server;
import com.welvidor.natives.ivp.sdk.R;

import org.json.JSONObject;

import io.objectbox.Box;

import app.http.RtHttp;
import api.client.FileUploadApi;
import api.client.GameApi;
import api.client.MiscApi;
import app.observer.ErrorHandlingObserver;
import app.util.AppConfig;
import app.util.ObjectBoxHolder;
import app.roomutil.UserStore;

/**
 * Url管理中心：根据当前服务器提供各类接口与资源地址
 */
public class UrlHelper {
    /**
     * These paths are relative to getStaticUrl() and joined by plain concatenation, so the base
     * must end with a slash, as the default one does.
     */
    public static final String GIFT_PNG_DIR = "images/gift_show_mobile/png/";
    public static final String GIFT_PNG_32_DIR = GIFT_PNG_DIR + "32x32/";
    public static final String GIFT_SWF_ANDROID_DIR = "images/gift_show_mobile/swf/android/";
    public static final String GIFT_GIF_DIR = "images/gift_show_mobile/gif/";
    public static final String CAR_PNG_DIR = "images/car_show_mobile/png/";
    public static final String CAR_PNG_BIG_DIR = "images/car_show_mobile/png/big/";
    public static final String CAR_SWF_DIR = "images/car_show_mobile/swf/";
    public static final String BADGE_PNG_DIR = "images/badge_show_mobile/png/";
    public static final String BADGE_PNG_BIG_DIR = "images/badge_show_mobile/png_big/";
    public static final String LUCKY_DIR = "images/game_mobile/lucky_new_2018/";
    public static final String RUNWAY_PNG_DIR = "images/runway_show_mobile/png/";
    public static final String GIFT_ANIMATION_DIR = "images/gift_show_mobile_2/animation/";
    public static final String GAME_LOOT_PROP_DIR = "images/gift_show_mobile_2/game_loot_prop/";
    public static final String AGREEMENT_EMCEE_PAGE = "notice/agreement_emcee.html";

    // 静态资源目录
    public static final String ACHIEVEMENT_DIR = "achievement/";


    /**
     * 下载页地址
     */
    public static final String DOWNLOAD_PAGE_URL = "http://static.funcdn.example/m_down.html";

    /**
     * PK地址。
     */
    public static final String PK_PAGE = "act-pk.jsp";

    /**
     * 活动页
     */
    public static final String BEST_FIRST_PAGE = "act-bestfirst.jsp";

    /**
     * 守护页面
     */
    public static final String GUARD_PAGE = "act-guard.jsp";

    /**
     * 商城页面
     */
    public static final String MALL_PAGE = "mall/index";

    /**
     * 聊美页面
     */
    public static final String LIAO_MEI_PAGE = "liaoMei/index";

    /**
     * 活动页
     **/
    public static final String ACT_10137_PAGE = "act-10137.jsp";

    /**
     * 新用户周卡页面
     */
    public static final String NEW_USER_WEEK_CARD_PAGE = "newuserweekcard_entry.jsp";

    /**
     * 主播任务H5页面
     */
    public static final String EMCEE_TASK_PAGE = "/v4/module/emceetaskh5/emceetask.html";

    /**
     * Null until setServer or the first getUrlProvider call. It is public and replaced wholesale,
     * and every getter reads it through getUrlProvider.
     */
    public static UrlProvider urlProvider;

    /**
     * 重置各接口客户端
     */
    public static void initModules() {
        // Called after every provider swap, so these modules are reset each time the server
        // changes, including on the first lazy access.
        GameApi.resetClient();
        MiscApi.resetClient();
        FileUploadApi.invalidate();
    }

    /**
     * 设置服务器信息
     *
     * @param server 服务器对象
     */
    public static void setServer(Server server) {
        // 当前服务器发生了改变，需要重新初始化依赖的模块
        urlProvider = UrlProvider.create(server);

        initModules();
    }

    /**
     * 设置服务器信息并从服务器更新最新的Url配置
     *
     * @param server 新设置的服务器
     */
    public static void initServer(final Server server) {
        // setServer runs first so addresses are usable at once. The fetch completes later on its
        // own, and persistUrls then calls setServer a second time, resetting the modules again.
        setServer(server);
        fetchUrls(server);
    }

    /**
     * 从服务器加载最新的服务器信息并保存到本地数据库
     *
     * @param server 当前选择的服务器对象
     * @see UrlHelper#initServer(Server)
     */
    public static void fetchUrls(final Server server) {
        // Sends only the version parameter along with this server's id. Failures go to
        // ErrorHandlingObserver, and onNext runs only for a successful response.
        RtHttp.getInstance().setObservable(MiscApi.fetchObjectInfoOnServer(new ImiRequestMap().addVersion(), 2344, server.serverId))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                Urls urls = parseUrlsResponse(jsonObject, server);
                saveUrls(urls, server);
            }
        });
    }

    /**
     * 服务器信息解析
     *
     * @param jsonObject 服务器返回数据
     * @param server     服务器对象
     * @return URLs对象
     */
    public static Urls parseUrlsResponse(JSONObject jsonObject, Server server) {
        return parseUrls(jsonObject, server);
    }

    /**
     * 持久化URLs列表
     *
     * @param urls   接口服务器URLs
     * @param server 对应服务器对象
     */
    public static void saveUrls(Urls urls, Server server) {
        persistUrls(urls, server);
    }

    public static String getCdnUrl() {
        return getUrlProvider().getCdnUrl();
    }

    /**
     * CDN地址拼接路径
     *
     * @param path 路径
     * @return Url
     */
    public static String getCdnPath(String path) {
        return getCdnUrl() + path;
    }

    public static String getCarPngUrl(int carSn) {
        // For example, carSn 12 gives the static base followed by
        // images/car_show_mobile/png/12.png. The other id-based getters below follow the same
        // pattern with their own directory and extension.
        return getStaticUrl() + CAR_PNG_DIR + carSn + ".png";
    }

    public static String getGameCCUrl() {
        return getUrlProvider().getGameCCUrl();
    }

    public static String getGameLootUrl() {
        return getUrlProvider().getGameLootUrl();
    }

    public static String getGameNNUrl() {
        return getUrlProvider().getGameNNUrl();
    }

    public static String getGameRollerUrl() {
        return getUrlProvider().getGameRollerUrl();
    }

    public static String getGameWulinUrl() {
        return getUrlProvider().getGameWulinUrl();
    }

    public static String getGiftGifBaseUrl() {
        return getStaticUrl() + GIFT_GIF_DIR;
    }

    public static String getGiftPng32Url() {
        return getStaticUrl() + GIFT_PNG_32_DIR;
    }

    public static String getGiftPngBaseUrl() {
        return getStaticUrl() + GIFT_PNG_DIR;
    }

    public static String getGiftSwfAndroidUrl() {
        return getStaticUrl() + GIFT_SWF_ANDROID_DIR;
    }

    public static String getGuardPageUrl() {
        return getWeixinUrl() + GUARD_PAGE;
    }

    /**
     * Default ImUrl
     * 默认IM地址
     *
     * @return ImUrl
     */
    public static String getImUrl() {
        return getUrlProvider().getImUrl();
    }

    public static String getConfigUrl() {
        // Zone 0 selects the first host and every other id selects the second. Unlike most
        // getters, this one never goes through urlProvider, so setServer does not affect it.
        int currentZoneId = Server.getCurrentServerId();
        String baseUrl = null;
        if (currentZoneId == 0) {
            baseUrl = "https://minitest.funcdn.example/";
        } else {
            baseUrl = "https://mini.funcdn.example/";
        }
        return baseUrl + "imimini/allconfig?ver=1.6.4";
    }

    public static String getNewWeixinUrl() {
        return getUrlProvider().getNewWeixinUrl();
    }

    public static String getPkPageUrl() {
        return getWeixinUrl() + PK_PAGE;
    }

    public static String getProxyUrl() {
        return getUrlProvider().getProxyUrl();
    }

    public static String getStaticUrl() {
        return getUrlProvider().getStaticUrl();
    }

    public static UrlProvider getUrlProvider() {
        // Lazy creation goes through setServer, so the first call from any getter also resets the
        // API modules.
        if (urlProvider == null) {
            setServer(Server.getCurrentServer());
        }
        return urlProvider;
    }

    public static String getWebSocketUrl() {
        return getUrlProvider().getWebSocketUrl();
    }

    public static String getNewUserWeekCardUrl() {
        // Uses the new weixin base, while the other page getters use getWeixinUrl.
        return getNewWeixinUrl() + NEW_USER_WEEK_CARD_PAGE;
    }

    public static String getWeixinUrl() {
        return getUrlProvider().getWeixinUrl();
    }

    public static String getCarBigPngUrl(int carSn) {
        return getStaticUrl() + CAR_PNG_BIG_DIR + carSn + ".png";
    }

    public static String getBestFirstUrl() {
        return getWeixinUrl() + BEST_FIRST_PAGE;
    }

    public static String getCarSwfUrl(int carKind) {
        return getStaticUrl() + CAR_SWF_DIR + carKind + ".swf";
    }

    public static String getLuckyUrl(int resID) {
        return getStaticUrl() + LUCKY_DIR + resID + ".png";
    }

    public static String getGiftGifUrl(int giftId) {
        return getStaticUrl() + GIFT_GIF_DIR + giftId + ".gif";
    }

    public static String getGiftPngUrl(int giftId) {
        return getStaticUrl() + GIFT_PNG_DIR + giftId + ".png";
    }

    public static String getGameLootPropUrl(int pid) {
        return getStaticUrl() + GAME_LOOT_PROP_DIR + pid + ".zip";
    }

    public static String getRunwayPngUrl(int giftId) {
        return getStaticUrl() + RUNWAY_PNG_DIR + giftId + ".png";
    }

    public static String getBadgePngUrl(int id) {
        return getStaticUrl() + BADGE_PNG_DIR + id + ".png";
    }

    public static String getLiaoMeiUrl(String roomId) {
        // Adds the user, session, room and client parameters through appendUserParams.
        return appendUserParams(getWeixinUrl() + LIAO_MEI_PAGE, roomId);
    }

    public static Urls parseUrls(JSONObject response, Server server) {
        Urls urls = new Urls();
        urls.setZoneId(server.serverId);
        // optString returns an empty string for a missing key, so absent entries are stored as ""
        // rather than null. zoneId comes from the server and is the key persistUrls matches on.
        urls.setBaseUrl(response.optString("mobile"));
        urls.setGameNNUrl(response.optString("niuniu"));
        urls.setGameCCUrl(response.optString("wwj"));
        urls.setGameRollerUrl(response.optString("roller"));
        urls.setGameLootUrl(response.optString("loot"));
        urls.setGameWulinUrl(response.optString("chiefand"));
        urls.setWeixinUrl(response.optString("weixin"));
        urls.setNewWeixinUrl(response.optString("new-weixin"));
        urls.setCdnUrl(response.optString("cdnfile"));
        urls.setStaticUrl(response.optString("static"));
        urls.setProxyUrl(response.optString("proxy"));
        urls.setImUrl(response.optString("im"));
        urls.setWebSocketUrl(response.optString("websocket"));
        return urls;
    }

    /**
     * 持久化请求回来的 URLs
     */
    public static void persistUrls(Urls urls, Server server) {
        Box<Urls> urlsDao = ObjectBoxHolder.getBoxStore().boxFor(Urls.class);
        // Only the first row with this zone id is used. With no row, the parsed object is
        // inserted; otherwise its values are copied onto the stored row, which keeps that row's
        // identity, and the row is written back.
        Urls stored = urlsDao.query().equal(Urls_.zoneId, server.serverId).build().findFirst();
        if (stored == null) {
            urlsDao.put(urls);
        } else {
            Urls merged = mergeUrls(stored, urls);
            urlsDao.put(merged);
        }
        // 因为url是异步加载完成的，可能在setServer调用后才加载出来，所以为防止第一次不生效，这里需要调用一次setServer
        setServer(server);
    }

    /**
     * 合并数据
     *
     * @param current 数据库(持久化磁盘中)已保存的配置，合并结果写入此对象
     * @param stored  新的异步请求的配置
     * @return 合并后的数据
     */
    public static Urls mergeUrls(Urls current, Urls stored) {
        current.setBaseUrl(stored.getBaseUrl());
        current.setGameNNUrl(stored.getGameNNUrl());
        current.setGameCCUrl(stored.getGameCCUrl());
        current.setGameRollerUrl(stored.getGameRollerUrl());
        current.setGameLootUrl(stored.getGameLootUrl());
        current.setGameWulinUrl(stored.getGameWulinUrl());
        current.setWeixinUrl(stored.getWeixinUrl());
        current.setNewWeixinUrl(stored.getNewWeixinUrl());
        current.setCdnUrl(stored.getCdnUrl());
        current.setStaticUrl(stored.getStaticUrl());
        current.setProxyUrl(stored.getProxyUrl());
        current.setImUrl(stored.getImUrl());
        current.setWebSocketUrl(stored.getWebSocketUrl());
        return current;
    }

    public static String getAct10137Url() {
        return getWeixinUrl() + ACT_10137_PAGE;
    }

    public static String extractHost(String roomIP) {
        // When the string starts with http, everything up to three characters past the first
        // occurrence of character code 58 is dropped, and then anything from the first slash on is
        // cut. Input without that prefix only gets the slash cut, so a bare host and port comes
        // back unchanged.
        if (roomIP.startsWith("http")) {
            int at = roomIP.indexOf(58);
            roomIP = roomIP.substring(at + 3);
        }
        return roomIP.contains("/") ? roomIP.substring(0, roomIP.indexOf("/")) : roomIP;
    }

    /**
     * 下载页地址
     *
     * @return 下载页地址
     */
    public static String getDownloadPageUrl() {
        return DOWNLOAD_PAGE_URL;
    }

    public static String getBaseUrl() {
        return getUrlProvider().getBaseUrl();
    }

    /**
     * 通用参数地址追加
     *
     * @param url    URL地址
     * @param roomId 房间ID
     * @return 追加过参数的地址
     */
    public static String appendUserParams(String url, String roomId) {
        // Always opens a new query with "?", so url must not already carry one. Values are
        // appended without URL encoding, and UserStore.getCurrentUser() must return a user, or
        // this throws NullPointerException.
        StringBuilder sb = new StringBuilder(url);
        sb.append("?userId=")
                .append(UserStore.getUid())
                .append("&sessionId=")
                .append(UserStore.getCurrentUser().getSessionId())
                .append("&roomId=")
                .append(roomId)
                .append("&fromType=")
                .append(AppConfig.fromType)
                .append("&v=")
                .append(AppConfig.version)
                .append("&vendorId=")
                .append(AppConfig.vendorId);

        return sb.toString();
    }

    /**
     * 获取有效的Url：空地址或以"http:"、"https:"开头的地址原样返回，否则拼接静态资源地址
     *
     * @param url 相对路径或完整地址
     * @return 返回完整的有效的URL
     */
    public static String resolveUrl(String url) {
        // null and "" come back unchanged, as does any string starting with https:. Anything else,
        // e.g. "a/b.png", becomes the static base plus that string; this includes strings starting
        // with "//".
        return TextUtils.isEmpty(url) || url.startsWith("http:") || url.startsWith("https:") ? url : UrlHelper.getStaticUrl() + url;
    }

    /**
     * 获取动画Zip包下载地址
     *
     * @param giftId 礼物ID
     * @return 动画Zip包URL
     */
    public static String getGiftAnimationZipUrl(int giftId) {
        return getStaticUrl() + GIFT_ANIMATION_DIR + giftId + ".zip";
    }

    public static String getAchievementUrl(String fileName) {
        return getStaticUrl() + ACHIEVEMENT_DIR + fileName;
    }

    public static String getEmceeTaskUrl(int userId, String avatar, String newEnvironment) {
        // Uses the CDN base, with a page path that already starts with a slash; avatar is appended
        // without encoding.
        return UrlHelper.getCdnUrl() + EMCEE_TASK_PAGE + "?hostId=" + userId + "&avatar=" + avatar + "&env=" + newEnvironment;
    }

    public static String getAgreementUrl() {
        return getStaticUrl() + AGREEMENT_EMCEE_PAGE;
    }

    public static String getPrivacyProtocolUrl(Context context) {
        // Read from string resources, so the result ignores the current server.
        return context.getString(R.string.user_privacy_protocol_url);
    }

    public static String getRegistProtocolUrl(Context context) {
        return context.getString(R.string.user_regist_protocol_url);
    }

    public static String getImRoomUrl(int userId, String roomId, String userSecretKey, int fromType) {
        // userSecretKey travels as imToken, and the query is appended directly to the websocket
        // base.
        StringBuilder sb = new StringBuilder(UrlHelper.getWebSocketUrl());
        sb.append("?userId=").append(userId);
        sb.append("&roomId=").append(roomId);
        sb.append("&imToken=").append(userSecretKey);
        sb.append("&fromType=").append(fromType);
        return sb.toString();
    }

    public static String getRoomUrl(int userId, int fromType) {
        StringBuilder sb = new StringBuilder(UrlHelper.getWebSocketUrl());
        sb.append("?userId=").append(userId);
        // Uses a fixed room id and sends no token, unlike getImRoomUrl.
        sb.append("&roomId=").append("1-1-index");
        sb.append("&fromType=").append(fromType);
        return sb.toString();
    }

    public static String getBadgePngBigUrl(int id) {
        return getStaticUrl() + BADGE_PNG_BIG_DIR + id + ".png";
    }

    public static String getMallUrlWithTab(String roomId, String freeCoin) {
        // appendUserParams has already opened the query, so the tab parameter joins with "&";
        // freeCoin is sent as tab.
        return appendUserParams(getWeixinUrl() + MALL_PAGE, roomId) + "&tab=" + freeCoin;
    }
}
