/*
 * Checks the spec rows and outside-link rows of a goods form and, when every row passes, appends
 * their values to the request parameters as &&-joined strings. filter reads each spec row's type,
 * price and stock plus a type id from the type field's tag; validate reads each link row's source,
 * URL and price, leaving out the layout's last child. Both stop at the first bad row, show a toast
 * naming its 1-based position and return false without adding any parameter. Both return true and
 * add nothing when there are no rows to read, and false for a null layout.
 */
package com.velriro.lxq.manager.fragment.goodsedit;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.callback.FilterHandler;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.List;

public final class GoodsSpecValidator2 extends FilterHandler {

	public GoodsSpecValidator2() {
		super();
	}

	/**
	 * Returns -1 for text that is not a number, which both callers' range checks then reject as
	 * below 0.01.
	 */
	private static double parsePrice(String text) {
		try {
			return Double.parseDouble(text);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	@Override
	public final boolean filter(Context context, ViewGroup group, List<OkHttpUtils.Param> params) {
		// A missing container fails, while an empty one passes.
		if (group == null) {
			return false;
		}
		int count = group.getChildCount();

		if (count > 0) {
			StringBuilder sbTypes = new StringBuilder();
			StringBuilder sbPrices = new StringBuilder();
			StringBuilder sbStocks = new StringBuilder();
			StringBuilder sbTypeIds = new StringBuilder();
			String type = null, price = null, stock = null;
			View layout;
			for (int i = 0; i < count; i++) {
				layout = group.getChildAt(i);
				EditText edtPriceType = (EditText) layout.findViewById(R.id.edt_priceType);
				EditText edtPrice = (EditText) layout.findViewById(R.id.edt_price);
				EditText edtStock = (EditText) layout.findViewById(R.id.edt_stock);

				// A null tag is sent as type id -1 below.
				Commonbean.GoodsType scb = (Commonbean.GoodsType) edtPriceType.getTag();
				edtPriceType.setFilters(AppTools.tools.InputFilterEdtMaxLength(10));
				type = edtPriceType.getText().toString();
				price = edtPrice.getText().toString();
				stock = edtStock.getText().toString();

				// Rows are checked in order, so the toast names the first bad one; %1$2d pads the
				// number to width 2, e.g. row 3 shows as " 3".
				if (TextUtils.isEmpty(type)) {
					ToastUtils.show(context, String.format("请填写第%1$2d个菜品型号", (i + 1)));
					return false;
				}

				// An empty price is sent as "0", while a typed price must reach 0.01, e.g. typing
				// "0" fails but leaving the field empty passes.
				if (TextUtils.isEmpty(price)) {
					price = "0";
				} else {
					// Non-numeric text is treated as out of range.
					double priceValue = parsePrice(price);
					if (priceValue < 0.01 || priceValue > 9999999.99) {
						ToastUtils.show(context, String.format("第%1$2d个菜品型号价格范围0.01-9999999.99", (i + 1)));
						return false;
					}
				}

				// An empty stock is sent as "-1", while typed stock must be a whole number from 0
				// to 9999, e.g. "12.5" fails to parse, becomes -1 and is rejected.
				if (TextUtils.isEmpty(stock)) {
					stock = "-1";
				} else {
					int inventory;
					try {
						inventory = Integer.parseInt(stock);
					} catch (NumberFormatException e) {
						inventory = -1;
					}
					if (inventory < 0 || inventory > 9999) {
						ToastUtils.show(context, String.format("第%1$2d个菜品型号库存范围0-9999", (i + 1)));
						return false;
					}
				}

				// Separators go only between rows, and each accepted row adds one entry, e.g.
				// three rows give "S&&M&&L".
				if (i != 0 && sbTypes.length() > 0) {
					sbTypes.append("&&");
					sbPrices.append("&&");
					sbStocks.append("&&");
				}
				sbTypes.append(type);
				sbPrices.append(price);
				sbStocks.append(stock);

				// Each row adds exactly one id, either from the tag or -1, so ids stay in step
				// with the other lists.
				if (i != 0 && sbTypeIds.length() > 0) {
					sbTypeIds.append("&&");
				}
				if (scb != null) {
					sbTypeIds.append(scb.getId());
				} else {
					sbTypeIds.append("-1");
				}
			}
			if (sbTypes.length() > 0) {
				// All four values list rows in the same order, so the n-th entry of each belongs
				// to row n.
				params.add(new OkHttpUtils.Param("models", sbTypes.toString()));
				params.add(new OkHttpUtils.Param("goodsPrices", sbPrices.toString())); // 价格
				params.add(new OkHttpUtils.Param("stocks", sbStocks.toString()));
				params.add(new OkHttpUtils.Param("modelIds", sbTypeIds.toString()));
				return true;
			}
			return false;
		}
		return true;
	}

	@Override
	public final boolean validate(Context context, ViewGroup linkLayout, List<OkHttpUtils.Param> params) {

		if (linkLayout == null) {
			return false;
		}
		// The last child is not read as a row, e.g. 3 children give 2 link rows; one child or none
		// passes with nothing added.
		int linkCount = linkLayout.getChildCount() - 1;

		if (linkCount > 0) {
			StringBuilder sbSrcNames = new StringBuilder();
			StringBuilder sbSrcLinks = new StringBuilder();
			StringBuilder sbPrices = new StringBuilder();
			String linkName, linkAddr, linkPrice;
			View layout;
			for (int i = 0; i < linkCount; i++) {
				layout = linkLayout.getChildAt(i);
				EditText edtSrcName = (EditText) layout.findViewById(R.id.edt_link_resource);
				EditText edtAddress = (EditText) layout.findViewById(R.id.edt_link);
				EditText edtPrice = (EditText) layout.findViewById(R.id.edt_price);
				linkName = edtSrcName.getText().toString();
				linkAddr = edtAddress.getText().toString();
				linkPrice = edtPrice.getText().toString();

				// Per row the checks run as source, address, URL format, price presence, price
				// range, so the toast shows the first failing rule of the first bad row.
				if (TextUtils.isEmpty(linkName)) {
					ToastUtils.show(context, String.format("请填写第%1$2d个外部链接来源", (i + 1)));
					return false;
				}

				if (TextUtils.isEmpty(linkAddr)) {
					ToastUtils.show(context, String.format("请填写第%1$2d个外部链接", (i + 1)));
					return false;
				}
				if (!CommonUtils.mUtils.isURL(linkAddr)) {
					ToastUtils.show(context, String.format("外部链接%1$2d的地址填写格式不正确", (i + 1)));
					return false;
				}

				// Unlike spec rows, an empty link price is rejected rather than given a default.
				if (TextUtils.isEmpty(linkPrice)) {
					ToastUtils.show(context, String.format("外部链接%1$2d的价格不能为空", (i + 1)));
					return false;
				}
				double priceLink = parsePrice(linkPrice);
				if (priceLink < 0.01 || priceLink > 9999999.99) {
					ToastUtils.show(context, String.format("外部链接%1$2d的价格范围0.01-9999999.99", (i + 1)));
					return false;
				}

				if (i != 0 && sbSrcNames.length() > 0) {
					sbSrcNames.append("&&");
					sbSrcLinks.append("&&");
					sbPrices.append("&&");
				}

				sbSrcNames.append(linkName);
				sbSrcLinks.append(linkAddr);
				// The typed text is appended, not the parsed number, so "5" stays "5" rather than
				// "5.0".
				sbPrices.append(linkPrice);
			}
			if (sbSrcNames.length() > 0) {
				params.add(new OkHttpUtils.Param("outLinkerNames", sbSrcNames.toString()));
				params.add(new OkHttpUtils.Param("outLinkerUrls", sbSrcLinks.toString()));
				params.add(new OkHttpUtils.Param("purchasePrices", sbPrices.toString()));
				return true;
			}
			return false;
		}
		return true;
	}
}
