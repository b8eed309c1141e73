/*
 * Starts photo picking with type 2 only when the tapped item is the second grid's last item and is
 * its add button.
 */
package com.velriro.lxq.manager.fragment.goodsedit;

import android.view.View;
import android.widget.AdapterView;

final class SecondaryPhotoItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsEditFragment2 owner;

    SecondaryPhotoItemClickListener(GoodsEditFragment2 goodsEditFragment2) {
        this.owner = goodsEditFragment2;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 点击最后一项（添加按钮）时选择图片
        if(position == this.owner.otherAdapter.getCount() - 1 && this.owner.otherAdapter.getItem(position).isAddBtn()) {
            // Asks for 8 - count + 1 photos. With three photos plus the add button (count 4), that
            // is 5, which allows up to eight in all.
            GoodsEditFragment2.startPhotoPick(this.owner, 8 - this.owner.otherAdapter.getCount() + 1, 2);
        }
    }
}
