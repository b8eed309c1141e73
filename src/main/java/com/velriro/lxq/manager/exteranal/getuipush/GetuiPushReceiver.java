/*
 * Turns push broadcasts into local notifications and stores the push client id, switching on the
 * "action" extra. The payload branch sends a feedback receipt and decodes the UTF-8 payload as
 * JSON into PushBeanResult. It then picks text and sound by msgType, builds a tap Intent whose
 * target depends on msgType and goodsType, and posts the notification. The client-id branch writes
 * a non-empty id to the default preferences under "GetuiPushClientId". Nothing is kept between
 * broadcasts.
 */
package com.velriro.lxq.manager.exteranal.getuipush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.shop.manager.CacheStore;
import com.shop.manager.R;
import com.velriro.lxq.manager.bean.AccountBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.PushBeanResult;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.OrderCouponAndEventDetail_Activity;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.OrderGoodsDetail_Activity;
import com.velriro.lxq.manager.moudle.searchopt.SearchAppointMentActivity;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.utils.AppTools;
import com.igexin.sdk.PushManager;

import java.io.UnsupportedEncodingException;

/**
 * 实现个推推送功能的广播接收器
 */

public class GetuiPushReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {

		Bundle bundle = intent.getExtras();
		// A missing "action" extra reads as 0 and falls to the default branch, so the broadcast is
		// ignored.
		switch (bundle.getInt("action")) {

			case 10001:
				// 获取透传（payload）数据
				byte[] payload = bundle.getByteArray("payload");

				String taskid = bundle.getString("taskid");
				String messageid = bundle.getString("messageid");
				// smartPush第三方回执调用接口

				PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);

				// A notification is shown whenever the payload exists, whatever the feedback
				// call returned.
				if (payload != null) {
					try {
						String jsonString = new String(payload, "UTF-8");
						System.out.println("json-" + JSONObject.toJSONString(jsonString));
						PushBeanResult pushBeanResult = JSONObject.parseObject(jsonString, PushBeanResult.class);
						if (pushBeanResult != null) {
							NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
							builder.setContentTitle("美食管家");

							PushBeanResult.LResultObj lResultObj = pushBeanResult.getResultObj();
							int msgType = lResultObj.getMsgType();
							// Text and sound are chosen together per msgType. Each sound URI is
							// the app's package name plus a fixed numeric resource id. For a
							// msgType outside 1 to 4 neither is set, and setSound gets null.
							Uri defaultSound = null;
							if (msgType == 1) {
								builder.setContentText("亲，您有一条新订单信息");
								defaultSound = Uri.parse("android.resource://" + AppTools.tools.getPackageName(context) + "/2131099653");
							} else if (msgType == 2) {
								builder.setContentText("亲，您有一条新提现信息");
								defaultSound = Uri.parse("android.resource://" + AppTools.tools.getPackageName(context) + "/2131099652");
							} else if (msgType == 3) {
								builder.setContentText("亲，您有一条新预约信息");
								defaultSound = Uri.parse("android.resource://" + AppTools.tools.getPackageName(context) + "/2131099649");
							} else if (msgType == 4) {
								builder.setContentText("亲，您有一条新的消息");
								defaultSound = Uri.parse("android.resource://" + AppTools.tools.getPackageName(context) + "/2131099652");

							}
							builder.setSound(defaultSound);
							builder.setSmallIcon(R.mipmap.ic_launcher);

							Intent turn = new Intent();
							BundleBean bundleBean = new BundleBean();
							String relationId = lResultObj.getRelationId();
							// Types 1 and 4 open an order screen. goodsType 1 or 3 passes the
							// order number to the coupon and event detail screen, and goodsType 2
							// passes the relation id as "orderId" to the goods detail screen.
							if (msgType == 1 || msgType == 4) {
								int goodsType = lResultObj.getGoodsType();
								if (goodsType == 1
										|| goodsType == 3) {
									turn.putExtra("orderNumber", lResultObj.getOrderNumber());
									turn.setClass(context, OrderCouponAndEventDetail_Activity.class);
								} else if (goodsType == 2) {
									turn.putExtra("orderId", lResultObj.getRelationId());
									turn.setClass(context, OrderGoodsDetail_Activity.class);
								}
							} else if (msgType == 2) {
								// Type 2 opens the main screen with a BundleBean wrapping an
								// AccountBean whose id is the relation id parsed as an int, e.g.
								// "57" gives id 57. This is the only type that fills the bean
								// attached below.
								turn.setClass(context, ShopManagerActivity.class);
								AccountBean accountBean = new AccountBean();
								accountBean.setId(Integer.parseInt(relationId));
								bundleBean.setTitle("提现详情");
								bundleBean.setmBean(accountBean);
								bundleBean.setType(81);
							} else if (msgType == 3) {
								turn.setClass(context, SearchAppointMentActivity.class);
								turn.putExtra("phone", lResultObj.getPhone());
								turn.putExtra("mId", relationId);
							}
							turn.putExtra("bean", bundleBean);
							// NEW_TASK is needed because the activity is started from a receiver
							// context, not an activity. CLEAR_TOP removes activities above the
							// target if it is already in the task.
							turn.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
							boolean background = AppTools.tools.isBackground(context);
							turn.putExtra("isBackMain", background);
							PendingIntent pendingIntent =
									PendingIntent.getActivity(context, (int) System.currentTimeMillis(), turn, PendingIntent.FLAG_CANCEL_CURRENT);
							builder.setContentIntent(pendingIntent);

							builder.setWhen(System.currentTimeMillis());
							builder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
							builder.setAutoCancel(true);

							Notification notification = builder.build();
							notification.defaults |= Notification.DEFAULT_VIBRATE;

							NotificationManager manager = (NotificationManager) context
									.getSystemService(Context.NOTIFICATION_SERVICE);
							// A time-based id posts each push as a new notification instead of
							// replacing the last one.
							int notifyId = (int) System.currentTimeMillis();
							manager.notify(notifyId, notification);
						}
					} catch (UnsupportedEncodingException e1) {
						e1.printStackTrace();
					}
				}
				break;

			case 10002:
				// 获取ClientID(CID)，保存到本地配置
				String cid = bundle.getString("clientid");

				// A null or empty client id leaves any stored id as it was.
				if (!TextUtils.isEmpty(cid)) {
					CacheStore.getInstance()
							.putStringPref(CacheStore.getInstance().getDefaultPrefs(context), "GetuiPushClientId", cid);

				}
				break;
			default:
				break;
		}
	}
}
