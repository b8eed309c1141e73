/*
 * Switches ViewMode to search type 2 and fills its shared option list with the driving-policy
 * strings, then shows that list so a row can be picked.
 */
package com.velriro.lxq.manager.exteranal.map;

import android.view.View;

import com.shop.manager.R;

final class DrivingPolicyClickListener implements View.OnClickListener {
    private final ViewMode viewMode;

    DrivingPolicyClickListener(ViewMode viewMode) {
        this.viewMode = viewMode;
    }

    @Override
    public void onClick(View v) {
        viewMode.setSearchType(2);
        viewMode.d_mArray = viewMode.mContext.getResources().getStringArray(R.array.list_DrivingPolicy);
        // The policy strings overwrite the front of mArray, so mArray must be at least as long as
        // d_mArray.
        System.arraycopy(viewMode.d_mArray, 0, viewMode.mArray, 0, viewMode.d_mArray.length);
        viewMode.showListView();
    }
}
