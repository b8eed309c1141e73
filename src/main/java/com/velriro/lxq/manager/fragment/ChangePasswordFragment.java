/*
 * Screen for changing the login password. initView gives each of three input boxes the shared
 * input filter and hands all three to a PasswordChangeClickListener on the submit button. A
 * PasswordChangeCallback is kept for the request result. showResultDialog shows a prompt aimed at
 * this fragment, so its positive button comes back to onPositiveButtonClicked and closes the host
 * activity. Requests tagged with this fragment are cancelled in onDestroy.
 */
package com.velriro.lxq.manager.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.AppTools;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

/**
 * 类名：ChangePasswordFragment
 * 描述：登录密码修改界面
 */
public final class ChangePasswordFragment extends BaseFragment2 implements ISimpleDialogListener{

	/**
	 * Created together with the fragment, so it exists before the submit button can first be
	 * tapped.
	 */
	SimpleResultCallback callback = new PasswordChangeCallback(this);//修改密码请求返回回调
	String pendingValue;

	// 弹出提示框，确认后关闭界面
	static void showResultDialog(ChangePasswordFragment fragment, String message) {
		// Static and package-visible, it takes the fragment as a parameter; setTargetFragment
		// routes the dialog's buttons back to this fragment's ISimpleDialogListener methods.
		SimpleDialogFragment.createBuilder(fragment.activity, fragment.getChildFragmentManager()).setCancelableOnTouchOutside(false)
				.setTitle("提示").setMessage(message).setPositiveButtonText("确定")
				.setCancelableOnTouchOutside(false).setTargetFragment(fragment, 23222).show();
	}

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.change_login_password_, container, false);
	}

	@Override
	public final void beforeInit() { }

	@Override
	public final void initView() {
		EditText oldPassEdit = (EditText) rootView.findViewById(R.id.edt_old_password);//原密码
		EditText newPassEdit = (EditText) rootView.findViewById(R.id.edt_new_password);//设置新密码
		EditText repeatPassEdit = (EditText) rootView.findViewById(R.id.edt_renew_password);//重复输入密码

		oldPassEdit.setFilters(AppTools.tools.InputFilterEdt());//输入过滤处理
		newPassEdit.setFilters(AppTools.tools.InputFilterEdt());//输入过滤处理
		repeatPassEdit.setFilters(AppTools.tools.InputFilterEdt());//输入过滤处理

		Button confirmButton = (Button) rootView.findViewById(R.id.btn_commit);//确认提交按钮
		// The listener receives the three boxes directly, so it needs no view lookups of its own.
		confirmButton.setOnClickListener(new PasswordChangeClickListener(ChangePasswordFragment.this, oldPassEdit, newPassEdit, repeatPassEdit));
	}

	@Override
	public final void initListener() { }

	@Override
	public final void initEvent() { }

	@Override
	public final void onNegativeButtonClicked(int requestCode) { }

	@Override
	public final void onPositiveButtonClicked(int requestCode) {
		// Any positive button on a dialog aimed at this fragment closes the whole activity,
		// whatever requestCode is passed.
		activity.finish();
	}

	@Override
	public final void onNeutralButtonClicked(int i) { }

	@Override
	public final void onDestroy() {
		super.onDestroy();
		OkHttpUtils.cancelTag(this);//取消该界面相关连接请求
	}
}
