/*
 * A Parcelable creator that rebuilds CropImageView.SavedState objects from a Parcel and allocates
 * typed arrays of them during unparceling.
 */
package com.velriro.lxq.manager.exteranal.photomultiselect;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new CropImageView.SavedState(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CropImageView.SavedState[size];
    }
}
