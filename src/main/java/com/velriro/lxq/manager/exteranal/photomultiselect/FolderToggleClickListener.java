/*
 * Toggles the folder list: if the list is visible it is hidden through the activity's hide helper,
 * otherwise it is shown, so any other visibility state counts as hidden.
 */
package com.velriro.lxq.manager.exteranal.photomultiselect;

import android.view.View;

final class FolderToggleClickListener implements View.OnClickListener {
    final PhotoPickActivity activity;

    FolderToggleClickListener(PhotoPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.folderListView.getVisibility() == View.VISIBLE) {
            PhotoPickActivity.hideFolderList(activity);
        } else {
            PhotoPickActivity.showFolderList(activity);
        }
    }
}
