/*
 * Envelope for one request; data is a HashMap, so an ImiRequestMap fits it directly.
 */
package com.welvidor.natives.ivp.common.bean;

import java.util.HashMap;

/**
 * JSON request envelope posted to open/open.do: {requeststamp, data}.
 */
public class ImiRequestBean {

    /**
     * requeststamp is plain text set by the caller; nothing here fills it.
     */
    public String requeststamp;
    public HashMap<String, Object> data;

    public void setRequeststamp(String requeststamp) {
        this.requeststamp = requeststamp;
    }

    public void setData(HashMap<String, Object> data) {
        this.data = data;
    }
}
