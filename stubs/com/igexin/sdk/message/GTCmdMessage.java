// Stand-in for the push SDK's message classes (not served by any registry): the answer to a command
// (set tag, bind alias), told apart by its action code. The stand-in sends no commands.
package com.igexin.sdk.message;

public class GTCmdMessage {

    private final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
