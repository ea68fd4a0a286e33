/*
 * Holds one user's profile: car, level, nickname, id, badge ids as a string and as a list, rich
 * and vip levels, goodnum, follows and avatar. setBadgeIdsArray pads the list in place to 18
 * entries with -1, so display code can rely on 18 slots. toString leaves out follows and the badge
 * list.
 */
package com.welvidor.natives.ivp.mobile.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MobUserBean implements Serializable {
	public int car;
	public int level;
	public String nickName;
	public int userId;
	public String badgeIds;
	public int richLevel;
	public int vipLevel;
	public int goodnum;
	public int follows;
	public String avatar;
	public ArrayList<Integer> badgeIdsArray;

	public String getAvatar() {
		return avatar;
	}

	public String getBadgeIds() {
		return badgeIds;
	}

	public ArrayList<Integer> getBadgeIdsArray() {
		return badgeIdsArray;
	}

	public int getCar() {
		return car;
	}

	public int getFollows() {
		return follows;
	}

	public int getGoodnum() {
		return goodnum;
	}

	public int getLevel() {
		return level;
	}

	public String getNickName() {
		return nickName;
	}

	public int getRichLevel() {
		return richLevel;
	}

	public int getUserId() {
		return userId;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setBadgeIds(String badgeIds) {
		this.badgeIds = badgeIds;
	}

	/**
	 * The caller's list itself is stored and extended, not copied. For example, 2 ids gain 16
	 * entries of -1 to reach 18. A longer list is left unchanged, and null throws
	 * NullPointerException at size().
	 */
	public void setBadgeIdsArray(ArrayList<Integer> badgeIdsArray) {
		this.badgeIdsArray = badgeIdsArray;

		//不足18个时以-1补齐
		for(int i = badgeIdsArray.size(); i < 18; i++){
			this.badgeIdsArray.add(-1);
		}
	}

	public void setCar(int car) {
		this.car = car;
	}

	public void setFollows(int follows) {
		this.follows = follows;
	}

	public void setGoodnum(int goodnum) {
		this.goodnum = goodnum;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setRichLevel(int richLevel) {
		this.richLevel = richLevel;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}

	@Override
	public String toString() {
		// follows and badgeIdsArray are not printed.
		final StringBuilder sb = new StringBuilder("MobUserBean{");
		sb.append("car=").append(car);
		sb.append(", level=").append(level);
		sb.append(", nickName='").append(nickName).append('\'');
		sb.append(", userId=").append(userId);
		sb.append(", badgeIds='").append(badgeIds).append('\'');
		sb.append(", richLevel=").append(richLevel);
		sb.append(", vipLevel=").append(vipLevel);
		sb.append(", goodnum=").append(goodnum);
		sb.append(", avatar='").append(avatar).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
