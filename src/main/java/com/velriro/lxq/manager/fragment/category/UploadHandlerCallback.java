/*
 * Reports the result of the logo upload the same way the shop-update result is reported. On
 * success it shows the newly uploaded local file in logoView. It then evicts the shop's previous
 * logo URL from the image loader's disk and memory caches. Last, it broadcasts the shop refresh
 * action with the local path. Failures toast the server message or a fixed error text, and the
 * loading dialog is always dismissed.
 */
package com.velriro.lxq.manager.fragment.category;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

final class UploadHandlerCallback implements Handler.Callback {
	final ShopManagerFragment fragment;

	UploadHandlerCallback(ShopManagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		String toastStr = null;
		switch (msg.what) {
			case 11:
				GetResult result = (GetResult) msg.obj;
				switch (result.getResultCode()) {
					case 1:
						toastStr = "更新头像成功！";
						ImageLoaderUtil.displayDefault("file://"+fragment.logoPath, fragment.logoView);
						// Rebuilds the URL the old logo was cached under from the shop's stored
						// logo and id. Removing it from both caches makes the next load fetch the
						// new image instead of a stale copy.
						String photoURL = CommonUtils.mUtils.getLXQ_SJURL(fragment.appContext.getShop().getLogo(), fragment.appContext.getShopId());
						//清除餐厅图片缓存
						DiskCacheUtils.removeFromCache(photoURL,
								ImageLoader.getInstance().getDiskCache());
						MemoryCacheUtils.removeFromCache(photoURL,
							ImageLoader.getInstance().getMemoryCache());
						//发送广播
						Intent intent = new Intent("com.velriro.zjs.shopmanager.action.refresh.shopMsg");
						// The path goes under the key "string" and is left out when no logo path
						// was recorded.
						if (fragment.logoPath != null) {
							intent.putExtra("string", fragment.logoPath);
						}
						LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(intent);
						break;

					default:
						toastStr = result.getResultMsg();
						break;
				}
				break;

			case 20:
				toastStr = "还未选择或创建餐厅";
				break;
			case 10:
				toastStr = "可能网络有异常！";
				break;
			case 13:
				toastStr = "尚无数据！";
				break;
			case 14:
				toastStr = "解析数据异常！";
				break;
			case 12:
				toastStr = "请求失败数据异常！";
				break;
		}

		// Runs for every message type, including ones not listed, so the dialog always closes.
		this.fragment.dismissDialog();
		if (!TextUtils.isEmpty(toastStr)) {
			ToastUtils.show(this.fragment.context, toastStr);
		}
		return false;
	}
}
