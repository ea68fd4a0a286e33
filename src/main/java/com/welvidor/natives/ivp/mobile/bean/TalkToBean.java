/*
 * Holds three values, mCurTi, mCurTn and mCurLevel. They are set through the three-argument
 * constructor or through the setters, and toString prints all three.
 */
package com.welvidor.natives.ivp.mobile.bean;

public class TalkToBean {

	//用于存放私聊TO用户信息
	public int mCurTi;
	public String mCurTn;
	public int mCurLevel;

	public int getmCurLevel() {
		return mCurLevel;
	}

	public int getmCurTi() {
		return mCurTi;
	}

	public String getmCurTn() {
		return mCurTn;
	}

	public void setmCurLevel(int mCurLevel) {
		this.mCurLevel = mCurLevel;
	}

	public void setmCurTi(int mCurTi) {
		this.mCurTi = mCurTi;
	}

	public void setmCurTn(String mCurTn) {
		this.mCurTn = mCurTn;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("TalkToBean{");
		sb.append("mCurTi=").append(mCurTi);
		sb.append(", mCurTn=").append(mCurTn);
		sb.append(", mCurLevel=").append(mCurLevel);
		sb.append('}');
		return sb.toString();
	}

	public TalkToBean(final int mCurTi, final String mCurTn, final int mCurLevel) {
		this.mCurTi = mCurTi;
		this.mCurTn = mCurTn;
		this.mCurLevel = mCurLevel;
	}
	/**
	 * Leaves mCurTi and mCurLevel at 0 and mCurTn null until the setters run.
	 */
	public TalkToBean() {

	}
}
