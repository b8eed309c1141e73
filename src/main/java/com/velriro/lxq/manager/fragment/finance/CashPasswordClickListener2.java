/*
 * Handles the commit button on the cash password screen by checking that both fields are filled
 * and that they match. Each entry is passed through EncryptUtils.encrypt and lowercased before the
 * comparison, so only the encrypted form is sent or passed on. For fragment type 2 it posts the
 * password to the server, and the reply reaches CashPasswordHandler as message 11. For type 1 it
 * forwards the password to the security question screen and closes this one. Any other type does
 * nothing.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.utils.EncryptUtils;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class CashPasswordClickListener2 implements View.OnClickListener {
	private final CashPasswordFragment fragment;
	private final EditText passwordInput;
	private final EditText confirmInput;

	CashPasswordClickListener2(CashPasswordFragment fragment,
							   EditText passwordInput, EditText confirmInput) {
		this.fragment = fragment;
		this.passwordInput = passwordInput;
		this.confirmInput = confirmInput;
	}

	@Override
	public void onClick(View v) {
		// Type 2 saves the password directly.
		if(fragment.type==2){
			Editable password = passwordInput.getText();
			if (TextUtils.isEmpty(password)) {
				ToastUtils.show(fragment.context, "请输入6位密码");
				return;
			}

			Editable rePassword = confirmInput.getText();
			if (TextUtils.isEmpty(rePassword)) {
				ToastUtils.show(fragment.context, "请确认6位提现密码");
				return;
			}

			// The comparison uses the encrypted, lowercased strings, and the same string is the
			// one sent.
			String pass = EncryptUtils.encrypt(password.toString())
					.toLowerCase(Locale.getDefault());
			String rePass = EncryptUtils.encrypt(rePassword.toString())
					.toLowerCase(Locale.getDefault());

			if (!pass.equals(rePass)) {
				ToastUtils.show(fragment.context, "两次输入密码不一样！");
				return;
			}

			List<NameValuePair> pairs = new LinkedList<>();
			pairs.add(new BasicNameValuePair("shopId", fragment.appContext.getShopId()
					+ ""));
			pairs.add(new BasicNameValuePair("password", pass));
			// The request code 11 here is the case CashPasswordHandler treats as the save reply.
			fragment.sessionManager.postByKey("shopapp_setShopAccountPassword",
					fragment.handler19, pairs, GetResult.class, 11);

		}else if(fragment.type==1){
			Editable password = passwordInput.getText();
			if (TextUtils.isEmpty(password)) {
				ToastUtils.show(fragment.context, "请输入6位提现密码");
				return;
			}

			Editable rePassword = confirmInput.getText();
			if (TextUtils.isEmpty(rePassword)) {
				ToastUtils.show(fragment.context, "请确认6位提现密码");
				return;
			}

			String pass = EncryptUtils.encrypt(password.toString())
					.toLowerCase(Locale.getDefault());
			String rePass = EncryptUtils.encrypt(rePassword.toString())
					.toLowerCase(Locale.getDefault());

			if (!pass.equals(rePass)) {
				ToastUtils.show(fragment.context, "两次输入密码不一样！");
				return;
			}
			// The next screen is type 79 with other_type 1, and it receives the encrypted password
			// through setReuslt.
			BundleBean bean=CashPasswordFragment.newBundle();
			bean.setType(79);
			bean.setOther_type(1);
			bean.setTitle("安全问题设置");
			bean.setReuslt(pass);
			fragment.openActivityWithBundle(ShopManagerActivity.class, bean);
			// Finishing here keeps the back button from returning to this step.
			fragment.activity.finish();
		}
	}
}
