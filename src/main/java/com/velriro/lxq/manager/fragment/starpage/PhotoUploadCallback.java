/*
 * Settles the outcome of one picture upload started by StarPageEditFragment.uploadPhotos. Each of
 * the three outcomes searches the fragment's pickedPhotos for the entry whose thread tag equals
 * picId. It rewrites that one entry and calls resetPicState to restore the slot's image alpha and
 * hide its progress wheel. Only a result code of 1 stores the server's file name and marks
 * success. Errors, parse errors and any other code clear the name, so submit skips that slot and
 * shows a failure toast.
 */
package com.velriro.lxq.manager.fragment.starpage;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.squareup.okhttp.Request;

final class PhotoUploadCallback extends OkHttpUtils.ResultCallback {
	/**
	 * The slot ImageView id; uploadPhotos sets each new entry's thread tag to this same id, which
	 * is how the entry is found again here.
	 */
	final int picId;
	final int pickOrder;
	final StarPageEditFragment fragment;

	PhotoUploadCallback(StarPageEditFragment fragment,int id, int threadTag) {
		this.fragment=fragment;
		this.picId = id;
		this.pickOrder = threadTag;
	}

	@Override
	public void onError(Request request, Exception arg1) {
		// Keys are slot ids, so each slot holds one entry at a time, and break stops at the first
		// entry whose tag matches.
		for (int i = 0; i < fragment.pickedPhotos.size(); i++) {
			int key = fragment.pickedPhotos.keyAt(i);
			PhotoBean photoBean = fragment.pickedPhotos.get(key);
			if (photoBean != null && photoBean.getThreadtag() == picId) {
				photoBean.setUpload(false);
				photoBean.setPhotoName(null);
				photoBean.setUpLoadSuccess(false);
				fragment.resetPicState(picId);
				break;
			}
		}

	}

	@Override
	public void onResponse(Object arg0) {

		try {
			// A result that is not a GetResult throws on this cast and lands in the catch; a null
			// result changes nothing.
			GetResult bean = (GetResult) arg0;
			if (bean != null) {
				if (bean.getResultCode() == 1) {
					for (int i = 0; i < fragment.pickedPhotos.size(); i++) {
						int key = fragment.pickedPhotos.keyAt(i);
						PhotoBean photoBean = fragment.pickedPhotos.get(key);

						if (photoBean != null
								&& photoBean.getThreadtag() == picId) {
							photoBean.setUpload(false);
							// The returned value becomes the name submit sends as picOne, picTwo
							// or picThree for this slot.
							photoBean.setPhotoName(bean.getResultObj()
									.getRetVal());
							photoBean.setUpLoadSuccess(true);
							fragment.resetPicState(picId);
							break;
						}
					}
				} else {
					for (int i = 0; i < fragment.pickedPhotos.size(); i++) {
						int key = fragment.pickedPhotos.keyAt(i);
						PhotoBean photoBean = fragment.pickedPhotos.get(key);
						if (photoBean != null
								&& photoBean.getThreadtag() == picId) {
							photoBean.setUpload(false);
							photoBean.setPhotoName(null);
							photoBean.setUpLoadSuccess(false);
							fragment.resetPicState(picId);
							break;
						}
					}
				}

			}
		} catch (Exception e) {
			// Any exception from the cast or from reading the result ends up here and is reported
			// through the fragment.
			fragment.showErrorParse();
			e.printStackTrace();
		}

	}
	@Override
	public void onParseError(String errorMsg, int errorCode) {
		// super runs first, then the matching entry is reset the same way as in onError.
		super.onParseError(errorMsg, errorCode);
		fragment.toastUtil.log("-解析错误");
		for (int i = 0; i <fragment.pickedPhotos.size(); i++) {
			int key = fragment.pickedPhotos.keyAt(i);
			PhotoBean photoBean = fragment.pickedPhotos.get(key);
			if (photoBean != null && photoBean.getThreadtag() == picId) {
				photoBean.setUpload(false);
				photoBean.setPhotoName(null);
				photoBean.setUpLoadSuccess(false);
				fragment.resetPicState(picId);
				break;
			}
		}
	}
}
