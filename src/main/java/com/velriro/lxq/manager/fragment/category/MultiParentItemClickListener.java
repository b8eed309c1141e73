/*
 * Makes the tapped parent current and shows its children, using getShopCates for type 27 and
 * getSubAreaList for type 28.
 */
package com.velriro.lxq.manager.fragment.category;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.bean.Categorytype;

import java.util.List;

 final class MultiParentItemClickListener implements AdapterView.OnItemClickListener {
    final MultiCategorySelectFragment owner;

    MultiParentItemClickListener(MultiCategorySelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Categorytype category = (Categorytype) owner.parentAdapter.getItem(position);
        owner.parentCode = category.getId();
        owner.parentName = category.getName();
        owner.parentAdapter.notifyDataSetChanged();
        // Grid selections are left alone, so choices under earlier parents stay and new ones
        // record this parent; the row position indexes categories directly, so both lists must
        // share order.
        List<Categorytype> childList = null;
        if (owner.type == 27) {
            childList = owner.categories.get(position).getShopCates();
        } else if (owner.type == 28) {
            childList = owner.categories.get(position).getSubAreaList();
        }
        owner.childAdapter.addData(childList, false);
    }
}
