/*
 * Toggles a goods item in GoodsSelectFragment.selectedGoods when its row is tapped. It then
 * refreshes the adapter so GoodsAdapter2 redraws the markers.
 */
package com.velriro.lxq.manager.fragment.menucategory;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.bean.Commonbean;

final class GoodsItemClickListener2 implements AdapterView.OnItemClickListener {
   final GoodsSelectFragment fragment;

   GoodsItemClickListener2(GoodsSelectFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // The list has a header row, so positions are shifted by one.
      Commonbean item = (Commonbean)this.fragment.goodsAdapter.getItem(position - 1);
      // selectedGoods stays null until initViews runs; while it is null, or when the item is null,
      // a tap does nothing.
      if(item != null && this.fragment.selectedGoods != null) {
         // Selection is keyed by goods id, so a second tap on the same item removes it.
         if(this.fragment.selectedGoods.indexOfKey(item.getId()) >= 0) {
            this.fragment.selectedGoods.delete(item.getId());
         } else {
            this.fragment.selectedGoods.put(item.getId(), item);
         }

         this.fragment.goodsAdapter.notifyDataSetChanged();
      }

   }
}
