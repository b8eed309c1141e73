/*
 * Applies a successful move of a photo to another album. The photo leaves this grid, the shown
 * total drops by one, and a local photo-data broadcast tells listeners to reload. A null reply or
 * a failure code changes nothing.
 */
package com.velriro.lxq.manager.fragment.photo;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

/**
 * 移动图片
 */
final class MovePhotoCallback extends SimpleResultCallback {

	final PictureManagerFragment fragment;

	MovePhotoCallback( PictureManagerFragment fragment) {
		this.fragment =fragment;
	}

	@Override
	public final void onSuccess(Object object, int requestCode) {
		GetResult data = (GetResult) object;
		if (data == null || data.getResultCode() != 1) {
			return;
		}
		// These are the same removal steps as in DeletePhotoCallback, except that the fragment's
		// onPhotoDeleted hook is not called here.
		fragment.photoAdapter.selectedPosition = -1;
		fragment.photoAdapter.removePhoto(fragment.selectedPosition);
		fragment.pageIndex2--;
		fragment.updateCountText("" + fragment.pageIndex2);
		LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(
				new Intent("com.velriro.zjs.shopmanager.action.photo.data"));
		ToastUtils.show(fragment.context, "恭喜图片移动成功");

		if (fragment.photoAdapter.getItemCount() == 0) {
			fragment.gridHelper.showEmptyWithButton("发布餐厅图片\n展示餐厅门店环境",
					"发布图片", R.drawable.empty_photo);
		}
	}
}
