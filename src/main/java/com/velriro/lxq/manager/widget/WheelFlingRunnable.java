/*
 * Flings a WheelView by calling actionThreadMove with growing offsets, 10 pixels apart and 5 ms
 * between calls, up to five unit heights, then settles it with actionUp and noEmpty.
 */
package com.velriro.lxq.manager.widget;

final class WheelFlingRunnable
    implements Runnable
{

    final WheelView wheel;
    final int direction;

    WheelFlingRunnable(WheelView wheelview, int i)
    {
        wheel = wheelview;
        direction = i;
    }

    @Override
    public final void run()
    {
        int i;
        for(i = 0; i < wheel.unitHeight * 5; i += 10)
        {
            try
            {
                Thread.sleep(5L);
            }
            catch(InterruptedException interruptedexception)
            {
                interruptedexception.printStackTrace();
            }
            wheel.actionThreadMove(direction <= 0 ? i * -1 : i);
        }

        WheelView wheelview = wheel;
        int j;
        // i ends one step past the last move, so 10 is taken back. With unitHeight 30 the moves
        // stop at 140, and actionUp gets 140 or -140.
        if(direction > 0)
        {
            j = i - 10;
        } else
        {
            j = i * -1 + 10;
        }
        wheelview.actionUp(j);
        wheel.noEmpty();
    }
}
