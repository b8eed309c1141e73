/*
 * Does the same delete flow for GoodsDragGridViewShowOtherAdapter. It passes the clicked view's
 * Integer tag to onDelItemClick, removes the item at that index, and appends addDefaultPhoto()
 * when the list stops ending in an add button.
 */
package com.velriro.lxq.manager.adapter;

import android.view.View;

final class GoodsOtherDelClickListener implements View.OnClickListener {
  final GoodsDragGridViewShowOtherAdapter adapter;

  GoodsOtherDelClickListener(GoodsDragGridViewShowOtherAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View v) {
    Integer tag = (Integer) v.getTag();
    if (this.adapter.onDelItemClick != null) {
      this.adapter.onDelItemClick.onSelected(tag);
    }
    this.adapter.removeItem(adapter.getItem(tag.intValue()));
    // Checking the new last item after removal keeps an add cell at the tail, without adding a
    // second one when one is already there.
    if (!adapter.getItem(adapter.getCount() - 1).isAddBtn()) adapter.add(adapter.addDefaultPhoto());

  }
}
