/*
 * Click handler for one tab of the icon tab strip: on click it moves the strip's pager to the page
 * stored at construction.
 */
package com.velriro.lxq.manager.widget;

import android.view.View;

final class IconTabClickListener
    implements android.view.View.OnClickListener
{

    final PagerSlidingTabIcoStrip strip;
    final int index;

    IconTabClickListener(PagerSlidingTabIcoStrip pagerslidingtabicostrip, int i)
    {
        strip = pagerslidingtabicostrip;
        index = i;
    }

    @Override
    public final void onClick(View view)
    {
        // index is fixed when the listener is built, so each tab needs its own instance.
        strip.pager.setCurrentItem(index);
        if(strip.mIconTabOnClick != null)
        {
            PagerSlidingTabIcoStrip.OnIconTabClickListener listener = strip.mIconTabOnClick;
            int position = strip.selectedPosition;
        }
    }
}
