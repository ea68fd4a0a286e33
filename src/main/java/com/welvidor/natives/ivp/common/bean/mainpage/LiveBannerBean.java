/*
 * Wraps one banner slot: an int type plus three possible payloads, which are an advertisement, a
 * host entry and a business image address. The class does not tie type to any payload, so any mix
 * of the three may be null or set, and readers should check the payload itself.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

import java.io.Serializable;

public class LiveBannerBean implements Serializable {

    /**
     * These are the declared values for type, but nothing restricts type to them, and an unset
     * type reads as 0, which matches none.
     */
    public static final int TYPE_AD = 1;
    public static final int TYPE_HOST = 2;
    @Deprecated
    public static final int TYPE_BUSINESS = 3;

    public int type;
    public String businessImgUrl;
    /**
     * Both nested types implement Serializable, so a whole banner serializes together with its
     * payload.
     */
    public LiveBannerAdBean advertisement;
    public LiveHostBean emcee;

    public LiveBannerAdBean getAdvertisement() {
        return advertisement;
    }

    public String getBusinessImgUrl() {
        return businessImgUrl;
    }

    public LiveHostBean getEmcee() {
        return emcee;
    }

    public int getType() {
        return type;
    }

    public void setAdvertisement(LiveBannerAdBean advertisement) {
        this.advertisement = advertisement;
    }

    public void setBusinessImgUrl(String businessImgUrl) {
        this.businessImgUrl = businessImgUrl;
    }

    public void setEmcee(LiveHostBean emcee) {
        this.emcee = emcee;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "LiveBannerBean{" + "type=" + type + ", businessImgUrl='" + businessImgUrl + '\'' + ", advertisement=" + advertisement + ", emcee=" + emcee + '}';
    }
}
