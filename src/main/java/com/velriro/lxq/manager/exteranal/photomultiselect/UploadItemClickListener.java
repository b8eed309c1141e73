/*
 * Only a tap on the last grid item starts photo picking, and taps on any other item are ignored;
 * e.g. with five items, only position 4 reacts.
 */
package com.velriro.lxq.manager.exteranal.photomultiselect;

import android.view.View;
import android.widget.AdapterView;

final class UploadItemClickListener implements AdapterView.OnItemClickListener {
    final UpLoadPhotoActivity activity;

    UploadItemClickListener(UpLoadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int index =position;
        if (index== activity.uploadAdapter.getCount()-1)
        {
            UpLoadPhotoActivity.pickPhotos(activity);
        }
    }
}
