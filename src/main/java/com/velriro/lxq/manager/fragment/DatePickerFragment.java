/*
 * Dialog that picks a date on three cyclic wheels and reports it to its target fragment.
 * onCreateView fills the wheels from today's date and wires the confirm button to
 * ConfirmClickListener and the cancel button to CancelClickListener. It also attaches adjusters so
 * the day range follows month length and leap years. onResume sets the window to 260 dp wide and
 * centers it.
 */
package com.velriro.lxq.manager.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.exteranal.wheel.AbWheelView;
import com.velriro.lxq.manager.exteranal.wheel.ConfirmClickListener;
import com.velriro.lxq.manager.exteranal.wheel.DateUtils;
import com.velriro.lxq.manager.exteranal.wheel.DayWheelAdjuster;
import com.velriro.lxq.manager.exteranal.wheel.NumericWheelAdapter;
import com.velriro.lxq.manager.exteranal.wheel.YearWheelAdjuster;
import com.velriro.lxq.manager.utils.DensityUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public final class DatePickerFragment extends DialogFragment {
    /**
     * Tag under which show adds the dialog to the fragment manager; it is static and not final.
     */
    public static String TAG = "dzq";
    private Button okButton;

    /**
     * Always sets request code 411, which onCreateView maps to the end-date prompt.
     */
    public static DatePickerFragment show(FragmentActivity activity, Fragment targetFragment) {
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.setTargetFragment(targetFragment, 411);
        fragment.show(activity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        window.setLayout(DensityUtils.dpToPx(getActivity(), 260.0F), WindowManager.LayoutParams.WRAP_CONTENT);
        // Gravity 17 is Gravity.CENTER, both horizontal and vertical centering.
        window.setGravity(17);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialogstyle);
    }

    private Button cancelButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.date_dialog, container, false);
        getDialog().setCanceledOnTouchOutside(false);// 不可取消
        okButton = (Button) view.findViewById(R.id.btn_ok);
        TextView title = (TextView) view.findViewById(R.id.tv_date_hint);
        // Any code other than 410 or 411 keeps the title text from the layout.
        if (getTargetRequestCode() == 410) {
            title.setText("选择预约日期");
        } else if (getTargetRequestCode() == 411) {
            title.setText("选择结束日期");
        }
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new CancelClickListener(this));


        Calendar c = Calendar.getInstance();
        int curYear = c.get(Calendar.YEAR); // 当前年
        int curMonth = c.get(Calendar.MONTH) + 1;// 月，因为Calendar里的月是从0开始，所以要+1
        int curDay = c.get(Calendar.DAY_OF_MONTH);// 日
        final AbWheelView yearWheel = (AbWheelView) view.findViewById(R.id.wheelView1);
        final AbWheelView monthWheel = (AbWheelView) view.findViewById(R.id.wheelView2);
        final AbWheelView dayWheel = (AbWheelView) view.findViewById(R.id.wheelView3);

        yearWheel.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheelview_shap_rdo_tb_middle));
        monthWheel.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheelview_shap_rdo_tb_middle));
        dayWheel.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheelview_shap_rdo_tb_middle));

        // Years run from three before today to 117 after, 121 entries: in 2024 the wheel holds
        // 2021 to 2141, and index 3 is the current year.
        int lastYear = curYear - 3;
        int documentYear = lastYear + 120;

        // Months are stored as strings because every lookup uses String.valueOf(month); February
        // is in neither list.
        List longMonths = Arrays.asList("1", "3", "5", "7", "8", "10", "12");
        List shortMonths = Arrays.asList("4", "6", "9", "11");
        // The listener holds the three wheels and reads them only when clicked.
        okButton.setOnClickListener(new ConfirmClickListener(this, yearWheel, monthWheel, dayWheel));

        // The 32 dp extra item height and the 18 dp text size are converted to pixels for the
        // wheels.
        int size = DensityUtils.dpToPx(getActivity(), 32.0F);
        int textSize = DensityUtils.dpToPx(getActivity(), 18.0F);
        // 显示年的wheel滚动数据区域
        yearWheel.setAdapter(new NumericWheelAdapter(lastYear, documentYear));
        yearWheel.setCyclic(true);
        yearWheel.setLabel("年");
        yearWheel.setAdditionalItemHeight(size);
        yearWheel.setVisibleItems(3);
        yearWheel.setValueTextSize(textSize);
        yearWheel.setLabelTextSize(textSize);
        yearWheel.setLabelTextColor(0x80000000);
        yearWheel.setValueTextColor(Color.BLACK);
        // curYear - lastYear is always 3, matching the range built above.
        yearWheel.setCurrentItem(curYear - lastYear); // 初始化时显示的数据

        // 月
        monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
        monthWheel.setCyclic(true);
        monthWheel.setLabel("月");
        monthWheel.setAdditionalItemHeight(size);
        monthWheel.setVisibleItems(3);
        monthWheel.setValueTextSize(textSize);
        monthWheel.setLabelTextSize(textSize);
        monthWheel.setLabelTextColor(0x80000000);
        // curMonth was raised by 1 for the month lists, so subtracting 1 gives the zero-based
        // wheel index, e.g. March gives 2.
        monthWheel.setCurrentItem(curMonth - 1);

        // Today's month sets the first range, e.g. February 2024 gives 29 days. That range fits
        // today, so curDay - 1 below is a valid index.
        if (longMonths.contains(String.valueOf(curMonth))) {
            dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (shortMonths.contains(String.valueOf(curMonth))) {
            dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
        } else {
            // 闰年
            if (DateUtils.isLeapYear(curYear)) {
                dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
            } else {
                dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
            }
        }
        dayWheel.setCyclic(true);
        // day
        dayWheel.setLabel("日");
        dayWheel.setAdditionalItemHeight(size);
        dayWheel.setVisibleItems(3);
        dayWheel.setValueTextSize(textSize);
        dayWheel.setLabelTextSize(textSize);
        dayWheel.setLabelTextColor(0x80000000);
        dayWheel.setValueTextColor(Color.BLACK);
        dayWheel.setCurrentItem(curDay - 1);

        // The DayWheelAdjuster is attached to the year wheel and reads the month wheel. The
        // YearWheelAdjuster is attached to the month wheel and gets the year wheel in its
        // monthWheel slot. Both use lastYear as the offset, so index plus offset is a calendar
        // year.
        DayWheelAdjuster dayWheelAdjuster = new DayWheelAdjuster(lastYear, monthWheel, longMonths,
                dayWheel, shortMonths);
        YearWheelAdjuster yearWheelAdjuster = new YearWheelAdjuster(longMonths, dayWheel,
                shortMonths, yearWheel, lastYear);
        yearWheel.addChangingListener(dayWheelAdjuster);
        monthWheel.addChangingListener(yearWheelAdjuster);
        return view;
    }
}
