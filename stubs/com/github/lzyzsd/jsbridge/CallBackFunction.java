// Stand-in for the JsBridge library's CallBackFunction (not served by any registry): the reply
// function a handler calls with its answer.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
