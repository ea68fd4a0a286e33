/*
 * Carries the fields of one broadcast message as plain mutable state. Each value can be read or
 * written directly through its public field or through the matching getter and setter, with no
 * validation or derived values.
 */
package com.welvidor.natives.ivp.chatroom.entity.message;

public class BroadCastBean {

    /**
     * Because the fields are public, a setter is only one of two ways to change a value. Int
     * fields start at 0 and String fields at null until something assigns them.
     */
    public int act;
    public int code;
    public int fi;
    public String msg;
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
     * Lists all eight fields in declaration order and wraps the three String values in single
     * quotes, so an unset string prints as 'null'.
     */
    @Override
    public String toString() {
        return "BroadCastBean{" +
                "act=" + act +
                ", code=" + code +
                ", fi=" + fi +
                ", msg='" + msg + '\'' +
                ", roomId='" + roomId + '\'' +
                ", ti=" + ti +
                ", title='" + title + '\'' +
                ", type=" + type +
                '}';
    }
}
