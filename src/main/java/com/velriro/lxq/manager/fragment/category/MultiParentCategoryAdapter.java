/*
 * Draws parent rows for the multi-select picker; the row whose id equals the fragment's parentCode
 * gets a white background and theme text color, and every other row gets a transparent background
 * and black text.
 */
package com.velriro.lxq.manager.fragment.category;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.Categorytype;
import com.velriro.lxq.manager.utils.ViewHolder;

final class MultiParentCategoryAdapter extends AbsCommonAdapter {
    final MultiCategorySelectFragment owner;

    MultiParentCategoryAdapter(MultiCategorySelectFragment owner, Context context) {
        super(context, R.layout.double_one_item);
        this.owner = owner;

    }

    @Override
    public void convert(ViewHolder helper, Object item, int position) {
        Categorytype category = (Categorytype) item;
        TextView parentTV = (TextView) helper.getView(R.id.tv_title, null);
        parentTV.setText(category.getName());
        // A parentCode restored from the first preselected grid item is highlighted here on the
        // first draw, before any tap.
        if (owner.parentCode == category.getId()) {
            parentTV.setBackgroundColor(Color.WHITE);
            parentTV.setTextColor(owner.resources.getColor(R.color.app_theme_txt_color));
        } else {
            parentTV.setTextColor(Color.BLACK);
            parentTV.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
