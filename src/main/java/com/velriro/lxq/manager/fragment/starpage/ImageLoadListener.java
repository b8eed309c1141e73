/*
 * Receives image-loader callbacks for the fragment's photo. On success it hides the loading
 * overlay and draws the bitmap only if the view still expects that URL. On failure it shows a
 * failure message and hides the progress indicator.
 */
package com.velriro.lxq.manager.fragment.starpage;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class ImageLoadListener extends SimpleImageLoadingListener {
	final StarPageFragment fragment;

	ImageLoadListener(StarPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadingComplete(String s, View view, Bitmap bitmap) {
		fragment.loadingHelper.hide();
		final ImageView imgView = (ImageView) view;
		String imgUrl = (String) imgView.getTag();

		// The tag holds the URL last set in handleBean, so a finished load for some other URL is
		// not drawn into the view.
		if (imgUrl == s || s.equals(imgView.getTag()))
			imgView.setImageBitmap(bitmap);
		super.onLoadingComplete(s, view, bitmap);
	}

	@Override
	public final void onLoadingFailed(String s, View view, FailReason failreason) {
		super.onLoadingFailed(s, view, failreason);
		// Type 1 is what newInstance stores, so that page gets gray text; any other value,
		// including the default -1, gets white.
		if (fragment.pageType == 1) {
			fragment.loadingHelper.setMessageColor(Color.GRAY);
		} else {
			fragment.loadingHelper.setMessageColor(Color.WHITE);
		}
		fragment.loadingHelper.setMessage("图片加载失败！");
		fragment.loadingHelper.hideProgress();
	}
}
