// Stand-in for the not-served JsBridge library (com.github.lzyzsd:jsbridge, not served on Maven Central): a WebView whose pages get window.WebViewJavascriptBridge (registerHandler / callHandler / init); messages go both ways by handler name with string data and an optional reply.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    /** The name of the native object the page script talks to. */
    static final String NATIVE_NAME = "WebViewJavascriptBridgeNative";

    /** Defines window.WebViewJavascriptBridge over the native object and fires WebViewJavascriptBridgeReady. */
    static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var n=window." + NATIVE_NAME + ",h={},c={},id=0;"
            + "function s(d){return typeof d==='string'?d:JSON.stringify(d);}"
            + "var b=window.WebViewJavascriptBridge={"
            + "init:function(f){b._default=f;},"
            + "registerHandler:function(name,f){h[name]=f;},"
            + "callHandler:function(name,data,cb){var cid='';if(cb){cid='cb_'+(++id);c[cid]=cb;}"
            + "n.send(name,data==null?'':s(data),cid);},"
            + "_handleMessageFromNative:function(name,data,cid){var f=h[name]||b._default;"
            + "if(f)f(data,function(r){if(cid)n.response(cid,r==null?'':s(r));});},"
            + "_handleResponseFromNative:function(cid,data){var f=c[cid];delete c[cid];if(f)f(data);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=b;document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long callbackId;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public BridgeWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeBridge(), NATIVE_NAME);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                evaluateJavascript(BRIDGE_JS, null);
            }
        });
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    /** Sends data to the page's handler of that name; its reply, if any, comes to callBack. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        String id = "";
        if (callBack != null) {
            id = "native_cb_" + (++callbackId);
            callbacks.put(id, callBack);
        }
        evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(handlerName) + ","
                + JSONObject.quote(data) + "," + JSONObject.quote(id) + ")", null);
    }

    /** What the page script calls; each call is handled on the main thread. */
    public class NativeBridge {

        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler handler = handlers.get(handlerName);
                    if (handler == null) {
                        return;
                    }
                    handler.handler(data, new CallBackFunction() {
                        @Override
                        public void onCallBack(String reply) {
                            if (callbackId != null && !callbackId.isEmpty()) {
                                evaluateJavascript("WebViewJavascriptBridge._handleResponseFromNative("
                                        + JSONObject.quote(callbackId) + "," + JSONObject.quote(reply) + ")", null);
                            }
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void response(final String callbackId, final String data) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CallBackFunction callBack = callbacks.remove(callbackId);
                    if (callBack != null) {
                        callBack.onCallBack(data);
                    }
                }
            });
        }
    }
}
