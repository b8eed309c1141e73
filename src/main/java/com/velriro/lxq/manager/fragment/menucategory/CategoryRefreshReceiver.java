package com.velriro.lxq.manager.fragment.menucategory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the category list when goods were moved into or out of a category, so the goods counts
 * are current.
 */
final class CategoryRefreshReceiver extends BroadcastReceiver {
    final MenuCategoryFragment fragment;

    CategoryRefreshReceiver(MenuCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        fragment.loadCategories();
    }
}
