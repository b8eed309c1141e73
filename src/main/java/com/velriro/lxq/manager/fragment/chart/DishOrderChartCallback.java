/*
 * Turns the reply to DishOrderChartFragment's data request into chart points, or into a toast when
 * the request fails. The fragment sends the request with a handler that wraps this callback.
 * handleMessage switches on the message's what code. For a successful reply it writes the
 * fragment's values and labels, raises the axis bound and redraws the chart. Weekly periods
 * (timeType 1 or 3) plot one point per returned entry, and monthly periods (2 or 4) are summed
 * into week buckets by fillValues.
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

final class DishOrderChartCallback  implements Handler.Callback {
    /**
     * The fragment supplies timeType and owns values and labels, which this callback writes
     * directly before asking the fragment to draw.
     */
    final DishOrderChartFragment fragment;

    DishOrderChartCallback(DishOrderChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message paramMessage) {

        // obj is cast to GetResult, so every message sent to this handler must carry a GetResult
        // or nothing; a null obj leaves getResult null.
        GetResult getResult = null;
        if (paramMessage != null && paramMessage.obj != null) {
            getResult = (GetResult) paramMessage.obj;
        }

        // Stays null unless a case sets it, and only a non-empty text is shown once the switch
        // ends.
        String toastMsg = null;
        // Codes 10, 12, 13, 14 and 20 each map to a fixed toast text, 11 carries the server reply,
        // and any other code only closes the dialog.
        switch (paramMessage.what) {
        case 10:
            toastMsg = "可能网络有异常！";
            break;
        case 11:
            // A result code of 1 draws the chart; any other code shows the server's own message
            // from getResultMsg.
            switch (getResult.getResultCode()) {
            case 1: // 请求成功
                if (getResult != null) {
                    ResultObj resultObj = getResult.getResultObj();
                    if (resultObj != null) {
                        List<ChartBean> chartBeanList = resultObj.getJsonShopDataList();
                        
                        // 1:本周 3:上周 2:本月 4:上月
                        if(fragment.timeType == 1 || 
                                fragment.timeType == 3) {

                            // A null or empty list leaves the previous chart, values and labels as
                            // they were.
                            if (chartBeanList != null && chartBeanList.size() > 0) {
                                // max starts at 0, so for pvs of 3, 120 and 40 it ends at 120.
                                long max = 0;
                                if (fragment.values == null) {
                                    fragment.values = new ArrayList<Float>();
                                }
                                // The list is reused, so clearing drops the previous period's
                                // points before the new ones go in.
                                fragment.values.clear();
                                
                                long temp = 0;
                                for (ChartBean bean : chartBeanList) {
                                    temp = bean.getPvs();
                                    if (max < temp) {
                                        max = bean.getPvs();
                                    }
                                    // One point per entry in list order, so entry 0 sits under the
                                    // first label.
                                    fragment.values.add((float) temp);
                                }
                                // updateAxisRange only raises the bound above its current value,
                                // which onIntValue reset to 50; a max of 120 gives a bound of 200
                                // with ticks of 20.
                                fragment.updateAxisRange(max);
                                
                                if (fragment.labels == null) {
                                    fragment.labels = new ArrayList<String>();
                                }
                                // The labels are rebuilt every time because the monthly path
                                // leaves its range labels in the same list.
                                fragment.labels.clear();
                                fragment.labels.add("星期一");
                                fragment.labels.add("星期二");
                                fragment.labels.add("星期三");
                                fragment.labels.add("星期四");
                                fragment.labels.add("星期五");
                                fragment.labels.add("星期六");
                                fragment.labels.add("星期日");

                                // A new dashed paint must exist before drawChart hands it to
                                // setGrid.
                                fragment.initPaint();
                                fragment.drawChart();
                            }
                        }else if(fragment.timeType == 2 || 
                                fragment.timeType == 4) {
                            
                            if (chartBeanList != null) {
                                // loopCount is the number of daily entries returned, and the fifth
                                // label depends on it: 29, 30 or 31 add one range for the days
                                // after the 28th, and 28 leaves four labels.
                                int loopCount = chartBeanList.size();
                                if (loopCount > 0) {
                                    if (fragment.labels == null) {
                                        fragment.labels = new ArrayList<String>();
                                    }
                                    fragment.labels.clear();
                                    fragment.labels.add("1-7日");
                                    fragment.labels.add("8-14日");
                                    fragment.labels.add("15-21日");
                                    fragment.labels.add("22-28日");
                                    if (loopCount == 29) {
                                        fragment.labels.add("29日");
                                    } else if (loopCount == 30) {
                                        fragment.labels.add("29-30日");
                                    } else if (loopCount == 31) {
                                        fragment.labels.add("29-31日");
                                    }
                                    
                                    // The order matters: fillValues refills values,
                                    // calculateMaxValue scans them to raise the axis, then the
                                    // paint and chart are rebuilt; 30 days give five sums under
                                    // five labels.
                                    fragment.fillValues(chartBeanList, loopCount);
                                    fragment.calculateMaxValue();
                                    fragment.initPaint();
                                    fragment.drawChart();
                                }
                            }
                        }
                    }
                }
                break;
            default: // 请求获取数据失败
                toastMsg = getResult.getResultMsg();
                break;
            }
            break;
        case 12:
            toastMsg = "请求失败数据异常！";
            break;
        case 13:
            toastMsg = "尚无数据！";
            break;
        case 14:
            toastMsg = "解析数据异常！";
            break;
        case 20:
            toastMsg = "还未选择或创建餐厅";
            break;
        default:
            break;
        }

        // Reached after every case of the switch, so the loading dialog opened by onIntValue is
        // closed whether the reply succeeded or not.
        fragment.dismissDialog();

        if (!TextUtils.isEmpty(toastMsg)) {
            ToastUtils.show(fragment.context, toastMsg);
        }
        // Returning false tells the Handler that no further handling is ruled out, so its own
        // handleMessage may also run.
        return false;
    }

}
