/*
 * Binds a new phone number in two steps on one ViewSwitcher: first a server check of the number,
 * then an SMS code that is verified before the change is posted. CheckPhoneClickListener and
 * CheckPhoneCallback handle the first page, then flip to the code page and trigger
 * SendCodeClickListener, which starts a 90-second resend countdown driven by handler20,
 * CountdownHandler and CountdownTask2. VerifyCodeClickListener, VerifyCodeCallback and
 * ChangePhoneCallback then check the code and save the number. The success dialog's OK button
 * returns the number to the calling activity.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ViewSwitcher;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.easemob.easeui.widget.WeakHandler;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;

public final class BindPhoneFragment extends BaseFragment2 implements ISimpleDialogListener {
	ViewSwitcher switcher;
	EditText phoneInput;
	EditText codeInput;
	private Button nextButton;
	Button codeButton;
	Button commitButton;
	/**
	 * Written from the phone input by both the check and send-code listeners; read by the verify
	 * and change-phone steps and returned in onPositiveButtonClicked.
	 */
	String phone;
	/**
	 * Set to 1 when a code is sent and 2 when verification starts.
	 */
	int state;
	/**
	 * Seconds left before a new code may be requested; CountdownTask2 decrements it once per tick
	 * and resets it to 90 when it reaches zero.
	 */
	int countdownSeconds = 90;
	/**
	 * Message 120 on this handler makes CountdownHandler post the next countdown tick one second
	 * later.
	 */
	WeakHandler handler20 = new WeakHandler(new CountdownHandler(this));
	/**
	 * The most recently scheduled tick, kept so onDestroy can remove it.
	 */
	Runnable countdownTask;

	OkHttpUtils.ResultCallback verifyCodeCallback = new VerifyCodeCallback(this);
	OkHttpUtils.ResultCallback checkPhoneCallback = new CheckPhoneCallback(this);
	SimpleResultCallback changePhoneCallback = new ChangePhoneCallback(this);

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.add_account_phone_edt, container, false);
	}

	@Override
	public void beforeInit() {

	}

	@Override
	public void initView() {
		// The inflated root is itself the ViewSwitcher; CheckPhoneCallback calls showNext on it to
		// move from the phone page to the code page.
		switcher = (ViewSwitcher) rootView;
		phoneInput = (EditText) rootView.findViewById(R.id.edt_phone);
		codeInput = (EditText) rootView.findViewById(R.id.edt_code);
		nextButton = (Button) rootView.findViewById(R.id.btn_next);
		codeButton = (Button) rootView.findViewById(R.id.btn_getCode);
		commitButton = (Button) rootView.findViewById(R.id.btn_commit);
	}

	@Override
	public void initListener() {
		nextButton.setOnClickListener(new CheckPhoneClickListener(this));
		codeButton.setOnClickListener(new SendCodeClickListener(this));
		commitButton.setOnClickListener(new VerifyCodeClickListener(this));
	}

	@Override
	public void initEvent() {
	}

	@Override
	public void onDestroy() {
		// Both the pending tick and any queued 120 message are removed, so the countdown cannot
		// update the button after the fragment is gone.
		if (handler20 != null && countdownTask != null)
			handler20.removeCallbacks(countdownTask);
		if (handler20 != null)
			handler20.removeMessages(120);
		super.onDestroy();
	}

	@Override
	public void onPositiveButtonClicked(int requestCode) {
		// Reached from the non-cancelable success dialog; the bound number goes back under the
		// extra "string" with result code 110.
		Intent intent = new Intent();
		intent.putExtra("string", phone);
		getActivity().setResult(110, intent);

		activity.finish();
	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {
	}

	@Override
	public void onNeutralButtonClicked(int requestCode) {
	}
}
