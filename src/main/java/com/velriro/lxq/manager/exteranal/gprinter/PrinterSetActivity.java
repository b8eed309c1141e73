/*
 * Printer settings screen that lists bonded Bluetooth devices, runs discovery scans and stores the
 * printer type. initListeners binds GpPrinterManager, reads the saved printer address (dropped if
 * not connected), registers the discovery receiver and builds the list. initData attaches the scan
 * and type listeners to views found there, so it must follow initListeners. loadData registers the
 * connect-status receiver and restores the stored type. Helper classes in this package share
 * package-visible fields such as adapter, pairedAddresses, textBuilder and shopPrinterAddress.
 */
package com.velriro.lxq.manager.exteranal.gprinter;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.shop.manager.CacheStore;
import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.BaseActivity2;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.gprinter.io.PortParameters;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 配置设备详情
 */
public class PrinterSetActivity extends BaseActivity2 {

	private RadioGroup stateGroup;
	private RadioButton oneRadio;
	private RadioButton twoRadio;
	private RadioButton threeRadio;
	AbsCommonAdapter<PortParameters> adapter;

	private ListView listView;
	Button scanButton;
	private TextView newAdapterText;

	BluetoothAdapter bluetoothAdapter;
	int mode;

	List<String> pairedAddresses = new ArrayList<>();

	/**
	 * Placeholder row names. ScanClickListener compares a lone row against them to decide whether
	 * to clear the list before scanning.
	 */
	String noPairedDeviceText = "没有配对的设备";
	String noBluetoothDeviceText = "没有找到蓝牙设备";

	StringBuilder textBuilder = new StringBuilder();
	/**
	 * Saved printer address, nulled when the printer is not connected. The row with this address
	 * is shown as connected.
	 */
	String shopPrinterAddress;

	/**
	 * Cancels any running discovery so startDiscovery begins a fresh one. If Bluetooth is off, the
	 * enable request is shown but discovery still starts at once. With no adapter, only the toast
	 * from getBluetoothAdapter appears.
	 */
	final void startScan() {
		bluetoothAdapter = GpPrinterManager.GpPrinterManagerHolder.getInstance().getBluetoothAdapter();
		if (bluetoothAdapter != null) {
			checkBluetoothEnabled();
			showLoading("扫描...");
			scanButton.setText("扫描中......");
			scanButton.setEnabled(false);
			// If we're already discovering, stop it
			if (bluetoothAdapter.isDiscovering()) {
				bluetoothAdapter.cancelDiscovery();
			}
			// Request discover from BluetoothAdapter
			bluetoothAdapter.startDiscovery();
		}
	}

	@Override
	public final void initArgs() {
		setContentView(R.layout.printer_set);
	}

	@Override
	public final void initViews() {
		ImageButton leftImgBtn = (ImageButton) findViewById(R.id.common_left_one);
		leftImgBtn.setImageResource(R.drawable.ic_back);
		TextView titleTx = (TextView) findViewById(R.id.common_title);
		titleTx.setText("打印机设置");
		leftImgBtn.setOnClickListener(new BackClickListener(this));
	}

	@Override
	public final void initListeners() {
		GpPrinterManager
				.GpPrinterManagerHolder
				.getInstance()
				.bind(appContext);
        shopPrinterAddress = CacheStore
                .getInstance()
                .getStringPref(CacheStore
						.getInstance()
						.getDefaultPrefs(appContext), "shopPrinterAddress");

        if (!TextUtils.isEmpty(shopPrinterAddress)) {
            // 查询已保存地址的打印机是否仍处于连接状态
            boolean isConnect = GpPrinterManager
                    .GpPrinterManagerHolder
                    .getInstance()
                    .isPrinterConnected();
            if (!isConnect)
                shopPrinterAddress = null;
        }
        stateGroup = (RadioGroup) findViewById(R.id.rdoGp_state);
		oneRadio = (RadioButton) findViewById(R.id.radioBtn_one);
		twoRadio = (RadioButton) findViewById(R.id.radioBtn_two);
		threeRadio = (RadioButton) findViewById(R.id.radioBtn_three);

		IntentFilter foundFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		// One receiver gets both found-device and discovery-finished broadcasts. The single
		// unregisterReceiver in onDestroy removes both filters.
		registerReceiver(receiver, foundFilter);

		IntentFilter finishFilter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		registerReceiver(receiver, finishFilter);

		listView = (ListView) findViewById(R.id.mListView);
		int padding = DensityUtils.dpToPx(appContext, 10.0F);
		adapter = new PairedDeviceAdapter(this, appContext, padding);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PrinterItemClickListener(this));

