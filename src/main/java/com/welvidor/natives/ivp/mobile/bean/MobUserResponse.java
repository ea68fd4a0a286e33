/*
 * Wraps a user-profile response whose code is a String, unlike the int code of the host and
 * statistics wrappers, together with the MobUserBean data.
 */
package com.welvidor.natives.ivp.mobile.bean;

public class MobUserResponse {
	public String code;
	public MobUserBean data;

	public String getCode() {
		return code;
	}

	public MobUserBean getData() {
		return data;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setData(MobUserBean data) {
		this.data = data;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("MobUserResponse{");
		sb.append("code=").append(code);
		sb.append(", data=").append(data);
		sb.append('}');
		return sb.toString();
	}
}
