/*
 * Validates the shop edit form when the commit button is pressed and posts the update. Checks run
 * in order: name, category code, equipment, then description. The first empty field shows a toast
 * and stops the send. Optional alias and tags are added only when filled in. The response goes to
 * the fragment's updateHandler, and the loading dialog appears after the request is sent.
 */
package com.velriro.lxq.manager.fragment.category;

import android.view.View;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.utils.ApiClient;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class CommitClickListener implements View.OnClickListener {
	final ShopManagerFragment fragment;

	CommitClickListener(ShopManagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		MobclickAgent.onEvent(this.fragment.context, "ShopManagerUI_CommitClick");

		String value = this.fragment.nameEdit.getText().toString();
		if (CommonUtils.mUtils.isEmptys(value)) {
			ToastUtils.show(this.fragment.context, "请填写名称");
			return;
		}

		if (CommonUtils.mUtils.isEmptys(this.fragment.categoryCode)) {
			ToastUtils.show(this.fragment.context, "请选择餐厅类别");
			return;
		}

		if (CommonUtils.mUtils.isEmptys(this.fragment.equipmentIds)) {
			ToastUtils.show(this.fragment.context, "请选择服务设施");
			return;
		}


		String desc = this.fragment.descEdit.getText().toString();
		if (CommonUtils.mUtils.isEmptys(desc)) {
			ToastUtils.show(this.fragment.context, "请填写餐厅简介");
			return;
		}

		// Required fields go in first, and optional ones are appended after them.
		List<NameValuePair> params = new LinkedList<>();
		params.add(new BasicNameValuePair("shopId", this.fragment.appContext.getShopId() + ""));
		params.add(new BasicNameValuePair("name", value));
		params.add(new BasicNameValuePair("shopCate", this.fragment.categoryCode));

		// The name field's value has already been stored, so this variable can now hold the alias
		// and later the tags.
		value = this.fragment.aliasEdit.getText().toString();
		if (!CommonUtils.mUtils.isEmptys(value)) {
			params.add(new BasicNameValuePair("nickName", value));
		}

		value = this.fragment.tagEdit.getText().toString();
		if (!CommonUtils.mUtils.isEmptys(value)) {
			// Each separator is counted on its own, ASCII comma and full-width comma. For example,
			// "a,b,c,d,e,f,g" splits into 7 parts and is rejected.
			int len = value.split(",").length;
			int len1 = value.split("，").length;
			if (len > 6 || len1 > 6) {
				ToastUtils.show(this.fragment.context, "标签设置过多");
				return;
			}
			// Spaces are stripped only after the count. A value made only of spaces becomes empty,
			// and no tags parameter is sent.
			value = value.replace(" ", "");
			if (!CommonUtils.mUtils.isEmptys(value)){
				params.add(new BasicNameValuePair("tags", value));
			}

		}

		params.add(new BasicNameValuePair("equipment", this.fragment.equipmentIds));
		params.add(new BasicNameValuePair("intro", desc));

		ApiClient apiClient = this.fragment.sessionManager;
		WeakHandler handler = this.fragment.updateHandler;
		String shop = apiClient.urlMap.get("shopapp_updateShop");

		// UpdateShopHandlerCallback handles the reply through updateHandler. It dismisses the
		// loading shown on the next line.
		apiClient.send(HttpRequest.HttpMethod.POST, handler, params, shop, GetResult.class, 11);
		this.fragment.showLoading("提交数据......");
	}
}
