/*
 * Fixed UrlProvider whose getters all return constant strings, so these values never depend on a
 * server response. UrlHelper joins resource paths onto them by plain concatenation, which is why
 * most of them end in a slash.
 */
package app.request;

/**
 * 默认配置URL封装类
 */
public class DefaultUrls extends UrlProvider {
    @Override
    public String getBaseUrl() {
        return "http://mobileapi.liveapp.example/app/";
    }

    /**
     * Host and port only, with no scheme. This value and getGameCCUrl also lack the trailing slash
     * that the other entries carry.
     */
    @Override
    public String getGameNNUrl() {
        return "niuniu.liveapp.example:8001";
    }

    @Override
    public String getGameCCUrl() {
        return "http://doll.liveapp.example:8080";
    }

    @Override
    public String getGameRollerUrl() {
        return "http://zhuanpan.liveapp.example/";
    }

    @Override
    public String getGameLootUrl() {
        return "http://loot.liveapp.example/";
    }

    @Override
    public String getGameWulinUrl() {
        return "http://fruit9009.liveapp.example/";
    }

    @Override
    public String getWeixinUrl() {
        return "http://wx.liveapp.example/";
    }

    @Override
    public String getNewWeixinUrl() {
        return "http://newwx.liveapp.example/";
    }

    @Override
    public String getCdnUrl() {
        return "http://cdn.liveapp.example/www/ivp/";
    }

    @Override
    public String getStaticUrl() {
        return "http://qn-static.funcdn.example/ivp/";
    }

    @Override
    public String getProxyUrl() {
        return "http://proxy.liveapp.example/";
    }

    @Override
    public String getImUrl() {
        return "http://im.liveapp.example:8003/";
    }

    /**
     * Uses the wss scheme; UrlHelper appends its query string directly after this value.
     */
    @Override
    public String getWebSocketUrl() {
        return "wss://wsim.liveapp.example/";
    }
}
