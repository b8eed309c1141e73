/*
 * Handles taps on the detail screen's check box, adding the photo currently shown in the pager to
 * the selection or removing it, while keeping the selection within the maximum count.
 */
package com.velriro.lxq.manager.exteranal.photomultiselect;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

final class CheckBoxClickListener implements View.OnClickListener {
    final PhotoPickDetailActivity activity;

    CheckBoxClickListener(PhotoPickDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int currentItem = activity.viewPager.getCurrentItem();
        String path = activity.getPathAt(currentItem);
        if (((CheckBox)v).isChecked()) {
            // The check box has already checked itself when onClick runs, so at the limit it is
            // unchecked again and a toast names maxCount; e.g. with maxCount 9 and nine photos
            // selected, a tenth tap is undone.
            if (activity.selectedList.size() >= activity.maxCount) {
                ((CheckBox)v).setChecked(false);
                Toast.makeText(activity, String.format("最多只能选择%d张", activity.maxCount), Toast.LENGTH_SHORT).show();
                return;
            }
            PhotoPickDetailActivity.addSelection(activity, path);
        } else {
            PhotoPickDetailActivity.removeSelection(activity,path);
        }
        // The title is refreshed after either change so the count it shows follows selectedList.
        activity.updateTitle();
    }
}
