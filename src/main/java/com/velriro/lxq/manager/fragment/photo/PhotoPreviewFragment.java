/*
 * Fragment that shows one picture in a zoomable PhotoView, loaded by URL through the shared image
 * loader. A URL arrives through onStringValue, and PreviewImageListener then sets the bitmap and
 * drives the status view, using pictureType to pick the failure text color. initView must run
 * before onStringValue, since it creates both photoView and statusView.
 */
package com.velriro.lxq.manager.fragment.photo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.utils.EmptyViewHelper;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import uk.co.senab.photoview.PhotoView;

public final class PhotoPreviewFragment extends BaseFragment2 {

	private PhotoView photoView;
	/**
	 * All instances share these options: one placeholder for loading, failure and empty URIs, a
	 * 100 ms fade-in, and memory plus disk caching with RGB_565 bitmaps.
	 */
	private static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageOnFail(R.drawable.default_big) // 设置图片加载/解码过程中错误时候显示的图片
			.showImageOnLoading(R.drawable.default_big) // 设置图片在下载期间显示的图片
			.showImageForEmptyUri(R.drawable.default_big)// 设置图片Uri为空或是错误的时候显示的图片
			.displayer(new FadeInBitmapDisplayer(100))// 是否图片加载好后渐入的动画时间
			.imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true)// 加载本地缓存
			.cacheInMemory(true)// 加载内存缓存
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	private boolean loaded3 = false;
	private String currentUrl = null;
	/**
	 * Stays -1 when no arguments are given; a value of 1 makes the failure text gray instead of
	 * white.
	 */
	int pictureType = -1;
	EmptyViewHelper statusView;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			pictureType = getArguments().getInt("type");
		}
	}

	@Override
	public final void beforeInit() {
	}

	@Override
	public final void initView() {
		photoView = (PhotoView) rootView.findViewById(R.id.iv_photo);
		statusView = new EmptyViewHelper(rootView, context);

	}

	@Override
	public final void initListener() {
	}

	@Override
	public final void initEvent() {
	}

	@Override
	public final void onStringValue(final String url) {
		// The URL comparison ignores case, so a repeated URL does not start a second load. The tag
		// lets the listener drop results for a URL that is no longer current.
		if (currentUrl == null || !currentUrl.equalsIgnoreCase(url)) {
			currentUrl = url;
			photoView.setTag(url);
			ImageLoaderUtil.getImageLoader().loadImage(url, displayOptions,
					new PreviewImageListener(this, photoView));
		}
	}

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.picture_preview, container, false);
	}
}
