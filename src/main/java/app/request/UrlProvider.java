/*
 * Chooses, for each server, where the app's host addresses come from, and exposes one getter per
 * kind of host. create first looks in the local ObjectBox store for a Urls record whose zoneId
 * equals the server's id and wraps it. If none is stored, it falls back to fixed hosts chosen by
 * server.
 */
package app.request;

import com.welvidor.natives.ivp.common.bean.entity.Urls;
import com.welvidor.natives.ivp.common.bean.entity.Urls_;
import com.welvidor.natives.ivp.common.http.protocol.Server;

import app.util.ObjectBoxHolder;

/**
 * The hosts of one server. UrlHelper asks the active provider for every address it hands out.
 */
public abstract class UrlProvider {

    /**
     * The hosts the server sent last time (stored {@link Urls} of its zone) if there are any,
     * otherwise the fixed hosts of that server.
     */
    public static UrlProvider create(Server server) {
        // findFirst gives null when no record matches, which leads to the fixed-host switch below.
        Urls urls = ObjectBoxHolder.getBoxStore().boxFor(Urls.class).query()
                .equal(Urls_.zoneId, server.serverId).build().findFirst();
        if (urls != null) {
            return new ServerUrls(urls);
        }
        switch (server) {
            case ZONE1:
                return new Server1Urls();
            case ZONE2:
                return new Server2Urls();
            // Any server other than ZONE1 and ZONE2 gets DefaultUrls.
            default:
                return new DefaultUrls();
        }
    }

    public abstract String getBaseUrl();

    public abstract String getGameNNUrl();

    public abstract String getGameCCUrl();

    public abstract String getGameRollerUrl();

    public abstract String getGameLootUrl();

    public abstract String getGameWulinUrl();

    public abstract String getWeixinUrl();

    public abstract String getNewWeixinUrl();

    public abstract String getCdnUrl();

    public abstract String getStaticUrl();

    public abstract String getProxyUrl();

    public abstract String getImUrl();

    public abstract String getWebSocketUrl();
}
