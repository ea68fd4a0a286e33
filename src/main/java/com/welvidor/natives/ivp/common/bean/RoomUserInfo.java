/*
 * Stores a room user's fields with accessors, some of whose names differ from the fields they
 * touch: getId and setId use userId, and getVip and setVip use ivp.
 */
package com.welvidor.natives.ivp.common.bean;

public class RoomUserInfo {

    public int consume;
    public boolean hasAttend;
    public int level;
    public String nickname;
    public int richLevel;
    /**
     * A boxed Boolean, so it can be null. hasMic() returns it unchanged, and assigning that result
     * to a boolean throws NullPointerException when it was never set.
     */
    public Boolean hasMic;
    public int seal;
    public int userId;
    public int ivp;
    public boolean hasAuthen;

    public int getConsume() {
        return consume;
    }

    public void setConsume(int consume) {
        this.consume = consume;
    }

    /**
     * Named hasAttend rather than isHasAttend, so JavaBeans introspection does not treat it as a
     * getter for the field.
     */
    public boolean hasAttend() {
        return hasAttend;
    }

    public void setHasAttend(boolean hasAttend) {
        this.hasAttend = hasAttend;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public Boolean hasMic() {
        return hasMic;
    }

    public void setHasMic(Boolean hasMic) {
        this.hasMic = hasMic;
    }

    public int getSeal() {
        return seal;
    }

    public void setSeal(int seal) {
        this.seal = seal;
    }

    public int getId() {
        return userId;
    }

    public void setId(int userId) {
        this.userId = userId;
    }

    public int getVip() {
        return ivp;
    }

    public void setVip(int ivp) {
        this.ivp = ivp;
    }

    public boolean isHasAuthen() {
        return hasAuthen;
    }

    public void setHasAuthen(boolean hasAuthen) {
        this.hasAuthen = hasAuthen;
    }
}
