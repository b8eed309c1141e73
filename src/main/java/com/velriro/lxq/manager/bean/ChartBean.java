package com.velriro.lxq.manager.bean;

/**
 * One point of a shop statistics series (jsonShopDataList).
 */
public class ChartBean extends BaseBean {
	private long pvs;

	public long getPvs() {
		return pvs;
	}

	public void setPvs(long pvs) {
		this.pvs = pvs;
	}
}
