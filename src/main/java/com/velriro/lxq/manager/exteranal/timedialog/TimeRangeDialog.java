/*
 * Dialog fragment with two half-hour wheels for a start and an end time. newInstance sets the
 * target fragment. onCreateView builds both lists with buildTimeList, which also moves startIndex
 * and endIndex to the entries matching defaultTimes; it then selects those indexes and cross-links
 * the wheels' select listeners. RangeOkClickListener reads the selections and reports them through
 * TimeOneDialog.ResultListener. onResume sizes the window to 270dp wide and centers it.
 */
package com.velriro.lxq.manager.exteranal.timedialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.widget.WheelView;

import java.util.ArrayList;
import java.util.Locale;

public final class TimeRangeDialog extends DialogFragment {

    public static String tag = "app";
    /**
     * Package-private, like endWheel, so the range listeners can read and move the selections.
     */
    WheelView startWheel;
    /**
     * Optional preset: element 0 is matched against start slots and element 1 against end slots.
     * When set, it needs at least two elements and must be assigned before onCreateView.
     */
    public String[] defaultTimes;
    WheelView endWheel;
    /**
     * Defaults 16 and 17 select "08 : 00" and "08 : 30" unless defaultTimes matches another slot.
     */
    private int startIndex = 16;
    private int endIndex = 17;
    private TextView okButton;

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        // Sized here because the dialog window exists only once the dialog is showing; 270dp wide,
        // height from content.
        window.setLayout(DensityUtils.dpToPx(getActivity(), 270.0F), LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }
    public static TimeRangeDialog newInstance(Fragment fragment) {

        TimeRangeDialog dialog = new TimeRangeDialog();
        // Request code -1 is what RangeOkClickListener later passes to onResult through
        // getTargetRequestCode().
        dialog.setTargetFragment(fragment, -1);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialogstyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(
                R.layout.time_dialog, container, false);
        getDialog().setCanceledOnTouchOutside(false);

        okButton = (TextView) dialogView.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new RangeOkClickListener(this));
        (dialogView.findViewById(R.id.btn_cancel)).setOnClickListener(new RangeCancelClickListener(this));

        startWheel = (WheelView) dialogView.findViewById(R.id.wheelView_star);

        // One 110dp-wide params object is shared by both wheels.
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(DensityUtils.dpToPx(getActivity(), 110.0F), LayoutParams.WRAP_CONTENT);
        startWheel.setLayoutParams(layoutParam);
        // buildTimeList must run before setDefault, because it is what updates startIndex.
        startWheel.setData(buildTimeList(defaultTimes != null ? defaultTimes[0] : null, 0));
        startWheel.setDefault(startIndex);
        endWheel = (WheelView) dialogView.findViewById(R.id.wheelView_end);
        endWheel.setLayoutParams(layoutParam);
        endWheel.setData(buildTimeList(defaultTimes != null ? defaultTimes[1] : null, 1));
        endWheel.setDefault(endIndex);

        // Each wheel's listener adjusts the other. Selecting on endWheel can pull startWheel back,
        // and selecting on startWheel can push endWheel forward.
        endWheel.setOnSelectListener(new StartWheelListener(this));
        startWheel.setOnSelectListener(new EndWheelListener(this));

        return dialogView;
    }

    // Half-hour slots from 00:00 to 24:00; remembers the index of defaultTime as start (p == 0) or end index.
    private ArrayList<String> buildTimeList(String defaultTime, int p) {

        ArrayList<String> ret = new ArrayList<String>();
        String temp;
        for (int i = 0; i < 49; i++) {
            int t = (i % 2 == 0) ? 0 : 30;
            temp = String.format(Locale.getDefault(), "%1$02d : %2$02d", i / 2, t);
            // Compares with all whitespace removed. "08:30" matches slot 17, "08 : 30", and sets
            // that index, while "8:30" matches nothing and leaves the default.
            if (!TextUtils.isEmpty(defaultTime) && temp.replaceAll("\\s*", "").equals(defaultTime.replaceAll("\\s*", ""))) {
                // Any p other than 0 writes endIndex.
                if (p == 0) {
                    startIndex = i;
                } else {
                    endIndex = i;
                }
            }
            ret.add(temp);
        }

        return ret;
    }

}
