/*
 * Drives the two-step message-manager guide from one OK button. It keeps the four images it
 * switches between and uses the promotion image's visibility as the step marker instead of a
 * counter.
 */
package com.velriro.lxq.manager.exteranal.guide;

import android.view.View;
import android.widget.ImageView;

import com.shop.manager.R;

final class MessageManagerClickListener implements View.OnClickListener {
    final MessageManagerGuide owner;
    final ImageView promotionImage;
    final ImageView okImage;
    final ImageView itemImage;
    final ImageView menuImage;
    MessageManagerClickListener(MessageManagerGuide owner, ImageView promotionImage, ImageView okImage, ImageView itemImage, ImageView menuImage) {
        this.owner = owner;
        this.promotionImage = promotionImage;
        this.okImage = okImage;
        this.itemImage = itemImage;
        this.menuImage = menuImage;
    }

    // First click moves to the promotion step, the second one closes the guide.
    @Override
    public void onClick(View v) {
        if (promotionImage.getVisibility() == View.VISIBLE) {

            // parent comes from MessageManagerGuide.show(), which must have run before this click.
            owner.parent.removeView(owner.view);
        } else {

            // Swaps the OK artwork and shows only the promotion image. Because the promotion image
            // is now visible, the next click takes the removal branch.
            okImage.setImageResource(R.drawable.guid_ok);
            itemImage.setVisibility(View.GONE);
            menuImage.setVisibility(View.GONE);
            promotionImage.setVisibility(View.VISIBLE);

        }
    }
}
