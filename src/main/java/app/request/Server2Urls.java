/*
 * Overrides each UrlProvider getter with a constant address for a second server set. The CDN and
 * static-file values are the same as in Server1Urls, while the API, proxy, IM and game hosts
 * differ.
 */
package app.request;

public class Server2Urls extends UrlProvider {

    @Override
    public String getBaseUrl() {
        return "https://s2mapi.liveapp.example/app/";
    }

    @Override
    public String getCdnUrl() {
        return "https://cdnfile.liveapp.example/www/ivp/";
    }

    @Override
    public String getGameCCUrl() {
        return "https://s2doll.liveapp.example";
    }

    @Override
    public String getGameLootUrl() {
        return "https://s2loot.liveapp.example/";
    }

    /**
     * Host only, with no scheme and no port, whereas Server1Urls adds a port to this value.
     */
    @Override
    public String getGameNNUrl() {
        return "s2niuniu.liveapp.example";
    }

    @Override
    public String getGameRollerUrl() {
        return "https://s2zhuanpan.liveapp.example/";
    }

    @Override
    public String getGameWulinUrl() {
        return "https://s2fruit9009.liveapp.example/";
    }

    @Override
    public String getImUrl() {
        return "http://im2.liveapp.example/";
    }

    @Override
    public String getNewWeixinUrl() {
        return "https://s2.liveapp.example/";
    }

    @Override
    public String getProxyUrl() {
        return "https://s2proxy.liveapp.example/";
    }

    @Override
    public String getStaticUrl() {
        return "https://qn-static.liveapp.example/ivp/";
    }

    @Override
    public String getWebSocketUrl() {
        return "";
    }

    @Override
    public String getWeixinUrl() {
        return "https://s2wx.liveapp.example/";
    }
}
