/*
 * Groups GirlBean entries into four lists that differ only by a numeric name suffix, each with its
 * own getter and setter. No list is derived from another and nothing here orders or filters them,
 * so an entry may sit in several lists or in none. All four start null, and toString prints each
 * one through its entries' toString.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

import java.util.List;

public class GirlUserBean {
   public List<GirlBean> users1944;
   public List<GirlBean> users1945;
   public List<GirlBean> users1946;
   public List<GirlBean> users1947;

    public List<GirlBean> getUsers1944() {
        return users1944;
    }

    public void setUsers1944(List<GirlBean> users1944) {
        this.users1944 = users1944;
    }

    public List<GirlBean> getUsers1945() {
        return users1945;
    }

    public void setUsers1945(List<GirlBean> users1945) {
        this.users1945 = users1945;
    }

    public List<GirlBean> getUsers1946() {
        return users1946;
    }

    public void setUsers1946(List<GirlBean> users1946) {
        this.users1946 = users1946;
    }

    public List<GirlBean> getUsers1947() {
        return users1947;
    }

    public void setUsers1947(List<GirlBean> users1947) {
        this.users1947 = users1947;
    }

    @Override
    public String toString() {
        return "GirlUserBean{" +
                "users1944=" + users1944 +
                ", users1945=" + users1945 +
                ", users1946=" + users1946 +
                ", users1947=" + users1947 +
                '}';
    }
}
