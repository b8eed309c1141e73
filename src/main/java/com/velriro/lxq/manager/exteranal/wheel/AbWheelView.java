/*
 * The wheel draws the adapter's items one item height apart around its vertical centre, with
 * currentItem on the centre row and all rows shifted by scrollingOffset. doScroll adds pixel moves
 * and turns each whole item height into an item step through setCurrentItem, keeping the rest as
 * the offset. justify works out how far the nearest row is from centre, starts the Scroller over
 * that distance and posts MESSAGE_JUSTIFY to animationHandler, whose WheelScrollCallback gets this
 * view. finishScrolling puts the offset back to zero. One item height from the value font sets
 * both the measured size and the drawing.
 */
package com.velriro.lxq.manager.exteranal.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: the adapter's items scroll past a centre row, which holds the current
 * item and shows the label beside it. Drags and flings end by snapping to the nearest item;
 * message 0 runs a fling and message 1 the final snap (see WheelScrollCallback).
 */
public class AbWheelView extends View {

    /** Items shown by a wheel. */
    public interface AbWheelAdapter {
        int getItemsCount();

        /**
         * A null item is skipped both when drawing and when measuring widths.
         */
        String getItem(int index);
    }

    /** Told the new index each time the current item changes. */
    public interface OnWheelChangedListener {
        /**
         * Called from setCurrentItem for every change, including each item step that doScroll
         * passes during a drag.
         */
        void onChanged(int newValue);
    }

    /**
     * Duration in ms of the snap scroll started by justify.
     */
    private static final int SCROLLING_DURATION = 400;
    /**
     * Offsets of this many pixels or fewer count as centred, and the snap target adds it beyond
     * one row.
     */
    private static final int MIN_DELTA_FOR_SCROLLING = 1;
    /**
     * Message 0 is the fling; clearMessages removes both kinds.
     */
    private static final int MESSAGE_JUSTIFY = 1;

    AbWheelAdapter adapter;
    int currentItem = 0;
    /**
     * Pixels the rows are shifted down from rest; a positive offset moves earlier items toward the
     * centre.
     */
    int scrollingOffset;
    /**
     * Reset to 0 each time justify starts a Scroller run from 0.
     */
    int lastScrollY;
    boolean isCyclic = false;
    boolean isScrollingPerformed;
    final Scroller scroller;
    /**
     * Main-looper handler, so animation messages run on the UI thread.
     */
    final Handler animationHandler = new Handler(Looper.getMainLooper(), new WheelScrollCallback(this));

    private final GestureDetector gestureDetector;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int visibleItems = 5;
    private int additionalItemHeight;
    private String label;
    private Drawable centerSelectDrawable;

