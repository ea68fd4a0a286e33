/*
 * Holds one red-envelope record as public fields with getters and setters, plus a selection flag
 * and an EnvelopeLocation reference; nothing validates or links the values.
 */
package com.welvidor.natives.ivp.common.bean;

import com.welvidor.natives.ivp.chatroom.entity.EnvelopeLocation;

public class RedEnvelopeBean {
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String msg;
    public String roomId;
    public String timestamp;
    public String info;
    public int fi;
    public String fn;
    public int no;
    public EnvelopeLocation location;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Declared after its accessors; defaults to 0 when never set.
     */
    public int num;

    public EnvelopeLocation getLocation() {
        return location;
    }

    public void setLocation(EnvelopeLocation location) {
        this.location = location;
    }


    /**
     * The field and its getter share the name isSelect, while the setter is setSelect, so
     * JavaBeans introspection sees a boolean property named select. Renaming either accessor
     * changes that mapping.
     */
    public boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public int getFi() {
        return fi;
    }

    public void setFi(int fi) {
        this.fi = fi;
    }

    public String getFn() {
        return fn;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }
}
