/*
 * Starts a load-more on the list view when clicked, but only if load-more is enabled and the end
 * state is not already 1.
 */
package com.velriro.lxq.manager.widget;

import android.view.View;

final class LoadMoreClickListener
    implements android.view.View.OnClickListener
{

    final SingleLayoutListView listView;

    LoadMoreClickListener(SingleLayoutListView singlelayoutlistview)
    {
        listView = singlelayoutlistview;
    }

    @Override
    public final void onClick(View view)
    {
        if(listView.mCanLoadMore) {
            if(listView.mCanRefresh) {
                // With refresh enabled, a head state of 2 also blocks the call; without refresh
                // only the end state is checked.
                if(listView.mEndState != 1 && listView.mHeadState != 2) {
                    // mEndState is set to 1 before onLoadMore, so later clicks do nothing until it
                    // changes.
                    listView.mEndState = 1;
                    listView.onLoadMore();
                }
            } else if(listView.mEndState != 1) {
                listView.mEndState = 1;
                listView.onLoadMore();
            }
        }
        return;
    }
}
