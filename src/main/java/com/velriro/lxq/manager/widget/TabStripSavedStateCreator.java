/*
 * Parcelable creator that rebuilds PagerSlidingTabStrip's SavedState from a Parcel on restore and
 * makes typed SavedState arrays.
 */
package com.velriro.lxq.manager.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class TabStripSavedStateCreator
    implements Parcelable.Creator
{

    TabStripSavedStateCreator()
    {
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return new PagerSlidingTabStrip.SavedState(parcel, (byte)0);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new PagerSlidingTabStrip.SavedState[i];
    }
}
