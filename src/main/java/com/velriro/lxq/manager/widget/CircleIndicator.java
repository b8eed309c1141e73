/*
 * Draws a centred row of equal dots for a ViewPager's pages and fills the selected page's dot
 * darker. setViewPager must be called first: it reads the pager's current page, registers this
 * view as one of the pager's page listeners and asks for a redraw. Until then onDraw draws
 * nothing. onPageSelected stores the new position and redraws. Each of the three page callbacks is
 * then passed to the optional delegate.
 */
package com.velriro.lxq.manager.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page of a ViewPager, with the current page's dot filled dark. Page
 * changes are passed on to the listener set with setOnPageChangeListener.
 */
public class CircleIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * Null until setViewPager runs; onDraw treats a null pager or a null adapter as zero pages.
     */
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener delegate;
    /**
     * The index that gets the dark colour; onDraw compares it with each dot index, so a value
     * outside 0..count-1 leaves every dot light.
     */
    private int mCurrentPosition;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Radius and gap are pixels scaled by density, e.g. at density 2 a 6px radius and a 16px
        // gap.
        radius = 3 * density;
        gap = 8 * density;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        mCurrentPosition = pager.getCurrentItem();
        pager.addOnPageChangeListener(this);
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegate = listener;
    }

    public int getmCurrentPosition() {
        return mCurrentPosition;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (delegate != null) {
            delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPosition = position;
        invalidate();
        if (delegate != null) {
            delegate.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (delegate != null) {
            delegate.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec. Height asks for one dot diameter plus vertical padding
        // plus 2px, e.g. 12 + 0 + 0 + 2 = 14px at density 2 with no padding, and resolveSize keeps
        // it within the spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (radius * 2) + getPaddingTop() + getPaddingBottom() + 2, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        float step = radius * 2 + gap;
        // The row spans count diameters plus count-1 gaps, which is step*count - gap, so half the
        // leftover width plus one radius gives the first centre; e.g. width 100, radius 6, gap 16,
        // count 3: step 28, x = (100 - 84 + 16) / 2 + 6 = 22, then 50 and 78, symmetric about 50.
        float x = (getWidth() - step * count + gap) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++, x += step) {
            paint.setColor(i == mCurrentPosition ? 0xFF666666 : 0xFFCCCCCC);
            canvas.drawCircle(x, y, radius, paint);
        }
    }
}
