/*
 * Holds a single host image string behind a getter and setter.
 */
package com.welvidor.natives.ivp.mobile.bean;

public class HostImageBean {
	
	//主播图片
	public String hostImageStr;

	public String getHostImageStr() {
		return hostImageStr;
	}

	public void setHostImageStr(String hostImageStr) {
		this.hostImageStr = hostImageStr;
	}
	
	

}
