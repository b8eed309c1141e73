/*
 * A RecyclerView that swaps itself with an empty view when its adapter reports no items.
 * setAdapter registers an EmptyViewObserver, whose notifications call showEmptyView, and runs one
 * check at once. setEmptyView only stores the view, so call it before setAdapter for that first
 * check to take effect; otherwise visibility waits for the next adapter notification. Header and
 * footer views are each kept in a list of at most one view.
 */
package com.velriro.lxq.manager.exteranal.customrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Uma RecyclerView que suporta View vazia que é exibida quando nenhum item está presente.
 */
public class RecyclerViewEmptySupport extends RecyclerView{

    private View emptyView;

    private RecyclerView.Adapter mAdapter;

    private RecyclerView.AdapterDataObserver observer = new EmptyViewObserver(this);


    private ArrayList<View> mHeaderViews = new ArrayList<>();

    private ArrayList<View> mFootViews = new ArrayList<>();

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewEmptySupport(Context context) {
        super(context);
    }

    /**
     * Does nothing until both an adapter and an empty view are set. A count of zero shows the
     * empty view and sets this view to GONE; any other count does the reverse.
     */
    public void showEmptyView() {
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter != null && emptyView != null) {
            if (adapter.getItemCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter mAdapter) {
        // The observer is registered after the superclass installs the adapter, and onChanged runs
        // the first visibility check. A null adapter skips both and leaves visibility as it was.
        super.setAdapter(mAdapter);
        if (mAdapter != null) {
            mAdapter.registerAdapterDataObserver(this.observer);
            this.observer.onChanged();
        }
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }


    /**
     * Clearing first keeps at most one header. Any HeaderFooterAdapter built here holds this same
     * list, so a replaced header reaches it. An adapter field that is already a
     * HeaderFooterAdapter is not wrapped again.
     */
    public void addHeaderView(View header) {
        mHeaderViews.clear();
        mHeaderViews.add(header);

        if (mAdapter != null) {
            if (!(mAdapter instanceof HeaderFooterAdapter)) {
                mAdapter = new HeaderFooterAdapter(mHeaderViews,mFootViews,mAdapter);
            }
        }
    }

    /**
     * Works as addHeaderView does, for the single footer view.
     */
    public void addFootView(View footer) {
        mFootViews.clear();
        mFootViews.add(footer);

        if (mAdapter != null) {
            if (!(mAdapter instanceof HeaderFooterAdapter)) {
                mAdapter = new HeaderFooterAdapter(mHeaderViews,mFootViews,mAdapter);
            }
        }
    }
}
