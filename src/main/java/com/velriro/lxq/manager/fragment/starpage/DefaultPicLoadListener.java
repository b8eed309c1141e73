/*
 * Image-loading callback for the style show picture of a StylePreviewFragment, handled the same
 * way as the custom picture. On success it hides the loader and sets the bitmap only when the
 * view's tag, set by loadShowPic just before loading, equals the loaded URI. On failure it shows
 * the failure message in gray for fragment type 1 and white otherwise, then hides the progress
 * indicator.
 */
package com.velriro.lxq.manager.fragment.starpage;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 描述： 样式展示图片加载状态的监听
 */
final class DefaultPicLoadListener extends SimpleImageLoadingListener {
    final StylePreviewFragment fragment;

    DefaultPicLoadListener(StylePreviewFragment styleBgFragment) {
        this.fragment = styleBgFragment;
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
