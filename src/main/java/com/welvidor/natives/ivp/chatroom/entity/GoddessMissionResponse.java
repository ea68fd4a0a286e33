/*
 * Wraps mission beans in one field named list and keeps whatever list is assigned, including null.
 */
package com.welvidor.natives.ivp.chatroom.entity;

import java.util.List;

public class GoddessMissionResponse {
    public List<GoddessMissionBean> list;

    public List<GoddessMissionBean> getList() {
        return list;
    }

    public void setList(List<GoddessMissionBean> list) {
        this.list = list;
    }
}
