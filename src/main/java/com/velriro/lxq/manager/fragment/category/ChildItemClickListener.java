/*
 * Records the tapped child as the fragment's only child selection, replacing any earlier one, and
 * redraws the list so just that row shows checked.
 */
package com.velriro.lxq.manager.fragment.category;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.bean.Categorytype;

 final class ChildItemClickListener implements AdapterView.OnItemClickListener {

    final CategorySelectFragment owner;

    ChildItemClickListener(CategorySelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Categorytype category = (Categorytype) owner.childAdapter.getItem(position);
        owner.childCode = category.getId();
        owner.childName = category.getName();
        owner.childAdapter.notifyDataSetChanged();
    }
}
