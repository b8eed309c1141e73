/*
 * Shows a line chart of how many users follow a restaurant, per day over a week or in seven-day
 * groups over a month. onIntValue requests data with dataType 2 whenever the time type changes.
 * DiningFocusMessageHandler then writes xLabels and yValues into this fragment and sets the y-axis
 * range. It calls initGridPaint before drawChart, which needs the paint. maxValue and stepValue
 * are shared state between the axis methods and drawChart, and are reset to 50 and 10 before each
 * request.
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
import com.velriro.lxq.manager.exteranal.chart.ChartAxis;
import com.velriro.lxq.manager.exteranal.chart.ChartDataSet;
import com.velriro.lxq.manager.exteranal.chart.ChartUtils;
import com.velriro.lxq.manager.exteranal.chart.ChartView;
import com.velriro.lxq.manager.exteranal.chart.LineChartView;
import com.velriro.lxq.manager.exteranal.chart.Tooltip;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.easemob.easeui.widget.WeakHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DiningFocusChartFragment extends BaseFragment2 {

	private TextView titleView;
	private LineChartView lineChart;
	private Paint gridPaint;

	/**
	 * Written by the message handler in the same package and read by drawChart, which expects both
	 * to be filled.
	 */
	List<String> xLabels = null;
	List<Float> yValues = null;

	/**
	 * Default axis top and step. computeAxisRange can only enlarge them, so the axis never shows
	 * less than 0 to 50.
	 */
	private int maxValue = 50;
	private int stepValue = 10;

	/**
	 * -1 matches none of the types 1 to 4, so the first real selection always sends a request. The
	 * handler reads it to choose weekly or monthly processing.
	 */
	int timeType = -1;

	/**
	 * Delivers response messages to DiningFocusMessageHandler, which updates this fragment's
	 * fields and redraws.
	 */
	private WeakHandler handler7 = new WeakHandler(new DiningFocusMessageHandler(this));

	@Override
	public View createView(LayoutInflater inflater, ViewGroup viewGroup) {
		return inflater.inflate(R.layout.chart_frament, viewGroup, false);
	}

	@Override
	public void beforeInit() {
	}

	@Override
	public void initView() {
		titleView = (TextView) rootView.findViewById(R.id.tv_title);
		titleView.setText("本周——餐厅关注量");
		lineChart = (LineChartView) rootView.findViewById(R.id.linechart);
	}

	@Override
	public void initListener() {
	}

	@Override
	public void initEvent() {
	}

	@Override
	public void onIntValue(int type) {
		// Selecting the already shown type does nothing.
		if (timeType != type) {
			timeType = type;
			if (loadingDialog == null) {
				loadingDialog = new LoadingDialog(activity);
			}
			loadingDialog.show();
			// Resets the axis so that it can shrink back when the newly chosen period has smaller
			// values.
			maxValue = 50;
			stepValue = 10;
			if (lineChart != null) {
				lineChart.dismissAllTooltips();
			}
			switch (type) {
			case 1:
				titleView.setText("本周——餐厅关注量");
				break;
			case 2:
				titleView.setText("本月——餐厅关注量");
				break;
			case 3:
				titleView.setText("上周——餐厅关注量");
				break;
			case 4:
				titleView.setText("上月——餐厅关注量");
				break;
			}
			List<NameValuePair> params = new LinkedList<NameValuePair>();
			params.add(new BasicNameValuePair("shopId", appContext.getShopId() + ""));
			params.add(new BasicNameValuePair("timeType", timeType + ""));
			params.add(new BasicNameValuePair("dataType", "2"));
			// Passes 11 as the message code the handler recognises as a response. The loading
			// dialog shown above is dismissed by the handler.
			sessionManager.getByKey("shopapp_dataDetail", handler7, params, GetResult.class,
					11);
		}
	}

	void initGridPaint() {
		gridPaint = new Paint();
		gridPaint.setColor(Color.GRAY);
		gridPaint.setPathEffect(new DashPathEffect(new float[] { 5f, 5f }, 0f));
		gridPaint.setStyle(Paint.Style.STROKE);
		gridPaint.setAntiAlias(true);
		gridPaint.setStrokeWidth(ChartUtils.dpToPx(0.75f));
	}

	void drawChart() {
		// Drops the previous data set so only the new one is drawn.
		lineChart.reset();
		Tooltip tooltip = new Tooltip(getActivity(),
				R.layout.linechart_three_tooltip, R.id.value);

		// Tooltip enter and exit animations use View.ALPHA and the scale properties, available
		// from API 14. Below that, tooltips appear without animation.
		if (Build.VERSION.SDK_INT >= 14) {
			tooltip.setEnterAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 1f),
					PropertyValuesHolder.ofFloat(View.SCALE_X, 1f),
					PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f));

			tooltip.setExitAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 0f),
					PropertyValuesHolder.ofFloat(View.SCALE_X, 0f),
					PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f));
		}

		lineChart.setTooltips(tooltip);
		ChartDataSet dataSet = new ChartDataSet(xLabels, yValues);
		dataSet.color = Color.RED;
		
		dataSet.setThickness(ChartUtils.dpToPx(2f))
				.smooth()
				.setDotsRadius(ChartUtils.dpToPx(3f))
				.setDotsStrokeThickness(ChartUtils.dpToPx(1f))
				.applyDotsStrokeColor()
				.applyDotsColor()
				.endAt(xLabels.size());
		lineChart.addData(dataSet);

		lineChart.setBorderSpacing(ChartUtils.dpToPx(4f)).setGrid(ChartView.GridType.HORIZONTAL, gridPaint)
				.setXAxis(false).setXLabels(ChartAxis.AxisLabelMode.OUTSIDE)
				.setYAxis(false).setYLabels(ChartAxis.AxisLabelMode.OUTSIDE)
				.setAxisBorderValues(0, maxValue, stepValue)
				.setLabelsFormat(new DecimalFormat("##' '")).show(new ChartAnimation());
	}

	/**
	 * 计算y轴最大值
	 */
	void computeYMax() {
		if (yValues != null && yValues.size() > 0) {
			// Seeding with maxValue makes values no larger than the current top leave the axis as
			// it is.
			float max = maxValue;
			for (float value : yValues) {
				if (value > max) {
					max = value;
				}
			}
			computeAxisRange(max);
		}
	}

	/**
	 * 设置y轴最大值
	 */
	void computeAxisRange(float max) {
		if (max > maxValue) {
			int maxInteger = Math.round(max);
			// power is 10 raised to the digit count minus one. For a max of 1234 it is 1000, so
			// maxValue is (1 + 1) * 1000 = 2000 and stepValue 200. For 72, power is 10, maxValue
			// 80 and step 8.
			int power = (int) Math.pow(10, String.valueOf(maxInteger).length() - 1);
			maxValue = (maxInteger / power + 1) * power;
			stepValue = maxValue / 10;
		}
	}

	/***
	 * 按月统计, 当月多少天，就有多少数据 将1-7 8-14 15-21 22-28 29起分别分组统计
	 */
	void aggregateByPeriod(List<ChartBean> list, int size) {
		if (yValues == null) {
			yValues = new ArrayList<Float>();
		}
		yValues.clear();
		long pvs = 0;
		// Daily pvs are summed, with null entries counted as 0. The sum is emitted and reset after
		// indices 6, 13, 20 and 27 and at the final index. With 31 entries this gives five values:
		// days 1-7, 8-14, 15-21, 22-28 and 29-31. With 28 entries it gives four, because index 27
		// is both a boundary and the last index but is added once.
		for (int i = 0; i < size; i++) {
			ChartBean bean = list.get(i);
			pvs += bean != null ? bean.getPvs() : 0;
			// 29日起的剩余天数合并为最后一组
			if (i == 6 || i == 13 || i == 20 || i == 27 || i == size - 1) {
				yValues.add((float) pvs);
				pvs = 0;
			}
		}
	}
}
