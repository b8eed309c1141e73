/*
 * Renders each PortParameters row of the printer list as a name-and-address line plus a connection
 * label. It uses the activity's shared StringBuilder and its saved printer address.
 */
package com.velriro.lxq.manager.exteranal.gprinter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ViewHolder;
import com.gprinter.io.PortParameters;

final class PairedDeviceAdapter extends AbsCommonAdapter<PortParameters> {

	final PrinterSetActivity activity;

	final int padding;

	PairedDeviceAdapter(PrinterSetActivity activity, Context context, int padding) {
		super(context, R.layout.boolthdrive_item);
		this.activity = activity;
		this.padding = padding;
	}

	@Override
	public final void convert(ViewHolder holder, PortParameters item, int position) {
		TextView titleTextView = (TextView) holder.getView(R.id.tv_desc, null);
		TextView stateTextView = (TextView) holder.getView(R.id.tv_state, null);
		titleTextView.setTextColor(Color.BLACK);
		titleTextView.setPadding(padding, padding, padding, padding);

		// The shared builder is reset for each row so no text from the previous row remains.
		activity.textBuilder.setLength(0);
		activity.textBuilder.append("蓝牙名称：")
				.append(item.getUsbDeviceName())
				.append("\n")
				.append("地址：")
				.append(item.getBluetoothAddr());

		titleTextView.setText(activity.textBuilder.toString());

		// A row shows connected when its port flag is set, or when a saved address exists and
		// equals the row's address; e.g. saved "AA:BB" marks only the row with that address.
		// Placeholder rows carry an empty address and so always show not connected.
		if (item.getPortOpenState()) {
			stateTextView.setText("已连接");
		} else if (!CommonUtils.mUtils.isEmptys(activity.shopPrinterAddress)) {
			if (item.getBluetoothAddr().equals(activity.shopPrinterAddress)) {
				stateTextView.setText("已连接");
			} else {
				stateTextView.setText("未连接");
			}
		} else {
			stateTextView.setText("未连接");
		}
	}
}
