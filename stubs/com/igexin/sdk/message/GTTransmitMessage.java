// Stand-in for the push SDK's message classes (not served by any registry): a pass-through message,
// whose payload the app reads itself.
package com.igexin.sdk.message;

public class GTTransmitMessage extends GTPushMessage {

    private final byte[] payload;

    public GTTransmitMessage(String appid, String taskId, String messageId, String pkgName, String clientId, byte[] payload) {
        super(appid, taskId, messageId, pkgName, clientId);
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
