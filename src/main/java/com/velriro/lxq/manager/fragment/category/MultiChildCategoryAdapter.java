/*
 * Binds child rows for the multi-select picker and decides each row's check from membership in the
 * fragment's grid, not from stored state.
 */
package com.velriro.lxq.manager.fragment.category;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.adapter.CategoryAdapter;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.bean.Categorytype;
import com.velriro.lxq.manager.utils.ViewHolder;

final class MultiChildCategoryAdapter extends AbsCommonAdapter {
    final MultiCategorySelectFragment owner;

    MultiChildCategoryAdapter(MultiCategorySelectFragment owner, Context context) {
        super(context, R.layout.list_sel_line);
        this.owner = owner;
    }

    @Override
    public void convert(ViewHolder helper, Object item, int position) {
        Categorytype child = (Categorytype) item;
        TextView nameView = (TextView) helper.getView(R.id.tv_name, null);
        CheckBox checkBox = (CheckBox) helper.getView(R.id.cbox_sel, null);

        nameView.setText(child.getName());

        //判断是否已选
        boolean isChecked = false;
        // Scans the grid items and matches by id alone, so if ids repeat across parents, the same
        // id under another parent also shows checked.
        int size = owner.gridAdapter.getItemCount();
        for (int i = 0; i < size; i++) {
            CategoryAdapter.CategoryItem categoryItem = owner.gridAdapter.getItem(i);
            if (child.getId() == categoryItem.getId()) {
                isChecked = true;
                break;
            }
        }
        // Setting the bean's flag here keeps MultiChildItemClickListener's toggle in step after
        // grid removals made elsewhere, such as in onPageChanged.
        child.setCheck(isChecked);
        if (isChecked) {
            checkBox.setChecked(true);
            nameView.setTextColor(owner.resources.getColor(R.color.app_theme_txt_color));
        } else {
            nameView.setTextColor(owner.resources.getColor(R.color.black));
            checkBox.setChecked(false);
        }
    }
}
