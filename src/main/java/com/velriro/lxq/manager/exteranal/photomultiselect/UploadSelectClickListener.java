/*
 * Selects the tapped album: stores it as the activity's shopPhotos and its id as cateId, then
 * refreshes the adapter so UploadAdapter moves the check mark to that row.
 */
package com.velriro.lxq.manager.exteranal.photomultiselect;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.bean.ShopPhotos;

final class UploadSelectClickListener implements AdapterView.OnItemClickListener {
    final UpLoadPhotoActivity activity;

    UploadSelectClickListener(UpLoadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
         activity.shopPhotos= (ShopPhotos) activity.photoListAdapter.getItem(position);
         activity.cateId =  activity.shopPhotos.getId();
          activity.photoListAdapter.notifyDataSetChanged();

    }
}
