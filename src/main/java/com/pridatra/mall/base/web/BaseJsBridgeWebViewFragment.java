/*
 * Abstract WebView fragment that wires JsBridge messaging: once the inherited WebView setup runs,
 * subclasses register native handlers through initJsHandler, each wrapped as a BridgeHandler, and
 * callHandler sends data to page-side handlers.
 */
package com.pridatra.mall.base.web;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public abstract class BaseJsBridgeWebViewFragment extends BaseWebViewFragment {
    @Override
    protected void initWebviewSetting(BridgeWebView webView) {
        super.initWebviewSetting(webView);
        // Runs after the inherited settings, so handlers are registered only once setup has
        // completed.
        initJsHandler();
    }

    public abstract void initJsHandler();

    public void registerHandler(final String handlerName, final NativeJsCallBack callBack) {
        bridgeWebView.registerHandler(handlerName, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                // Passes page data and the reply function through unchanged; the callback decides
                // whether to answer.
                callBack.handleInNative(data, callBackFunction);
            }
        });
    }

    public void callHandler(final String handlerName, String data, CallBackFunction callBackFunction) {
        // Null data is sent as an empty string.
        bridgeWebView.callHandler(handlerName, data == null ? "" : data, callBackFunction);
    }

    /**
     * 注册的Js方法回调接口
     */
    public interface NativeJsCallBack {
        void handleInNative(String data, CallBackFunction callBackFunction);
    }

    /**
     * Left empty, so nothing extra happens after view setup.
     */
    @Override
    protected void afterInitView() {

    }

}
