/*
 * Pairs a host name with the boolean isDifferentZone, which defaults to false and is read through
 * isDifferentZone and written through setDifferentZone.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

public class DifferentZoneBean {
    public String hostName;
    public boolean isDifferentZone;

    public String getHostName() {
        return hostName;
    }

    public boolean isDifferentZone() {
        return isDifferentZone;
    }

    public void setDifferentZone(boolean differentZone) {
        isDifferentZone = differentZone;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }
}
