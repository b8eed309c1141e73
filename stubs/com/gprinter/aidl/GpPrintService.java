// Plain stand-in for the Gprinter SDK: no printer device behind it.
package com.gprinter.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.gprinter.command.GpCom;

/**
 * The printer service, bound with action "com.gprinter.aidl.GpPrintService". No printer can be
 * reached here: opening a port fails, no port is ever open, so the printer is never connected
 * and commands are not sent.
 */
public class GpPrintService extends Service {
    /** Connect status of a port with no connection. */
    private static final int STATE_NONE = 0;
    /** Printer status flag: the printer is offline. */
    private static final int STATUS_OFFLINE = 1;

    private final GpService.Stub binder = new GpService.Stub() {
        @Override
        public int openPort(int printerId, int portType, String deviceName, int portNumber) {
            return GpCom.ERROR_CODE.FAILED.ordinal();
        }

        @Override
        public void closePort(int printerId) {
        }

        @Override
        public int getPrinterConnectStatus(int printerId) {
            return STATE_NONE;
        }

        /** No printer is connected, so no command set is known. */
        @Override
        public int getPrinterCommandType(int printerId) {
            return -1;
        }

        @Override
        public int queryPrinterStatus(int printerId, int timeout) {
            return STATUS_OFFLINE;
        }

        @Override
        public int sendEscCommand(int printerId, String base64Command) {
            return GpCom.ERROR_CODE.PORT_IS_NOT_OPEN.ordinal();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
