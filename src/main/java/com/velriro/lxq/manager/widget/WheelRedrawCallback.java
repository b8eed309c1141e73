/*
 * Redraws the wheel when a Handler message with what 1 arrives, so other threads can request
 * invalidate.
 */
package com.velriro.lxq.manager.widget;

import android.os.Handler;
import android.os.Message;

final class WheelRedrawCallback
    implements Handler.Callback
{

    final WheelView wheel;

    WheelRedrawCallback(WheelView wheelview)
    {
        wheel = wheelview;
    }

    @Override
    public final boolean handleMessage(Message message)
    {
        switch(message.what)
        {
        case 1:
            wheel.invalidate();
            break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
