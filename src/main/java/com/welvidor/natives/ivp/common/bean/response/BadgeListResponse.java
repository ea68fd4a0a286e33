/*
 * Wraps the full badge catalog as a list of rows, read through getters.
 */
package com.welvidor.natives.ivp.common.bean.response;

import java.util.List;

/**
 * Every badge the server knows, with its name, description and how to obtain it.
 */
public class BadgeListResponse {
    public List<BadgeInfosBean> badgeInfos;

    public List<BadgeInfosBean> getBadgeInfos() {
        return badgeInfos;
    }

    public static class BadgeInfosBean {
        public int id;
        public String name;
        public String desc;
        /**
         * getMethod is a field, so its getter is named getGetMethod; it holds the text a badge row
         * shows on earning it.
         */
        public String getMethod;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getGetMethod() {
            return getMethod;
        }
    }
}
