package com.elvatro.saler.utils.view;

import android.os.CountDownTimer;

public class Couterdown extends CountDownTimer {


    /**
     * @param millisInFuture
     *            The number of millis in the future from the call to
     *            {@link #start()} until the countdown is done and
     *            {@link #onFinish()} is called.
     * @param countDownInterval
     *            The interval along the way to receive
     *            {@link #onTick(long)} callbacks.
     */
    public Couterdown(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }


    @Override
    public void onFinish() {
    }


    @Override
    public void onTick(long millisUntilFinished) {
    }

    /**
     * Formats milliseconds as HH:mm:ss. Hours are not capped and can run past two digits. Example:
     * 3,723,000 gives "01:02:03".
     */
    public String toClock(long time) {
        long h = time / 3600000L;
        long rest = time - h * 60L * 60L * 1000L;
        long d = rest / 60000L;
        long s = (rest - d * 60L * 1000L) / 1000L;
        if (s >= 60) {
            s %= 60;
            d += s / 60;
        }
        if (d >= 60) {
            d %= 60;
            h += d / 60;
        }
        String sh = "";
        String sd = "";
        String ss = "";
        ss =s<10?"0"+String.valueOf(s):String.valueOf(s);
        sd =d<10?"0"+String.valueOf(d):String.valueOf(d);
        sh =h<10?"0"+String.valueOf(h):String.valueOf(h);
        return sh + ":" + sd + ":" + ss;
    }
}
