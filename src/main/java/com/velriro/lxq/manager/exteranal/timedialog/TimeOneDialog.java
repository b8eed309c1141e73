/*
 * Dialog fragment that lets the user pick one half-hour time on a wheel and reports it to its
 * target fragment. onCreate sets the style. onCreateView inflates the layout, wires
 * OkClickListener and CancelClickListener, and fills wheelView from buildTimes(). onResume then
 * sizes the window to 260dp wide and centers it. The chosen text reaches the caller only through
 * ResultListener.onResult, which OkClickListener calls with the target request code.
 */
package com.velriro.lxq.manager.exteranal.timedialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.shop.manager.R;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.widget.WheelView;

import java.util.ArrayList;
import java.util.Locale;

public final class TimeOneDialog extends DialogFragment {
    public static String tag = "app";
    /**
     * Package-private so OkClickListener can read the selected text.
     */
    WheelView wheelView;
    private Button okButton;
    /**
     * Times to leave out of the wheel, matched with whitespace ignored. Only the values are
     * compared; keys just index them. When null, buildTimes keeps all 49 slots.
     */
    private SparseArray<String> excludedTimes;




    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        // The window exists here, after the dialog is created. Width is fixed at 260dp and height
        // follows the content.
        window.setLayout(DensityUtils.dpToPx(getActivity(),260.0F), LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialogstyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(
                R.layout.time_one_dialog, container, false);
        // Taps outside the dialog do not dismiss it.
        getDialog().setCanceledOnTouchOutside(false);

        okButton = (Button) dialogView.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new OkClickListener(this));
        (dialogView.findViewById(R.id.btn_cancel)).setOnClickListener(new CancelClickListener(this));

        wheelView = ((WheelView) dialogView.findViewById(R.id.wheelView_star));
        wheelView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dpToPx(getActivity(),120.0F), LayoutParams.WRAP_CONTENT));
        wheelView.setData(buildTimes());
        // With nothing excluded, index 16 is "08 : 00", because slot i is i/2 hours and 30 minutes
        // when i is odd. Each exclusion before that slot shifts what index 16 shows.
        wheelView.setDefault(16);
        return dialogView;
    }

    // Half-hour slots from 00:00 to 24:00, leaving out any time found in excludedTimes.
    private ArrayList<String> buildTimes() {
        ArrayList<String> ret = new ArrayList<String>();
        String temp;
        // 49 iterations cover i = 0..48, so the last slot is "24 : 00". For example, i = 17 gives
        // hour 8 and minute 30, formatted "08 : 30".
        for (int i = 0; i < 49; i++) {
            int t = (i % 2 == 0) ? 0 : 30;
            temp = String.format(Locale.getDefault(), "%1$02d : %2$02d", i / 2, t);
           if (excludedTimes !=null){
               // Removes all whitespace, so "08 : 30" matches an excluded "08:30" written with or
               // without spaces.
               String tt=temp.replaceAll("\\s*","");
               boolean findout=false;
               for (int j = 0, size = excludedTimes.size(); j < size; j++) {
                   int key = excludedTimes.keyAt(j);
                   String old = excludedTimes.get(key);
                   if (tt.equals(old.replaceAll("\\s*",""))){
                       findout=true;
                       break;
                   }
               }
               // A matched slot is skipped, so it never reaches ret and later indexes shift down
               // by one.
               if (findout) continue;
           }

            ret.add(temp);
        }

        return ret;
    }

    /**
     * Callback a target fragment implements to receive a result. requestCode is the dialog's
     * target request code; intent carries "starTime", and from TimeRangeDialog also "endTime".
     */
    public interface ResultListener {
        void onResult(int requestCode, Intent intent);
    }
}
