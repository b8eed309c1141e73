/*
 * After inflation, restyles each RadioButton child as one segment of a single bar. Each button
 * gets a state list background: a filled shape when checked and a white outlined shape otherwise.
 * It also gets an empty button drawable so no radio circle shows, centred text, and a text colour
 * that turns white when checked and the accent otherwise. Only the first and last child positions
 * get rounded outer corners, and the orientation is forced to horizontal here.
 */
package com.velriro.lxq.manager.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * A horizontal RadioGroup whose buttons look like joined segments: outlined when off, filled
 * when checked, with the outer corners of the first and last segment rounded.
 */
public class SegmentedRadioGroup extends RadioGroup {

    private static final int COLOR = 0xFFE64545;

    public SegmentedRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOrientation(HORIZONTAL);
        float r = 4 * getResources().getDisplayMetrics().density;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (!(child instanceof RadioButton)) {
                continue;
            }
            // The radii follow GradientDrawable's order, x then y for top-left, top-right,
            // bottom-right and bottom-left. The first index rounds the left corners, the last
            // rounds the right, and a single child rounds all four. Rounding goes by child index,
            // so if a child at index 0 is not a RadioButton, the first button gets square corners.
            float left = i == 0 ? r : 0, right = i == count - 1 ? r : 0;
            float[] radii = {left, left, right, right, right, right, left, left};
            StateListDrawable background = new StateListDrawable();
            // The checked entry comes first because StateListDrawable uses the first matching
            // entry, and the empty state set matches every state.
            background.addState(new int[]{android.R.attr.state_checked}, segment(radii, true));
            background.addState(new int[0], segment(radii, false));
            RadioButton button = (RadioButton) child;
            button.setBackgroundDrawable(background);
            button.setButtonDrawable(new StateListDrawable());
            button.setGravity(Gravity.CENTER);
            // ColorStateList also takes the first match: white when checked, the accent colour
            // otherwise.
            button.setTextColor(new ColorStateList(
                    new int[][]{{android.R.attr.state_checked}, {}}, new int[]{0xFFFFFFFF, COLOR}));
        }
    }

    private GradientDrawable segment(float[] radii, boolean checked) {
        GradientDrawable d = new GradientDrawable();
        d.setCornerRadii(radii);
        // The stroke is density rounded with a minimum of 1px, e.g. 2px at density 1.5.
        d.setStroke(Math.max(1, Math.round(getResources().getDisplayMetrics().density)), COLOR);
        d.setColor(checked ? COLOR : 0xFFFFFFFF);
        return d;
    }
}
