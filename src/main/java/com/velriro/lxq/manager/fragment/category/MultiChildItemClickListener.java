/*
 * Toggles a child in or out of the multi-select grid, refuses to add a fourth item, then redraws
 * the child list so its checks match the grid.
 */
package com.velriro.lxq.manager.fragment.category;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.adapter.CategoryAdapter;
import com.velriro.lxq.manager.bean.Categorytype;
import com.velriro.lxq.manager.widget.ToastUtils;

 final class MultiChildItemClickListener implements AdapterView.OnItemClickListener {

    final MultiCategorySelectFragment owner;

    MultiChildItemClickListener(MultiCategorySelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Categorytype category = (Categorytype) owner.childAdapter.getItem(position);
        // The cap applies only to additions: with three items in the grid, tapping an unchecked
        // row toasts and returns, while tapping a checked row still removes it.
        if (!category.isCheck()) {
            if (owner.gridAdapter.getItemCount() >= 3) {
                ToastUtils.show(owner.context, "只能选择3个");
                return;
            }
        }

        category.setCheck(!category.isCheck());
        if (!category.isCheck()) {
            int size = owner.gridAdapter.getItemCount();
            for (int i = 0; i < size; i++) {
                CategoryAdapter.CategoryItem categoryItem = owner.gridAdapter.getItem(i);
                // Removes only the first grid item with this id and stops, since indices shift
                // after a removal.
                if (category.getId() == categoryItem.getId()) {
                    owner.gridAdapter.removeItem(i);
                    break;
                }
            }
        } else {
            CategoryAdapter.CategoryItem categoryItem = new CategoryAdapter.CategoryItem();
            // The current parent's id goes in level and its name in code, which initView reads
            // back when the picker is reopened with these items.
            categoryItem.level = owner.parentCode;
            categoryItem.code = owner.parentName;
            categoryItem.setId(category.getId());
            categoryItem.name = category.getName();
            owner.gridAdapter.items.add(categoryItem);
            owner.gridAdapter.notifyDataSetChanged();

        }

        owner.childAdapter.notifyDataSetChanged();
    }
}
