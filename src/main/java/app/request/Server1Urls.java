package app.request;

/**
 * One fixed set of endpoints for server 1; each method returns a base URL, and most end with a
 * slash so relative paths can be appended.
 */
public class Server1Urls extends UrlProvider {

    @Override
    public String apiBaseUrl() {
        return "https://s1mapi.liveapp.example/app/";
    }

    @Override
    public String cdnBaseUrl() {
        return "https://cdnfile.liveapp.example/www/ivp/";
    }

    @Override
    public String dollBaseUrl() {
        return "https://s1doll.liveapp.example/";
    }

    @Override
    public String lootBaseUrl() {
        return "https://loot.liveapp.example/";
    }

    @Override
    public String niuniuHost() {
        // Unlike the other members this is host and port with no scheme, for callers that open
        // their own connection.
        return "s1niuniu.liveapp.example:80";
    }

    @Override
    public String zhuanpanBaseUrl() {
        return "https://zhuanpan.liveapp.example/";
    }

    @Override
    public String fruit9009BaseUrl() {
        return "https://fruit9009.liveapp.example/";
    }

    @Override
    public String imBaseUrl() {
        return "http://im.liveapp.example/";
    }

    @Override
    public String webBaseUrl() {
        return "http://www.devstudio.example/";
    }

    @Override
    public String proxyBaseUrl() {
        return "https://s1proxy.liveapp.example/";
    }

    @Override
    public String staticBaseUrl() {
        return "https://qn-static.liveapp.example/ivp/";
    }

    @Override
    public String websocketUrl() {
        return "wss://wsim.liveapp.example/";
    }

    @Override
    public String wxBaseUrl() {
        return "https://s1wx.liveapp.example/";
    }
}
