/*
 * UrlProvider backed by a server-supplied Urls entity, with each getter reading the matching field
 * at call time. Changing urls or its fields therefore changes later results without a new
 * provider. Values come back as stored, and UrlHelper.parseUrls fills missing keys with empty
 * strings rather than null.
 */
package app.request;

import com.welvidor.natives.ivp.common.bean.entity.Urls;

/**
 * 由服务器下发的{@link Urls}提供的Url配置
 */
public class ServerUrls extends UrlProvider {

    /**
     * Public and never checked for null; a null value makes every getter throw
     * NullPointerException.
     */
    public Urls urls;

    public ServerUrls(Urls urls) {
        this.urls = urls;
    }

    @Override
    public String getBaseUrl() {
        return urls.getBaseUrl();
    }

    @Override
    public String getGameNNUrl() {
        return urls.getGameNNUrl();
    }

    @Override
    public String getGameCCUrl() {
        return urls.getGameCCUrl();
    }

    @Override
    public String getGameRollerUrl() {
        return urls.getGameRollerUrl();
    }

    @Override
    public String getGameLootUrl() {
        return urls.getGameLootUrl();
    }

    @Override
    public String getGameWulinUrl() {
        return urls.getGameWulinUrl();
    }

    @Override
    public String getWeixinUrl() {
        return urls.getWeixinUrl();
    }

    @Override
    public String getNewWeixinUrl() {
        return urls.getNewWeixinUrl();
    }

    @Override
    public String getCdnUrl() {
        return urls.getCdnUrl();
    }

    @Override
    public String getStaticUrl() {
        return urls.getStaticUrl();
    }

    @Override
    public String getProxyUrl() {
        return urls.getProxyUrl();
    }

    @Override
    public String getImUrl() {
        return urls.getImUrl();
    }

    @Override
    public String getWebSocketUrl() {
        return urls.getWebSocketUrl();
    }
}
