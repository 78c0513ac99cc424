// Stand-in for the POS card-reader SDK (not served by any registry): reads the data read from a magnetic-stripe card from
// the Intent the reader sends.
package com.daldelin.ypos.usdk.para;

import android.content.Intent;

public class OutputMagCardInfo {

    public static final String PAN = "PAN";

    private final Intent intent;

    public OutputMagCardInfo(Intent intent) {
        this.intent = intent;
    }

    /** The card number. */
    public String getPAN() {
        return intent.getStringExtra(PAN);
    }
}
