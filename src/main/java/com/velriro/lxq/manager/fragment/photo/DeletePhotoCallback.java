/*
 * Applies a successful photo deletion to PictureManagerFragment. It notifies the fragment, removes
 * the photo at the fragment's selected position from the adapter and lowers the shown total. If
 * the grid ends up empty, it shows the empty state.
 */
package com.velriro.lxq.manager.fragment.photo;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

/**
 * 删除图片
 */
final class DeletePhotoCallback extends SimpleResultCallback {

	final PictureManagerFragment fragment;

	DeletePhotoCallback( PictureManagerFragment fragment) {
		this.fragment =fragment;
	}

	@Override
	public final void onSuccess(Object object, int requestCode) {
		GetResult data = (GetResult) object;
		if (data == null || data.getResultCode() != 1) {
			return;
		}
		fragment.onPhotoDeleted();
		fragment.photoAdapter.selectedPosition = -1;
		fragment.photoAdapter.removePhoto(fragment.selectedPosition);

		// pageIndex2 holds the total that PhotoListCallback set from the reply, so one deletion
		// lowers it by one; for example, 12 becomes 11.
		fragment.pageIndex2--;
		fragment.updateCountText("" + fragment.pageIndex2);
		ToastUtils.show(fragment.context, "恭喜图片删除成功");

		if (fragment.photoAdapter.getItemCount() == 0) {
			fragment.gridHelper.showEmptyWithButton("发布餐厅图片\n展示餐厅门店环境",
					"发布图片", R.drawable.empty_photo);
		}
	}
}
