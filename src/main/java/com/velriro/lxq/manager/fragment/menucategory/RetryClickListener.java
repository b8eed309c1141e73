/*
 * Reloads the categories when the empty view is tapped, putting the loader back into its loading
 * state first.
 */
package com.velriro.lxq.manager.fragment.menucategory;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final MenuCategoryFragment fragment;

    RetryClickListener(MenuCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.listLoader.showLoading();
        fragment.loadCategories();
    }
}
