// Stand-in for the POS card-reader SDK (not served by any registry): reads an error of a card
// transaction from the Intent the reader sends.
package com.daldelin.ypos.usdk.para;

import android.content.Intent;

public class OutputPBOCErrorResult {

    public static final String ERROR_CODE = "errorCode";
    public static final String ERROR_DESCRIPTION = "errorDescription";

    private final Intent intent;

    public OutputPBOCErrorResult(Intent intent) {
        this.intent = intent;
    }

    public int getErrorCode() {
        return intent.getIntExtra(ERROR_CODE, 0);
    }

    public String getErrorDescription() {
        return intent.getStringExtra(ERROR_DESCRIPTION);
    }
}
