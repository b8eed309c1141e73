/*
 * Advances the wheel's Scroller by one step per message, passes the change in position to
 * doScroll, and posts the same message code again until the scroller finishes. A finished message
 * with code 0 then justifies the wheel, and any other code finishes scrolling.
 */
package com.velriro.lxq.manager.exteranal.wheel;

import android.os.Handler;
import android.os.Message;

final class WheelScrollCallback implements Handler.Callback {
    final AbWheelView wheel;

    WheelScrollCallback(AbWheelView abWheelView) {
        wheel = abWheelView;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        wheel.scroller.computeScrollOffset();
        int currY = wheel.scroller.getCurrY();
        // Delta is the previous Y minus the new Y, so when the scroller moves toward larger Y,
        // doScroll gets a negative amount.
        int delta = wheel.lastScrollY - currY;
        wheel.lastScrollY = currY;
        if (delta != 0) {
            wheel.doScroll(delta);
        }

        // Reaching the final Y exactly forces the scroller to finish, so the branch below ends the
        // loop on this message.
        if (Math.abs(currY - wheel.scroller.getFinalY()) <= 0) {
            currY = wheel.scroller.getFinalY();
            wheel.scroller.forceFinished(true);
        }
        if (wheel.scroller.isFinished()) {
            if (msg.what == 0) {
                wheel.justify();
            } else {
                wheel.finishScrolling();
            }
        } else {
            wheel.animationHandler.sendEmptyMessage(msg.what);
        }

        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
