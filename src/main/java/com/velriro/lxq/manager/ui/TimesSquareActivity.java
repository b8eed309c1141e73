/*
 * Date picker over a calendar that spans today to 13 months ahead. The intent's "type" extra,
 * default 1, sets the mode: 1 and 3 select a range, 2 a single date, and only 3 shows a confirm
 * button. Selection goes to TimesSquareDateListener, registered in initData after initListeners
 * has found and initialised the calendar.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.TitleActivity;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.squareup.timessquare.CalendarPickerView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 时间选择器
 * @type 1、3--范围选择  2--单日期选择
 * 
 */
public class TimesSquareActivity extends TitleActivity {

	CalendarPickerView calendarView;
	int selectionType; 
	List<Date> selectedDates;
	
	
	@Override
	public void initArgs() {
		setContentView(R.layout.time_square_customized);
	}

	@Override
	public void initViews() {
		selectionType = getIntent().getIntExtra("type", 1);
		inflateView(R.layout.common_title_two_txt);
		TextView title = (TextView) findViewById(R.id.common_title);
		title.setText("设置时间");
		ImageButton close = (ImageButton) findViewById(R.id.common_left_one);
		TextView confirmTV = (TextView) findViewById(R.id.common_two_right_one);
		
		// Only type 3 gets a confirm button; types 1 and 2 hide it.
		if (selectionType ==3) {
			confirmTV.setVisibility(View.VISIBLE);
			confirmTV.setText("确定");
			confirmTV.setOnClickListener(new TimesSquareConfirmClickListener(this));
		}else {
			confirmTV.setVisibility(View.GONE);
		}
		
		close.setOnClickListener(new TimesSquareCloseClickListener(this));
	}

	@Override
	public void initListeners() {
		ToastUtils.show(appContext, "请选择开始时间");
		Date today = new Date();
		Calendar nextYearCalendar = Calendar.getInstance();
		nextYearCalendar.setTime(today);
		// Upper bound is 13 months after today, e.g. starting on 15 March it ends on 15 April of
		// the next year.
		nextYearCalendar.add(Calendar.MONTH, 13);
		calendarView = (CalendarPickerView) findViewById(R.id.calendar_view);
		
		// Any other type leaves the calendar uninitialised.
		if (selectionType==1 || selectionType==3) {
			calendarView.init(today, nextYearCalendar.getTime()).inMode(CalendarPickerView.SelectionMode.RANGE);
		}else if (selectionType ==2) {
			calendarView.init(today, nextYearCalendar.getTime()).inMode(CalendarPickerView.SelectionMode.SINGLE);
		}
		
	}
	
	
	@Override
	public void initData() {
		// calendarView is found in initListeners, so this relies on that running first.
		calendarView.setOnDateSelectedListener(new TimesSquareDateListener(this));
	}
	

	@Override
	public void loadData() {
	}

	
	




	
	
	
}
