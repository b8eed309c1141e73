/*
 * Handles the reply to ChartFragment's data request. Codes 10, 12, 13, 14 and 20 only set a toast
 * text. For code 11 with result code 1, weekly periods (1 and 3) plot one point per returned day
 * against seven weekday labels, and monthly periods (2 and 4) are summed into week buckets by
 * buildValues. The loading dialog is dismissed after every message, and returning false leaves the
 * message unconsumed for the Handler's own handling.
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

final class ChartMessageCallback implements Handler.Callback {
	final ChartFragment chartFragment;

	ChartMessageCallback(ChartFragment chartFragment) {
		this.chartFragment = chartFragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		String message = null;
		GetResult result = null;
		if (msg != null && msg.obj != null) {
			result = (GetResult) msg.obj;
		}
		switch (msg.what) {
		case 20:
			message = "还未选择或创建餐厅";
			break;
		case 10:
			message = "可能网络有异常！";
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
		case 11:
			// Any result code other than 1 shows the server's result message as the toast.
			switch (result.getResultCode()) {
			case 1:
				if (result != null) {
					ResultObj robj = result.getResultObj();
					if (null != robj) {
						List<ChartBean> shopViewList=robj.getJsonShopDataList();
						// Each list entry becomes one point in order; the seven labels are added
						// whatever the list size.
						if(this.chartFragment.timeType==1 || this.chartFragment.timeType==3) {
							if(shopViewList!=null && shopViewList.size()>0){
								long maxValue=0;
								if(this.chartFragment.values==null) this.chartFragment.values=new ArrayList<Float>();
								this.chartFragment.values.clear();
								for (ChartBean bean : shopViewList) {
									long pvs=bean.getPvs();
									if (maxValue < pvs)
										maxValue = bean.getPvs();
									this.chartFragment.values.add(Float.valueOf(pvs));
								}
								// Raises the axis from the largest day, e.g. a peak of 120 views
								// gives an axis of 0 to 200 with step 20.
								this.chartFragment.adjustAxisMax(maxValue);
								
								if(this.chartFragment.labels==null) this.chartFragment.labels=new ArrayList<String>();
								this.chartFragment.labels.clear();
								this.chartFragment.labels.add("星期一");
								this.chartFragment.labels.add("星期二");
								this.chartFragment.labels.add("星期三");
								this.chartFragment.labels.add("星期四");
								this.chartFragment.labels.add("星期五");
								this.chartFragment.labels.add("星期六");
								this.chartFragment.labels.add("星期日");
								
								// The grid paint must exist before drawChart passes it to setGrid.
								this.chartFragment.initGridPaint();
								this.chartFragment.drawChart();
							}
						}else if(this.chartFragment.timeType==2 || this.chartFragment.timeType==4){
							if (null != shopViewList){
								int length=shopViewList.size();
								if(length>0){	
									if(this.chartFragment.labels==null) this.chartFragment.labels=new ArrayList<String>();
									this.chartFragment.labels.clear();
									this.chartFragment.labels.add("1-7日");
									this.chartFragment.labels.add("8-14日");
									this.chartFragment.labels.add("15-21日");
									this.chartFragment.labels.add("22-28日");
									// The fifth label depends on the month length; with 28 days
									// none is added, matching the four values buildValues
									// produces.
									if(length==29){
										this.chartFragment.labels.add("29日");
									}else if(length==30){
										this.chartFragment.labels.add("29-30日");
									}else if(length==31){
										this.chartFragment.labels.add("29-31日");
									}
									this.chartFragment.buildValues(shopViewList,length);
									this.chartFragment.computeMaxValue();
									this.chartFragment.initGridPaint();
									this.chartFragment.drawChart();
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

		default:
			break;
		}
		// Runs for every message code, including unknown ones, so the dialog shown by onIntValue
		// is always closed.
		this.chartFragment.dismissDialog();
		if (!TextUtils.isEmpty(message))
			ToastUtils.showToast(this.chartFragment.context, message);
		return false;
	}
}
