/*
 * Shows a line chart of restaurant page views for one of four periods. onIntValue records the
 * period, sets the title, shows a loading dialog and requests the data with handler10.
 * ChartMessageCallback then fills the package-private labels and values, raises maxValue and
 * stepValue through adjustAxisMax or computeMaxValue, and calls initGridPaint before drawChart,
 * which needs gridPaint set. Changing to a new period resets the axis to 0..50 with step 10 before
 * the request, so one period's scale never carries into the next.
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

/**
 * 餐厅浏览量折线图 Fragment
 */
public class ChartFragment extends BaseFragment2 {
	/**
	 * Filled by ChartMessageCallback before drawChart reads them; drawChart builds the data set
	 * from both lists and ends the line at labels.size().
	 */
	List<String> labels=null;
	List<Float> values=null;
	/**
	 * Axis upper bound and grid step. Reset to 50 and 10 on each period change and only ever
	 * raised by adjustAxisMax, so the axis never shows less than 0..50.
	 */
	private int maxValue=50,stepValue=10;
	private LineChartView chartView;
	private TextView titleView;
	private Paint gridPaint;
	/**
	 * -1 matches no period, so the first onIntValue call always triggers a request.
	 */
	int timeType=-1;
	
	/**
	 * Replies to the data request arrive here and are handled by ChartMessageCallback, which also
	 * dismisses the loading dialog.
	 */
	private WeakHandler handler10=new WeakHandler(new ChartMessageCallback(this));

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		View view=inflater.inflate(R.layout.chart_frament,container,false);
		return view;
	}

	@Override
	public void beforeInit() {
	}

	@Override
	public void initView() {
		this.titleView=(TextView)rootView.findViewById(R.id.tv_title);
		titleView.setText("本周——餐厅浏览量");
		this.chartView=(LineChartView)rootView.findViewById(R.id.linechart);
	}

	@Override
	public void initListener() {
	}

	@Override
	public void initEvent() {
	}
	
	@Override
	public void onIntValue(int arg) {
		// Passing the current period again does nothing: no dialog and no reload.
		if(timeType!=arg){
			timeType=arg;
			if(loadingDialog==null) loadingDialog=new LoadingDialog(activity);
			loadingDialog.show();
			this.maxValue=50;
			this.stepValue=10;
			if(chartView!=null){
				chartView.dismissAllTooltips();
			}
			// Any value other than 1 to 4 keeps the old title but still sends the request with
			// that timeType.
			switch(arg){
				case 1:
					titleView.setText("本周——餐厅浏览量");
					break;
				case 2:
					titleView.setText("本月——餐厅浏览量");
					break;
				case 3:
					titleView.setText("上周——餐厅浏览量");
					break;
				case 4:
					titleView.setText("上月——餐厅浏览量");
					break;
			}
			List<NameValuePair> paraList=new LinkedList<NameValuePair>();
			paraList.add(new BasicNameValuePair("shopId",""+appContext.getShopId()));
			paraList.add(new BasicNameValuePair("timeType",""+timeType));
			paraList.add(new BasicNameValuePair("dataType","1"));
			sessionManager.getByKey("shopapp_dataDetail",handler10,paraList,GetResult.class,11);
		}
	}

	/**
	 * Dashed grey stroke, 5px on and 5px off, used for the horizontal grid lines in drawChart.
	 */
	void initGridPaint() {
			gridPaint = new Paint();
			gridPaint.setColor(Color.GRAY);
			gridPaint.setPathEffect(new DashPathEffect(new float[]{5f, 5f}, 0));
			gridPaint.setStyle(Paint.Style.STROKE);
			gridPaint.setAntiAlias(true);
			gridPaint.setStrokeWidth(ChartUtils.dpToPx(.75f));
	}
	
	void drawChart() {
		// Clears the previous period's data set before the new one is added.
		chartView.reset();
		if(activity==null) activity=getActivity();
		Tooltip t = new Tooltip(activity, R.layout.linechart_three_tooltip, R.id.value);
		// Tooltip animations are set only on API 14 and above; below that the tooltip uses no
		// custom enter or exit animation.
		if(Build.VERSION.SDK_INT >= 14) {
			t.setEnterAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 1f),
					PropertyValuesHolder.ofFloat(View.SCALE_X, 1f),
					PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f));
			
			t.setExitAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 0f),
					PropertyValuesHolder.ofFloat(View.SCALE_X, 0f),
					PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f));
		}
		chartView.setTooltips(t);
		ChartDataSet mLineSet = new ChartDataSet(labels, values);
		mLineSet.color=Color.RED;
		mLineSet.setThickness(ChartUtils.dpToPx(2)).smooth()
				.setDotsRadius(ChartUtils.dpToPx(3)).setDotsStrokeThickness(ChartUtils.dpToPx(1)).fill()
				.showDots().endAt(labels.size());
		chartView.addData(mLineSet);
		chartView.setBorderSpacing(ChartUtils.dpToPx(4)).setGrid(ChartView.GridType.HORIZONTAL, gridPaint)
				.setXAxis(false).setXLabels(ChartAxis.AxisLabelMode.OUTSIDE)
				.setYAxis(false).setYLabels(ChartAxis.AxisLabelMode.OUTSIDE)
				.setAxisBorderValues(0, maxValue, stepValue).setLabelsFormat(new DecimalFormat("##' '"))
				.show(new ChartAnimation());
	}

	/**
	 * Starts from the current maxValue rather than 0, so the result can only stay the same or
	 * grow.
	 */
	void computeMaxValue() {
		if (values != null && values.size() > 0) {
			float maxV = maxValue;
			for (float v : values) {
				if (v > maxV) {
					maxV = v;
				}
			}
			adjustAxisMax(maxV);
		}
	}

	// 纵轴上限取比最大值高一位首位数的整数，步长为上限的十分之一
	void adjustAxisMax(float value) {
		if (value > maxValue) {
			// Example: 347.6 rounds to 348, which has 3 digits, so order is 100, maxValue becomes
			// (3+1)*100=400 and stepValue 40. A value of 50 or less leaves 50 and 10 unchanged.
			int limit = Math.round(value);
			int len = String.valueOf(limit).length();
			int order = (int) Math.pow(10, len - 1);
			maxValue = ((limit / order) + 1) * order;
			stepValue = maxValue / 10;
		}
	}

	// 按分组累加每日浏览量
	void buildValues(List<ChartBean> beans,int length){
		// Cleared before refilling so buckets from an earlier period are not kept.
		if(values==null) values=new ArrayList<Float>();
		values.clear();
		long pv=0;
		// With length 28, index 27 is both a bucket end and the last day, but the single condition
		// adds it once, giving four values; with 31 days the fifth value sums days 29 to 31.
		for(int k=0;k<length;k++){
			ChartBean bean=beans.get(k);
			pv+=(bean!=null ? bean.getPvs() : 0);
			// Indices 6, 13, 20 and 27 close the four seven-day buckets and the last day closes the remaining days
			// to the end. pv is reset after each close, so buckets never overlap.
			if(k==6 || k==13 || k==20 || k==27 || k==length-1){
				values.add(Float.valueOf(pv));
				pv=0;
			}
		}
	}
}
