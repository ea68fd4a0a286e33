/*
 * Holds one gift entry: an int pid, a name pName and an int type, as in the doc sample. The
 * accessors getpName and setpName keep the lowercase p, which JavaBeans introspection maps to the
 * property name pName.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

public class FoundGiftBean {
    /**
     * pid : 121001
     * pName : 小鱼
     * type : 1
     */

    public int pid;
    public String pName;
    public int type;

    public int getPid() {
        return pid;
    }

    public int getType() {
        return type;
    }

    public String getpName() {
        return pName;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    @Override
    public String toString() {
        return "FoundGiftBean{" +
                "pid=" + pid +
                ", pName='" + pName + '\'' +
                ", type=" + type +
                '}';
    }
}
