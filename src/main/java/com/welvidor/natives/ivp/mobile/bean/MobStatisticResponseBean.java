/*
 * Wraps a statistics response made of an int code and a MobStatisticBean; toString prints the code
 * and then the nested bean, or null when data is unset.
 */
package com.welvidor.natives.ivp.mobile.bean;

public class MobStatisticResponseBean {
	public int code;
	public MobStatisticBean data;

	public int getCode() {
		return code;
	}

	public MobStatisticBean getData() {
		return data;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setData(MobStatisticBean data) {
		this.data = data;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("MobStatisticResponseBean{");
		sb.append("code=").append(code);
		sb.append(", data=").append(data);
		sb.append('}');
		return sb.toString();
	}
}
