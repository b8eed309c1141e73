/*
 * Background job started by the result screen's QR button. It encodes the presenter's share text
 * for the saved bean as a 600 by 600 QR bitmap and saves it under the DCIM path using the
 * presenter's image name. It then registers the file and posts the outcome to the fragment's
 * handler29: what 1 with the path, or what 0 on failure.
 */
package com.velriro.lxq.manager.fragment.productmanager;

import android.graphics.Bitmap;
import android.os.Message;

import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.PhotoUtils;
import com.velriro.lxq.manager.utils.QrCodeEncoder;
import com.google.zxing.WriterException;

final class QrCodeTask implements Runnable {
	final ProduceCommitResultFragment fragment;
	
	QrCodeTask(ProduceCommitResultFragment f) {
		fragment = f;
	}	
	
	@Override
	public final void run() {
		Bitmap bitmap = null;
		try {
			bitmap = QrCodeEncoder.encodeQrCode(fragment.presenter.getShareText(fragment.bean),600,600);
		} catch (WriterException e1) {
			e1.printStackTrace();
			fragment.handler29.sendEmptyMessage(0);
			return;
		}

		String fileName = fragment.presenter.getImageUrl(fragment.bean);
		fragment.toast("fileName--" + fileName);
		String saveWhere = PhotoUtils.mUtils.getDCIMDefaultPath() + "/"
				+ fileName;
		String savedPath = PhotoUtils.mUtils.saveToLocal(fragment.activity, bitmap,
				saveWhere);
		AppTools.tools.ContentResolverPhoto(fragment.context, fileName, saveWhere);
		
		Message msg = Message.obtain();
		// Message.obtain normally returns a pooled message; the null check falls back to a new
		// one.
		if (msg == null) {
			msg = new Message();
		}

		// A null path from saveToLocal counts as failure and gives what 0.
		if (savedPath != null) {
			msg.obj = savedPath;
			msg.what = 1;
		} else {
			msg.what = 0;
		}

		fragment.handler29.sendMessage(msg);
	}
}