    public AbWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        valuePaint.setTextSize(18 * density);
        valuePaint.setColor(0xFF000000);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(18 * density);
        labelPaint.setColor(0xFF000000);
        gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
        // With long press off, a held finger stays a scroll.
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context, new DecelerateInterpolator());
    }

    public AbWheelAdapter getAdapter() {
        return adapter;
    }

    /** A shorter list moves the current item back to its last entry. */
    public void setAdapter(AbWheelAdapter adapter) {
        this.adapter = adapter;
        // A null adapter counts as 0 items. With currentItem 7 and a new list of 5 items it
        // becomes 4; an empty list gives 0.
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(count - 1, 0);
        }
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        // Non-cyclic wheels ignore indexes out of range. Cyclic ones wrap: with 10 items, -1
        // becomes 9 and 12 becomes 2.
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            index = (index % count + count) % count;
        }
        // The same index changes nothing and calls no listener.
        if (index != currentItem) {
            // Cleared because the new item sits at the centre; doScroll puts its own remainder
            // back afterwards.
            scrollingOffset = 0;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(index);
            }
            invalidate();
        }
    }

    public void setCyclic(boolean cyclic) {
        isCyclic = cyclic;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        requestLayout();
        invalidate();
    }

    /** Extra height in pixels added to each row. */
    public void setAdditionalItemHeight(int height) {
        additionalItemHeight = height;
        requestLayout();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setValueTextSize(int size) {
        valuePaint.setTextSize(size);
        requestLayout();
    }

    public void setLabelTextSize(int size) {
        labelPaint.setTextSize(size);
        requestLayout();
    }

    public void setValueTextColor(int color) {
        valuePaint.setColor(color);
        invalidate();
    }

    public void setLabelTextColor(int color) {
        labelPaint.setColor(color);
        invalidate();
    }

    /** Drawn behind the centre row. */
    public void setCenterSelectDrawable(Drawable drawable) {
        centerSelectDrawable = drawable;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    int getItemHeight() {
        Paint.FontMetrics fm = valuePaint.getFontMetrics();
        // descent-ascent of the value font plus the extra row height, at least 1 so doScroll never
        // divides by zero.
        return Math.max((int) Math.ceil(fm.descent - fm.ascent) + additionalItemHeight, 1);
    }

    private float labelWidth() {
        return label == null ? 0 : labelPaint.measureText(label);
    }

    private float maxValueWidth() {
        // Four zero characters set the least width, so short items do not make the wheel narrow.
        float width = valuePaint.measureText("0000");
        if (adapter != null) {
            // At most the first 200 items are measured.
            for (int i = 0, n = Math.min(adapter.getItemsCount(), 200); i < n; i++) {
                String item = adapter.getItem(i);
                if (item != null) {
                    width = Math.max(width, valuePaint.measureText(item));
                }
            }
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Widest value, plus the label, plus one text size of spacing, plus padding.
        int width = (int) Math.ceil(maxValueWidth() + labelWidth() + valuePaint.getTextSize())
                + getPaddingLeft() + getPaddingRight();
        // Item height 30 with 5 visible items asks for 150 pixels plus padding.
        int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        if (centerSelectDrawable != null) {
            // Bounds one item height tall, centred on the view's middle.
            centerSelectDrawable.setBounds(0, (int) (centerY - itemHeight / 2f), getWidth(),
                    (int) (centerY + itemHeight / 2f));
            centerSelectDrawable.draw(canvas);
        }
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        float labelWidth = labelWidth();
        // Values are centred in the width left after the label, which pushes the label to the
        // right side.
        float valueX = (getWidth() - labelWidth) / 2f;
        Paint.FontMetrics fm = valuePaint.getFontMetrics();
        // Shifts the baseline so the text's ascent and descent sit evenly about y.
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        int count = adapter.getItemsCount();
        // With 5 visible items half is 3, so 7 rows are drawn; the extra row on each side covers
        // rows sliding in during a scroll.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (isCyclic) {
                index = (index % count + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text != null) {
                float y = centerY + i * itemHeight + scrollingOffset + baselineShift;
                canvas.drawText(text, valueX, y, valuePaint);
            }
        }
        if (label != null) {
            Paint.FontMetrics lfm = labelPaint.getFontMetrics();
            // The label starts a quarter text size right of the widest value's right edge.
            float x = valueX + maxValueWidth() / 2f + valuePaint.getTextSize() / 4f;
            canvas.drawText(label, x, centerY - (lfm.ascent + lfm.descent) / 2f, labelPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are taken even with no adapter, so nothing under the wheel gets them.
        if (adapter == null) {
            return true;
        }
        // An UP that the detector does not handle snaps the wheel to the nearest item.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            justify();
        }
        return true;
    }

    /** Moves the wheel by delta pixels, passing whole rows on to the current item. */
    void doScroll(int delta) {
        scrollingOffset += delta;
        int itemHeight = getItemHeight();
        // Item height 30, currentItem 5 and offset 70 give count 2, so pos 3; the remainder
        // becomes 70 - 60 = 10.
        int count = scrollingOffset / itemHeight;
        int pos = currentItem - count;
        int items = adapter.getItemsCount();
        if (isCyclic && items > 0) {
            pos = (pos % items + items) % items;
        } else if (pos < 0) {
            count = currentItem;
            pos = 0;
        } else if (pos >= items) {
            count = currentItem - items + 1;
            pos = items - 1;
        }
        // Saved because setCurrentItem clears scrollingOffset.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos);
        } else {
            invalidate();
        }
        scrollingOffset = offset - count * itemHeight;
        // Large offsets are folded. With a height of 150, an offset of 400 becomes 400 % 150 + 150
        // = 250.
        if (scrollingOffset > getHeight()) {
            scrollingOffset = scrollingOffset % getHeight() + getHeight();
        }
    }

    void setNextMessage(int message) {
        // Clearing first leaves at most one animation message pending.
        clearMessages();
        animationHandler.sendEmptyMessage(message);
    }

    void clearMessages() {
        animationHandler.removeMessages(0);
        animationHandler.removeMessages(MESSAGE_JUSTIFY);
    }

    /** Snaps the nearest row to the centre. */
    void justify() {
        if (adapter == null) {
            return;
        }
        lastScrollY = 0;
        int offset = scrollingOffset;
        int itemHeight = getItemHeight();
        // A positive offset needs an earlier item to move to; otherwise a later one is needed.
        boolean canMove = offset > 0 ? currentItem > 0 : currentItem < adapter.getItemsCount() - 1;
        // Past half a row the target is the neighbour. With item height 30, an offset of 20
        // becomes 20 - 31 = -11.
        if ((isCyclic || canMove) && Math.abs(offset) > itemHeight / 2f) {
            if (offset < 0) {
                offset += itemHeight + MIN_DELTA_FOR_SCROLLING;
            } else {
                offset -= itemHeight + MIN_DELTA_FOR_SCROLLING;
            }
        }
        // One pixel or less left ends the scroll at once, with no animation.
        if (Math.abs(offset) > MIN_DELTA_FOR_SCROLLING) {
            scroller.startScroll(0, 0, 0, offset, SCROLLING_DURATION);
            setNextMessage(MESSAGE_JUSTIFY);
        } else {
            finishScrolling();
        }
    }

    void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
        }
    }

    void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
        }
        // Brings the wheel to rest on the current item.
        scrollingOffset = 0;
        invalidate();
    }
}
