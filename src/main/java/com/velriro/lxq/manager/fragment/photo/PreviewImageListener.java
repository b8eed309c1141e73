/*
 * Image-loader callback for PhotoPreviewFragment. On success it shows the bitmap only if the
 * loaded URL still matches the view's tag; on failure it puts a failure message in the fragment's
 * status view.
 */
package com.velriro.lxq.manager.fragment.photo;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import uk.co.senab.photoview.PhotoView;

final class PreviewImageListener extends SimpleImageLoadingListener {

	final PhotoView photoView2;
	final PhotoPreviewFragment fragment;

	PreviewImageListener(PhotoPreviewFragment fragment, PhotoView photoView2) {
		this.fragment = fragment;
		this.photoView2 = photoView2;
	}

	@Override
	public final void onLoadingComplete(String url, View imageView,
			Bitmap loadedImage) {
		// The status view is hidden even when the result is stale and the bitmap is dropped.
		fragment.statusView.hide();
		super.onLoadingComplete(url, imageView, loadedImage);
		if (url.equals(photoView2.getTag())) {
			photoView2.setImageBitmap(loadedImage);
		}
	};

	@Override
	public final void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		super.onLoadingFailed(imageUri, view, failReason);
		// Type 1 gets gray text; any other type, including the default -1, gets white.
		if (fragment.pictureType == 1) {
			fragment.statusView.setMessageColor(Color.GRAY);
		} else {
			fragment.statusView.setMessageColor(Color.WHITE);
		}
		fragment.statusView.setMessage("图片加载失败！");
		fragment.statusView.hideProgress();
	}
}
