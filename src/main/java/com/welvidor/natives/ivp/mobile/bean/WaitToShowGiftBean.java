/*
 * Holds one gift waiting to be shown: its count, gift id, the fn/fi and tn/ti values, the interval
 * between sends in a streak, a begin flag and a list of award values. awardList starts as an empty
 * LinkedList, so getAwardList returns null only after setAwardList is given null. toString
 * includes the list contents.
 */
package com.welvidor.natives.ivp.mobile.bean;

import java.util.LinkedList;

public class WaitToShowGiftBean {
	
	public int count;
	
	public String giftId;
	
	public String fn;

	public int fi;

	public String tn;
	
	public int ti;

	// 连送的时间间隔
	public int lianSongTime;
	
	public boolean isBegin;
	
	/**
	 * Created up front, so values can be appended without a null check. setAwardList replaces this
	 * reference rather than copying the list.
	 */
	public LinkedList<Integer> awardList = new LinkedList<Integer>();
	
	public int getCount() {
		return count;
	}

	public String getFn() {
		return fn;
	}

	public String getGiftId() {
		return giftId;
	}

	public int getLianSongTime() {
		return lianSongTime;
	}

	public String getTn() {
		return tn;
	}

	public int getTi() {
		return ti;
	}

	public boolean isBegin() {
		return isBegin;
	}

	public void setBegin(boolean isBegin) {
		this.isBegin = isBegin;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setFn(String fn) {
		this.fn = fn;
	}

	public void setGiftId(String giftId) {
		this.giftId = giftId;
	}

	public void setLianSongTime(int lianSongTime) {
		this.lianSongTime = lianSongTime;
	}

	public void setTn(String tn) {
		this.tn = tn;
	}

	public void setTi(int ti) {
		this.ti = ti;
	}

	public LinkedList<Integer> getAwardList() {
		return awardList;
	}

	public void setAwardList(LinkedList<Integer> awardList) {
		this.awardList = awardList;
	}

	public int getFi() {
		return fi;
	}

	public void setFi(int fi) {
		this.fi = fi;
	}

	@Override
	public String toString() {

		// awardList is printed through the LinkedList toString, so its values appear in brackets,
		// e.g. [5, 8].
		return "WaitToShowGiftBean{" +
				"count=" + count +
				", giftId='" + giftId + '\'' +
				", fn='" + fn + '\'' +
				", fi=" + fi +
				", tn='" + tn + '\'' +
				", ti=" + ti +
				", lianSongTime=" + lianSongTime +
				", awardList=" + awardList +
				'}';
	}
}
