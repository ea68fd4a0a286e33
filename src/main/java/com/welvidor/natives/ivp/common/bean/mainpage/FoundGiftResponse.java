/*
 * Wraps a result list of FoundGiftBean entries, which stays null until set. Its toString prints
 * the list through each entry's own toString.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

import java.util.List;

public class FoundGiftResponse {
    public List<FoundGiftBean> result;

    public List<FoundGiftBean> getResult() {
        return result;
    }

    public void setResult(List<FoundGiftBean> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "FoundGiftResponse{" +
                "result=" + result +
                '}';
    }
}
