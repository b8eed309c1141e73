/*
 * Parcelable creator that rebuilds SaveFragmentTabHost's SavedState from a Parcel on restore and
 * makes typed SavedState arrays.
 */
package com.velriro.lxq.manager.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class SaveFragmentTabHostSavedStateCreator
    implements Parcelable.Creator
{

    SaveFragmentTabHostSavedStateCreator()
    {
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return new SaveFragmentTabHost.SavedState(parcel, (byte)0);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new SaveFragmentTabHost.SavedState[i];
    }
}
