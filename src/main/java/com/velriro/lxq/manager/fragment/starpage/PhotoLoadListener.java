/*
 * Image-loader callbacks for PhotoPreviewFragment's picture. On success, the status overlay is
 * hidden and the bitmap is shown only if the view still carries that URL as its tag. On failure, a
 * failure message replaces the progress indicator, tinted by the fragment's type.
 */
package com.velriro.lxq.manager.fragment.starpage;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class PhotoLoadListener extends SimpleImageLoadingListener {
    private final PhotoPreviewFragment owner;

    PhotoLoadListener(PhotoPreviewFragment photoPreviewFragment) {
        this.owner = photoPreviewFragment;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        owner.statusHelper.hide();
        ImageView imageView = (ImageView) view;
        String tag = (String) imageView.getTag();
        // The fragment sets the tag to the request URL before loading, so a view now tagged with
        // another URL keeps its current image.
        if (tag == imageUri || imageUri.equals(imageView.getTag())) {
            imageView.setImageBitmap(loadedImage);
        }
        super.onLoadingComplete(imageUri, view, loadedImage);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
        if (owner.type == 1) {
            owner.statusHelper.setMessageColor(Color.GRAY);
        } else {
            owner.statusHelper.setMessageColor(Color.WHITE);
        }
        owner.statusHelper.setMessage("图片加载失败！");
        owner.statusHelper.hideProgress();
    }

}
