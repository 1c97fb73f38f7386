// Stand-in for the not-served JsBridge library (com.github.lzyzsd:jsbridge, not served on Maven Central): the reply channel of one message.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
