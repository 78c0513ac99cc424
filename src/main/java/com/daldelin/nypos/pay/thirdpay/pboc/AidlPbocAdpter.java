/*
 * Implements every AidlPBOCListener callback as a call to log(), so a subclass can override only
 * the events it acts on and the rest are still recorded at debug level. onError is the one
 * callback that reads its argument: it wraps the Intent in OutputPBOCErrorResult to get the error
 * code for the log line.
 */
package com.daldelin.nypos.pay.thirdpay.pboc;

import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import com.daldelin.ypos.usdk.aidl.AidlPBOCListener;
import com.daldelin.ypos.usdk.para.OutputPBOCErrorResult;

import java.util.List;

public class AidlPbocAdpter extends AidlPBOCListener.Stub {
    private final static String TAG = "AidlPocAdpter";

    @Override
    public void onRequestAmount() throws RemoteException {
        log("onRequestAmount");
    }

    @Override
    public void onSelectApplication(List<String> applications) throws RemoteException {
        log("onSelectApplication");
    }

    @Override
    public void onConfirmCertInfo(String type, String certInfo) throws RemoteException {
        log("onConfirmCertInfo");
    }

    @Override
    public void onRequestInputPIN(boolean bOnlinePin, int inputResult) throws RemoteException {
        log("onRequestInputPIN");
    }

    @Override
    public void onError(Intent error) throws RemoteException {
        OutputPBOCErrorResult outputPBOCErrorResult = new OutputPBOCErrorResult(error);
        // The code is appended with no separator, so an error code of 5 is logged as onError5.
        log("onError" + outputPBOCErrorResult.getErrorCode());
    }

    @Override
    public void onReadCardOfflineRecord(Intent outputEcashTrade) throws RemoteException {
        log("onReadCardOfflineRecord");
    }

    @Override
    public void onReadECBalance(Intent outputECResult) throws RemoteException {
        log("onReadECBalance");
    }

    @Override
    public void onAARequestOnlineProcess(Intent data) throws RemoteException {
        log( "  onAARequestOnlineProcess");
    }

    @Override
    public void onConfirmCardInfo(Intent intent) throws RemoteException {
        log("  onConfirmCardInfo");
    }

    @Override
    public void onFindingCard(int cardType, Intent intent) throws RemoteException {
        log("onFindingCard");
    }

    @Override
    public void onStartPBOC() throws RemoteException {
        log(" onStartPBOC");
    }

    @Override
    public void onTransactionResult(int transactionState, Intent data) throws RemoteException {
        log("onTransactionResult");
    }

    /**
     * Public, so overriding subclasses can write through the same tag; Log.d makes every message
     * debug-level only.
     */
    public void log(String msg) {
        Log.d(TAG, msg);
    }
}
