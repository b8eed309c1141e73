/*
 * Returns the picked date range to the caller with result code 889, in a bean under the extra
 * named bean, then closes the date screen.
 */
package com.velriro.lxq.manager.ui;

import android.content.Intent;
import android.view.View;

import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.widget.ToastUtils;

final class TimesSquareConfirmClickListener implements View.OnClickListener {
	final TimesSquareActivity activity;

	TimesSquareConfirmClickListener(TimesSquareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.selectedDates != null) {
			int size = activity.selectedDates.size();
			// With several dates, the first and last entries become start and end; for picks d1,
			// d2 and d3, the bean gets the millisecond times of d1 and d3.
			if (size > 1) {
				long st = activity.selectedDates.get(0).getTime();
				long en = activity.selectedDates.get(size - 1).getTime();
				Intent intent = new Intent();
				BundleBean b = TimesSquareActivity.createBean();
				b.setEndDate(en);
				b.setStarDate(st);
				intent.putExtra("bean", b);
				activity.setResult(889, intent);
				activity.finish();
			} else if (size == 1) {
				long st = activity.selectedDates.get(0).getTime();
				Intent intent = new Intent();
				BundleBean b = TimesSquareActivity.createBean();
				b.setEndDate(st);
				b.setStarDate(st);
				intent.putExtra("bean", b);
				activity.setResult(889, intent);
				activity.finish();
			} else {
				ToastUtils.show(activity.appContext, "请选择开始时间");
			}
		} else {
			activity.setResult(889, new Intent());
			activity.finish();
		}
	}
}
