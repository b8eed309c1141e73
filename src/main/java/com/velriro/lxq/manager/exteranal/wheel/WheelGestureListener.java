/*
 * Turns touch gestures into movement on an AbWheelView. A down during a scroll stops the running
 * animation, and a drag scrolls the wheel directly. A fling starts the wheel's Scroller and posts
 * message 0, which drives the following animation frames.
 */
package com.velriro.lxq.manager.exteranal.wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
    final AbWheelView wheel;

    WheelGestureListener(AbWheelView abWheelView) {
        wheel = abWheelView;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // Stopping the scroller and dropping queued messages freezes the wheel at its current
        // offset; true is returned only in that case.
        if (wheel.isScrollingPerformed) {
            wheel.scroller.forceFinished(true);
            wheel.clearMessages();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        wheel.startScrolling();
        // distanceY is the previous Y minus the current Y, so negating it makes a downward drag a
        // positive scroll amount.
        wheel.doScroll((int) -distanceY);
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                 float velocityY) {
        // The fling starts from the absolute pixel position, e.g. item 5 with a 40 px item height
        // and offset 12 gives 212.
        wheel.lastScrollY = wheel.currentItem * this.wheel.getItemHeight() + this.wheel.scrollingOffset;
        int maxY;
        int minY;

        // A cyclic wheel can fling without bound in both directions; otherwise the range is 0 to
        // the total content height.
        if (wheel.isCyclic) {
            maxY = Integer.MAX_VALUE;
        } else {
            maxY = this.wheel.adapter.getItemsCount() * wheel.getItemHeight();
        }
        minY = wheel.isCyclic ? -maxY : 0;
        this.wheel.scroller.fling(0, wheel.lastScrollY, 0, ((int) -velocityY) / 2, 0, 0, minY,
                maxY);
        wheel.setNextMessage(0);
        return true;
    }
}
