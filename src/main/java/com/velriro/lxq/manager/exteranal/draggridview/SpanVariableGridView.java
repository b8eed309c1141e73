/*
 * Lays out adapter items in a grid of four columns. onMeasure rebuilds the children from the
 * adapter whenever dataChanged is set, by setAdapter or by the data observer. It then measures
 * each child at the width of its span and adds up the tallest child of each row. onLayout repeats
 * the same row-wrapping walk to place the children, and reports each cell to an adapter that
 * implements OnCalculatePositionListener. Each child's index equals its adapter position, which
 * clicks, long clicks and pointToPosition all rely on.
 */
package com.velriro.lxq.manager.exteranal.draggridview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Grid of adapter items in rows of four columns; each item takes the number of columns of its
 * LayoutParams span. Every item is built and measured at once and the grid takes the height of all
 * its rows, so it suits the short photo grids kept inside a ScrollView.
 */
public class SpanVariableGridView extends AdapterView<ListAdapter> {

    private static final int COLUMNS = 4;

    private ListAdapter adapter;
    /**
     * Starts true so the first measure builds the children.
     */
    private boolean dataChanged = true;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // The rebuild waits for the next measure, which requestLayout brings about.
            dataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            // An invalidated data set is rebuilt the same way, from whatever the adapter then
            // reports.
            onChanged();
        }
    };

    private final OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The child index is used as the adapter position.
            int position = indexOfChild(v);
            if (position >= 0) {
                performItemClick(v, position, adapter.getItemId(position));
            }
        }
    };

    private final OnLongClickListener itemLongClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            int position = indexOfChild(v);
            return position >= 0 && performItemLongClick(v, position);
        }
    };

    public SpanVariableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null) {
            // The old adapter is unregistered so its changes no longer trigger rebuilds here.
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // Children are dropped at once; new ones are built at the next measure, because
        // dataChanged is set.
        removeAllViewsInLayout();
        dataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /**
     * Reports a long press on the item at position to the OnItemLongClickListener.
     */
    boolean performItemLongClick(View view, int position) {
        OnItemLongClickListener listener = getOnItemLongClickListener();
        // Returns false when no listener is set; the item id comes from the adapter at the same
        // position.
        return listener != null && listener.onItemLongClick(this, view, position, adapter.getItemId(position));
    }

    /**
     * Index of the item whose cell holds the point (x, y) in this view, or -1.
     */
    final int pointToPosition(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Uses layout bounds, which ignore translation, so a dragged child still owns its
            // original cell; dropping it there gives its own index.
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return i;
            }
        }
        return -1;
    }

    // Rebuilds one child per item; old children are handed back to the adapter to be reused.
    private void fillChildren() {
        // Old children are kept so the adapter can reuse them as convert views.
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        removeAllViewsInLayout();
        int count = adapter == null ? 0 : adapter.getCount();
        // Reuse is limited to a single view type, because otherwise the old child at the same
        // index could be of another type.
        boolean reuse = adapter != null && adapter.getViewTypeCount() == 1;
        for (int i = 0; i < count; i++) {
            View child = adapter.getView(i, reuse && i < old.length ? old[i] : null, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            LayoutParams lp;
            // Foreign params keep their width and height with span 1; with no params the item gets
            // a MATCH_PARENT width, a WRAP_CONTENT height and span 1.
            if (params instanceof LayoutParams) {
                lp = (LayoutParams) params;
            } else if (params != null) {
                lp = new LayoutParams(params);
            } else {
                lp = generateDefaultLayoutParams();
            }
            // Clears any translation a drag may have left on a reused view.
            child.setTranslationX(0);
            child.setTranslationY(0);
            child.setOnClickListener(itemClickListener);
            child.setOnLongClickListener(itemLongClickListener);
            // addViewInLayout with preventRequestLayout avoids asking for another layout while
            // measuring.
            addViewInLayout(child, i, lp, true);
        }
    }

    private static int spanOf(View child) {
        // Clamps span to 1..4: a span of 6 takes 4 columns, and a span of 0 takes 1.
        return Math.max(1, Math.min(((LayoutParams) child.getLayoutParams()).span, COLUMNS));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (dataChanged) {
            dataChanged = false;
            fillChildren();
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The remainder of the division is left unused: 983 pixels of content width gives columns
        // of 245 pixels, with 3 pixels to spare on the right.
        int columnWidth = (width - getPaddingLeft() - getPaddingRight()) / COLUMNS;
        int height = getPaddingTop() + getPaddingBottom();
        int column = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int span = spanOf(child);
            // A row wraps when the next span does not fit. With spans 2, 1 and 2, the third item
            // starts a new row and column 3 of the first row stays empty.
            if (column + span > COLUMNS) {
                height += rowHeight;
                column = 0;
                rowHeight = 0;
            }
            // A fixed height is measured exactly; MATCH_PARENT and WRAP_CONTENT are negative, so
            // the child picks its own height.
            int childHeight = child.getLayoutParams().height;
            // The width is always the span's share of the columns, whatever width the params ask
            // for.
            child.measure(MeasureSpec.makeMeasureSpec(columnWidth * span, MeasureSpec.EXACTLY),
                    childHeight >= 0 ? MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY)
                            : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            column += span;
        }
        // The last row is added after the loop; with no children the height is the padding alone.
        height += rowHeight;
        // resolveSize honours an exact height and caps the sum at an AT_MOST limit.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This must match onMeasure's column width, or children measured for one width would be
        // placed on another grid.
        int columnWidth = (r - l - getPaddingLeft() - getPaddingRight()) / COLUMNS;
        int top = getPaddingTop();
        int column = 0, row = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int span = spanOf(child);
            // The wrap test repeats onMeasure's, so rows line up with the heights measured there.
            if (column + span > COLUMNS) {
                top += rowHeight;
                column = 0;
                rowHeight = 0;
                row++;
            }
            int left = getPaddingLeft() + column * columnWidth;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            // Called for each child right after it is placed, with its index, column and
            // zero-based row.
            if (adapter instanceof OnCalculatePositionListener) {
                ((OnCalculatePositionListener) adapter).onCalculatePosition(child, i, column, row);
            }
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            column += span;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this class's params pass; others are converted through generateLayoutParams.
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(new ViewGroup.LayoutParams(getContext(), attrs));
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    /**
     * Told where each item was placed: its index, column and row.
     */
    public interface OnCalculatePositionListener {
        void onCalculatePosition(View view, int location, int column, int row);
    }

    /**
     * Size of an item, with span the number of columns it takes.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int span = 1;

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            // The span is kept only when the source is of this type; any other source gives span
            // 1.
            if (source instanceof LayoutParams) {
                span = ((LayoutParams) source).span;
            }
        }
    }
}
