/*
 * Has public fields and no accessors, so callers read uid, nickname, avatar and level directly.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

/**
 * One of the top users of a gift's weekly ranking (ThisWeekBean.top6), filled from JSON.
 */
public class ThisWeekTopUserBean {
    public int uid;
    public String nickname;
    public String avatar;
    public int level;
}
