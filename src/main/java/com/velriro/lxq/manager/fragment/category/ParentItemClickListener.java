/*
 * Handles a tap in the single picker's parent list: it makes that parent current, clears the child
 * choice and loads the parent's children into the child list.
 */
package com.velriro.lxq.manager.fragment.category;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.bean.Categorytype;

import java.util.List;

 final class ParentItemClickListener implements AdapterView.OnItemClickListener {
    final CategorySelectFragment owner;

    ParentItemClickListener(CategorySelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Categorytype category = (Categorytype) owner.parentAdapter.getItem(position);
        owner.parentCode = category.getId();
        owner.parentName = category.getName();
        // Resetting the child to -1 stops getData2 from returning a child of the previous parent,
        // so the user must pick a child again.
        owner.childCode = -1;
        owner.childName = null;
        owner.parentAdapter.notifyDataSetChanged();
        List<Categorytype> childList = null;
        if (owner.type == 27) {
            childList = owner.categories.get(position).getShopCates();
        } else if (owner.type == 28) {
            childList = owner.categories.get(position).getSubAreaList();
        }
        owner.childAdapter.addData(childList, false);
    }
}
