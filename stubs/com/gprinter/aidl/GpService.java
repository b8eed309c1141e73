// Plain stand-in for the Gprinter SDK: the print service's interface, answered by GpPrintService
// (a paired printer connects and takes the bytes).
package com.gprinter.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The printer service's interface, shaped like its AIDL one. Results are GpCom.ERROR_CODE
 * ordinals; connect status 3 means connected.
 */
public interface GpService extends IInterface {
    int openPort(int printerId, int portType, String deviceName, int portNumber) throws RemoteException;

    void closePort(int printerId) throws RemoteException;

    int getPrinterConnectStatus(int printerId) throws RemoteException;

    /** 0 for an ESC/POS printer. */
    int getPrinterCommandType(int printerId) throws RemoteException;

    /** 0 when ready, else bit flags: 1 offline, 2 out of paper, 4 cover open, 8 error, 16 timeout. */
    int queryPrinterStatus(int printerId, int timeout) throws RemoteException;

    int sendEscCommand(int printerId, String base64Command) throws RemoteException;

    abstract class Stub extends Binder implements GpService {
        private static final String DESCRIPTOR = "com.gprinter.aidl.GpService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The service bound in this process, or null. The stand-in service runs in the app's own
         * process, so there is no proxy for a binder from another one.
         */
        public static GpService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof GpService ? (GpService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
