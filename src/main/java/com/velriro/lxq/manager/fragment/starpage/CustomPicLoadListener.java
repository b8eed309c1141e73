/*
 * Image-loading callback for the custom background picture of a StylePreviewFragment, reporting
 * through that fragment's loader. On success it hides the loader and sets the bitmap only if the
 * view's tag still equals the loaded URI, so a late result for an older URL leaves the current
 * picture alone. On failure it shows the failure message, gray for fragment type 1 and white
 * otherwise, and hides the progress indicator.
 */
package com.velriro.lxq.manager.fragment.starpage;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 描述： 自定义图片加载状态监听
 */
final class CustomPicLoadListener extends SimpleImageLoadingListener {
    final StylePreviewFragment fragment;

    CustomPicLoadListener(StylePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        fragment.loader.hide();
        ImageView imageView = (ImageView) view;
        if ((String) imageView.getTag() == imageUri || imageUri.equals(imageView.getTag())) {
            imageView.setImageBitmap(loadedImage);
        }
        super.onLoadingComplete(imageUri, view, loadedImage);
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
        if (fragment.type == 1)
            fragment.loader.setMessageColor(Color.GRAY);
        else
            fragment.loader.setMessageColor(Color.WHITE);
        fragment.loader.setMessage("\u56fe\u7247\u52a0\u8f7d\u5931\u8d25\uff01");
        fragment.loader.hideProgress();
    }
}
