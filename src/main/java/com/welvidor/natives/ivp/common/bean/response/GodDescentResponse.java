/*
 * Holds a single int, redirect, with a getter and setter; it reads 0 when never set.
 */
package com.welvidor.natives.ivp.common.bean.response;

public class GodDescentResponse {

    public int redirect;

    public int getRedirect() {
        return redirect;
    }

    public void setRedirect(int redirect) {
        this.redirect = redirect;
    }
}
