/*
 * Receives the outcome of a preview-image load for an IndustryPhotoFragment. On success it hides
 * the status view and shows the bitmap only if the ImageView's tag still names this URI. On
 * failure it shows an error message in a color chosen by the fragment's type.
 */
package com.velriro.lxq.manager.fragment.starpage;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class PhotoImageLoadingListener extends SimpleImageLoadingListener {

    final IndustryPhotoFragment fragment;

    PhotoImageLoadingListener(IndustryPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view,
                                        Bitmap loadedImage) {
        // The status view is hidden before the tag check, so even a load for a URI the view no
        // longer wants clears the loading state.
        fragment.statusView.hide();
        ImageView imageView = (ImageView) view;
        // only show the bitmap if the view still waits for this uri
        if ((String) imageView.getTag() == imageUri || imageUri.equals(imageView.getTag())) {
            imageView.setImageBitmap(loadedImage);
        }
        super.onLoadingComplete(imageUri, view, loadedImage);
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view,
                                      FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
        // Pages created through newInstance have type 1 and get gray text; any other type gets
        // white text.
        if (fragment.type == 1) {
            fragment.statusView.setMessageColor(Color.GRAY);
        } else {
            fragment.statusView.setMessageColor(Color.WHITE);
        }
        fragment.statusView.setMessage("图片加载失败！");
        fragment.statusView.hideProgress();
    }
}
