/*
 * Handles delete clicks for GoodsDragGridViewShowAdapter. It reports the position tagged on the
 * clicked view, removes that item, then appends a default add cell if the list no longer ends with
 * one.
 */
package com.velriro.lxq.manager.adapter;

import android.view.View;

final class GoodsDelClickListener implements View.OnClickListener {
    final GoodsDragGridViewShowAdapter adapter;

    GoodsDelClickListener(GoodsDragGridViewShowAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        Integer tag = (Integer) v.getTag();
        // The callback runs before removal, so it can still see the item at that position.
        if (this.adapter.onDelItemClick != null) {
            this.adapter.onDelItemClick.onSelected(tag);
        }
        this.adapter.removeItem(adapter.getItem(tag.intValue()));
        if (!adapter.getItem(adapter.getCount() - 1).isAddBtn()) adapter.add(adapter.addDefaultPhoto());
    }
}
