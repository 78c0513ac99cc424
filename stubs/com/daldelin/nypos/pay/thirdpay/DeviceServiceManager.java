// Stand-in for the POS card-reader SDK's DeviceServiceManager (not served by any registry): holds
// the device service that OnlyGetCardPan bound. A binder from a service of this process that
// implements AidlDeviceService.Stub is used as it is. Any other binder (or none) means there is no
// card reader this build can talk to: the service it gets then answers every card read with
// onError, code NO_READER, and never with a card number.
package com.daldelin.nypos.pay.thirdpay;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.daldelin.ypos.usdk.aidl.AidlDeviceService;
import com.daldelin.ypos.usdk.aidl.AidlPBOC;
import com.daldelin.ypos.usdk.aidl.AidlPBOCListener;
import com.daldelin.ypos.usdk.para.OutputPBOCErrorResult;

public class DeviceServiceManager {

    /** Error code of a card read when there is no card reader. */
    public static final int NO_READER = -1;

    private static AidlDeviceService deviceService;

    public static void init(IBinder service) {
        AidlDeviceService local = AidlDeviceService.Stub.asInterface(service);
        deviceService = local != null ? local : new NoReaderService();
    }

    /** The service given to init, or null before it. */
    public static AidlDeviceService getInstance() {
        return deviceService;
    }

    private static class NoReaderService extends AidlDeviceService.Stub {

        private final NoReaderPBOC pboc = new NoReaderPBOC();

        @Override
        public IBinder getPBOC() {
            return pboc;
        }

        @Override
        public void DeviceLogin() {
        }

        @Override
        public void DeviceLogout() {
        }
    }

    private static class NoReaderPBOC extends AidlPBOC.Stub {

        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void startTransfer(int transType, Intent data, final AidlPBOCListener listener) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Intent error = new Intent();
                    error.putExtra(OutputPBOCErrorResult.ERROR_CODE, NO_READER);
                    error.putExtra(OutputPBOCErrorResult.ERROR_DESCRIPTION, "no card reader");
                    try {
                        listener.onError(error);
                    } catch (RemoteException e) {
                        throw new IllegalStateException(e);
                    }
                }
            });
        }

        @Override
        public void confirmCardInfo() {
        }

        /** Drops a read that has not been answered yet. */
        @Override
        public void stopTransfer() {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
