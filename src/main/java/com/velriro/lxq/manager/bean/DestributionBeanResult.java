/*
 * Typed result wrapper whose result object carries a list of DestributioMemberBean entries.
 */
package com.velriro.lxq.manager.bean;

import java.util.List;

public class DestributionBeanResult extends GetResult {
	private LResultObj resultObj;

	/**
	 * Narrows the inherited return type to LResultObj, so callers can reach getDatas without a
	 * cast.
	 */
	@Override
	public LResultObj getResultObj() {
		return resultObj;
	}

	public void setResultObj(LResultObj resultObj) {
		this.resultObj = resultObj;
	}

	public static class LResultObj extends ResultObj {

		private List<DestributioMemberBean> datas;

		public List<DestributioMemberBean> getDatas() {
			return datas;
		}

		public void setDatas(List<DestributioMemberBean> datas) {
			this.datas = datas;
		}

	}
}
