/*
 * Opens the detail screen to review the current selection, passing the folder name, the selected
 * list as both PICK_DATA and ALL_DATA, and the maximum count, and expects a result under request
 * code 20.
 */
package com.velriro.lxq.manager.exteranal.photomultiselect;

import android.content.Intent;
import android.view.View;

final class OpenDetailClickListener implements View.OnClickListener {
    final PhotoPickActivity activity;

    OpenDetailClickListener(PhotoPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With nothing selected the tap is ignored, so the detail screen never opens with an empty
        // list.
        if (activity.selectedList.size() == 0) return;
        Intent intent = new Intent(activity, PhotoPickDetailActivity.class);
        intent.putExtra("FOLDER_NAME", activity.folderAdapter.getSelect());
        intent.putExtra("PICK_DATA", activity.selectedList);
        intent.putExtra("ALL_DATA", activity.selectedList);
        intent.putExtra("EXTRA_MAX", activity.maxCount);
        activity.startActivityForResult(intent, 20);
    }
}
