/*
 * Carries no fields, and its toString always returns the fixed text AristocratAuthBean.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

public class AristocratAuthBean {

    @Override
    public String toString() {
        return "AristocratAuthBean";
    }
}
