/*
 * Reads one card's account number through a bound device service and hands it, or a failure code,
 * to a ReaderCardListener. getCardPan binds to the service. onServiceConnected initializes
 * DeviceServiceManager, logs the device in and calls getPan, which starts a zero-amount transfer.
 * The transfer's callbacks take the number from a magnetic-stripe read, a card-info confirmation
 * or an online-request result. Each success path calls stopTransation, which stops the transfer,
 * logs out and unbinds. isBound is shared by unbindCardService and onServiceDisconnected and
 * decides whether a dropped connection rebinds.
 */
package com.daldelin.nypos.pay.thirdpay.pboc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.daldelin.nypos.pay.thirdpay.DeviceServiceManager;
import com.daldelin.ypos.usdk.aidl.AidlDeviceService;
import com.daldelin.ypos.usdk.aidl.AidlPBOC;
import com.daldelin.ypos.usdk.para.InputPBOCInitData;
import com.daldelin.ypos.usdk.para.OutputCardInfoData;
import com.daldelin.ypos.usdk.para.OutputMagCardInfo;
import com.daldelin.ypos.usdk.para.OutputPBOCErrorResult;
import com.daldelin.ypos.usdk.para.OutputQPBOCResult;

public class OnlyGetCardPan {
    /**
     * 设备服务包名
     */
    public static final String SERVICE_PACKAGE_NAME = "com.daldelin.ypos.usdk";
    /**
     * 设备服务启动Action
     */
    public static final String SERVICE_ACTION = "huiyipos_usdk_device_service";
    private final static String TAG = "OnlyGetCardPan";
    private Context context;
    private ReaderCardListener readerCardListener;
    private AidlPBOC aidlPBOC;
    private boolean isBound;
    /**
     * Static, so all instances share one reference; getPan, login and logout each overwrite it
     * from DeviceServiceManager.getInstance() before use.
     */
    protected static AidlDeviceService deviceServicee;
    /**
     * bindService is asynchronous, so the read only starts in onServiceConnected. The stored
     * context and listener are reused by the callbacks and by a rebind. setPackage makes the
     * intent explicit, which Android requires for bindService. FLAG_INCLUDE_STOPPED_PACKAGES lets
     * it reach a package that is in the stopped state. If binding is refused, isBound is false and
     * the listener is never called.
     */
    public void getCardPan(Context context, ReaderCardListener readerCardListener) {
        this.context = context;
        this.readerCardListener = readerCardListener;
        Intent service = new Intent(SERVICE_ACTION);
        service.setPackage(SERVICE_PACKAGE_NAME);
        service.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        isBound = context.bindService(service, mConnection, Context.BIND_AUTO_CREATE);

    }

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i(TAG, "服务绑定失败");
            // Rebinds with the context and listener from the last getCardPan call, so a dropped
            // connection restarts the whole read; a connection that unbindCardService closed stays
            // closed.
            if (isBound) {
                getCardPan(context, readerCardListener);
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Must run first, because login and getPan both fetch the service through
            // DeviceServiceManager.getInstance(); the device is logged in before the transfer
            // starts.
            DeviceServiceManager.init(service);
            Log.i(TAG, "服务绑定成功");
            login();
            getPan();
        }
    };

    public void getPan() {
        deviceServicee = DeviceServiceManager.getInstance();
        if (deviceServicee != null) {
            try {
                aidlPBOC = AidlPBOC.Stub.asInterface(deviceServicee.getPBOC());
            } catch (RemoteException e) {
                Log.e(TAG, e.getMessage(), e);
                e.printStackTrace();
            }
        }
        // The amount is zero because only the card number is wanted, not a payment.
        InputPBOCInitData data = new InputPBOCInitData();
        data.setAmount(0);
        data.setSuppertQPBOC(false);
        try {
            Log.i(TAG, "---------getPan--- startTransfer----");
            // The anonymous adapter overrides four callbacks; every other event falls through to
            // AidlPbocAdpter and is only logged.
            aidlPBOC.startTransfer(263, data.getIntent(), new AidlPbocAdpter() {
                @Override
                public void onTransactionResult(int transactionState, Intent data) throws RemoteException {
                    Log.i(TAG, "onTransactionResult：" + transactionState);
                    if (isQpboc(transactionState, data)) {
                        unbindCardService();
                    }
                }

                // Returns true for 0xfb01 through 0xfb07 and false otherwise. Only 0xfb01 with
                // data yields a number, and it stops the transfer itself; null data there is
                // reported as failure code 1. Each other listed state goes to
                // handlerReadCardFailed with the state as its code, 0xfb04 included. For example,
                // 0xfb02 reports (0xfb02, "交易拒绝"), returns true, and the caller then unbinds.
                // After 0xfb01, stopTransation has already unbound, so the caller's unbind does
                // nothing.
                private boolean isQpboc(int transactionState, Intent data) throws RemoteException {

                    switch (transactionState) {
                        case 0xfb01://请求联机
                            Log.i(TAG, "请求联机");
                            if (data != null) {
                                OutputQPBOCResult outputQPBOCResult = new OutputQPBOCResult(data);
                                readerCardListener.handlerReaderCardSuccess(outputQPBOCResult.getPAN());
                                stopTransation();
                            } else {
                                readerCardListener.handlerReadCardFailed(1, "返回数据为null");
                            }
                            return true;
                        case 0xfb02://交易拒绝
                            Log.i(TAG, "交易拒绝");
                            readerCardListener.handlerReadCardFailed(transactionState, "交易拒绝");
                            return true;
                        case 0xfb03://交易失败
                            Log.i(TAG, "交易失败");
                            readerCardListener.handlerReadCardFailed(transactionState, "交易失败");
                            return true;
                        case 0xfb04://交易批准
                            Log.i(TAG, "交易批准");
                            readerCardListener.handlerReadCardFailed(transactionState, "交易批准");
                            return true;
                        case 0xfb05://转接触卡
                            Log.i(TAG, "转接触卡");
                            readerCardListener.handlerReadCardFailed(transactionState, "转接触卡");
                            return true;
                        case 0xfb06://无应用
                            Log.i(TAG, "无应用");
                            readerCardListener.handlerReadCardFailed(transactionState, "无应用");
                            return true;
                        case 0xfb07://该卡非TYPE B/PRO卡
                            Log.i(TAG, "该卡非TYPE B/PRO卡");
                            readerCardListener.handlerReadCardFailed(transactionState, "该卡非TYPE B/PRO卡");
                            return true;

                    }

                    return false;
                }

                @Override
                public void onError(Intent error) throws RemoteException {
                    // The transfer is stopped before the error is decoded. Code 0xa7 is only
                    // logged; every other code reaches the listener with a retry message.
                    stopTransation();
                    OutputPBOCErrorResult outputPBOCErrorResult = new OutputPBOCErrorResult(error);
                    Log.i(TAG, "onError=" + outputPBOCErrorResult.getErrorDescription() + ";code=" + outputPBOCErrorResult.getErrorCode());
                    if (outputPBOCErrorResult.getErrorCode() != 0xa7) {
                        readerCardListener.handlerReadCardFailed(outputPBOCErrorResult.getErrorCode(), "卡号获取失败，请重试");
                    }
                }

                @Override
                public void onFindingCard(int searchCardResult, Intent intent) throws RemoteException {

                    // Only 258, the case logged as a magnetic card, ends the read here. The
                    // service is stopped and unbound before the listener gets the number. 259 and
                    // 260 only log and leave the transfer running.
                    switch (searchCardResult) {
                        case 259:
                            Log.i(TAG, " onFindingCard: IC card");

                            break;
                        case 260:
                            Log.i(TAG, " onFindingCard: RF card");
                            break;
                        case 258:
                            Log.i(TAG, " onFindingCard: mag card");
                            OutputMagCardInfo outputMagCardInfo = new OutputMagCardInfo(intent);
                            stopTransation();
                            readerCardListener.handlerReaderCardSuccess(outputMagCardInfo.getPAN());
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onConfirmCardInfo(Intent data) throws RemoteException {
                    Log.i(TAG, "  onConfirmCardInfo");
                    // The card info is confirmed to the service first. The number is then taken
                    // from the callback's data, and the transfer is stopped before the listener is
                    // told.
                    aidlPBOC.confirmCardInfo();
                    OutputCardInfoData outputCardInfoData = new OutputCardInfoData(data);
                    stopTransation();
                    readerCardListener.handlerReaderCardSuccess(outputCardInfoData.getPAN());
                }
            });
        } catch (RemoteException e) {
            Log.e(TAG, e.getMessage(), e);
            e.printStackTrace();
        }
    }

    /**
     * Does nothing while aidlPBOC is null. If stopTransfer throws, logout is skipped, but the
     * unbind after the try still runs.
     */
    public void stopTransation() {
        if (aidlPBOC != null) {
            try {
                Log.i(TAG, "stopTransaction");
                aidlPBOC.stopTransfer();
                logout();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            unbindCardService();
        }
    }

    private synchronized void unbindCardService() {
        // isBound is cleared before unbindService, so a later onServiceDisconnected does not
        // rebind. Repeat calls, such as stopTransation followed by onTransactionResult, also
        // unbind only once, which matters because unbinding a connection that is not bound throws
        // IllegalArgumentException.
        if (isBound && context != null) {
            isBound = false;
            context.unbindService(mConnection);
        }
    }

    /**
     * Does nothing if the manager has no instance yet. A RemoteException is logged and swallowed,
     * so getPan still runs afterwards.
     */
    private static void login() {
        deviceServicee = DeviceServiceManager.getInstance();
        if (deviceServicee != null) {
            try {
                Log.i(TAG, "服务登入");
                deviceServicee.DeviceLogin();
            } catch (RemoteException e) {
                Log.e(TAG, e.getMessage(), e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Counterpart of login, called from stopTransation.
     */
    private static void logout() {

        deviceServicee = DeviceServiceManager.getInstance();
        if (deviceServicee != null) {
            try {
                Log.i(TAG, "服务登出");
                deviceServicee.DeviceLogout();
            } catch (RemoteException e) {
                Log.e(TAG, e.getMessage(), e);
                e.printStackTrace();
            }
        }
    }

}
