/*
 * Changes how the base strip builds each tab: the title stays centred, and when the pager's
 * adapter implements IconTabProvider that page's icon is drawn above it at its intrinsic size. Its
 * saved state adds the selected position and wraps the base strip's state as its super state, so
 * the base's scroll position is saved too.
 */
package com.velriro.lxq.manager.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A PagerSlidingTabStrip whose tabs can carry an icon above the title: when the pager's adapter
 * is an IconTabProvider, each tab shows the icon it names for that page.
 */
public class PagerSlidingTabIcoStrip extends PagerSlidingTabStrip {

    /**
     * A pager adapter implements this to give one drawable resource id per page; addTab checks the
     * adapter's type for each tab.
     */
    public interface IconTabProvider {
        int getPageIconResId(int position);
    }

    public interface OnIconTabClickListener {
    }

    OnIconTabClickListener mIconTabOnClick;

    public PagerSlidingTabIcoStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void addTab(int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        // pager is already set here, because the base class builds the tabs only after
        // setViewPager has stored it.
        if (pager.getAdapter() instanceof IconTabProvider) {
            int icon = ((IconTabProvider) pager.getAdapter()).getPageIconResId(position);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
        tab.setOnClickListener(new IconTabClickListener(this, position));
        addTabView(tab);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Set after the base restore, so the saved selected position is the value that remains.
        selectedPosition = savedState.selectedPosition;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState savedState = new SavedState(super.onSaveInstanceState());
        savedState.selectedPosition = selectedPosition;
        return savedState;
    }

    static class SavedState extends BaseSavedState {
        int selectedPosition;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads the fields in the order writeToParcel writes them: first the super state, then the
         * position.
         */
        SavedState(Parcel in, byte unused) {
            super(in);
            selectedPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(selectedPosition);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new IconTabStripSavedStateCreator();
    }
}
