/*
 * Crops a list of photos one page at a time, showing a single CropFragment inside the container.
 * The CropBaen, taken from the intent or from saved state on recreation, supplies the photos and
 * the crop ratios. Pressing the crop button asks the current fragment for its data. Each bitmap
 * passed to onBitmapReady is handed to a SaveCropTask, and the next page is shown until the last
 * one, where a loading dialog appears instead. cropButton and cropNumText are looked up in
 * initListener, so initData and afterInit depend on it having run first.
 */
package com.velriro.lxq.manager.exteranal.photomultiselect;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseActivity3;
import com.velriro.lxq.manager.bean.CropBaen;
import com.velriro.lxq.manager.callback.ViewBinder;
import com.velriro.lxq.manager.utils.TaskExecutor;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;

import java.util.ArrayList;
import java.util.List;

public class PhotoCropAcrivity extends BaseActivity3 implements
														View.OnClickListener, BitmapCallback {
	
	/**
	 * Time of the last accepted crop click, in milliseconds, used to drop repeat taps that come
	 * within 800 ms.
	 */
	private long					 lastClickTime		= 0;
	private List<PhotoItem> photoList		= null;
	/** 选中图片的集合 */
	List<PhotoItem>				 selectedList		= null;
	private CropBaen				 cropBean;
	private TextView				 cropButton;
	private TextView				 cropNumText;
	private int							 ratioX					= 0;
	private int							 ratioY					= 0;
	// 当前页面的index
	private int							 currentIndex		= 0;
	/**
	 * Number of photos to crop; the last page is index totalCount - 1.
	 */
	int											 totalCount			= 0;
	/**
	 * Posts the delayed path hand-off to each new fragment and is also passed to every
	 * SaveCropTask.
	 */
	protected WeakHandler		 handler4					= new WeakHandler(
																											new CropHandlerCallback(this));
	private Fragment				currentFragment;
	
	@Override
	public final void beforeInit() {
		setContentView(R.layout.activity_photo_crop);
		// Extras are read only on first creation. On recreation the bean is read from the saved
		// state.
		if (savedState == null) {
			Intent intent = getIntent();
			if (intent != null) {
				cropBean = (CropBaen) intent.getSerializableExtra("bean");
			}
		} else {
			cropBean = (CropBaen) savedState.getSerializable("bean");
		}
		if (cropBean != null) {
			photoList = cropBean.getmData();
			totalCount = photoList.size();
			ratioX = cropBean.getRationX();
			ratioY = cropBean.getRationY();
		}
		
	}
	
	@Override
	public final void initView() {
		ImageButton commonLeftOne = (ImageButton) findViewById(R.id.common_left_one);
		TextView commonTitle = (TextView) findViewById(R.id.common_title);
		commonTitle.setText("图片裁剪");
		commonLeftOne.setOnClickListener(this);
	}
	
	@Override
	public final void initListener() {
		selectedList = new ArrayList<PhotoItem>();
		cropNumText = (TextView) findViewById(R.id.tv_crop_num);
		cropButton = (TextView) findViewById(R.id.tv_crop);
	}
	
	@Override
	public final void initData() {
		cropButton.setOnClickListener(this);
	}
	
	@Override
	public final void afterInit() {
		showPage(currentIndex);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (cropBean == null || outState == null) {
			return;
		}
		// Points the inherited savedState at the bundle being written, and the bean goes under the
		// same "bean" key that beforeInit reads back.
		savedState = outState;
		outState.putSerializable("bean", cropBean);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null)
			cropBean = (CropBaen) savedInstanceState.getSerializable("bean");
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.common_left_one:
				this.finish();
				break;
			case R.id.tv_crop:
				long currentTime = System.currentTimeMillis();
				// Clicks at 1000 ms and 1500 ms differ by 500, so the second click only shows a
				// toast. A rejected click leaves lastClickTime unchanged, so the window is
				// measured from the last accepted click.
				if ((currentTime - lastClickTime) > 800) {
					lastClickTime = currentTime;
					if (currentFragment instanceof ViewBinder) {
						ViewBinder viewBinder = (ViewBinder) currentFragment;
						// Nothing is requested when the current fragment is not a ViewBinder.
						viewBinder.getData2();
					}
				} else {
					ToastUtils.show(appContext, "点击太快了，休息一下");
					return;
				}
				break;
			default:
				break;
		}
	}
	
	/** 处理裁剪之后的Bitmap */
	@Override
	public final void onBitmapReady(Bitmap bitmap) {
		
		if (bitmap != null) {
			TaskExecutor.getInstance();
			// A null bitmap skips the save but still advances to the next page or to the dialog.
			TaskExecutor.execute(new SaveCropTask(this, bitmap, handler4));
		}
		
		// With 3 photos, indexes 0 and 1 move on to the next page, and at index 2 the dialog is
		// shown instead.
		if (currentIndex < totalCount - 1) {
			currentIndex++;
			showPage(currentIndex);
		} else {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.setMessage("截图保存中....");
			loadingDialog.show();
		}
	}
	
	/***
	 * 显示要裁剪的图片，一次显示一个
	 */
	private void showPage(int currentIndex) {
		// A new fragment is built for each page from the whole bean, and the page's own photo path
		// is handed over separately.
		currentFragment = CropFragment.newInstance(cropBean);
		String path = ((PhotoItem) cropBean.getmData().get(currentIndex)).uri;
		if (currentFragment != null) {
			FragmentTransaction ft = getSupportFragmentManager()
					.beginTransaction()
					.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out, R.anim.push_right_in, R.anim.push_right_out)
					.replace(R.id.container, currentFragment);
			ft.commit();
			// commit only schedules the transaction, so the path is posted 100 ms later through
			// FragmentPathTask, giving the fragment time to attach.
			handler4.postDelayed(new FragmentPathTask(this, currentFragment, path), 100);	
		}
		
		// Shows a one-based counter, such as "2/5" at index 1 of five photos.
		cropNumText.setText(String.format("%1$d/%2$d", currentIndex + 1, totalCount));
	}
}
