/*
 * Shows and edits the merchant profile: name, contact, address, email and a masked phone. loadData
 * first fills the fields from the logged-in member cached in the app context, then requests
 * "merchantsInfo", whose callback can refill them through showMember. commitInfo sends the
 * non-empty fields to "updateMerchantsInfo" and writes them into the cached member. Requests are
 * tagged with this activity and cancelled in onDestroy.
 */
package com.velriro.lxq.manager.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.SafeCallback;
import com.velriro.lxq.manager.base.TitleActivity;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.Member;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/***
 * 个人信息
 * 
 */
public class Uesr_message_Activity extends TitleActivity {
	EditText accountEdit,contactEdit,addressEdit,emailEdit;
	TextView  phoneView ,bindPhoneView;
	private TextView passwordChangeView;
	private Button commitButton;
	/**
	 * Handles the merchantsInfo reply; saveCallback handles the update request from commitInfo.
	 */
	SimpleResultCallback loadCallback = new MerchantsResultCallback(this);
	SimpleResultCallback saveCallback = new SaveResultCallback(this);

	// 显示商户信息
	static void showMember(Uesr_message_Activity userActivity, Member member) {
		if (member != null) {
			userActivity.accountEdit.setText(member.getName());
			userActivity.contactEdit.setText(member.getPeople());
			String phone = member.getPhone();
			if (!CommonUtils.mUtils.isEmptys(phone)) {
				userActivity.phoneView.setText(CommonUtils.mUtils.phonetoHid(phone));
				userActivity.bindPhoneView.setText("修改");
			}else{
				userActivity.bindPhoneView.setText("绑定");
			}
			userActivity.addressEdit.setText(member.getAddress());
			userActivity.emailEdit.setText(member.getEmail());
		}
	}

	@Override
	public void initArgs() {
		setContentView(R.layout.person_message_edt);
	}

	@Override
	public void initViews() {
		initTitleBar("用户信息");
	}
	
	@Override
	public void initListeners() {
		accountEdit = (EditText) findViewById(R.id.edt_account);
		contactEdit = (EditText) findViewById(R.id.edt_contact);
		addressEdit = (EditText) findViewById(R.id.edt_address);
		emailEdit = (EditText) findViewById(R.id.edt_email);
		phoneView = (TextView) findViewById(R.id.tv_phone);
		bindPhoneView = (TextView) findViewById(R.id.tv_edt);
		passwordChangeView = (TextView) findViewById(R.id.tv_login_password_change);
		commitButton = (Button) findViewById(R.id.btn_commit);
		
		// All four editable fields get the same input filters.
		accountEdit.setFilters(AppTools.tools.InputFilterEdt());
		contactEdit.setFilters(AppTools.tools.InputFilterEdt());
		addressEdit.setFilters(AppTools.tools.InputFilterEdt());
		emailEdit.setFilters(AppTools.tools.InputFilterEdt());
	}

	
	
	@Override
	public void initData() {
		passwordChangeView.setOnClickListener(new PasswordChangeClickListener(this));
		commitButton.setOnClickListener(new UserMessageClickListener(this));
		bindPhoneView.setOnClickListener(new UserMessageEditClickListener(this));
	}

	
	@Override
	public void loadData() {
		
		// Cached values appear at once when logged in; the server request below runs whether or
		// not the user is logged in.
		if (appContext.isLogin) {
			Member member = appContext.userInfo.getMember();
			accountEdit.setText(member.getName());
			contactEdit.setText(member.getPeople());
			
			String phone = member.getPhone();
			if (!CommonUtils.mUtils.isEmptys(phone)) {
				phoneView.setText(CommonUtils.mUtils.phonetoHid(phone));
				bindPhoneView.setText("修改");
			}else{
				bindPhoneView.setText("绑定");
			}
			
			addressEdit.setText(member.getAddress());
			emailEdit.setText(member.getEmail());
			moveCursorToEnd(accountEdit);
			moveCursorToEnd(contactEdit);
			moveCursorToEnd(addressEdit);
			moveCursorToEnd(emailEdit);
			
		}
		//请求数据
		if (loadingDialog==null) {
			loadingDialog = new LoadingDialog(activity);	
		}
		loadingDialog.show();
		List<OkHttpUtils.Param> params  = new ArrayList<OkHttpUtils.Param>();
		// The merchant id is sent as a string, so getMerchant must be non-null here.
		params.add(new OkHttpUtils.Param("merchantsId", appContext.getMerchant().getId()+""));
		getModelAsync("merchantsInfo", params,loadCallback, this);
	}

	/**
	 * Puts the caret after the last character, e.g. for "abc" the selection is 3; empty text is
	 * left alone.
	 */
	private static void moveCursorToEnd(EditText e) {
		String s = e.getText().toString();
		if (!CommonUtils.mUtils.isEmptys(s)) {
			e.setSelection(s.length());
		}
	}
	
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent intent) {
		// Request and result codes are ignored, so any returned intent counts as a phone-binding
		// result. A non-empty "string" extra is shown as is, without masking.
		if (intent == null) {return;}
		String returnPhone = intent.getStringExtra("string");
		if (!TextUtils.isEmpty(returnPhone)) {
			phoneView.setText(returnPhone);
			bindPhoneView.setText("修改");
		}else{
			bindPhoneView.setText("绑定");
		}
	}
	

	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the requests tagged with this activity, as both load and save requests are.
		OkHttpUtils.cancelTag(this);
	}

	// 提交修改后的商户信息
	static void commitInfo(Uesr_message_Activity userActivity) {
		List<OkHttpUtils.Param> params = new LinkedList<OkHttpUtils.Param>();
		String people = userActivity.contactEdit.getText().toString();
		if (!CommonUtils.mUtils.isEmptys(people)) {
			params.add(new OkHttpUtils.Param("people", people));
		}
		String name = userActivity.accountEdit.getText().toString();
		if (!CommonUtils.mUtils.isEmptys(name)) {
			params.add(new OkHttpUtils.Param("name", name));
		}
		String address = userActivity.addressEdit.getText().toString();
		if (!CommonUtils.mUtils.isEmptys(address)) {
			params.add(new OkHttpUtils.Param("address", address));
		}
		String email = userActivity.emailEdit.getText().toString();
		if (!CommonUtils.mUtils.isEmptys(email)) {
			if (!CommonUtils.mUtils.checkEmail(email)) {
				ToastUtils.show(userActivity.appContext, "邮箱格式不正确!");
				return;
			}
			params.add(new OkHttpUtils.Param("email", userActivity.emailEdit.getText().toString()));
		}
		params.add(new OkHttpUtils.Param("merchantsId", userActivity.appContext.getMerchant().getId()+""));
		// The save callback is wrapped in a SafeCallback together with the activity.
		OkHttpUtils.postAsynPingUrl("updateMerchantsInfo", new SafeCallback(userActivity, userActivity.saveCallback), params,
				GetResult.class, userActivity);
		if (userActivity.loadingDialog==null) {
			userActivity.loadingDialog = new LoadingDialog(userActivity.activity);
		}
		userActivity.loadingDialog.setMessage("提交数据.....");
		userActivity.loadingDialog.show();
		Member member = userActivity.appContext.userInfo.getMember();
		if (member != null) {
			member.setPeople(people);
			member.setName(name);
			member.setAddress(address);
			member.setEmail(email);
		}
	}
	

}
