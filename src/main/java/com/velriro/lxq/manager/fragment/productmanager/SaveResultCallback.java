/*
 * Handles QrCodeTask's result on the handler's thread. what 1 shows the saved path and what 0 a
 * save-failure message, and every message then dismisses the loading dialog.
 */
package com.velriro.lxq.manager.fragment.productmanager;

import android.os.Handler;
import android.os.Message;

import com.velriro.lxq.manager.utils.AppTools;

final class SaveResultCallback implements Handler.Callback {
	
	final ProduceCommitResultFragment fragment;
	
	SaveResultCallback(ProduceCommitResultFragment f) {
		fragment = f;
	}
	
	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			AppTools.tools.showToast(fragment.context, "保存路径：\n"+ msg.obj.toString());
			break;
		case 0:
			AppTools.tools.showToast(fragment.context, "保存失败\n有可能存储空间不足,请稍后重试！");
			break;
		}

		fragment.dismissDialog();
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}
