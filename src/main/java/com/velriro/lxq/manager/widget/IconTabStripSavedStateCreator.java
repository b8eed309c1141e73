/*
 * Parcelable creator that rebuilds the icon tab strip's SavedState from a Parcel on restore, and
 * makes typed SavedState arrays.
 */
package com.velriro.lxq.manager.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class IconTabStripSavedStateCreator
    implements Parcelable.Creator
{

    IconTabStripSavedStateCreator()
    {
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return new PagerSlidingTabIcoStrip.SavedState(parcel, (byte)0);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new PagerSlidingTabIcoStrip.SavedState[i];
    }
}
