/*
 * Handles the response to the coupon order chart request and updates CouponOrderChartFragment
 * directly. On message code 11 with result code 1, it builds the fragment's labels and values. The
 * weekly types 1 and 3 plot one point per list entry with seven weekday labels. The monthly types
 * 2 and 4 plot seven-day sums, plus one trailing group labelled by month length. It then sizes the
 * axis and draws the chart. Other codes pick a toast text, and the loading dialog is dismissed at
 * the end of handling.
 */
package com.velriro.lxq.manager.fragment.chart;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.velriro.lxq.manager.bean.ChartBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

final class CouponOrderMessageHandler implements Handler.Callback {

	/**
	 * The fragment whose package-private fields this callback rewrites.
	 */
	final CouponOrderChartFragment fragment;

	CouponOrderMessageHandler(CouponOrderChartFragment f) {
		this.fragment = f;
	}

	@Override
	public boolean handleMessage(Message msg) {
		String message = null;
		GetResult result = null;
		if (msg != null && msg.obj != null) {
			result = (GetResult) msg.obj;
		}
		// Codes other than 11 only choose a toast text. 11 is the code the fragment passes along
		// with its request.
		switch (msg.what) {
		case 10:
			message = "可能网络有异常！";
			break;
		case 11:
			// Only result code 1 draws the chart; any other result code shows the server's result
			// message instead.
			switch (result.getResultCode()) {
			case 1:
				if (result != null) {
					ResultObj obj = result.getResultObj();
					if (obj != null) {
						List<ChartBean> list = obj.getJsonShopDataList();
						/* 每周 */
						if (fragment.timeType == 1
								|| fragment.timeType == 3) {
							// The weekly layout needs at least one entry. The largest pvs is
							// tracked as a long and passed on to size the axis.
							if (list != null && list.size() > 0) {
								long max = 0;
								if (fragment.yValues == null) {
									fragment.yValues = new ArrayList<Float>();
								}
								fragment.yValues.clear();
								for (ChartBean bean : list) {
									if (max < bean.getPvs()) {
										max = bean.getPvs();
									}
									float pvs = bean.getPvs();
									fragment.yValues.add(pvs);
								}
								// The axis is raised only when max exceeds the current top. For
								// example, a weekly max of 8 keeps the 0 to 50 axis.
								fragment.computeAxisRange(max);
								if (fragment.xLabels == null) {
									fragment.xLabels = new ArrayList<String>();
								}
								fragment.xLabels.clear();
								fragment.xLabels.add("星期一");
								fragment.xLabels.add("星期二");
								fragment.xLabels.add("星期三");
								fragment.xLabels.add("星期四");
								fragment.xLabels.add("星期五");
								fragment.xLabels.add("星期六");
								fragment.xLabels.add("星期日");
								fragment.initGridPaint();
								fragment.drawChart();
							}
						} else if (fragment.timeType == 2
								|| fragment.timeType == 4) {
							/* 每月统计 */
							if (list != null) {
								int size = list.size();
								if (size > 0) {
									if (fragment.xLabels == null) {
										fragment.xLabels = new ArrayList<String>();
									}
									fragment.xLabels.clear();
									fragment.xLabels.add("1-7日");
									fragment.xLabels.add("8-14日");
									fragment.xLabels.add("15-21日");
									fragment.xLabels.add("22-28日");
									// Four fixed seven-day labels come first. A fifth label is
									// added only for lists of 29, 30 or 31 entries, matching the
									// trailing group that aggregateByPeriod sums.
									if (size == 29) {
										fragment.xLabels.add("29日");
									} else if (size == 30) {
										fragment.xLabels.add("29-30日");
									} else if (size == 31) {
										fragment.xLabels.add("29-31日");
									}
									// Aggregation must fill yValues before computeYMax scans them,
									// and the grid paint must exist before drawChart uses it.
									fragment.aggregateByPeriod(list, size);
									fragment.computeYMax();
									fragment.initGridPaint();
									fragment.drawChart();
								}
							}
						}
					}
				}
				break;
			default:
				message = result.getResultMsg();
				break;
			}
			break;
		case 12:
			message = "请求失败数据异常！";
			break;
		case 13:
			message = "尚无数据！";
			break;
		case 14:
			message = "解析数据异常！";
			break;
		case 20:
			message = "还未选择或创建餐厅";
			break;
		default:
			break;
		}

		// Closes the loading dialog that onIntValue opened, for both success and error codes.
		fragment.dismissDialog();
		if (!TextUtils.isEmpty(message)) {
			ToastUtils.show(fragment.context, message);
		}
		// Under the Handler.Callback contract, false means this callback does not mark the message
		// as fully handled.
		return false;
	}

}
