// Stand-in for the POS card-reader SDK's transaction input (not served by any registry): the amount
// and whether quick (contactless) PBOC is allowed, carried as an Intent.
package com.daldelin.ypos.usdk.para;

import android.content.Intent;

public class InputPBOCInitData {

    public static final String AMOUNT = "amount";
    public static final String SUPPORT_QPBOC = "supportQPBOC";

    private final Intent intent = new Intent();

    /** In cents. */
    public void setAmount(long amount) {
        intent.putExtra(AMOUNT, amount);
    }

    public void setSuppertQPBOC(boolean support) {
        intent.putExtra(SUPPORT_QPBOC, support);
    }

    public Intent getIntent() {
        return intent;
    }
}
