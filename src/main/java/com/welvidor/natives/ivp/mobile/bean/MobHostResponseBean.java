/*
 * Wraps a host-profile response made of an int code and a MobHostBean; toString nests the host's
 * own toString, or prints null when data is unset.
 */
package com.welvidor.natives.ivp.mobile.bean;

public class MobHostResponseBean {
	public int code;
	public MobHostBean data;

	public int getCode() {
		return code;
	}

	public MobHostBean getData() {
		return data;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setData(MobHostBean data) {
		this.data = data;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("MobHostResponseBean{");
		// The int code is printed inside single quotes, unlike the other response wrappers.
		sb.append("code='").append(code).append('\'');
		sb.append(", data=").append(data);
		sb.append('}');
		return sb.toString();
	}
}
