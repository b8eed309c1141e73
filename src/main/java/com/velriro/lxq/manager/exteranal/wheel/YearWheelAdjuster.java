/*
 * Resets the day wheel whenever the wheel it listens to changes, reading newValue1 as a zero-based
 * month index. Months in the long or short list get 31 or 30 days. The remaining month gets 29 or
 * 28 days, based on the year given by the other wheel's index plus offset.
 */
package com.velriro.lxq.manager.exteranal.wheel;

import java.util.List;

public final class YearWheelAdjuster implements AbWheelView.OnWheelChangedListener {
    final List longMonths;
    final AbWheelView dayWheel;
    final List shortMonths;
    final AbWheelView monthWheel;
    final int offset;

    public YearWheelAdjuster(List longMonths, AbWheelView dayWheel, List shortMonths, AbWheelView monthWheel, int offset) {
        this.longMonths = longMonths;
        this.dayWheel = dayWheel;
        this.shortMonths = shortMonths;
        this.monthWheel = monthWheel;
        this.offset = offset;
    }

    @Override
    public final void onChanged(int newValue1) {
        // Index 1 gives month 2, which is in neither list, so the leap check decides: with offset
        // 2021 and the other wheel at index 3, 2024 gives 29 days.
        int monthNum = newValue1 + 1;
        // 判断大小月及是否闰年,用来确定"日"的数据
        if (longMonths.contains(String.valueOf(monthNum))) {
            dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (shortMonths.contains(String.valueOf(monthNum))) {
            dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
        } else {
            // 闰年
            if (DateUtils.isLeapYear(monthWheel.getCurrentItem() + offset))
                dayWheel.setAdapter(new NumericWheelAdapter(1, 29));

            else
                dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
        }
        // After every change the selection goes back to the first day, so an old index such as 30
        // is not kept in a 28-day range.
        dayWheel.setCurrentItem(0);
    }
}
