// Stand-in for the POS card-reader SDK's device service interface (not served by any registry): the
// service a card reader binds, with its PBOC (card reading) module and its login.
package com.daldelin.ypos.usdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface AidlDeviceService extends IInterface {

    /** The binder of the card-reading module; AidlPBOC.Stub.asInterface turns it into an AidlPBOC. */
    IBinder getPBOC() throws RemoteException;

    void DeviceLogin() throws RemoteException;

    void DeviceLogout() throws RemoteException;

    abstract class Stub extends Binder implements AidlDeviceService {

        private static final String DESCRIPTOR = "com.daldelin.ypos.usdk.aidl.AidlDeviceService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service behind a binder of this process, or null for any other binder. */
        public static AidlDeviceService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof AidlDeviceService ? (AidlDeviceService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
