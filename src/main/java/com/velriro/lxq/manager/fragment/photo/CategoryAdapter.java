/*
 * Shows the album list in the move-to-album dialog as plain text rows. Each row gets padding and
 * black 14sp text, and the row whose id equals the owner fragment's selectedCateId gets a marker
 * drawable at its end. The list is refreshed whenever that id changes.
 */
package com.velriro.lxq.manager.fragment.photo;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.ShopPhotos;
import com.velriro.lxq.manager.utils.ViewHolder;

final class CategoryAdapter extends AbsCommonAdapter<ShopPhotos> {
    CategoryAdapter(PictureManagerFragment fragment, Context context, int itemPadding) {
        super(context,
                android.R.layout.simple_list_item_1);
        this.owner = fragment;
        this.padding = itemPadding;
    }

    final PictureManagerFragment owner;
    final int padding;

    @Override
    public void convert(ViewHolder holder, ShopPhotos data, int position) {
        ShopPhotos cate = data;
        TextView co = (TextView) holder.getView(android.R.id.text1, null);
        co.setPadding(padding, padding, padding, padding);
        co.setTextColor(Color.BLACK);
        co.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        co.setText(cate.getName());
        // Only one row can match at a time. The else branch clears the drawable so a recycled row
        // view does not keep an old marker.
        if(cate.getId() == owner.selectedCateId) {
            co.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_item_pre, 0);
        } else {
            co.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
}
