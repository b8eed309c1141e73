package com.velriro.lxq.manager.widget;

import android.os.Message;

import java.util.Iterator;

/**
 * Slides every wheel item by offset, one unit per pass. Then it reports the selected item.
 */
final class WheelSettleRunnable
    implements Runnable
{

    final WheelView wheel;
    final int offset;

    WheelSettleRunnable(WheelView wheelview, int i)
    {
        wheel = wheelview;
        offset = i;
    }

    @Override
    public final void run()
    {
        int step;
        int remaining;
        if(offset > 0)
        {
            step = 1;
        } else
        {
            step = -1;
        }
        if(offset > 0)
        {
            remaining = offset;
        } else
        {
            remaining = offset * -1;
        }
        do
        {
            // The count drops before each move. With offset 3 there are two single steps, and the
            // loop ends with remaining at 0, so the last unit is moved below.
            remaining--;
            if(remaining <= 0)
            {
                break;
            }
            // Each pass moves all items by one unit in the direction of the offset.
            for(Iterator iterator = wheel.itemList.iterator(); iterator.hasNext(); ((WheelView.WheelItem)iterator.next()).move(step * 1)) { }
            Message message = new Message();
            // Code 1 is the one WheelRedrawCallback handles; it invalidates the wheel.
            message.what = 1;
            wheel.handler.sendMessage(message);
            try
            {
                // A 2 ms pause between passes lets each step be drawn.
                Thread.sleep(2L);
            }
            catch(InterruptedException interruptedexception)
            {
                interruptedexception.printStackTrace();
            }
        } while(true);
        // Moves the unit the loop left: remaining is 0 here, or -1 when offset was 0.
        for(Iterator iterator1 = wheel.itemList.iterator(); iterator1.hasNext(); ((WheelView.WheelItem)iterator1.next()).move((remaining + 1) * step)) { }
        Message message1 = new Message();
        message1.what = 1;
        wheel.handler.sendMessage(message1);
        try
        {
            Thread.sleep(2L);
        }
        catch(InterruptedException interruptedexception1)
        {
            interruptedexception1.printStackTrace();
        }
        for(Iterator iterator2 = wheel.itemList.iterator(); iterator2.hasNext();)
        {
            WheelView.WheelItem wheelitem = (WheelView.WheelItem)iterator2.next();
            // Only the first selected item is reported. No listener, or no item selected, means no
            // callback.
            if(!wheelitem.isSelected())
            {
                continue;
            }
            if(wheel.onSelectListener != null)
            {
                wheel.onSelectListener.onSelect(wheelitem.data);
            }
            break;
        }

    }
}
