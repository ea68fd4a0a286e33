/*
 * Bundles the host details a header view shows: avatar address, level, nickname, audience count
 * and follow state, all set through the constructor.
 */
package com.welvidor.natives.ivp.mobile.bean;

public class HostInfoViewBean {

	public HostInfoViewBean(String avatarAddr, int level, String nick,
			long audienceNum, boolean isFollowed) {
		super();
		this.avatarAddr = avatarAddr;
		this.level = level;
		this.nick = nick;
		this.audienceNum = audienceNum;
		this.isFollowed = isFollowed;
	}
	public String avatarAddr;
	public int level;
	public String nick;
	public long audienceNum;
	public boolean isFollowed;
	
}
