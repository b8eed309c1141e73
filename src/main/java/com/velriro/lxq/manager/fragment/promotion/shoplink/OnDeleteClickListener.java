/*
 * Deletes the link row whose delete icon was clicked. It finds the icon by identity in
 * deleteButtons, then removes that same index from both parallel lists and from the container.
 */
package com.velriro.lxq.manager.fragment.promotion.shoplink;

import android.view.View;
import android.widget.ImageView;

final class OnDeleteClickListener implements View.OnClickListener {
    final ShopLinkFragment fragment;

    OnDeleteClickListener(ShopLinkFragment shopLinkFragment) {
        fragment = shopLinkFragment;
    }

    @Override
    public void onClick(View v) {
        // When only the add button remains there are no rows, so there is nothing to delete.
        if (fragment.linkContainer.getChildCount() - 1 <= 0) {
            return;
        }
        if (v != null) {
            int pos = -1, i = 0;
            for (ImageView delImg : fragment.deleteButtons) {
                if (delImg == v) {
                    pos = i;
                    break;
                }
                ++i;
            }
            if (pos >= 0) {
                fragment.nameViews.remove(pos);
                fragment.deleteButtons.remove(pos);
                fragment.linkContainer.removeViewAt(pos);
            }
        }
    }
}
