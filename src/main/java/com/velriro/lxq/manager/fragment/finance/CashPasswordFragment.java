/*
 * Screen for setting or changing the cash password, with two entry fields and one commit button.
 * The type argument is read in onCreate and controls both the button label and what
 * CashPasswordClickListener2 does on click. With type 1 the button reads "下一步" and the flow moves
 * on to security questions. With type 2 the button reads "完成" and the password is saved at once.
 * handler19 receives the save reply, and the success dialog's OK button closes the activity.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.BaseBean;
import com.easemob.easeui.widget.WeakHandler;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;

/**
 * 修改、设置平台提现密码
 */
public final class CashPasswordFragment extends BaseFragment2 implements
		ISimpleDialogListener {

	/**
	 * Receives the save request's reply, which CashPasswordHandler turns into a dialog or a toast.
	 */
	WeakHandler handler19 = new WeakHandler(new CashPasswordHandler(
			this));
	/**
	 * 1 or 2 as described above; stays 0 when no arguments are set.
	 */
	int type;

	/**
	 * The bean is stored only when non-null; type is always stored.
	 */
	public static Fragment newInstance(int type, BaseBean bean) {
		CashPasswordFragment fragment = new CashPasswordFragment();
		Bundle args = new Bundle();
		args.putInt("type", type);
		if (bean != null)
			args.putSerializable("bean", bean);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null)
			type = args.getInt("type");
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.change_cash_password_, container,
				false);
	}

	@Override
	public void beforeInit() {
	}

	@Override
	public void initView() {
		EditText edtCash = (EditText) rootView
				.findViewById(R.id.edt_cash_password);
		EditText reedtCash = (EditText) rootView
				.findViewById(R.id.edt_recash_password);
		Button change = (Button) rootView.findViewById(R.id.btn_commit);
		// Any type other than 1 or 2 keeps the layout's own button text.
		if (type == 1)
			change.setText("下一步");
		else if (type == 2)
			change.setText("完成");
		change.setOnClickListener(new CashPasswordClickListener2(this, edtCash,
				reedtCash));
	}

	@Override
	public void onPositiveButtonClicked(int requestCode) {
		// Called by the success dialog that CashPasswordHandler targets at this fragment.
		activity.finish();
	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {
	}

	@Override
	public void onNeutralButtonClicked(int requestCode) {
	}

	@Override
	public void initListener() {
	}

	@Override
	public void initEvent() {
	}

}
