/*
 * Holds the phrases as plain strings in server order; list is null if absent.
 */
package com.welvidor.natives.ivp.common.bean.response;

import java.util.List;

/**
 * The quick chat phrases offered in the live room.
 */
public class FastMessageResponse {

    public List<String> list;

    public List<String> getList() {
        return list;
    }
}
