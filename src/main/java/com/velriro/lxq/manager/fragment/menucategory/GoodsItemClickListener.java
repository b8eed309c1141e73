/*
 * Handles row taps while the fragment is in selection mode by toggling the tapped goods in its
 * selection; taps outside selection mode do nothing here.
 */
package com.velriro.lxq.manager.fragment.menucategory;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.bean.Commonbean;

final class GoodsItemClickListener implements AdapterView.OnItemClickListener {
    final MenuCategoryGoodsFragment owner;

    GoodsItemClickListener(MenuCategoryGoodsFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view,
                            final int position, long id) {
       if (owner.selectionMode) {
                // The list position is shifted down by one before the adapter lookup, so position
                // 1 maps to adapter item 0; the result is kept in clickedPosition.
                owner.clickedPosition = position - 1;
                Commonbean item;
                item = (Commonbean) owner.goodsAdapter.getItem(owner.clickedPosition);
                if (item != null&&owner.selectedGoods!=null) {
                    // Keyed by goods id, so a second tap on the same row removes it.
                    if (owner.selectedGoods.indexOfKey(item.getId()) >= 0) {
                        owner.selectedGoods.delete(item.getId());
                    } else {
                        owner.selectedGoods.put(item.getId(), item);
                    }
                    owner.goodsAdapter.notifyDataSetChanged();
                }
        }
    }

}
