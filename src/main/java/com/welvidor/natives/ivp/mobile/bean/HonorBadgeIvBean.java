/*
 * Describes one honor badge to display, built either from a local resource id or from an image URL
 * with a limit count. The first constructor leaves resourceUrl null and limitCountInt 0, and the
 * second leaves resourceId 0.
 */
package com.welvidor.natives.ivp.mobile.bean;

public class HonorBadgeIvBean {
	public HonorBadgeIvBean(int resourceId, int strId, int countInt) {
		super();
		this.resourceId = resourceId;
		this.strId = strId;
		this.countInt = countInt;
	}
	
	
	/**
	 * Used when the badge image comes from a URL; besides its setter, this is the only constructor
	 * that sets limitCountInt.
	 */
	public HonorBadgeIvBean(int strId, String resourceUrl, int countInt,
			int limitCountInt) {
		super();
		this.strId = strId;
		this.resourceUrl = resourceUrl;
		this.countInt = countInt;
		this.limitCountInt = limitCountInt;
	}


	public int resourceId;
	public int strId;
	public int countInt;
	public int limitCountInt;
	
	public String resourceUrl;


	public int getLimitCountInt() {
		return limitCountInt;
	}
	public void setLimitCountInt(int limitCountInt) {
		this.limitCountInt = limitCountInt;
	}
	public String getResourceUrl() {
		return resourceUrl;
	}


	public void setResourceUrl(String resourceUrl) {
		this.resourceUrl = resourceUrl;
	}


	public int getResourceId() {
		return resourceId;
	}
	public void setResourceId(int resourceId) {
		this.resourceId = resourceId;
	}
	public int getStrId() {
		return strId;
	}
	public void setStrId(int strId) {
		this.strId = strId;
	}
	public int getCountInt() {
		return countInt;
	}
	public void setCountInt(int countInt) {
		this.countInt = countInt;
	}
	
}
