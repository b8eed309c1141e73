/*
 * Converts sizes to pixels from a context's display metrics, falling back to system metrics when
 * the context is null. dpToPx uses plain density scaling through applyDimension. spToPx and
 * setAdaptiveTextSize scale by how the screen compares with the reference size in Constants,
 * through scaleValue. The remaining helpers set vertical padding and measure a view before layout.
 */
package com.velriro.lxq.manager.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velriro.lxq.manager.constants.Constants;

public final class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        DisplayMetrics metrics = getDisplayMetrics2(context);
        return (int) applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                metrics);
    }

    public static void setAdaptiveTextSize(TextView tv) {
        Context context = tv.getContext();
        DisplayMetrics metrics = getDisplayMetrics2(context);
        float density = metrics.scaledDensity;
        int scalePx = scaleValue(metrics.widthPixels, metrics.heightPixels, 14);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, scalePx);
    }

    /**
     * Does the same unit conversion as the platform's TypedValue.applyDimension, and an unknown
     * unit gives 0. Example: 16 dp at density 2.0 gives 32.
     */
    public static float applyDimension(int unit, float value,
                                       DisplayMetrics metrics) {
        switch (unit) {
            case TypedValue.COMPLEX_UNIT_PX:
                return value;
            case TypedValue.COMPLEX_UNIT_DIP:
                return value * metrics.density;
            case TypedValue.COMPLEX_UNIT_SP:
                return value * metrics.scaledDensity;
            case TypedValue.COMPLEX_UNIT_PT:
                return value * metrics.xdpi * (1.0f / 72);
            case TypedValue.COMPLEX_UNIT_IN:
                return value * metrics.xdpi;
            case TypedValue.COMPLEX_UNIT_MM:
                return value * metrics.xdpi * (1.0f / 25.4f);
        }
        return 0;
    }

    /**
     * When scaledDensity is above 2 the value is shrunk first. At 3.0 the factor is 1.1 - 1/3 ≈
     * 0.767, so 14 sp becomes about 10.7 before the screen ratio is applied.
     */
    public static int spToPx(Context context, float sp) {
        DisplayMetrics metrics = getDisplayMetrics2(context);
        if (metrics.scaledDensity > 2) {
            sp = sp * (1.1f - 1.0f / metrics.scaledDensity);
        }
        return scaleValue(metrics.widthPixels, metrics.heightPixels, sp);
    }

    /**
     * Uses the smaller of width/maxWidth and height/maxHeight, so the result fits both axes; if
     * reading the constants throws, the ratio stays 1. Adding 0.5 before rounding pushes results
     * up: 10 at ratio 1 gives round(10.5) = 11, and 14 at ratio 0.5 gives round(7.5) = 8.
     */
    private static int scaleValue(int w, int h, float value) {
        if (value == 0) {
            return 0;
        }
        float ratio = 1;
        try {
            double defWidth = Constants.maxWidth.doubleValue();
            double defHeight = Constants.maxHeight.doubleValue();
            ratio = Math.min((float) (w / defWidth), (float) (h / defHeight));
        } catch (Exception e) {
        }
        return Math.round(value * ratio + 0.5f);
    }

    public static DisplayMetrics getDisplayMetrics2(Context context) {
        Resources resources = null;
        if (context == null) {
            resources = Resources.getSystem();
        } else {
            resources = context.getResources();
        }
        return resources.getDisplayMetrics();
    }

    /**
     * Left and right padding come out 0. The second argument sets the top padding and the third
     * sets the bottom, both through spToPx.
     */
    public static void setPaddingDp(View view, int paLeft, int paRight) {
        int paddingLeft = spToPx(view.getContext(), 0);
        int paddingRight = spToPx(view.getContext(), 0);
        int paddingTop = spToPx(view.getContext(), paLeft);
        int paddingBottom = spToPx(view.getContext(), paRight);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public static void measureWrapContent(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // A zero parent spec is UNSPECIFIED with size 0, so only a positive lp.width yields an
        // exact width; MATCH_PARENT and WRAP_CONTENT leave the width unconstrained.
        int width = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        int height;
        int tempHeight = lp.height;
        // The height is exact only for a positive fixed height; otherwise the view takes its
        // natural height, which getMeasuredHeight then returns.
        if (tempHeight > 0) {
            height = View.MeasureSpec.makeMeasureSpec(tempHeight,
                    View.MeasureSpec.EXACTLY);
        } else {
            height = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(width, height);
    }
}
