/*
 * Holds the state of one pk exchange as plain mutable fields. These cover code and action ints,
 * ids, names, avatars and scores for both sides, time and lucky values, a mix address, three fans
 * strings and an isRandom int. Every getter returns its field and every setter overwrites it, with
 * nothing computed or checked. Among the String fields only mixUrl starts non-null.
 */
package com.welvidor.natives.ivp.chatroom.entity.message;

public class PkBean {

    public int code;
    public int type;
    /**
     * code, type and act are bare ints with no constants or checks in this class.
     */
    public int act;
    /**
     * fi and otherId are Strings while ti and winUserId are ints, so any comparison across these
     * types needs an explicit conversion first.
     */
    public String fi;
    public int ti;
    public String tn;
    public String msg;
    public String roomId;
    public String reqId;
    /**
     * reqId and pkId are separate Strings, and no link between them is enforced.
     */
    public String pkId;
    /**
     * time, lucky, score and otherScore have no range checks. Each keeps whatever int was last
     * written, and stays 0 if never set.
     */
    public int time;
    public int lucky;
    public int score;          //我的连击数
    public int otherScore; //对方的连击数
    public String otherId;
    public int winUserId;  //胜利者的Id
    public String otherAvatar;
    public String otherName;
    public String otherLevel;
    /**
     * Starts as an empty string rather than null, so getMixUrl returns a non-null value before
     * setMixUrl runs unless null is written explicitly.
     */
    public String mixUrl = "";       //合流的地址
    /**
     * The three fans fields are independent Strings, and setting one neither sets nor clears the
     * others.
     */
    public String fansAvatar; //粉丝头像
    public String fansName;    //粉丝昵称
    public String fansId;      //粉丝id

    //服务器告知是否是匹配pk对象直接进入pk
    public int isRandom;

    public int getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    public int getAct() {
        return act;
    }

    public String getFi() {
        return fi;
    }

    public int getTi() {
        return ti;
    }

    public String getTn() {
        return tn;
    }

    public String getMsg() {
        return msg;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getReqId() {
        return reqId;
    }

    public String getPkId() {
        return pkId;
    }

    public int getTime() {
        return time;
    }

    public int getLucky() {
        return lucky;
    }

    public int getScore() {
        return score;
    }

    public int getOtherScore() {
        return otherScore;
    }

    public String getOtherId() {
        return otherId;
    }

    public int getWinUserId() {
        return winUserId;
    }

    public String getOtherAvatar() {
        return otherAvatar;
    }

    public String getOtherName() {
        return otherName;
    }

    public String getOtherLevel() {
        return otherLevel;
    }

    public String getMixUrl() {
        return mixUrl;
    }

    public String getFansAvatar() {
        return fansAvatar;
    }

    public String getFansName() {
        return fansName;
    }

    public String getFansId() {
        return fansId;
    }

    public int getIsRandom() {
        return isRandom;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public void setFi(String fi) {
        this.fi = fi;
    }

    public void setTi(int ti) {
        this.ti = ti;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setLucky(int lucky) {
        this.lucky = lucky;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setOtherScore(int otherScore) {
        this.otherScore = otherScore;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }

    public void setWinUserId(int winUserId) {
        this.winUserId = winUserId;
    }

    public void setOtherAvatar(String otherAvatar) {
        this.otherAvatar = otherAvatar;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public void setOtherLevel(String otherLevel) {
        this.otherLevel = otherLevel;
    }

    public void setMixUrl(String mixUrl) {
        this.mixUrl = mixUrl;
    }

    public void setFansAvatar(String fansAvatar) {
        this.fansAvatar = fansAvatar;
    }

    public void setFansName(String fansName) {
        this.fansName = fansName;
    }

    public void setFansId(String fansId) {
        this.fansId = fansId;
    }

    public void setIsRandom(int isRandom) {
        this.isRandom = isRandom;
    }

    /**
     * Prints the fields from code through otherLevel in declaration order, then the value of
     * mixUrl. String values appear in single quotes, so unset ones show as 'null'.
     */
    @Override
    public String toString() {
        return "PkBean{" +
                "code=" + code +
                ", type=" + type +
                ", act=" + act +
                ", fi='" + fi + '\'' +
                ", ti=" + ti +
                ", tn='" + tn + '\'' +
                ", msg='" + msg + '\'' +
                ", roomId='" + roomId + '\'' +
                ", reqId='" + reqId + '\'' +
                ", pkId='" + pkId + '\'' +
                ", time=" + time +
                ", lucky=" + lucky +
                ", score=" + score +
                ", otherScore=" + otherScore +
                ", otherId='" + otherId + '\'' +
                ", winUserId=" + winUserId +
                ", otherAvatar='" + otherAvatar + '\'' +
                ", otherName='" + otherName + '\'' +
                ", otherLevel='" + otherLevel + '\'' +
                ", otherLevel='" + mixUrl + '\'' +
                '}';
    }
}
