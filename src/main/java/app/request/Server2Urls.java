package app.request;

/**
 * Endpoints for server 2. Some values differ in shape from server 1, so callers must not assume
 * identical formatting across providers.
 */
public class Server2Urls extends UrlProvider {

    @Override
    public String apiBaseUrl() {
        return "https://s2mapi.liveapp.example/app/";
    }

    @Override
    public String cdnBaseUrl() {
        return "https://cdnfile.liveapp.example/www/ivp/";
    }

    @Override
    public String dollBaseUrl() {
        // No trailing slash here, unlike server 1, so joining a relative path needs care.
        return "https://s2doll.liveapp.example";
    }

    @Override
    public String lootBaseUrl() {
        return "https://s2loot.liveapp.example/";
    }

    @Override
    public String niuniuHost() {
        // No port is given, unlike the server 1 value.
        return "s2niuniu.liveapp.example";
    }

    @Override
    public String zhuanpanBaseUrl() {
        return "https://s2zhuanpan.liveapp.example/";
    }

    @Override
    public String fruit9009BaseUrl() {
        return "https://s2fruit9009.liveapp.example/";
    }

    @Override
    public String imBaseUrl() {
        return "http://im2.liveapp.example/";
    }

    @Override
    public String webBaseUrl() {
        return "https://s2.liveapp.example/";
    }

    @Override
    public String proxyBaseUrl() {
        return "https://s2proxy.liveapp.example/";
    }

    @Override
    public String staticBaseUrl() {
        return "https://qn-static.liveapp.example/ivp/";
    }

    @Override
    public String websocketUrl() {
        // Empty string, so callers must treat an empty value as no websocket endpoint for this
        // server.
        return "";
    }

    @Override
    public String wxBaseUrl() {
        return "https://s2wx.liveapp.example/";
    }
}
