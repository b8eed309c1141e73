/*
 * Binds the child rows of the single picker, checking and coloring the row whose id matches the
 * fragment's childCode.
 */
package com.velriro.lxq.manager.fragment.category;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.Categorytype;
import com.velriro.lxq.manager.utils.ViewHolder;

final class ChildCategoryAdapter extends AbsCommonAdapter {
    final CategorySelectFragment owner;

    ChildCategoryAdapter(CategorySelectFragment owner, Context context) {
        super(context, R.layout.list_sel_line);
        this.owner = owner;
    }

    @Override
    public void convert(ViewHolder helper, Object item, int position) {
        Categorytype child = (Categorytype) item;
        TextView nameView = (TextView) helper.getView(R.id.tv_name, null);
        CheckBox checkBox = (CheckBox) helper.getView(R.id.cbox_sel, null);

        nameView.setText(child.getName());
        // Writing the name back matters when childCode came preset from the arguments: initView
        // sets only the code, so childName is filled the first time that row is drawn, before
        // getData2 reads it.
        if (owner.childCode == child.getId()) {
            checkBox.setChecked(true);
            nameView.setTextColor(owner.resources.getColor(R.color.app_theme_txt_color));
            owner.childCode = child.getId();
            owner.childName = child.getName();
        } else {
            nameView.setTextColor(owner.resources.getColor(R.color.black));
            checkBox.setChecked(false);
        }
    }
}
