/*
 * Names the server zones and works out the current one from the "divideInfo" value in the
 * "parenting" store. A value of 1, or no stored value, means ZONE1; any other value means ZONE2,
 * so TEST is never returned.
 */
package com.welvidor.natives.ivp.common.http.protocol;

import app.util.PrefsStore;

/**
 * Description :服务器的枚举类行
 */
public enum Server {
    TEST(0), ZONE1(1), ZONE2(2);

    public int serverId;

    Server(int serverId) {
        this.serverId = serverId;
    }

    public static int getCurrentServerId() {
        if (PrefsStore.getInstance("parenting").getIntOrDefault("divideInfo", 1) == 1) {
            return ZONE1.serverId;
        } else {
            return ZONE2.serverId;
        }
    }

    public static Server getCurrentServer() {
        if (PrefsStore.getInstance("parenting").getIntOrDefault("divideInfo", 1) == 1) {
            return ZONE1;
        } else {
            return ZONE2;
        }
    }

    /**
     * Applies the same rule to a given id: 1 gives ZONE1, and anything else, TEST's 0 included,
     * gives ZONE2.
     */
    public static Server getCurrentServer(int id) {
        if (id == 1) {
            return ZONE1;
        } else {
            return ZONE2;
        }
    }

}
