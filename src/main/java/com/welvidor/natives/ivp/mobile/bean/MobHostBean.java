/*
 * Holds a host's profile: nickname, level, id, follow counts, badge ids both as a raw string and
 * as a list, avatar, follow flag, viewer count and introduction. setBadgeIdsArray pads the badge
 * list to 18 entries with -1, so display code can index 18 slots. toString prints every scalar
 * field but not the badge list.
 */
package com.welvidor.natives.ivp.mobile.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MobHostBean implements Serializable {
	public String userNickname;
	public int level;
	public int zUserId;
	public int followingNum;
	public int followedNum;
	public String badgeIds;
	public String userAvatarUrl;
	public int isFollowingUser;
	public int viewerCount;
	public String introduce;

	public ArrayList<Integer> badgeIdsArray;
	public String getBadgeIds() {
		return badgeIds;
	}

	public ArrayList<Integer> getBadgeIdsArray() {
		return badgeIdsArray;
	}

	public int getFollowedNum() {
		return followedNum;
	}

	public int getFollowingNum() {
		return followingNum;
	}

	public String getIntroduce() {
		return introduce;
	}

	public int getIsFollowingUser() {
		return isFollowingUser;
	}

	public int getLevel() {
		return level;
	}

	public String getUserAvatarUrl() {
		return userAvatarUrl;
	}

	public String getUserNickname() {
		return userNickname;
	}

	public int getViewerCount() {
		return viewerCount;
	}

	public int getzUserId() {
		return zUserId;
	}

	public void setBadgeIds(String badgeIds) {
		this.badgeIds = badgeIds;
	}

	/**
	 * The field keeps the caller's own list and appends -1 to it, so the caller's list grows too.
	 * Five ids get 13 extra -1 values, for a size of 18. A list of 18 or more is left as is, and a
	 * null argument throws NullPointerException at size().
	 */
	public void setBadgeIdsArray(ArrayList<Integer> badgeIdsArray) {
		this.badgeIdsArray = badgeIdsArray;

		//不足18个时以-1补齐
		for(int i = badgeIdsArray.size(); i < 18; i++){
			this.badgeIdsArray.add(-1);
		}
	}

	public void setFollowedNum(int followedNum) {
		this.followedNum = followedNum;
	}

	public void setFollowingNum(int followingNum) {
		this.followingNum = followingNum;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public void setIsFollowingUser(int isFollowingUser) {
		this.isFollowingUser = isFollowingUser;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setUserAvatarUrl(String userAvatarUrl) {
		this.userAvatarUrl = userAvatarUrl;
	}

	public void setUserNickname(String userNickname) {
		this.userNickname = userNickname;
	}

	public void setViewerCount(int viewerCount) {
		this.viewerCount = viewerCount;
	}

	public void setzUserId(int zUserId) {
		this.zUserId = zUserId;
	}

	@Override
	public String toString() {
		// badgeIdsArray is left out; only the raw badgeIds string is printed.
		final StringBuilder sb = new StringBuilder("MobHostBean{");
		sb.append("userNickname='").append(userNickname).append('\'');
		sb.append(", level=").append(level);
		sb.append(", zUserId=").append(zUserId);
		sb.append(", followingNum=").append(followingNum);
		sb.append(", followedNum=").append(followedNum);
		sb.append(", badgeIds='").append(badgeIds).append('\'');
		sb.append(", userAvatarUrl='").append(userAvatarUrl).append('\'');
		sb.append(", isFollowingUser=").append(isFollowingUser);
		sb.append(", viewerCount=").append(viewerCount);
		sb.append(", introduce='").append(introduce).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
