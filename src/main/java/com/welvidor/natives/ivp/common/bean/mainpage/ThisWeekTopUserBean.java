package com.welvidor.natives.ivp.common.bean.mainpage;

/**
 * A top user of this week's gift ranking (ThisWeekBean.top6).
 */
public class ThisWeekTopUserBean {
}
