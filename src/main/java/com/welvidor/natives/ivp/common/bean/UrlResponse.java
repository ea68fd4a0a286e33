/*
 * Wraps a single list of strings named vdm; toString delegates to the list's own toString and
 * prints UrlResponse{vdm=null} when the list is unset.
 */
package com.welvidor.natives.ivp.common.bean;

import java.util.List;

public class UrlResponse {
    public List<String> getVdm() {
        return vdm;
    }

    public void setVdm(List<String> vdm) {
        this.vdm = vdm;
    }

    @Override
    public String toString() {
        return "UrlResponse{" +
                "vdm=" + vdm +
                '}';
    }

    public List<String> vdm;
}
