/*
 * Builds the parameter map by chaining, e.g. new ImiRequestMap().addUserId().addVersion() yields a
 * map with userId and version. Each add method reads its value when it is called, not when the
 * request is sent, and a repeat call replaces the earlier value for that key. Other keys go in
 * through the plain HashMap put.
 */
package com.welvidor.natives.ivp.common.bean;

import android.os.Build;

import java.util.HashMap;

import app.request.RequestParams;
import app.roomutil.UserStore;
import app.util.AppConfig;

/**
 * Request parameters of open/open.do; the add* methods put the common user and device fields and
 * return this map, so they chain.
 */
public class ImiRequestMap extends HashMap<String, Object> {

    public ImiRequestMap addUserId() {
        put("userId", UserStore.getUid());
        return this;
    }

    public ImiRequestMap addFromType() {
        put("fromType", AppConfig.fromType);
        return this;
    }

    public ImiRequestMap addVendorId() {
        put("vendorId", AppConfig.getVendorId());
        return this;
    }

    public ImiRequestMap addImei() {
        put("imei", AppConfig.getImei());
        return this;
    }

    /**
     * regTerm carries the device model name taken from Build.MODEL.
     */
    public ImiRequestMap addRegTerm() {
        put("regTerm", Build.MODEL);
        return this;
    }

    public ImiRequestMap addImsi() {
        // Apps cannot read the SIM's IMSI since Android 10, so the field goes out empty.
        put("imsi", "");
        return this;
    }

    public ImiRequestMap addVersion() {
        put("version", AppConfig.getVersion());
        return this;
    }

    public ImiRequestMap addMobileSn() {
        put("mobileSn", Build.SERIAL);
        return this;
    }

    public ImiRequestMap addType() {
        put("type", RequestParams.MOBILE_TYPE);
        return this;
    }

    public ImiRequestMap addChannelId() {
        put("channelId", AppConfig.channelId);
        return this;
    }
}
