/*
 * Adds drag and drop to the span grid. If the OnItemLongClickListener calls startDragAndDrop
 * during performItemLongClick and canDrag allows it, dragPosition records the child and grabX and
 * grabY record where the finger holds it. From then on onInterceptTouchEvent takes every event,
 * onTouchEvent moves the child by translation and lets the scroll strategy scroll, and ACTION_UP
 * or ACTION_CANCEL leads to drop. drop clears the translation and reports the move. A dragPosition
 * of -1 means no drag is running.
 */
package com.velriro.lxq.manager.exteranal.draggridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * SpanVariableGridView whose items can be dragged to another place. A drag starts when the
 * OnItemLongClickListener calls startDragAndDrop; the item follows the finger and, dropped on
 * another item, the DragListener is asked to move it there.
 */
public class CoolDragAndDropGridView extends SpanVariableGridView {

    /**
     * canDrag tells whether the item at a position may be dragged or take a dragged item; onMove
     * moves the item at from to the position to in the data.
     */
    public interface DragListener {
        void onMove(int from, int to);

        boolean canDrag(int position);
    }

    private DragListener dragListener;
    private GridScrollStrategy scrollingStrategy;
    /**
     * Set only while the long-click listener runs; read right after it returns.
     */
    private boolean dragRequested;
    /**
     * Child index of the dragged item, which matches its adapter position because the grid adds
     * one child per item in order.
     */
    private int dragPosition = -1;
    /**
     * touchX and touchY hold the last event position in grid coordinates; grabX and grabY hold the
     * finger's offset from the dragged child's top-left corner.
     */
    private float touchX, touchY, grabX, grabY;

    public CoolDragAndDropGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }

    public void setDragAndDropListener(DragListener listener) {
        dragListener = listener;
    }

    public void setScrollingStrategy(GridScrollStrategy strategy) {
        scrollingStrategy = strategy;
    }

    /**
     * Called from the OnItemLongClickListener: the long-pressed item is dragged.
     */
    public void startDragAndDrop() {
        dragRequested = true;
    }

    private boolean canDrag(int position) {
        // With no listener, every item may be dragged.
        return dragListener == null || dragListener.canDrag(position);
    }

    @Override
    boolean performItemLongClick(View view, int position) {
        // Cleared before the call, so a request left from an earlier press cannot start a drag.
        dragRequested = false;
        boolean handled = super.performItemLongClick(view, position);
        if (dragRequested && canDrag(position)) {
            dragRequested = false;
            dragPosition = position;
            // touchX and touchY were recorded by onInterceptTouchEvent before the long press
            // fired. Example: a touch at (130, 250) on a child at left 100, top 200 gives a grab
            // offset of (30, 50).
            grabX = touchX - view.getLeft();
            grabY = touchY - view.getTop();
            view.setAlpha(0.7f);
            ViewParent parent = getParent();
            if (parent != null) {
                // Keeps the enclosing ScrollView from taking the gesture while an item is dragged.
                parent.requestDisallowInterceptTouchEvent(true);
            }
            invalidate();
            return true;
        }
        dragRequested = false;
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Recorded on every event, even with no drag, so performItemLongClick knows where the
        // finger is.
        touchX = ev.getX();
        touchY = ev.getY();
        if (dragPosition < 0) {
            return false;
        }
        // During a drag every event is handled here and none reaches the children.
        onTouchEvent(ev);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition < 0) {
            return super.onTouchEvent(ev);
        }
        touchX = ev.getX();
        touchY = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                View dragged = getChildAt(dragPosition);
                if (dragged != null) {
                    // Puts the child's top-left at the finger minus the grab offset: a finger at
                    // (180, 320) with grab (30, 50) on a child at (100, 200) gives a translation
                    // of (50, 70).
                    dragged.setTranslationX(touchX - grabX - dragged.getLeft());
                    dragged.setTranslationY(touchY - grabY - dragged.getTop());
                }
                if (scrollingStrategy != null) {
                    scrollingStrategy.performScrolling(this, touchY);
                }
                break;
            case MotionEvent.ACTION_UP:
                drop(pointToPosition(touchX, touchY));
                break;
            case MotionEvent.ACTION_CANCEL:
                drop(-1);
                break;
        }
        return true;
    }

    private void drop(int target) {
        int from = dragPosition;
        // Cleared first, so drawing order and touch handling go back to normal even when no move
        // follows.
        dragPosition = -1;
        View dragged = getChildAt(from);
        if (dragged != null) {
            dragged.setTranslationX(0);
            dragged.setTranslationY(0);
            dragged.setAlpha(1f);
        }
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
        // A position the adapter no longer has, such as after the data shrank during the drag,
        // turns the drop into a cancel.
        if (from >= getAdapter().getCount()) {
            target = -1;
        }
        // A move is reported only onto a different item that may itself be dragged; the grid
        // rebuilds only when the adapter reports the change.
        if (target >= 0 && dragListener != null && target != from && dragListener.canDrag(target)) {
            dragListener.onMove(from, target);
        }
        invalidate();
    }

    // The dragged item is drawn last, over the others.
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        if (dragPosition < 0 || dragPosition >= childCount) {
            return i;
        }
        if (i == childCount - 1) {
            return dragPosition;
        }
        // Example with 5 children and dragPosition 1: i = 0..4 map to children 0, 2, 3, 4, 1.
        return i >= dragPosition ? i + 1 : i;
    }
}
