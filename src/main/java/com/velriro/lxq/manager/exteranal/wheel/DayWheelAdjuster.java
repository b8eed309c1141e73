/*
 * Rebuilds the day wheel's adapter whenever the wheel it listens to changes. It picks 31, 30, 29
 * or 28 days from the month wheel's position and from a year computed as the new index plus
 * offset.
 */
package com.velriro.lxq.manager.exteranal.wheel;

import java.util.List;

public final class DayWheelAdjuster implements AbWheelView.OnWheelChangedListener {
    final int offset;
    final AbWheelView monthWheel;
    final List longMonths;
    final AbWheelView dayWheel;
    final List shortMonths;

    public DayWheelAdjuster(int offset, AbWheelView monthWheel, List longMonths, AbWheelView dayWheel, List shortMonths) {
        this.offset = offset;
        this.monthWheel = monthWheel;
        this.longMonths = longMonths;
        this.dayWheel = dayWheel;
        this.shortMonths = shortMonths;
    }

    @Override
    public final void onChanged(int newValue) {
        // The new index plus offset gives the year, e.g. index 3 with offset 2021 gives 2024.
        int year_num = newValue + offset;
        //当前月
        int month_num = monthWheel.getCurrentItem();

        // The month wheel's index is zero-based, so adding 1 matches the entries "1".."12" in the
        // month lists. A month in neither list takes the leap-year branch.
        if (longMonths.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
            dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (shortMonths.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
            dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
        } else {
            if (DateUtils.isLeapYear(year_num))
                dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
            else
                dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
        }
        // The day wheel's current item is not reset here; only the saved month index is applied
        // again to the month wheel.
        monthWheel.setCurrentItem(month_num);
    }
}
