/*
 * Applies a finished image load to an ImageView only while the view's tag still equals the loaded
 * URI, and on failure sets the fixed placeholder under the same check, so stale results never
 * overwrite a view bound to another URL.
 */
package com.velriro.lxq.manager.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class TagCheckLoadingListener extends SimpleImageLoadingListener {
    final int placeholderRes;

    TagCheckLoadingListener(int placeholderRes) {
        this.placeholderRes = placeholderRes;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        ImageView targetView = (ImageView) view;
        // The tag must be a String or null, since String.class.cast throws ClassCastException for
        // any other type.
        if (String.class.cast(targetView.getTag()) == imageUri || imageUri.equals(targetView.getTag())) {
            targetView.setImageBitmap(loadedImage);
        }
        super.onLoadingComplete(imageUri, view, loadedImage);
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
        ImageView targetView = (ImageView) view;
        if (String.class.cast(targetView.getTag()) == imageUri || imageUri.equals(targetView.getTag())) {
            targetView.setImageResource(placeholderRes);
        }
    }
}
