/*
 * Handles taps in the album dialog's list by recording the tapped album as the move target, or
 * refusing the album the fragment is already showing.
 */
package com.velriro.lxq.manager.fragment.photo;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.bean.ShopPhotos;
import com.velriro.lxq.manager.widget.ToastUtils;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    CategoryItemClickListener(PictureManagerFragment fragment) {
        this.owner = fragment;
    }

    final PictureManagerFragment owner;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ShopPhotos shopPhotos = (ShopPhotos) owner.cateAdapter.getItem(position);
        int cateid = shopPhotos.getId();
        // Picking the current album shows a toast and leaves selectedCateId unchanged; otherwise
        // the adapter redraws so the marker moves to the new row.
        if(owner.cate.getId() == cateid) {
            ToastUtils.show(owner.context, "已经存在选择的相册里了");
        } else {
            owner.selectedCateId = cateid;
            owner.cateAdapter.notifyDataSetChanged();
        }
    }
}