		// Must run after the adapter is set and the saved address is read, since it fills the
		// adapter and marks the saved device.
		loadBondedDevices();
		scanButton = (Button) findViewById(R.id.btn_scan);
		newAdapterText = (TextView) findViewById(R.id.tv_newAdapter);
	}

	@Override
	public final void initData() {
		scanButton.setOnClickListener(new ScanClickListener(this));
		stateGroup.setOnCheckedChangeListener(new PrinterTypeListener(this));
	}

	@Override
	public final void loadData() {
		IntentFilter intentFilter = new IntentFilter();
		// 注册打印机连接状态广播
		intentFilter.addAction("action.connect.status");
		registerReceiver(connectStatusReceiver, intentFilter);

		// Stored type 1 to 3 checks the matching button. Any other value, including an unset one,
		// checks the second. If PrinterTypeListener is already attached, the check writes the type
		// back.
		int shopPrinter = CacheStore
				.getInstance()
				.getIntPref(CacheStore
						.getInstance()
						.getDefaultPrefs(appContext), "shopPrinter");
		switch (shopPrinter) {
				case 1:
						oneRadio.setChecked(true);
						break;
				case 2:
						twoRadio.setChecked(true);
						break;
				case 3:
						threeRadio.setChecked(true);
						break;
				default:
						twoRadio.setChecked(true);
						break;
		}
	}

	/**
	 * With bonded devices present, rebuilds the list, skipping repeated addresses and marking the
	 * saved address as open; e.g. bonded A and B with B saved give two rows, B connected. With
	 * none bonded, an empty list gets one placeholder row, and a non-empty list is kept with a
	 * toast.
	 */
	private void loadBondedDevices() {
		bluetoothAdapter = GpPrinterManager.GpPrinterManagerHolder.getInstance().getBluetoothAdapter();
		if (bluetoothAdapter != null) {
			checkBluetoothEnabled();
			Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
			if (pairedDevices.size() > 0) {
				pairedAddresses.clear();
				adapter.clearData(true);
				for (BluetoothDevice device : pairedDevices) {
					String deviceAddress = device.getAddress();
					if (pairedAddresses.indexOf(deviceAddress) == -1) {
						pairedAddresses.add(deviceAddress);
						PortParameters params = createPortParameters();
						params.setUsbDeviceName(device.getName());
						params.setBluetoothAddr(deviceAddress);
						if (device.getAddress().equals(shopPrinterAddress))
							params.setPortOpenState(true);
						adapter.addItemData(params, true);
					}
				}
			} else if (adapter.getCount() == 0) {
				PortParameters params = createPortParameters();
				params.setUsbDeviceName(noPairedDeviceText);
				params.setBluetoothAddr("");
				adapter.addItemData(params, true);
			} else {
				ToastUtils.show(appContext, noPairedDeviceText);
			}
		}
	}

	/**
	 * Every row is built here, so all rows share one port type.
	 */
	static PortParameters createPortParameters() {
		PortParameters parameters = new PortParameters();
		parameters.setPortType(4);
		return parameters;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Discovery runs adapter-wide, so it is cancelled here or it would outlive the screen.
		if (bluetoothAdapter != null)
			bluetoothAdapter.cancelDiscovery();
		if (receiver != null) {
			unregisterReceiver(receiver);
			// Receivers are nulled after unregistering so a repeated destroy pass skips them.
			receiver = null;
		}
		if (connectStatusReceiver != null) {
			unregisterReceiver(connectStatusReceiver);
			connectStatusReceiver = null;
		}
	}

	public BroadcastReceiver receiver = new BluetoothDiscoveryReceiver(this);

	final void checkBluetoothEnabled() {
		if (!bluetoothAdapter.isEnabled()) {
			Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			// Request code 2 links to onActivityResult, which reloads the bonded list once the
			// user turns Bluetooth on.
			startActivityForResult(enableIntent, 2);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
				case 2:
					if (resultCode == Activity.RESULT_OK) {
						loadBondedDevices();
					} else {
						ToastUtils.show(appContext, "蓝牙没有开启");
					}
					break;
		}
	}

	private BroadcastReceiver connectStatusReceiver = new ConnectStatusReceiver(this);

    private int status = 0;
}
