/*
 * Click handler for one tab of PagerSlidingTabStrip that switches the strip's pager to the page
 * index given at construction.
 */
package com.velriro.lxq.manager.widget;

import android.view.View;

final class TabClickListener
    implements android.view.View.OnClickListener
{

    final PagerSlidingTabStrip strip;
    final int index;

    TabClickListener(PagerSlidingTabStrip pagerslidingtabstrip, int i)
    {
        strip = pagerslidingtabstrip;
        index = i;
    }

    @Override
    public final void onClick(View view)
    {
        strip.pager.setCurrentItem(index);
    }
}
