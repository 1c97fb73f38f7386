// Stand-in for the not-served JsBridge library (com.github.lzyzsd:jsbridge, not served on Maven Central): a native handler that JS calls by name.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
