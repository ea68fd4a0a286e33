/*
 * Holds one PK response payload as plain public fields with matching accessors, and lets it cross
 * Android component boundaries as a Parcelable. writeToParcel flattens all 23 fields into a Parcel
 * in a fixed sequence. The Parcel constructor reads them back in that same sequence, and CREATOR
 * is the hook the framework calls to rebuild instances or allocate arrays. No field is validated
 * or derived; each value is stored exactly as set.
 */
package com.welvidor.natives.ivp.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PkInfoResponse implements Parcelable {

    /**
     * Nothing in this class compares score with otherScore or derives winUserId from them; each
     * value is stored as received and read back unchanged.
     */
    public String otherAvatar;
    public String otherId;
    public int otherLevel;
    public String otherName;
    public int otherScore;
    public int score;
    public String winUserId;
    public int stage;
    public int time;

    /**
     * Starts as an empty string only for instances built with the no-argument constructor; the
     * Parcel constructor overwrites it with whatever was written, which is null if null was
     * written.
     */
    public String mixUrl = "";
    public String fansAvatar;
    public String fansName;
    public int fansId;
    public int mixOne;
    /**
     * An int rather than a boolean, so it is parcelled with writeInt and any value, not just 0 or
     * 1, survives the round trip unchanged.
     */
    public int isRandom;
    public String rank;
    public int power;
    public int cvictory;//已挑战次数
    public int nextVictory;//下次挑战需要胜利的次数
    public int victoryType;//挑战类型
    public String avatar;
    public String nick;
    public String pkId;

    public String getPkId() {
        return pkId;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public int getVictoryType() {
        return victoryType;
    }

    public void setVictoryType(int victoryType) {
        this.victoryType = victoryType;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getIsRandom() {
        return isRandom;
    }

    public void setIsRandom(int isRandom) {
        this.isRandom = isRandom;
    }

    public int getCvictory() {
        return cvictory;
    }

    public void setCvictory(int cvictory) {
        this.cvictory = cvictory;
    }

    public int getNextVictory() {
        return nextVictory;
    }

    public void setNextVictory(int nextVictory) {
        this.nextVictory = nextVictory;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public String getFansAvatar() {
        return fansAvatar;
    }

    public void setFansAvatar(String fansAvatar) {
        this.fansAvatar = fansAvatar;
    }

    public String getFansName() {
        return fansName;
    }

    public void setFansName(String fansName) {
        this.fansName = fansName;
    }

    public int getFansId() {
        return fansId;
    }

    public void setFansId(int fansId) {
        this.fansId = fansId;
    }

    public int getMixOne() {
        return mixOne;
    }

    public void setMixOne(int mixOne) {
        this.mixOne = mixOne;
    }

    public String getMixUrl() {
        return mixUrl;
    }

    public void setMixUrl(String mixUrl) {
        this.mixUrl = mixUrl;
    }

    public String getOtherAvatar() {
        return otherAvatar;
    }

    public void setOtherAvatar(String otherAvatar) {
        this.otherAvatar = otherAvatar;
    }

    public String getOtherId() {
        return otherId;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }

    public int getOtherLevel() {
        return otherLevel;
    }

    public void setOtherLevel(int otherLevel) {
        this.otherLevel = otherLevel;
    }

    public String getOtherName() {
        return otherName;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public int getOtherScore() {
        return otherScore;
    }

    public void setOtherScore(int otherScore) {
        this.otherScore = otherScore;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getWinUserId() {
        return winUserId;
    }

    public void setWinUserId(String winUserId) {
        this.winUserId = winUserId;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * Leaves every int at 0 and every String except mixUrl at null, for callers that fill the
     * fields through the setters or directly.
     */
    public PkInfoResponse() {
    }

    /**
     * Returns 0 because no field holds a file descriptor, so no CONTENTS_FILE_DESCRIPTOR bit is
     * needed.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 11 strings and 12 ints, and this order is the wire format. Adding, removing or moving
     * a field here without the same change in the Parcel constructor shifts every later read. For
     * example, inserting a new int before otherScore would make the reader assign it to otherScore
     * and push each following value one slot along.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.otherAvatar);
        dest.writeString(this.otherId);
        dest.writeInt(this.otherLevel);
        dest.writeString(this.otherName);
        dest.writeInt(this.otherScore);
        dest.writeInt(this.score);
        dest.writeString(this.winUserId);
        dest.writeInt(this.stage);
        dest.writeInt(this.time);
        dest.writeString(this.mixUrl);
        dest.writeString(this.fansAvatar);
        dest.writeString(this.fansName);
        dest.writeInt(this.fansId);
        dest.writeInt(this.mixOne);
        dest.writeInt(this.isRandom);
        dest.writeString(this.rank);
        dest.writeInt(this.power);
        dest.writeInt(this.cvictory);
        dest.writeInt(this.nextVictory);
        dest.writeInt(this.victoryType);
        dest.writeString(this.avatar);
        dest.writeString(this.nick);
        dest.writeString(this.pkId);
    }

    /**
     * Reads in exactly the write order. It is public, so it can be called directly, though CREATOR
     * is the usual entry point.
     */
    public PkInfoResponse(Parcel in) {
        this.otherAvatar = in.readString();
        this.otherId = in.readString();
        this.otherLevel = in.readInt();
        this.otherName = in.readString();
        this.otherScore = in.readInt();
        this.score = in.readInt();
        this.winUserId = in.readString();
        this.stage = in.readInt();
        this.time = in.readInt();
        this.mixUrl = in.readString();
        this.fansAvatar = in.readString();
        this.fansName = in.readString();
        this.fansId = in.readInt();
        this.mixOne = in.readInt();
        this.isRandom = in.readInt();
        this.rank = in.readString();
        this.power = in.readInt();
        this.cvictory = in.readInt();
        this.nextVictory = in.readInt();
        this.victoryType = in.readInt();
        this.avatar = in.readString();
        this.nick = in.readString();
        this.pkId = in.readString();
    }

    /**
     * Required by the Parcelable contract: the framework looks up this static field by name, so
     * renaming it or making it non-static breaks unparcelling. newArray returns an array of nulls
     * of the given size.
     */
    public static final Parcelable.Creator<PkInfoResponse> CREATOR = new Parcelable.Creator<PkInfoResponse>() {
        @Override
        public PkInfoResponse createFromParcel(Parcel source) {
            return new PkInfoResponse(source);
        }

        @Override
        public PkInfoResponse[] newArray(int size) {
            return new PkInfoResponse[size];
        }
    };
}
