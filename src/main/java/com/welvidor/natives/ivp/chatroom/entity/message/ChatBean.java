/*
 * Holds one chat message as plain mutable state in two parallel groups of fields. One group is the
 * fi fields with fiAuth, fiLevel and fiVip, the other the ti fields with tiAuth, tiLevel and
 * tiVip, and each group has a name string beside it; room, text, timestamp and several int codes
 * complete the set. The getters and setters only copy values in and out of the public fields, so
 * nothing here keeps the two groups consistent with each other.
 */
package com.welvidor.natives.ivp.chatroom.entity.message;

public class ChatBean {

    /**
     * Int fields default to 0 and String fields to null, so a partly filled bean reads as zeros
     * and nulls rather than failing.
     */
    public int act;
    public int code;
    public int fi;  //来源人id
    /**
     * The Auth, Level and Vip ints have no range check, so any int a setter or a direct write
     * supplies, including a negative one, is kept as is.
     */
    public int fiAuth;
    public int fiLevel;
    public int fiVip;
    public String fn;  //来源人名字
    /**
     * This is stored as an int rather than a boolean, so each reader decides how nonzero values
     * are treated.
     */
    public int isPatroller;     //是不是管理
    public String msg;
    public String roomId;
    public int ti;   //接收人id
    public int tiAuth;
    public int tiLevel;
    public int tiVip;
    /**
     * The timestamp is kept as raw text and never parsed here, so its format is whatever the
     * writer put in.
     */
    public String timestamp; //时间
    public String tn;   //接收人名字
    public int type;

    public int getAct() {
        return act;
    }

    public int getCode() {
        return code;
    }

    public int getFi() {
        return fi;
    }

    public int getFiAuth() {
        return fiAuth;
    }

    public int getFiLevel() {
        return fiLevel;
    }

    public int getFiVip() {
        return fiVip;
    }

    public String getFn() {
        return fn;
    }

    public int getIsPatroller() {
        return isPatroller;
    }

    public String getMsg() {
        return msg;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getTi() {
        return ti;
    }

    public int getTiAuth() {
        return tiAuth;
    }

    public int getTiLevel() {
        return tiLevel;
    }

    public int getTiVip() {
        return tiVip;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTn() {
        return tn;
    }

    public int getType() {
        return type;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setFi(int fi) {
        this.fi = fi;
    }

    public void setFiAuth(int fiAuth) {
        this.fiAuth = fiAuth;
    }

    public void setFiLevel(int fiLevel) {
        this.fiLevel = fiLevel;
    }

    public void setFiVip(int fiVip) {
        this.fiVip = fiVip;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }

    public void setIsPatroller(int isPatroller) {
        this.isPatroller = isPatroller;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTi(int ti) {
        this.ti = ti;
    }

    public void setTiAuth(int tiAuth) {
        this.tiAuth = tiAuth;
    }

    public void setTiLevel(int tiLevel) {
        this.tiLevel = tiLevel;
    }

    public void setTiVip(int tiVip) {
        this.tiVip = tiVip;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Lists all seventeen fields in declaration order and puts the five String values in single
     * quotes, so unset strings print as 'null'.
     */
    @Override
    public String toString() {
        return "PublicBean{" +
                "act=" + act +
                ", code=" + code +
                ", fi=" + fi +
                ", fiAuth=" + fiAuth +
                ", fiLevel=" + fiLevel +
                ", fiVip=" + fiVip +
                ", fn='" + fn + '\'' +
                ", isPatroller=" + isPatroller +
                ", msg='" + msg + '\'' +
                ", roomId='" + roomId + '\'' +
                ", ti=" + ti +
                ", tiAuth=" + tiAuth +
                ", tiLevel=" + tiLevel +
                ", tiVip=" + tiVip +
                ", timestamp='" + timestamp + '\'' +
                ", tn='" + tn + '\'' +
                ", type=" + type +
                '}';
    }
}
