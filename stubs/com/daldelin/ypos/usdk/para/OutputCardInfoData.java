// Stand-in for the POS card-reader SDK (not served by any registry): reads the card data shown for confirmation from
// the Intent the reader sends.
package com.daldelin.ypos.usdk.para;

import android.content.Intent;

public class OutputCardInfoData {

    public static final String PAN = "PAN";

    private final Intent intent;

    public OutputCardInfoData(Intent intent) {
        this.intent = intent;
    }

    /** The card number. */
    public String getPAN() {
        return intent.getStringExtra(PAN);
    }
}
