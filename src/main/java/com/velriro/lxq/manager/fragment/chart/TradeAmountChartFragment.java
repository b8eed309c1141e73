/*
 * Shows a line chart of the current shop's trade amount for a chosen period and requests new data
 * when the period code changes. onIntValue records timeType, resets the axis to 0–50 by 10, sets
 * the title and sends the request, whose reply reaches TradeAmountChartCallback through handler9.
 * The callback writes labels and values and adjusts the axis through updateAxisRange or
 * calculateMaxValue. It then calls initPaint and drawChart. The axis bound only rises until the
 * next period change resets it.
 */
package com.velriro.lxq.manager.fragment.chart;

import android.animation.PropertyValuesHolder;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.ChartBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.exteranal.chart.ChartAnimation;
import com.velriro.lxq.manager.exteranal.chart.ChartAxis.AxisLabelMode;
import com.velriro.lxq.manager.exteranal.chart.ChartDataSet;
import com.velriro.lxq.manager.exteranal.chart.ChartUtils;
import com.velriro.lxq.manager.exteranal.chart.ChartView;
import com.velriro.lxq.manager.exteranal.chart.LineChartView;
import com.velriro.lxq.manager.exteranal.chart.Tooltip;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.easemob.easeui.widget.WeakHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TradeAmountChartFragment extends BaseFragment2{
    private LineChartView chart;
    private Paint paint;
    private TextView titleView;
    /**
     * The callback fills these lists in place; drawChart hands them to one data set, matched by
     * index.
     */
    List<String> labels = null;
    List<Float> values = null;
    /**
     * The y axis's upper bound: set back to 50 on every period change and raised only through
     * updateAxisRange.
     */
    private int maxValue = 50;
    private int tickStep = 10;
    /**
     * No period code is -1, so the first call with 1–4 always starts a request.
     */
    int timeType = -1;
    /**
     * Wraps the callback that reads the reply to the request in onIntValue and writes back into
     * this fragment.
     */
    private WeakHandler handler9 = new WeakHandler(new TradeAmountChartCallback(this));

    @Override
    public View createView(LayoutInflater paramLayoutInflater,
            ViewGroup paramViewGroup) {
        return paramLayoutInflater.inflate(R.layout.chart_frament, paramViewGroup, false);
    }

    @Override
    public void beforeInit() {
        
    }

    @Override
    public void initView() {
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        titleView.setText("本周——餐厅交易额");
        chart = (LineChartView) rootView.findViewById(R.id.linechart);
    }

    @Override
    public void initListener() {
        
    }

    @Override
    public void initEvent() {
        
    }

    @Override
    public void onIntValue(int intValue) {
        // Choosing the period already shown is ignored, so no duplicate request is sent.
        if (timeType != intValue) {
            timeType = intValue;
            // The dialog is made once and reused; the callback closes it after each reply it
            // handles.
            if (null == loadingDialog) {
                loadingDialog = new LoadingDialog(activity);
            }
            loadingDialog.show();
            
            // Needed because updateAxisRange only raises the bound; a large previous period would
            // otherwise leave a smaller one squashed low on the axis.
            maxValue = 50;
            tickStep = 10;
            // chart is only assigned in initView.
            if (chart != null) {
                chart.dismissAllTooltips();
            }
            
            // An unknown code leaves the title unchanged but the request is still made.
            switch (intValue) {
            case 1:
                titleView.setText("本周——餐厅交易额");
                break;
            case 2:
                titleView.setText("本月——餐厅交易额");
                break;
            case 3:
                titleView.setText("上周——餐厅交易额");
                break;
            case 4:
                titleView.setText("上月——餐厅交易额");
                break;
            default:
                break;
            }
            List<NameValuePair> nvps = new LinkedList<NameValuePair>();

            nvps.add(new BasicNameValuePair("shopId",appContext.getShopId()+""));
            nvps.add(new BasicNameValuePair("timeType",timeType+""));
            nvps.add(new BasicNameValuePair("dataType", "5"));

            // 11 is the code under which the callback reads the server's GetResult.
            sessionManager.getByKey("shopapp_dataDetail", handler9, nvps, GetResult.class, 11);
        }
    }

    /**
     * A fresh gray paint with 5-on, 5-off dashes is made before each draw and used for the
     * horizontal grid.
     */
    final void initPaint() {
        paint = new Paint();
        paint.setColor(Color.GRAY);// 虚线颜色
        paint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));// 虚线分段和间隔
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(ChartUtils.dpToPx(0.75f));// 虚线线宽
    }

    /**
     * Expects labels, values and paint to be ready; it draws one red smoothed, filled series with
     * dots, and the axis runs from 0 to maxValue in tickStep steps.
     */
    final void drawChart() {
        chart.reset();
        Tooltip tip = new Tooltip(getActivity(), R.layout.linechart_three_tooltip, R.id.value);
        
        // View.ALPHA and the scale properties need API 14, so tooltips below that level appear
        // without animation.
        if (Build.VERSION.SDK_INT >= 14) {
            tip.setEnterAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 1f),
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f), 
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f));
            tip.setExitAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 0f),
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 0f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f));
        }
        
        chart.setTooltips(tip);
        ChartDataSet dataSet = new ChartDataSet(labels, values);
        dataSet.color = Color.RED;
        // endAt uses labels.size(), so labels must already hold one entry per value.
        dataSet.setThickness(ChartUtils.dpToPx(2.0f)).smooth().setDotsRadius(ChartUtils.dpToPx(3.0f))
                .setDotsStrokeThickness(ChartUtils.dpToPx(1.0f)).showDots().fill().endAt(labels.size());
        chart.addData(dataSet);

        // For a bound of 300 with steps of 30 the axis reads 0 to 300, and "##' '" formats each
        // number as a whole number plus a trailing space, as in "300 ".
        chart.setBorderSpacing(ChartUtils.dpToPx(4.0f)).setGrid(ChartView.GridType.HORIZONTAL,paint).
                setXAxis(false).setXLabels(AxisLabelMode.OUTSIDE).setYAxis(false).setYLabels(AxisLabelMode.OUTSIDE)
                .setAxisBorderValues(0, maxValue, tickStep).setLabelsFormat(new DecimalFormat(new StringBuilder().append("##").append("' '").toString()))
                .show(new ChartAnimation());
    }

    /**
     * Because the scan starts at maxValue, the result is the larger of the current bound and the
     * biggest value. With sums 1200, 3400, 900 and 2100 against a bound of 50 it returns 3400,
     * which updateAxisRange turns into 4000 with ticks of 400.
     */
    final void calculateMaxValue() {
        if (values != null && values.size() > 0) {
            float max = maxValue;
            float v;
            // max = v in the update step keeps the running maximum, since v falls back to max when
            // it is not larger.
            for(Iterator<Float> iterator = values.iterator(); iterator.hasNext(); max = v) {
                v = iterator.next().floatValue();
                if (!(v > max)) {
                    v = max;
                }
            }
            updateAxisRange(max);
        }
    }
    
    /**
     * Raises the bound to the next multiple of max's leading power of ten: 73 gives temp 10, right
     * 8, a bound of 80 and ticks of 8. Nothing changes while max is at or below the bound.
     */
    final void updateAxisRange(float max) {
        if (max > maxValue) {
            int m = Math.round(max);
            // The digit count sets the power: 5 digits give 10000.
            int temp = (int) Math.pow(10, String.valueOf(m).length() -1);
            int right = m / temp + 1;
            maxValue = right * temp;
            // 刻度间隔取上边界的1/10
            tickStep = maxValue/10;
        }
    }
    
    /**
     * Adds up daily pvs into the fixed week ranges 1–7, 8–14, 15–21 and 22–28, with the remaining
     * days forming a last range; a null entry adds 0, and loopCount must not exceed
     * dataList.size().
     */
    void fillValues(List<ChartBean> dataList, int loopCount) {
        long tempValue = 0l;
        if (values == null) {
            values = new ArrayList<Float>();
        }
        values.clear();
        for (int i = 0; i< loopCount; i++) {
            ChartBean bean = dataList.get(i);
            tempValue += (bean != null) ? bean.getPvs() : 0l;
            
            // 每周一段，29日起的剩余天数合为最后一段
            if (i == 6 || i == 13 || i == 20 || i == 27 || i == loopCount - 1) {
                // Stored when index 6, 13, 20 or 27 ends a week, or when the last day ends the
                // rest. 30 days give five sums, the last covering days 29 and 30, and 28 days give
                // four, since index 27 closes a week and the list at once.
                values.add((float)tempValue);
                tempValue = 0l;
            }
        }
    }

}
