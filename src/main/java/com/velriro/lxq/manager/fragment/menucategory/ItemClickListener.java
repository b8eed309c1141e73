/*
 * Opens the detail screen for a tapped category: it records the tapped row on the fragment, then
 * starts ShopManagerActivity with a bundle that carries the category.
 */
package com.velriro.lxq.manager.fragment.menucategory;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.base.BaseSwipeFragment;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.MenuCategoryBean;
import com.velriro.lxq.manager.ui.ShopManagerActivity;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final MenuCategoryFragment fragment;

    ItemClickListener(MenuCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stored on the fragment so the shared selection fields match the tapped row, as the menu
        // actions read the same fields.
        fragment.selectedPosition = position;
        fragment.selectedBean = (MenuCategoryBean) fragment.adapter.getItem(position);
        // A null item from the adapter means no navigation happens.
        if (fragment.selectedBean != null) {
            String title = fragment.selectedBean.getName();
            BundleBean bundle = BaseSwipeFragment.newBundle();
            bundle.setType(88);
            // An empty or null category name leaves the bundle title unset.
            if (!TextUtils.isEmpty(title)) bundle.setTitle(title);
            if (fragment.selectedBean != null) bundle.setmBean(fragment.selectedBean);
            fragment.startActivityWithBean(ShopManagerActivity.class, bundle);
        }
    }
}
