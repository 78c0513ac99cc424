// Stand-in for the POS card-reader SDK's PBOC listener interface (not served by any registry): the
// events of a card transaction. Callers extend Stub.
package com.daldelin.ypos.usdk.aidl;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface AidlPBOCListener extends IInterface {

    void onRequestAmount() throws RemoteException;

    void onSelectApplication(List<String> applications) throws RemoteException;

    void onConfirmCertInfo(String type, String certInfo) throws RemoteException;

    void onRequestInputPIN(boolean bOnlinePin, int inputResult) throws RemoteException;

    /** error is read with OutputPBOCErrorResult. */
    void onError(Intent error) throws RemoteException;

    void onReadCardOfflineRecord(Intent outputEcashTrade) throws RemoteException;

    void onReadECBalance(Intent outputECResult) throws RemoteException;

    void onAARequestOnlineProcess(Intent data) throws RemoteException;

    /** data is read with OutputCardInfoData. */
    void onConfirmCardInfo(Intent data) throws RemoteException;

    /** For a magnetic-stripe card, intent is read with OutputMagCardInfo. */
    void onFindingCard(int cardType, Intent intent) throws RemoteException;

    void onStartPBOC() throws RemoteException;

    /** data is read with OutputQPBOCResult. */
    void onTransactionResult(int transactionState, Intent data) throws RemoteException;

    abstract class Stub extends Binder implements AidlPBOCListener {

        private static final String DESCRIPTOR = "com.daldelin.ypos.usdk.aidl.AidlPBOCListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
