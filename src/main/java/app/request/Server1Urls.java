/*
 * Supplies one fixed set of server addresses by overriding each UrlProvider getter with a
 * constant: the main API, CDN, static files, proxy, IM, websocket and several game hosts.
 * Server2Urls overrides the same getters with its own values, so the subclass that a caller holds
 * decides every address at once.
 */
package app.request;

public class Server1Urls extends UrlProvider {

    @Override
    public String getBaseUrl() {
        return "https://s1mapi.liveapp.example/app/";
    }

    @Override
    public String getCdnUrl() {
        return "https://cdnfile.liveapp.example/www/ivp/";
    }

    @Override
    public String getGameCCUrl() {
        return "https://s1doll.liveapp.example/";
    }

    @Override
    public String getGameLootUrl() {
        return "https://loot.liveapp.example/";
    }

    /**
     * Unlike the other getters here, this value has no scheme and carries an explicit port.
     */
    @Override
    public String getGameNNUrl() {
        return "s1niuniu.liveapp.example:80";
    }

    @Override
    public String getGameRollerUrl() {
        return "https://zhuanpan.liveapp.example/";
    }

    @Override
    public String getGameWulinUrl() {
        return "https://fruit9009.liveapp.example/";
    }

    @Override
    public String getImUrl() {
        return "http://im.liveapp.example/";
    }

    @Override
    public String getNewWeixinUrl() {
        return "http://www.devstudio.example/";
    }

    @Override
    public String getProxyUrl() {
        return "https://s1proxy.liveapp.example/";
    }

    @Override
    public String getStaticUrl() {
        return "https://qn-static.liveapp.example/ivp/";
    }

    @Override
    public String getWebSocketUrl() {
        return "wss://wsim.liveapp.example/";
    }

    @Override
    public String getWeixinUrl() {
        return "https://s1wx.liveapp.example/";
    }
}
