/*
 * Finishes a confirmed reset once the updateStart post succeeds. It drops every picked or uploaded
 * picture and blanks the shop's three pictures and descriptions in starPage. It then redraws the
 * screen and shows the success dialog.
 */
package com.velriro.lxq.manager.fragment.starpage;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

final class ResetCallback extends SimpleResultCallback {

	final StarPageEditFragment fragment;

	ResetCallback(StarPageEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(ResultObj resultObj, int key) {
		// Clearing comes first because showStarPage re-adds entries through putPhoto only for
		// pictures that still have a name, so stale names cannot reach submit.
		if (fragment.pickedPhotos != null) {
			fragment.pickedPhotos.clear();
		}
		if (fragment.starPage != null) {
			fragment.starPage.setPicOne("");
			fragment.starPage.setPicThree("");
			fragment.starPage.setPicTwo("");
			fragment.starPage.setDispOne("");
			fragment.starPage.setDispTwo("");
			fragment.starPage.setDispThree("");
			fragment.showStarPage(fragment.starPage);
		}
		// Request code 101 routes this dialog's negative button to onNegativeButtonClicked, which
		// finishes the activity.
		SimpleDialogFragment
				.createBuilder(fragment.activity,
						fragment.getChildFragmentManager())
				.setTitle("提示").setMessage("修改成功")
				.setPositiveButtonText("继续修改")
				.setNegativeButtonText("关闭")
				.setTargetFragment(fragment, 101).show();
	}

}
