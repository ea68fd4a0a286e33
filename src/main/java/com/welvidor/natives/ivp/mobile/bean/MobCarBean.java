/*
 * Holds one car entry: its id, name and description, whether it can be bought, a remark and
 * purchase details, each with a plain getter and setter. Because it implements Serializable, it
 * can be placed in a Bundle or Intent extra as a whole.
 */
package com.welvidor.natives.ivp.mobile.bean;

import java.io.Serializable;

public class MobCarBean implements Serializable {
	public int carId;
	public String carName;
	public String carDesc;
	//是否可购买
	public boolean canBuy;
	//座驾备注
	public String remark;
	//购买详情
	public String buyDeatilStr;

	public String getBuyDeatilStr() {
		return buyDeatilStr;
	}

	public String getCarDesc() {
		return carDesc;
	}

	public int getCarId() {
		return carId;
	}

	public String getCarName() {
		return carName;
	}

	public String getRemark() {
		return remark;
	}

	public boolean isCanBuy() {
		return canBuy;
	}

	public void setBuyDeatilStr(String buyDeatilStr) {
		this.buyDeatilStr = buyDeatilStr;
	}

	public void setCanBuy(boolean canBuy) {
		this.canBuy = canBuy;
	}

	public void setCarDesc(String carDesc) {
		this.carDesc = carDesc;
	}

	public void setCarId(int carId) {
		this.carId = carId;
	}

	public void setCarName(String carName) {
		this.carName = carName;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
