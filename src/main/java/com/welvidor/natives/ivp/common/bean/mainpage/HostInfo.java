/*
 * Holds one host's room data as fourteen public fields, each with a plain getter and setter. The
 * class is Serializable with a fixed serialVersionUID of 1, so data serialized earlier stays
 * readable after members change, as long as that value is kept.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

import java.io.Serializable;

public class HostInfo implements Serializable {
	/**
	 * Serialization finds this field by name whenever it is static final long, whatever its access
	 * modifier.
	 */
	public static final long serialVersionUID = 1L;
	public String city;
	public String imgUrl;
	/**
	 * isLive is a String here, unlike the int of the same name in FocusBean, so checks must
	 * compare text.
	 */
	public String isLive;
	public int level;
	public String mediaUrl;
	public String pubId;
	public String roomId;
	/**
	 * roomPeople and level are ints and default to 0 when unset.
	 */
	public int roomPeople;
	public int roomType;
	public String tag;
	public String title;
	public String type;
	public String uid;
	public String zNickName;

	/**
	 * The explicit no-argument constructor only calls Object's and leaves every field at its
	 * default.
	 */
	public HostInfo() {
		super();
	}

	public String getCity() {
		return city;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getIsLive() {
		return isLive;
	}

	public int getLevel() {
		return level;
	}

	public String getMediaUrl() {
		return mediaUrl;
	}

	public String getPubId() {
		return pubId;
	}

	public String getRoomId() {
		return roomId;
	}

	public int getRoomPeople() {
		return roomPeople;
	}

	public int getRoomType() {
		return roomType;
	}

	public String getTag() {
		return tag;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getUid() {
		return uid;
	}

	/**
	 * getzNickName and setzNickName keep the lowercase z, which JavaBeans introspection maps to
	 * the property name zNickName.
	 */
	public String getzNickName() {
		return zNickName;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setIsLive(String isLive) {
		this.isLive = isLive;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setMediaUrl(String mediaUrl) {
		this.mediaUrl = mediaUrl;
	}

	public void setPubId(String pubId) {
		this.pubId = pubId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public void setRoomPeople(int roomPeople) {
		this.roomPeople = roomPeople;
	}

	public void setRoomType(int roomType) {
		this.roomType = roomType;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setzNickName(String zNickName) {
		this.zNickName = zNickName;
	}

}
