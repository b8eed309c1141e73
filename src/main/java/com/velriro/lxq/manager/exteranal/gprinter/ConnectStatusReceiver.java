/*
 * Reacts to printer connection-status broadcasts by updating the row at the activity's mode index,
 * which is the position last tapped in PrinterItemClickListener. The connect.status code decides
 * whether that row is marked closed or open and whether the loading dialog is dismissed. It also
 * decides whether the printer's Bluetooth address is saved as shopPrinterAddress, both on the
 * activity and in the default preferences.
 */
package com.velriro.lxq.manager.exteranal.gprinter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.shop.manager.CacheStore;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.gprinter.io.PortParameters;

/** 打印机连接状态 */
final class ConnectStatusReceiver extends BroadcastReceiver{
	final PrinterSetActivity activity;
	ConnectStatusReceiver(PrinterSetActivity activity_) {
		this.activity=activity_;
	}

	@Override
	public final void onReceive(Context paramContext, Intent paramIntent) {
		PrinterSetActivity activity = this.activity;
		if ("action.connect.status".equals(paramIntent.getAction())) {
			// A missing extra reads as 0, which takes the same path as an explicit 0.
			int type = paramIntent.getIntExtra("connect.status", 0);
			PortParameters parameters = (PortParameters)activity.adapter .getItem(activity.mode);
			// Code 2 only marks the row closed and leaves the loading dialog up, unlike code 0,
			// which also dismisses it.
			if (type == 2) {
				parameters.setPortOpenState(false);
				activity.adapter.notifyDataSetChanged();
			}else if (type == 0  ) {
				activity.dismissDialog();
				parameters.setPortOpenState(false);
				activity.adapter.notifyDataSetChanged();
			} else if (type == 5) {
				// 连接成功
				if(parameters.getPortOpenState()==false){
					activity.adapter.notifyDataSetChanged();
					ToastUtils.showToast(activity.appContext, "打印机连接成功");
					activity.shopPrinterAddress = parameters.getBluetoothAddr();
					CacheStore.getInstance();
					CacheStore.getInstance();
					CacheStore.putStringPref(CacheStore.getDefaultPrefs(activity.appContext), "shopPrinterAddress",parameters.getBluetoothAddr());
				}
				parameters.setPortOpenState(true);
				activity.adapter.notifyDataSetChanged();
				activity.dismissDialog();
			} else if (type == 4) {
				// 无效打印机
				ToastUtils.showToast(activity.appContext, "无效打印机");
				activity.dismissDialog();
			}
		}
	}
}
