/*
 * Turns calendar picks into activity results according to selectionType. Type 1 needs at least two
 * dates and returns the first and last as a range. Type 2 returns the first picked date. Type 3
 * only prompts while one date is picked. Results go back in a BundleBean under the "bean" extra,
 * and unselecting does nothing.
 */
package com.velriro.lxq.manager.ui;

import android.content.Intent;

import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.squareup.timessquare.CalendarPickerView;

import java.util.Date;
import java.util.List;

final class TimesSquareDateListener implements CalendarPickerView.OnDateSelectedListener {
    final TimesSquareActivity activity;

    TimesSquareDateListener(TimesSquareActivity activity) {
        this.activity = activity;
    }

    // 取消日期
    @Override
    public final void onDateUnselected(Date dateUnSelected) {
    }

    // 选择日期
    @Override
    public final void onDateSelected(Date dateSelected) {
        // 单选完成时刷新，范围选择，每单击选择一次刷新一次
        activity.selectedDates = activity.calendarView.getSelectedDates();
        if (activity.selectedDates != null) {
            // 范围选择
            if (activity.selectionType == 1) {
                // Range example: picking the 3rd and then the 9th gives n = 2, so the start is the
                // 3rd in milliseconds and the end is the 9th, read from the first and last
                // entries.
                int n = activity.selectedDates.size();
                if (n > 1) {
                    long sDate = ((Date) activity.selectedDates.get(0)).getTime();
                    List dates = activity.selectedDates;
                    long eDate = ((Date) dates.get(n - 1)).getTime();
                    Intent intent = new Intent();
                    BundleBean bean = TimesSquareActivity.createBean();
                    bean.setEndDate(eDate);
                    bean.setStarDate(sDate);
                    intent.putExtra("bean", bean);
                    activity.setResult(889, intent);
                    activity.finish();
                } else {
                    // With only one date picked, the user is asked for an end date and the screen
                    // stays open.
                    ToastUtils.showToast(activity.appContext, "请选择结束时间");
                }
                // 单个日期选择
            } else if (activity.selectionType == 2) {
                Intent intent = new Intent();
                BundleBean bean = TimesSquareActivity.createBean();
                // Only the start date is set here; no end date is given.
                bean.setStarDate(((Date) activity.selectedDates.get(0)).getTime());
                intent.putExtra("bean", bean);
                // Result code 887 marks a single date, against 889 for a range.
                activity.setResult(887, intent);
                activity.finish();
            } else if (activity.selectionType == 3) {
                // Type 3 never finishes here; it only shows a toast while exactly one date is
                // selected.
                int n = activity.selectedDates.size();
                if (n == 1) {
                    ToastUtils.showToast(activity.appContext, "请选择结束时间");
                }
            }
        }
    }
}
