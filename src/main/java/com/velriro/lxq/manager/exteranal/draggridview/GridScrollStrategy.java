package com.velriro.lxq.manager.exteranal.draggridview;

import android.view.View;
import android.widget.ScrollView;

/**
 * Scrolls the ScrollView that holds a CoolDragAndDropGridView while a dragged item is held near
 * its top or bottom edge.
 */
public class GridScrollStrategy {
    private final ScrollView scrollView;

    public GridScrollStrategy(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    /**
     * y is the finger's position in the grid's coordinates.
     */
    final void performScrolling(View grid, float y) {
        int[] gridLocation = new int[2];
        int[] scrollLocation = new int[2];
        grid.getLocationOnScreen(gridLocation);
        scrollView.getLocationOnScreen(scrollLocation);
        float inScroll = gridLocation[1] + y - scrollLocation[1];
        int edge = scrollView.getHeight() / 8;
        if (inScroll < edge) {
            scrollView.scrollBy(0, -edge / 4);
        } else if (inScroll > scrollView.getHeight() - edge) {
            scrollView.scrollBy(0, edge / 4);
        }
    }
}
