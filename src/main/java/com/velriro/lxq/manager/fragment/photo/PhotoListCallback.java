/*
 * Fills PictureManagerFragment's photo grid from a paged list reply. On result code 1 it updates
 * the total count, then either adds the page to the adapter or, when a refresh returns nothing,
 * shows the empty state. Any other code shows the server's message. Network failure and error each
 * replace the grid with an empty-state message.
 */
package com.velriro.lxq.manager.fragment.photo;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.bean.ShopPhotos;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.List;

/**
 * 图片列表的回调
 */
final class PhotoListCallback extends SimpleResultCallback {

	final PictureManagerFragment fragment;

	PhotoListCallback( PictureManagerFragment fragment) {
		this.fragment =fragment;
	}

	@Override
	public final void onSuccess(Object object, int requestCode) {
		GetResult data = (GetResult) object;
		if (object == null || data == null) {
			return;
		}

		if (data.getResultCode() == 1) {
			ResultObj resultObj = data.getResultObj();
			if (resultObj == null) {
				return;
			}
			// The total is stored only when the count view exists; otherwise pageIndex2 keeps its
			// old value.
			if (fragment.numberText != null) {
				fragment.pageIndex2 = resultObj.getTotalCount();
				fragment.updateCountText("" + fragment.pageIndex2);
			}
			List<ShopPhotos> jsonFotoCateList = resultObj.getJsonFotoCateList();
			// 201 为刷新请求，需先清空原有数据
			if (jsonFotoCateList != null && jsonFotoCateList.size() > 0) {
				fragment.photoAdapter.addData(jsonFotoCateList, requestCode == 201 ? true : false);
				fragment.isLoadMore(fragment.photoAdapter.getItemCount());
				return;
			} else if (requestCode == 201) {
				if (fragment.photoAdapter.getItemCount() > 0) {
					fragment.photoAdapter.removeAll();
				}
				fragment.gridHelper.showEmptyWithButton("发布餐厅图片\n展示餐厅门店环境",
						"发布图片", R.drawable.empty_photo);
			}
		} else {
			ToastUtils.show(fragment.context, data.getResultMsg());
		}
	}

	@Override
	public final void onFailure(Object result, int requestCode) {
		super.onFailure(result, requestCode);
		fragment.gridHelper.showEmpty("数据获取失败，请检查您的网络信息");

	}
	@Override
	public final void onError(Object result, int requestCode) {
		super.onError(result, requestCode);
		fragment.gridHelper.showEmpty("数据获取失败，请稍后在试");
	}
}
