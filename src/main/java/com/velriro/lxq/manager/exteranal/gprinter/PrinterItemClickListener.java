/*
 * Handles a tap on a printer row by stopping discovery and recording the row position in the
 * activity's mode field for the status receiver. It then opens or closes that row's port depending
 * on its open flag. Opening checks the port parameters by type, closes port 0 and reopens it
 * through the shared gpService. A SUCCESS result is treated as pending until a status broadcast
 * arrives, DEVICE_ALREADY_OPEN is treated as connected, and any other code is shown as an error.
 * Closing clears the saved shopPrinterAddress and then closes port 0.
 */
package com.velriro.lxq.manager.exteranal.gprinter;

import android.os.RemoteException;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.utils.LibraryProvider;
import com.shop.manager.CacheStore;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.gprinter.command.GpCom;
import com.gprinter.io.PortParameters;

/** Item单击事件 */
final class PrinterItemClickListener implements AdapterView.OnItemClickListener {
	final PrinterSetActivity activity;
	PrinterItemClickListener(PrinterSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView,int mode, long paramLong) {
		PrinterSetActivity activity = this.activity;
		activity.bluetoothAdapter.cancelDiscovery();
		activity.mode=mode;
		PortParameters portParameter  = (PortParameters) activity.adapter.getItem(mode);
		// Placeholder rows are matched by their display name; they are not printers, so tapping
		// them does nothing.
		if(portParameter.getUsbDeviceName().equals(activity.noPairedDeviceText)||portParameter.getUsbDeviceName().equals(activity.noBluetoothDeviceText))
       	{
			return;
		}
		LibraryProvider.getUtilLibrary().log( "开启--链接");
		// 如果下位机设备没有打开
		if(!portParameter.getPortOpenState()){
			GpPrinterManager.GpPrinterManagerHolder.getInstance();
			// The adapter is fetched again from GpPrinterManager before use; if it is null, the
			// tap is silently ignored.
			activity.bluetoothAdapter=GpPrinterManager.getBluetoothAdapter();
			if(activity.bluetoothAdapter !=null){
				// 检查蓝牙是否打开
				activity.checkBluetoothEnabled();
				LibraryProvider.getUtilLibrary().log( "蓝牙状态---未链接");
				int result = 0;
				int type = portParameter.getPortType();
				// 校验端口参数：4 蓝牙，3 网口，2 USB
				boolean isParameterValid = false;
				if (type == 4) {
					if (!portParameter.getBluetoothAddr().equals("")) {
						isParameterValid = true;
					}
				}else if (type == 3) {
					// A network port needs both a nonempty IP and a nonzero port number. Any type
					// other than 4, 3 or 2 leaves the flag false and ends in the parameter-error
					// toast.
					if (!(portParameter.getIpAddr().equals("") || portParameter.getPortNumber() == 0)) {
						isParameterValid = true;
					}
				}  else if (type == 2) {
					if (!portParameter.getUsbDeviceName().equals("")) {
						isParameterValid = true;
					}
				}
				if (isParameterValid) {
					if (GpPrinterManager.GpPrinterManagerHolder.getInstance().gpService == null) {
						ToastUtils.showToast(activity.appContext, "打印服务未连接");
						return;
					}
					try {
						// Port 0 is closed first so the new device takes over that slot. If either
						// call throws RemoteException, result stays 0 and is still mapped through
						// ERROR_CODE below.
						GpPrinterManager.GpPrinterManagerHolder.getInstance().gpService.closePort(0);
						result = GpPrinterManager.GpPrinterManagerHolder.getInstance().gpService.openPort(0,portParameter.getPortType(), portParameter.getBluetoothAddr(), 0);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					ToastUtils.showToast(activity.appContext,"打印机连接中...");
					activity.showLoading("打印机连接中...");
					activity.loadingDialog.setCanceledOnTouchOutside(false);
					GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[result];
					LibraryProvider.getUtilLibrary().log( "打开结果--result： " + r);
					// On SUCCESS nothing more happens here; the loading dialog and the open flag
					// wait for ConnectStatusReceiver to handle the status broadcast.
					if (r != GpCom.ERROR_CODE.SUCCESS) {
						if(r==GpCom.ERROR_CODE.DEVICE_ALREADY_OPEN){
							activity.adapter.getItem(activity.mode).setPortOpenState(true);
							activity.adapter.notifyDataSetChanged();
							ToastUtils.showToast(activity.appContext, "打印机连接成功");
							activity.shopPrinterAddress = portParameter.getBluetoothAddr();
							CacheStore.getInstance();
							CacheStore.getInstance();
							CacheStore.putStringPref(CacheStore.getDefaultPrefs(activity.appContext), "shopPrinterAddress",portParameter.getBluetoothAddr());
							activity.dismissDialog();
						}else{
							activity.dismissDialog();
							ToastUtils.showToast(activity.appContext, GpCom.getErrorText(r));
						}
					}
				}else{
					activity.dismissDialog();
					ToastUtils.showToast(activity.appContext, "端口参数错误！");
				}
			}
		}else{
			LibraryProvider.getUtilLibrary().log( "蓝牙状态---已链接-准备端开");
			ToastUtils.showToast(activity.appContext, "打印机断开中...");
			activity.showLoading("打印机断开中...");
			activity.adapter.getItem(activity.mode).setPortOpenState(false);
			activity.adapter.notifyDataSetChanged();
			try {
				CacheStore.getInstance();
				CacheStore.getInstance();
				// The saved address is cleared before the port is closed, so it is cleared even if
				// closePort throws.
				CacheStore.putStringPref(CacheStore.getDefaultPrefs(activity.appContext), "shopPrinterAddress","");
				activity.shopPrinterAddress =null;
				if (GpPrinterManager.GpPrinterManagerHolder.getInstance().gpService != null) {
					GpPrinterManager.GpPrinterManagerHolder.getInstance().gpService.closePort(0);
				} else {
					activity.dismissDialog();
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
}
