/*
 * Switches the photo grid to the tapped folder: it marks the folder selected in the adapter, shows
 * its name, hides the folder list and starts the loader for it, with the activity as the loader
 * callbacks.
 */
package com.velriro.lxq.manager.exteranal.photomultiselect;

import android.view.View;
import android.widget.AdapterView;

final class FolderItemClickListener implements AdapterView.OnItemClickListener {
    final PhotoPickActivity activity;

    FolderItemClickListener(PhotoPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.folderAdapter.setSelect((int) id);
        activity.folderNameView.setText(activity.folderAdapter.getSelect());
        PhotoPickActivity.hideFolderList(activity);
        // The loader id is the folder position; the old loader is destroyed only when the folder
        // changes, and the initLoader call afterwards reuses an existing loader with the same id.
        if (activity.loaderId != position) {
            activity.getLoaderManager().destroyLoader(activity.loaderId);
            activity.loaderId = position;
        }
        activity.getLoaderManager().initLoader(activity.loaderId, null, activity);
    }
}
