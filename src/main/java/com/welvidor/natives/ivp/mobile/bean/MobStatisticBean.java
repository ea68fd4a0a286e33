/*
 * Holds two counters, viewers and golds. For example, 3 viewers and 10 golds print as
 * MobStatisticBean{viewers=3, golds=10}.
 */
package com.welvidor.natives.ivp.mobile.bean;

public class MobStatisticBean {
	public int viewers;
	public int golds;

	public int getGolds() {
		return golds;
	}

	public int getViewers() {
		return viewers;
	}

	public void setGolds(int golds) {
		this.golds = golds;
	}

	public void setViewers(int viewers) {
		this.viewers = viewers;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("MobStatisticBean{");
		sb.append("viewers=").append(viewers);
		sb.append(", golds=").append(golds);
		sb.append('}');
		return sb.toString();
	}
}
