/*
 * Carries a list of GirlBean entries in emceeUsers plus one GirlUserBean holding further grouped
 * lists. Both start null, and toString prints them through their own toString methods.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

import java.util.List;

public class GirlResponse {

    public List<GirlBean> emceeUsers;
    public GirlUserBean user;

    public List<GirlBean> getEmceeUsers() {
        return emceeUsers;
    }

    public void setEmceeUsers(List<GirlBean> emceeUsers) {
        this.emceeUsers = emceeUsers;
    }

    public GirlUserBean getUser() {
        return user;
    }

    public void setUser(GirlUserBean user) {
        this.user = user;
    }


    @Override
    public String toString() {
        return "GirlResponse{" +
                "emceeUsers=" + emceeUsers +
                ", user=" + user +
                '}';
    }

}
