/*
 * Opens the detail screen at the tapped grid photo, passing the current selection and the maximum
 * count, and expects a result under request code 20.
 */
package com.velriro.lxq.manager.exteranal.photomultiselect;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class PhotoItemClickListener2 implements AdapterView.OnItemClickListener {
    final PhotoPickActivity activity;

    PhotoItemClickListener2(PhotoPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, PhotoPickDetailActivity.class);
        intent.putExtra("PICK_DATA", activity.selectedList);
        intent.putExtra("EXTRA_MAX", activity.maxCount);
        String name = "";
        // A camera item shifts the photos by one, so the photo index is position minus one
        // (tapping position 3 starts at photo 2), and the folder name is left empty instead of the
        // selected folder's name.
        if (activity.hasCameraItem()) {
            intent.putExtra("PHOTO_BEGIN", (position - 1));
        } else {
            intent.putExtra("PHOTO_BEGIN", position);
            name = activity.folderAdapter.getSelect();
        }
        intent.putExtra("FOLDER_NAME", name);
        activity.startActivityForResult(intent, 20);
    }
}
