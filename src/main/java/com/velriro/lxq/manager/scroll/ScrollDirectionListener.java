/*
 * Watches vertical drags on a view through a GestureDetector. It calls onHide once the finger has
 * moved up by more than the touch slop since the last direction change, and onShow once it has
 * moved down that far. onTouch returns false, so the view still handles every event. animating
 * pauses these reports while a subclass animates.
 */
package com.velriro.lxq.manager.scroll;

import android.content.Context;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 滚动方向监听器
 */
public abstract class ScrollDirectionListener extends GestureDetector.SimpleOnGestureListener implements
        View.OnTouchListener {

    private final int touchSlop;
    private final GestureDetector gestureDetector;
    private float lastY;
    private boolean directionUp;
    boolean animating;

    public ScrollDirectionListener(Context context) {
        gestureDetector = new GestureDetector(context, this);

        // Before Froyo the unscaled slop is doubled; later versions use the scaled paging slop for
        // this context.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            //noinspection deprecation
            touchSlop = ViewConfiguration.getTouchSlop() * 2; // increase touch slop
        } else {
            touchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        lastY = e.getY();
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!animating) {
            // distanceY is positive when the finger moves up; on a turn, lastY resets so the
            // distance counts from the turning point.
            if (directionUp != (distanceY > 0)) {
                directionUp = !directionUp;
                lastY = e2.getY(); // reset scroll position
            }

            // Example with touchSlop 16: lastY 500 and a current y of 480 give a diff of 20, so
            // onHide fires. Every further scroll event past the slop fires again, so handlers see
            // repeated calls.
            float diff = lastY - e2.getY();
            if (diff < -touchSlop) {
                onShow();

            } else if (diff > touchSlop) {
                onHide();
            }
        }
        return false;
    }

    public abstract void onHide();

    public abstract void onShow();
}
