/*
 * Draws parent rows for the single picker; the row whose id equals parentCode gets a white
 * background and theme text color, so after each notifyDataSetChanged the current parent stands
 * out.
 */
package com.velriro.lxq.manager.fragment.category;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.Categorytype;
import com.velriro.lxq.manager.utils.ViewHolder;

final class ParentCategoryAdapter extends AbsCommonAdapter {
    final CategorySelectFragment owner;

    ParentCategoryAdapter(CategorySelectFragment owner, Context context) {
        super(context, R.layout.double_one_item);
        this.owner = owner;

    }

    @Override
    public void convert(ViewHolder helper, Object item, int position) {
        Categorytype category = (Categorytype) item;
        TextView parentTV = (TextView) helper.getView(R.id.tv_title, null);
        parentTV.setText(category.getName());
        // parentCode starts at -1, so before any selection no row is highlighted unless a category
        // id is -1.
        if (owner.parentCode == category.getId()) {
            parentTV.setBackgroundColor(Color.WHITE);
            parentTV.setTextColor(owner.resources.getColor(R.color.app_theme_txt_color));
        } else {
            parentTV.setTextColor(owner.resources.getColor(R.color.black));
            parentTV.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
