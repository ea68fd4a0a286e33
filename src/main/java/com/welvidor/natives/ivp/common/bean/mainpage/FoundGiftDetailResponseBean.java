/*
 * Wraps a result list of FoundGiftDetailBean entries. Its toString defers to Object's, so it
 * prints the class name and hash rather than the list.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

import java.util.List;

public class FoundGiftDetailResponseBean {
    public List<FoundGiftDetailBean> result;

    public List<FoundGiftDetailBean> getResult() {
        return result;
    }

    public void setResult(List<FoundGiftDetailBean> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
