/*
 * Turns sessionManager replies for StarPageEditFragment into screen changes. what 5001 is the
 * submit result, 5002 a reset result and 5003 an upload result. Codes 10, 12, 13, 14 and 20 map to
 * fixed error texts. After the switch it re-enables the commit button for submit replies,
 * dismisses the loading dialog and toasts any error text.
 */
package com.velriro.lxq.manager.fragment.starpage;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.widget.ToastUtils;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

final class StarPageHandlerCallback implements Handler.Callback {

	final StarPageEditFragment fragment;

	StarPageHandlerCallback(StarPageEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		String errormsg = null;

		// server is null when the message or its payload is null.
		GetResult server = (GetResult) (msg != null && msg.obj != null ? msg.obj
				: null);

		switch (msg.what) {
		case 5001:// 提交更新
			// Code 1 shows the success dialog with request 101; any other code toasts the server's
			// message.
			switch (server.getResultCode()) {
			case 1:

				SimpleDialogFragment
						.createBuilder(fragment.activity,
								fragment.getChildFragmentManager())
						.setTitle("提示").setMessage("修改成功")
						.setPositiveButtonText("继续修改")
						.setNegativeButtonText("关闭")
						.setTargetFragment(fragment, 101).show();
				// With the entries gone, a later submit sends no pic fields until new pictures are
				// uploaded.
				if (fragment.pickedPhotos != null) {
					fragment.pickedPhotos.clear();
				}

				break;
			default:
				errormsg = server.getResultMsg();
				break;
			}
			break;
		case 5002:// 重置页面
			switch (server.getResultCode()) {
			case 1:

				// Same reset steps as ResetCallback: blank the shop's fields, then redraw so the
				// template values show.
				if (fragment.starPage != null) {
					fragment.starPage.setPicOne("");
					fragment.starPage.setPicThree("");
					fragment.starPage.setPicTwo("");
					fragment.starPage.setDispOne("");
					fragment.starPage.setDispTwo("");
					fragment.starPage.setDispThree("");

					fragment.showStarPage(fragment.starPage);
				}

				SimpleDialogFragment
						.createBuilder(fragment.activity,
								fragment.getChildFragmentManager())
						.setTitle("提示").setMessage("修改成功")
						.setPositiveButtonText("继续修改")
						.setNegativeButtonText("关闭")
						.setTargetFragment(fragment, 101).show();
				break;
			default:
				errormsg = server.getResultMsg();
				break;
			}
			break;
		case 5003:// 上传图片
			server = (GetResult) msg.obj;
			switch (server.getResultCode()) {
			case 1:
				ResultObj bean = server.getResultObj();
				String fileName = null;
				if (bean != null) {
					fileName = bean.getRetVal();
				}

				// The upload is matched by comparing msg.arg2 with each thread tag, and the key
				// passed to resetPicState is the slot id. A result code other than 1 changes
				// nothing.
				for (int i = 0; i < fragment.pickedPhotos.size(); i++) {
					int key = fragment.pickedPhotos.keyAt(i);
					PhotoBean photoBean = fragment.pickedPhotos.get(key);
					if (photoBean != null
							&& photoBean.getThreadtag() == msg.arg2) {
						photoBean.setUpload(false);
						photoBean.setPhotoName(fileName);
						fragment.resetPicState(key);
						break;
					}
				}
				break;
			}
			break;
		case 10:
			errormsg = "可能网络有异常！";
			break;
		case 13:
			errormsg = "尚无数据！";
			break;
		case 14:
			errormsg = "解析数据异常！";
			break;
		case 12:
			errormsg = "请求失败数据异常！";
			break;
		case 20:
			errormsg = "还未选择或创建餐厅";
			break;
		}


		// Only a reply whose arg1 is 5001 re-enables the button that submit disabled.
		if (msg.arg1 == 5001) {
			fragment.commitButton.setEnabled(true);
		}

		fragment.dismissDialog();
		if (!TextUtils.isEmpty(errormsg)) {
			ToastUtils.show(fragment.context, errormsg);
		}
		// Returning false lets the Handler's own handleMessage run as well, per the
		// Handler.Callback contract.
		return false;
	}

}
