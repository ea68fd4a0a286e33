/*
 * Holds one win message as plain mutable fields, readable directly or through getters and setters
 * that only copy values, with no checks or derived state.
 */
package com.welvidor.natives.ivp.chatroom.entity.message;

public class WinBean {

    public int act;
    public int code;
    public int fi;          //发送人的id
    public String msg;
    /**
     * pf is the only field here that BroadCastBean does not also declare; the other eight names
     * and types match it. No inheritance links the two classes, so changing one does not affect
     * the other.
     */
    public String pf;       //发送人的头像
    public String roomId;
    public int ti;
    public String title;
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

    public String getMsg() {
        return msg;
    }

    public String getPf() {
        return pf;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getTi() {
        return ti;
    }

    public String getTitle() {
        return title;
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

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPf(String pf) {
        this.pf = pf;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTi(int ti) {
        this.ti = ti;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Lists all nine fields in declaration order with the four String values in single quotes, so
     * unset strings print as 'null'.
     */
    @Override
    public String toString() {
        return "WinBean{" +
                "act=" + act +
                ", code=" + code +
                ", fi=" + fi +
                ", msg='" + msg + '\'' +
                ", pf='" + pf + '\'' +
                ", roomId='" + roomId + '\'' +
                ", ti=" + ti +
                ", title='" + title + '\'' +
                ", type=" + type +
                '}';
    }
}
