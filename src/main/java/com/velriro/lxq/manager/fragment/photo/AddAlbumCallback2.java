/*
 * Handles the server reply to an add-album request for PictureManagerFragment: a result code of 1
 * triggers a local photo-data broadcast so listeners reload albums, then a success toast.
 */
package com.velriro.lxq.manager.fragment.photo;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

/**
 * 添加相册的回调
 */
final class AddAlbumCallback2 extends SimpleResultCallback {

	final PictureManagerFragment fragment;

	AddAlbumCallback2( PictureManagerFragment fragment) {
		this.fragment =fragment;
	}

	@Override
	public final void onSuccess(Object object, int requestCode) {
		GetResult data = (GetResult) object;
		// A null reply or any code other than 1 ends here with no broadcast and no toast.
		if (data == null || data.getResultCode() != 1) {
			return;
		}
		// 通知刷新相册
		LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(
				new Intent("com.velriro.zjs.shopmanager.action.photo.data"));
		ToastUtils.show(fragment.context, "恭喜相册添加成功");
	}
}
