package com.velriro.lxq.manager.exteranal.gprinter;

import android.view.View;

import com.gprinter.io.PortParameters;

import java.util.List;

final class ScanClickListener implements View.OnClickListener {

	final PrinterSetActivity activity;

	ScanClickListener(PrinterSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// When the list holds only a placeholder row, that row and the address list are cleared before
		// scanning. Any other list is kept, and the scan adds to it.
		List<PortParameters> datas = activity.adapter.getData();
		if (datas != null && datas.size() == 1) {
			String str = datas.get(0).getUsbDeviceName();
			if (str.equals(activity.noPairedDeviceText) || str.equals(activity.noBluetoothDeviceText)) {
				activity.adapter.clearData(true);
				activity.pairedAddresses.clear();
			}
		}
		activity.startScan();
	}
}
