package com.velriro.lxq.manager.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A vertical picker showing five rows of text; the middle row is the selection. Dragging moves
 * the rows, a quick flick keeps them going (WheelFlingRunnable), and on release they settle on the
 * nearest row (WheelSettleRunnable), which reports its index to the WheelSelectListener. The
 * runnables move rows off the UI thread and redraw through handler (WheelRedrawCallback).
 */
public class WheelView extends View {

    public interface WheelSelectListener {
        void onSelect(int position);
    }

    private static final int ROWS = 5;
    private static final long FLING_TIME = 200;

    final ArrayList<WheelItem> itemList = new ArrayList<WheelItem>();
    final int unitHeight;
    final Handler handler = new Handler(new WheelRedrawCallback(this));
    WheelSelectListener onSelectListener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private int downY;
    private long downTime;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        unitHeight = (int) (40 * density);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(Math.max(1, density));
    }

    /** One row: its index in the data, its text and its committed top position. */
    final class WheelItem {
        final int data;
        final String text;
        volatile int y;
        volatile int offset;

        WheelItem(int data, String text, int y) {
            this.data = data;
            this.text = text;
            this.y = y;
        }

        /** Moves the row for good by the given pixels. */
        void move(int by) {
            y += by;
        }

        /** True while the row's middle lies in the middle band of the wheel. */
        boolean isSelected() {
            int centre = y + offset + unitHeight / 2;
            int wheelCentre = unitHeight * ROWS / 2;
            return centre > wheelCentre - unitHeight / 2 && centre <= wheelCentre + unitHeight / 2;
        }

        /** Pixels that would bring this row to the middle. */
        int moveToSelected() {
            return unitHeight * (ROWS / 2) - (y + offset);
        }
    }

    public void setData(ArrayList<String> data) {
        itemList.clear();
        for (int i = 0; i < data.size(); i++) {
            itemList.add(new WheelItem(i, data.get(i), unitHeight * (ROWS / 2 + i)));
        }
        invalidate();
    }

    /** Scrolls so that the row with this index is selected; an index out of range is ignored. */
    public void setDefault(int index) {
        if (index < 0 || index >= itemList.size()) {
            return;
        }
        int by = itemList.get(index).moveToSelected();
        for (WheelItem item : itemList) {
            item.move(by);
        }
        // May be called from a settle thread through a listener, so redraw on the UI thread.
        handler.sendEmptyMessage(1);
    }

    /** Index of the selected row, or -1 when none is in the middle. */
    public int getSelected() {
        for (WheelItem item : itemList) {
            if (item.isSelected()) {
                return item.data;
            }
        }
        return -1;
    }

    /** Text of the selected row, or "" when none is in the middle. */
    public String getSelectedText() {
        for (WheelItem item : itemList) {
            if (item.isSelected()) {
                return item.text;
            }
        }
        return "";
    }

    public void setOnSelectListener(WheelSelectListener listener) {
        onSelectListener = listener;
    }

    /** Shifts all rows by a pending amount (not committed) and asks for a redraw. */
    void actionThreadMove(int by) {
        for (WheelItem item : itemList) {
            item.offset = by;
        }
        handler.sendEmptyMessage(1);
    }

    /** Commits the pending shift, then settles the selected row onto the middle. */
    void actionUp(int by) {
        int settle = 0;
        int size = itemList.size();
        for (int n = 0; n < size; n++) {
            WheelItem item = itemList.get(by > 0 ? n : size - 1 - n);
            if (item.isSelected()) {
                settle = item.moveToSelected();
                break;
            }
        }
        for (WheelItem item : itemList) {
            item.y += item.offset;
            item.offset = 0;
        }
        new Thread(new WheelSettleRunnable(this, settle)).start();
        handler.sendEmptyMessage(1);
    }

    /** When the rows were pushed past either end, brings the first or last row back to the middle. */
    void noEmpty() {
        if (itemList.isEmpty() || getSelected() >= 0) {
            return;
        }
        int by = itemList.get(0).moveToSelected();
        if (by > 0) {
            by = itemList.get(itemList.size() - 1).moveToSelected();
        }
        for (WheelItem item : itemList) {
            item.move(by);
        }
        handler.sendEmptyMessage(1);
        if (onSelectListener != null) {
            onSelectListener.onSelect(getSelected());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                actionThreadMove(y - downY);
                break;
            case MotionEvent.ACTION_UP:
                int by = y - downY;
                if (System.currentTimeMillis() - downTime < FLING_TIME && Math.abs(by) > unitHeight) {
                    for (WheelItem item : itemList) {
                        item.y += item.offset;
                        item.offset = 0;
                    }
                    new Thread(new WheelFlingRunnable(this, by)).start();
                } else {
                    actionUp(by);
                    noEmpty();
                }
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), unitHeight * ROWS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int top = unitHeight * (ROWS / 2);
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + unitHeight, getWidth(), top + unitHeight, linePaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = (unitHeight - fm.ascent - fm.descent) / 2;
        for (WheelItem item : itemList) {
            int itemTop = item.y + item.offset;
            if (itemTop + unitHeight < 0 || itemTop > getHeight()) {
                continue;
            }
            textPaint.setColor(item.isSelected() ? 0xFF333333 : 0xFFAAAAAA);
            canvas.drawText(item.text, getWidth() / 2f, itemTop + baseline, textPaint);
        }
    }
}
