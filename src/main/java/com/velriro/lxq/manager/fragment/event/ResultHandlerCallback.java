/*
 * Handles save results for an AddActivityFragment by choosing a toast text from the message code.
 * On server result code 1 it broadcasts a refresh, records the returned thematic id on
 * activityDraft and notifies the host activity. Every message dismisses the dialog before any
 * toast appears.
 */
package com.velriro.lxq.manager.fragment.event;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.velriro.lxq.manager.bean.ActivityBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.BeanActionListener;
import com.velriro.lxq.manager.widget.ToastUtils;

final class ResultHandlerCallback implements Handler.Callback {
	final AddActivityFragment fragment;

	ResultHandlerCallback(final AddActivityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean handleMessage(final Message msg) {
		String m = null;
		switch (msg.what) {
			case 10: {
				m = "可能网络有异常！";
				break;
			}

			case 14: {
				m = "解析数据异常！";
				break;
			}

			case 12: {
				m = "请求失败数据异常！";
				break;
			}
			case 13: {
				m = "尚无数据！";
				break;
			}

			case 20:
				m = "还未选择或创建餐厅";
				break;
			case 11:
				final GetResult gr = (GetResult) msg.obj;
				// Result codes other than 1 show the server's own message, while code 1 leaves m
				// null so no toast follows.
				m = null;
				switch (gr.getResultCode()) {
					case 1:
						LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(
								new Intent("com.velriro.zjs.shopmanager.action.refresh.update.shop_ztevent"));
						final ResultObj resultObj = gr.getResultObj();
						if (resultObj != null) {
							int tId = resultObj.getThematicId();
							// A negative id leaves activityDraft untouched; otherwise a draft is
							// created if needed so the id can be stored.
							if (tId >= 0) {
								if (fragment.activityDraft == null) {
									fragment.activityDraft = new ActivityBean();
								}
								fragment.activityDraft.setId(tId);
							}
						}

						if (fragment.activity instanceof BeanActionListener) {
							// Sends action 3 while committing and 5 otherwise; a host that does
							// not implement BeanActionListener is not told.
							if (fragment.committing) {
								((BeanActionListener) fragment.activity).onBeanAction(
										3, fragment.activityDraft);
							} else {
								((BeanActionListener) fragment.activity).onBeanAction(
										5, fragment.activityDraft);
							}
						}
						break;
					default:
						m = gr.getResultMsg();
				}
				break;
		}
		fragment.dismissDialog();
		if (!TextUtils.isEmpty(m)) {
			ToastUtils.show(fragment.context, m);
		}
		return false;
	}
}
