package com.welvidor.natives.ivp.common.bean.response;

import java.util.List;

/**
 * Quick chat messages to pick from.
 */
public class FastMessageResponse {
    public List<String> list;

    public List<String> getList() {
        return list;
    }
}
