/*
 * Picks the first parent shown in the single picker once data has arrived: the parent whose id
 * equals a preset positive parentCode, or else the first row. It then loads that parent's children
 * as a tap would, but without clearing the child choice.
 */
package com.velriro.lxq.manager.fragment.category;

import com.velriro.lxq.manager.bean.Categorytype;

import java.util.List;

 final class SelectDefaultRunnable implements Runnable {

    final CategorySelectFragment owner;

    SelectDefaultRunnable(CategorySelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        List<Categorytype> childList = null;
        int size = owner.categories.size();
        for (int i = 0; i < size; i++) {
            Categorytype category = owner.categories.get(i);
            // Example: parentCode 5 selects the row with id 5 wherever it sits, parentCode -1 or 0
            // selects row 0, and a positive code that matches no row leaves nothing selected.
            if (owner.parentCode > 0) {
                if (category.getId() == owner.parentCode) {
                    // Acts only when the parent list exists and already has its click listener;
                    // otherwise it returns without selecting anything.
                    if (owner.parentListView != null && owner.parentListView.getOnItemClickListener() != null) {
                        owner.parentCode = category.getId();
                        owner.parentName = category.getName();
                        owner.parentAdapter.notifyDataSetChanged();
                        childList = null;
                        if (owner.type == 27) {
                            childList = owner.categories.get(i).getShopCates();
                        } else if (owner.type == 28) {
                            childList = owner.categories.get(i).getSubAreaList();
                        }
                        // Unlike ParentItemClickListener, childCode is kept, so a child preset
                        // from the arguments shows checked when these children render.
                        owner.childAdapter.addData(childList, false);
                    }
                    return;
                }
            } else {
                if (i == 0) {
                    if (owner.parentListView != null && owner.parentListView.getOnItemClickListener() != null) {
                        owner.parentCode = category.getId();
                        owner.parentName = category.getName();
                        owner.parentAdapter.notifyDataSetChanged();
                        childList = null;
                        if (owner.type == 27) {
                            childList = owner.categories.get(i).getShopCates();
                        } else if (owner.type == 28) {
                            childList = owner.categories.get(i).getSubAreaList();
                        }
                        owner.childAdapter.addData(childList, false);
                    }
                    return;
                }
            }
        }
    }
}
