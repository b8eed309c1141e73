/*
 * Wraps FragmentTabHost's saved state with the current tab's tag and selects that tab again on
 * restore. The tag travels through the Parcel as a string, written after the super state and read
 * back in the same order.
 */
package com.velriro.lxq.manager.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * A FragmentTabHost that records the tag of its current tab in its saved state and selects that
 * tab again when the state is restored.
 */
public class SaveFragmentTabHost extends FragmentTabHost {

    public SaveFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        // The tag can be null; Parcel.writeString and readString carry a null through.
        state.curTab = getCurrentTabTag();
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Runs after the super restore, so the host's own state is back before the tab is
        // switched.
        setCurrentTabByTag(savedState.curTab);
    }

    static class SavedState extends BaseSavedState {
        String curTab;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, byte unused) {
            super(in);
            curTab = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(curTab);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new SaveFragmentTabHostSavedStateCreator();
    }
}
