/*
 * Switches ViewMode to search type 1 and fills its shared option list with the transit-policy
 * strings, then shows the list.
 */
package com.velriro.lxq.manager.exteranal.map;

import android.view.View;

import com.shop.manager.R;

final class TransitPolicyClickListener implements View.OnClickListener {
    private final ViewMode viewMode;

    TransitPolicyClickListener(ViewMode viewMode) {
        this.viewMode = viewMode;
    }

    @Override
    public void onClick(View v) {
        viewMode.setSearchType(1);
        if (viewMode.t_mArray == null) {
            // The string array is loaded only on the first tap and reused after that.
            viewMode.t_mArray = viewMode.mContext.getResources().getStringArray(R.array.list_TransitPolicy);
        }
        // mArray must be at least as long as t_mArray, since the copy writes from index 0.
        System.arraycopy(viewMode.t_mArray, 0, viewMode.mArray, 0, viewMode.t_mArray.length);
        viewMode.showListView();
    }
}
