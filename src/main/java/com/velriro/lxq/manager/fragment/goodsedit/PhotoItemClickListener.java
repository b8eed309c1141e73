/*
 * Logs each tap on the main photo grid and starts photo picking only when the tapped item is the
 * last one and is the add button.
 */
package com.velriro.lxq.manager.fragment.goodsedit;

import android.view.View;
import android.widget.AdapterView;

final class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsEditFragment2 owner;

    PhotoItemClickListener(GoodsEditFragment2 goodsEditFragment2) {
        this.owner = goodsEditFragment2;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.owner.toastUtil.log(("---position-" + position));
        // 点击最后一项（添加按钮）时选择图片
        if(position == this.owner.mainAdapter.getCount() - 1 && this.owner.mainAdapter.getItem(position).isAddBtn()) {
            // Requests 4 - count + 1 photos with type 1. With two photos plus the add button
            // (count 3), that is 2, which brings the grid to four photos.
            GoodsEditFragment2.startPhotoPick(this.owner, 4 - this.owner.mainAdapter.getCount() + 1, 1);
        }
    }
}
