/*
 * Confirm button handler for AlbumNameDialog: it checks the typed name, reports it through the
 * dialog's result listener with the dialog's request code, and then dismisses the dialog.
 */
package com.velriro.lxq.manager.fragment.photo;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.velriro.lxq.manager.exteranal.timedialog.TimeOneDialog.ResultListener;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.ToastUtils;

final class ConfirmClickListener implements View.OnClickListener {

	final AlbumNameDialog dialog;
	final EditText editText;

	ConfirmClickListener(AlbumNameDialog dialog, EditText editText) {
		this.dialog = dialog;
		this.editText = editText;
	}

	@Override
	public final void onClick(View v) {
		final ResultListener listener = dialog.getResultListener();
		// With no listener, no check runs and the dialog simply closes, dropping the input.
		if (listener != null) {
			String name = editText.getText().toString();
			// Both early returns skip dismiss, so the dialog stays open and the name can be
			// corrected.
			if (CommonUtils.mUtils.isEmptys(name)) {
				ToastUtils.show(dialog.getActivity(), "请输入相册名称");
				return;
			}
			if (dialog.bean != null && dialog.bean.getName().equals(name)) {
				ToastUtils.show(dialog.getActivity(), "文字并没有修改");
				return;
			}
			Intent data = new Intent();
			// A new album is sent as plain text under "string"; a rename updates the existing bean
			// in place and sends it under "bean".
			if (dialog.bean == null) {// 添加相册
				data.putExtra("string", name);
			} else {// 编辑相册名称
				dialog.bean.setName(name);
				data.putExtra("bean", dialog.bean);
			}
			listener.onResult(dialog.getTargetRequestCode(), data);
		}
		dialog.dismiss();
	}
}
