/*
 * Presents header views, then the wrapped adapter's items, then footer views, as one adapter. Each
 * method subtracts the header count from a position to get a wrapped index, and forwards to the
 * wrapped adapter when that index is in range. Header and footer rows use two reserved view types,
 * get holders around the first view of their list, and are never bound.
 */
package com.velriro.lxq.manager.exteranal.customrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class HeaderFooterAdapter extends RecyclerView.Adapter {
    private RecyclerView.Adapter wrappedAdapter;
    private ArrayList<View> headerViews;
    private ArrayList<View> footViews;
    // shared empty list used when no header or foot list is given
    final static ArrayList<View> emptyViews = new ArrayList<>();

    private int lastPosition;

    /**
     * Null lists become the shared empty list. Given lists are stored by reference, so views added
     * to them later show up in the next count.
     */
    public HeaderFooterAdapter(ArrayList<View> headerViews, ArrayList<View> footViews, RecyclerView.Adapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
        if (headerViews == null) {
            this.headerViews = emptyViews;
        } else {
            this.headerViews = headerViews;
        }
        if (footViews == null) {
            this.footViews = emptyViews;
        } else {
            this.footViews = footViews;
        }
    }

    private static final class FixedViewHolder extends RecyclerView.ViewHolder {
        public FixedViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        lastPosition = position;
        int numHeaders = headerViews.size();

        // Example with one header, three wrapped items and one footer: position 0 is the header,
        // and positions 1 to 3 map to wrapped indexes 0 to 2. Position 4 gives adjusted index 3,
        // which is out of range, so it gets the footer type. With no wrapped adapter, every
        // non-header row gets the footer type.
        if (position < numHeaders) {
            return RecyclerView.INVALID_TYPE;
        } else {
            int adjPosition = position - numHeaders;
            if (wrappedAdapter != null && adjPosition < wrappedAdapter.getItemCount()) {
                return wrappedAdapter.getItemViewType(adjPosition);
            } else {
                return RecyclerView.INVALID_TYPE - 1;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the first view of the header or footer list is wrapped, whatever the row's
        // position.
        if (viewType == RecyclerView.INVALID_TYPE) {
            return new FixedViewHolder(headerViews.get(0));
        }
        else if (viewType == RecyclerView.INVALID_TYPE - 1) {//footViews
            return new FixedViewHolder(footViews.get(0));
        } else {
            return wrappedAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows give a negative index and footer rows an index at or past the wrapped count,
        // so both skip binding.
        int adjPosition = position - headerViews.size();

        if (adjPosition >= 0) {
            if (wrappedAdapter != null && adjPosition < wrappedAdapter.getItemCount()){
                wrappedAdapter.onBindViewHolder(holder, adjPosition);
            }

        }
    }

    @Override
    public long getItemId(int position) {
        int adjPosition = position - headerViews.size();
        if (adjPosition >= 0 && wrappedAdapter != null && adjPosition < wrappedAdapter.getItemCount()) {
            return wrappedAdapter.getItemId(adjPosition);
        } else {
            // Header and footer rows report -1 as their id.
            return -1;
        }
    }

    @Override
    public int getItemCount() {
        // A null wrapped adapter adds nothing, so the count is then just headers plus footers.
        int itemCount = headerViews.size() + footViews.size();
        if (wrappedAdapter != null) {
            itemCount += wrappedAdapter.getItemCount();
        }
        return itemCount;
    }
}
