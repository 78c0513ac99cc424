// Stand-in for the POS card-reader SDK's PBOC interface (not served by any registry): starts and
// stops a card transaction, whose events go to an AidlPBOCListener.
package com.daldelin.ypos.usdk.aidl;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface AidlPBOC extends IInterface {

    /** data is InputPBOCInitData.getIntent(). */
    void startTransfer(int transType, Intent data, AidlPBOCListener listener) throws RemoteException;

    void confirmCardInfo() throws RemoteException;

    void stopTransfer() throws RemoteException;

    abstract class Stub extends Binder implements AidlPBOC {

        private static final String DESCRIPTOR = "com.daldelin.ypos.usdk.aidl.AidlPBOC";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The module behind a binder of this process, or null for any other binder. */
        public static AidlPBOC asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof AidlPBOC ? (AidlPBOC) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
