/*
 * Closes printer port 0 on the bound service when a Bluetooth ACL disconnect or disconnect-request
 * broadcast arrives. It does nothing while the manager has no service.
 */
package com.velriro.lxq.manager.exteranal.gprinter;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

final class PrinterConnectionReceiver extends BroadcastReceiver {

	final GpPrinterManager manager;

	PrinterConnectionReceiver(GpPrinterManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();

		if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
			// A failed remote close is only printed, so onReceive does not throw.
			try {
				if (manager.gpService != null)
					manager.gpService.closePort(0);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		if (BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED.equals(action)) {
			try {
				if (manager.gpService != null)
					manager.gpService.closePort(0);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
}
