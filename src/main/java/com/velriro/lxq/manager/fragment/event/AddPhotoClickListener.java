/*
 * Opens the photo picker from the red-envelope edit fragment's add tile, limited to the slots
 * left.
 */
package com.velriro.lxq.manager.fragment.event;

import android.view.View;
import android.widget.AdapterView;

/**
 * 添加照片点击监听器 —— 点击最后一个"添加"项时，按剩余数量选择图片
 */
final class AddPhotoClickListener implements AdapterView.OnItemClickListener {

    final RedEnvelopeEditFragment fragment;

    AddPhotoClickListener(RedEnvelopeEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == fragment.photoAdapter.getCount() - 1 && fragment.photoAdapter.getItem(position).isAddBtn()) {
            // The add tile counts in getCount, so this is 8 minus the real photos: 6 items (5
            // photos) leaves 8 - 6 + 1 = 3.
            int remaining = 8 - fragment.photoAdapter.getCount() + 1;
            RedEnvelopeEditFragment.pickDetailPhotos(fragment, remaining);
        }
    }
}
