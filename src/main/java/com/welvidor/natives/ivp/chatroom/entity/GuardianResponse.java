/*
 * Parsed form of the guardian list reply: list holds one ListBean per guardian, pairing a user id
 * with a guardian type. list is null until it is set, so check it before iterating.
 */
package com.welvidor.natives.ivp.chatroom.entity;

import java.util.List;

/**
 * The guardians of a room, as the guardian list request returns them.
 */
public class GuardianResponse {

    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * Id of the guardian user, held as an int.
         */
        public int uid;
        /**
         * The guardian kind of this user.
         */
        public int type;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
