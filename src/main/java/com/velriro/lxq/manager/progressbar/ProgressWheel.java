/*
 * View that draws a fixed-length arc whose start angle comes from the system uptime clock, so the
 * turning speed does not depend on how often frames arrive. While the view is VISIBLE, each onDraw
 * schedules the next redraw about 16 ms later, and that self-scheduling is the whole animation
 * loop. onMeasure asks for a 36 dp square plus padding, and onDraw centres the largest square that
 * fits the padded area.
 */
package com.velriro.lxq.manager.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.shop.manager.R;

/**
 * Indeterminate spinner: an arc in the app colour that turns for as long as the view is shown.
 */
public class ProgressWheel extends View {
    /** Degrees per second. */
    private static final float SPEED = 270f;
    /**
     * Arc length in degrees, which leaves a 90-degree gap in the circle.
     */
    private static final float SWEEP = 270f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * 36 dp in pixels; at density 2 that is 72 px.
     */
    private final int defaultSize;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        defaultSize = (int) (36 * density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * density);
        paint.setColor(getResources().getColor(R.color.app_color));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the wanted size unless the parent's spec limits or fixes it.
        int w = resolveSize(defaultSize + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(defaultSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = paint.getStrokeWidth();
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The stroke straddles the arc's path, so taking its width off the square keeps half a
        // stroke inside each edge.
        float size = Math.min(w, h) - stroke;
        // With no room to draw, no redraw is scheduled either, so the animation stops until
        // something else invalidates the view.
        if (size <= 0) {
            return;
        }
        float left = getPaddingLeft() + (w - size) / 2;
        float top = getPaddingTop() + (h - size) / 2;
        bounds.set(left, top, left + size, top + size);
        // For example, at 1000 ms the angle is 270 degrees, and at 2000 ms it is 540 % 360 = 180.
        // The 360000 ms wrap gives 97200 degrees, a whole multiple of 360, so the angle does not
        // jump when it wraps.
        float start = (SystemClock.uptimeMillis() % 360000L) * SPEED / 1000f % 360f;
        canvas.drawArc(bounds, start, SWEEP, false, paint);
        // This redraw is skipped once the view is no longer VISIBLE, which ends the loop.
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(16);
        }
    }
}
