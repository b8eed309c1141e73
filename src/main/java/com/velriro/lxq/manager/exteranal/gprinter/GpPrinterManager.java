/*
 * Keeps one process-wide link to the printer AIDL service and a receiver for Bluetooth
 * disconnects. bind starts the binding and registers the receiver. The PrinterServiceConnection
 * callbacks then set or clear gpService, which isPrinterConnected and PrinterConnectionReceiver
 * read. unbind releases both and clears the saved printer address. gpService stays null until the
 * system delivers the connection.
 */
package com.velriro.lxq.manager.exteranal.gprinter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.shop.manager.AppContext;
import com.shop.manager.CacheStore;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.gprinter.aidl.GpService;

public final class GpPrinterManager {

	public GpService gpService = null;
	private PrinterServiceConnection serviceConnection = null;
	public BroadcastReceiver connectionReceiver = new PrinterConnectionReceiver(this);

	private GpPrinterManager() {}

	public final void bind(Context context) {
		// A second bind is a no-op until unbind resets serviceConnection to null.
		if (serviceConnection == null){
			serviceConnection = new PrinterServiceConnection();
			Intent intent = new Intent();
			intent.setAction("com.gprinter.aidl.GpPrintService");
			// The service is looked up by action inside the app's own package.
			intent.setPackage(AppTools.tools.getPackageName(context));
			context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
			context.registerReceiver(connectionReceiver, intentFilter);
		}
	}

	public final void unbind(Context context) {
		if (serviceConnection != null) {
			context.unbindService(serviceConnection);
			serviceConnection = null;
		}
		if (connectionReceiver != null) {
			context.unregisterReceiver(connectionReceiver);
			connectionReceiver = null;
		}
		// Every unbind clears the stored printer address, so the next settings screen finds none
		// saved.
		CacheStore
				.getInstance()
				.putStringPref(CacheStore
						.getInstance()
						.getDefaultPrefs(context), "shopPrinterAddress", "");
	}

	public final boolean isPrinterConnected() {
		// Port 0 counts as connected only when its status is 3. With no bound service, or when the
		// remote call throws, the result stays true.
		boolean isConnect = true;
		if (gpService != null) {
			try {
				int printerConnectStatus = gpService.getPrinterConnectStatus(0);
				isConnect = printerConnectStatus == 3;
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return isConnect;
	}

	public static BluetoothAdapter getBluetoothAdapter() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter == null) {
			ToastUtils.show(AppContext.getInstance(), "您的设备不支持蓝牙打印");
		}
		return adapter;
	}

	public static final class GpPrinterManagerHolder {

		private static final GpPrinterManager instance = new GpPrinterManager();

		public static GpPrinterManager getInstance() {
			return instance;
		}
	}

	final class PrinterServiceConnection implements ServiceConnection {

		@Override
		public final void onServiceDisconnected(ComponentName names) {
			gpService = null;
		}

		@Override
		public final void onServiceConnected(ComponentName names, IBinder binder) {
			gpService = GpService.Stub.asInterface(binder);
		}
	}
}
