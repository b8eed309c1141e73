/*
 * Feeds each frame of an integer ValueAnimator into the top padding of the list's head view, so
 * the animated value moves the header vertically.
 */
package com.velriro.lxq.manager.widget;

import android.animation.ValueAnimator;

final class HeadPaddingUpdateListener
    implements android.animation.ValueAnimator.AnimatorUpdateListener
{

    final SingleLayoutListView listView;

    HeadPaddingUpdateListener(SingleLayoutListView singlelayoutlistview)
    {
        listView = singlelayoutlistview;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueanimator)
    {
        // The cast assumes an int animator; any other value type throws ClassCastException.
        int i = ((Integer)valueanimator.getAnimatedValue()).intValue();
        listView.mHeadRootView.setPadding(0, i, 0, 0);
    }
}
