// Plain stand-in for the Gprinter SDK's print service: a paired Bluetooth printer connects and takes
// the command bytes sent to it, kept for a reader (a test) to decode; no device is behind it.
package com.gprinter.aidl;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.IBinder;
import android.util.Base64;

import com.gprinter.command.GpCom;

import java.io.ByteArrayOutputStream;

/**
 * The printer service, bound with action "com.gprinter.aidl.GpPrintService", with one port. Opening
 * a Bluetooth port on the address of a paired device connects it, and the "action.connect.status"
 * broadcast tells the app ("connect.status" 5 connected, 0 none). While connected the printer is
 * ESC/POS and ready, and the commands it is sent are kept; closing the port disconnects it.
 */
public class GpPrintService extends Service {
    /** Connect status of a port with no connection, and of a connected one. */
    private static final int STATE_NONE = 0;
    private static final int STATE_CONNECTED = 3;
    /** Printer status flag: the printer is offline. */
    private static final int STATUS_OFFLINE = 1;

    /** The connected printer's address, or null. */
    private String connected;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    private final GpService.Stub binder = new GpService.Stub() {
        @Override
        public int openPort(int printerId, int portType, String deviceName, int portNumber) {
            if (portType != 4 || !paired(deviceName)) {
                return GpCom.ERROR_CODE.FAILED.ordinal();
            }
            connected = deviceName;
            sendBroadcast(new Intent("action.connect.status").putExtra("connect.status", 5));
            return GpCom.ERROR_CODE.SUCCESS.ordinal();
        }

        @Override
        public void closePort(int printerId) {
            if (connected != null) {
                connected = null;
                sendBroadcast(new Intent("action.connect.status").putExtra("connect.status", 0));
            }
        }

        @Override
        public int getPrinterConnectStatus(int printerId) {
            return connected != null ? STATE_CONNECTED : STATE_NONE;
        }

        /** ESC/POS (0) while connected; with no printer no command set is known. */
        @Override
        public int getPrinterCommandType(int printerId) {
            return connected != null ? 0 : -1;
        }

        @Override
        public int queryPrinterStatus(int printerId, int timeout) {
            return connected != null ? 0 : STATUS_OFFLINE;
        }

        @Override
        public int sendEscCommand(int printerId, String base64Command) {
            if (connected == null) {
                return GpCom.ERROR_CODE.PORT_IS_NOT_OPEN.ordinal();
            }
            byte[] command = Base64.decode(base64Command, Base64.DEFAULT);
            received.write(command, 0, command.length);
            return GpCom.ERROR_CODE.SUCCESS.ordinal();
        }
    };

    /** Whether a Bluetooth device of that address is paired with this one. */
    private static boolean paired(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.isEnabled()) {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                if (device.getAddress().equals(address)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Every command byte the printer has taken so far, in order. */
    public byte[] received() {
        return received.toByteArray();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
