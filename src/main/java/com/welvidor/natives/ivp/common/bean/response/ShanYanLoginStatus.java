/*
 * Bean with a single token string, returned unchanged by getToken.
 */
package com.welvidor.natives.ivp.common.bean.response;

/**
 * What the one-key login SDK hands back; its token is sent to the server.
 */
public class ShanYanLoginStatus {
    public String token;

    public String getToken() {
        return token;
    }
}
