/*
 * Handles Bluetooth discovery broadcasts for PrinterSetActivity by writing directly into its
 * pairedAddresses list, adapter and scan button. Each found device that is not bonded becomes a
 * new printer row built from createPortParameters. When discovery ends, the scan UI is restored,
 * and a placeholder row is added if the list is empty.
 */
package com.velriro.lxq.manager.exteranal.gprinter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gprinter.io.PortParameters;

/** 接收蓝牙扫描广播 */
final class BluetoothDiscoveryReceiver extends BroadcastReceiver {
	final PrinterSetActivity activity;
	BluetoothDiscoveryReceiver(PrinterSetActivity activity_) {
		this.activity=activity_;
	}

	@Override
	public final void onReceive(Context paramContext, Intent paramIntent) {
		PrinterSetActivity activity = this.activity;
		String str = paramIntent.getAction();
		if (BluetoothDevice.ACTION_FOUND.equals(str)) {
			BluetoothDevice localBluetoothDevice = (BluetoothDevice)paramIntent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			// 只添加未绑定的设备
			if (localBluetoothDevice.getBondState() != 12) {
				String address = localBluetoothDevice.getAddress();
				// pairedAddresses serves as the de-duplication set, so each address yields at most
				// one row however often it is reported.
				if (activity.pairedAddresses.indexOf(address) == -1) {
					activity.pairedAddresses.add(address);
					PortParameters parameters = PrinterSetActivity.createPortParameters();
					parameters.setUsbDeviceName(localBluetoothDevice.getName());
					parameters.setBluetoothAddr(address);
					activity.adapter.addItemData(parameters, true);
				}
			}
		} else {
			// Every action other than found and discovery-finished is ignored.
			if (!BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(str)) {
				return;
			}
			activity.scanButton.setEnabled(true);
			activity.scanButton.setText("扫描");
			activity.dismissDialog();
			// This is checked only after discovery finishes, and it counts all rows in the
			// adapter, so the placeholder appears only when no row exists at all.
			if (activity.adapter.getCount() == 0) {
				PortParameters parameters = PrinterSetActivity.createPortParameters();
				parameters.setUsbDeviceName ("没有找到蓝牙设备");
				parameters.setBluetoothAddr("");
				activity.adapter.addItemData(parameters, true);
			}
			return;
		}
	}
}
