package com.velriro.lxq.manager.exteranal.swipe;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;

/**
 * List adapter for rows that swipe sideways to show their actions. A row is made once by
 * generateView and bound by fillValues each time it is shown. The swipe container
 * (getSwipeLayoutResourceId) is a HorizontalScrollView holding one horizontal row: its first child
 * is the row's face, sized here to the list width, and the views after it are the actions a swipe
 * reveals. Each bind and closeItem slide the row back shut.
 */
public abstract class BaseSwipeAdapter extends BaseAdapter {
    private final SparseArray<HorizontalScrollView> swipes = new SparseArray<HorizontalScrollView>();

    /** Id of the swipe container inside a row. */
    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = generateView(position, parent);
        }
        View swipe = view.findViewById(getSwipeLayoutResourceId(position));
        if (swipe instanceof HorizontalScrollView) {
            HorizontalScrollView scroll = (HorizontalScrollView) swipe;
            ViewGroup row = (ViewGroup) scroll.getChildAt(0);
            if (row != null && row.getChildCount() > 0 && parent.getWidth() > 0) {
                row.getChildAt(0).getLayoutParams().width = parent.getWidth();
            }
            scroll.scrollTo(0, 0);
            swipes.put(position, scroll);
        }
        fillValues(position, view);
        return view;
    }

    /** Slides the row at this position back shut. */
    public void closeItem(int position) {
        HorizontalScrollView scroll = swipes.get(position);
        if (scroll != null) {
            scroll.smoothScrollTo(0, 0);
        }
    }
}
