/*
 * Reports the outcome of one upload request to onPhotoUploaded with the slot and row fixed at
 * construction. Only a non-null GetResult with result code 1 counts as success and passes the
 * returned value along. Network errors, other codes, parse errors and exceptions report failure
 * with a null value.
 */
package com.velriro.lxq.manager.fragment.goodsedit;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.squareup.okhttp.Request;

/**
 * Passes a request outcome to GoodsEditFragment.onPhotoUploaded, tagged with the slot and row given at
 * construction.
 */
final class GoodsResultCallback extends OkHttpUtils.ResultCallback {

	final GoodsEditFragment owner;
	final int slot;
	final int row;

	GoodsResultCallback(GoodsEditFragment owner, int slot, int row) {
		this.owner = owner;
		this.slot = slot;
		this.row = row;
	}

	@Override
	public final void onError(Request request, Exception e) {

		GoodsEditFragment.onPhotoUploaded(owner, slot, row, false, null);
	}

	@Override
	public final void onResponse(Object response) {

		try {
			GetResult getResult = (GetResult) response;
			// A null response falls through without any call to onPhotoUploaded.
			if (getResult != null) {
				if (getResult.getResultCode() == 1) {
					GoodsEditFragment.onPhotoUploaded(owner, slot, row, true, getResult.getResultObj().getRetVal());
				} else {
					GoodsEditFragment.onPhotoUploaded(owner, slot, row, false, null);
				}
			}
		} catch (Exception e) {
			// A failed cast or any exception while reading the result shows the parse-error
			// message, then still reports failure for this slot and row.
			owner.showErrorParse();
			e.printStackTrace();
			GoodsEditFragment.onPhotoUploaded(owner, slot, row, false, null);
		}
	}

	@Override
	public final void onParseError(String errorMsg, int errorCode) {
		super.onParseError(errorMsg, errorCode);
		owner.toastUtil.log("-解析错误");
		GoodsEditFragment.onPhotoUploaded(owner, slot, row, false, null);
	}
}
