// Stand-in for the JsBridge library (com.github.lzyzsd:jsbridge, not served by the registry): the
// message channel between a WebView page and native handlers that the app's bridge code uses.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebView with a message bridge: the page calls native handlers registered by name, and native
 * code calls the page's handlers; each side may answer through a callback.
 */
public class BridgeWebView extends WebView {
    Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    public Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    BridgeHandler defaultHandler = new DefaultHandler();
    private List<Message> startupMessage = new ArrayList<>();
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(generateBridgeWebViewClient());
    }

    protected BridgeWebViewClient generateBridgeWebViewClient() {
        return new BridgeWebViewClient(this);
    }

    public List<Message> getStartupMessage() {
        return startupMessage;
    }

    public void setStartupMessage(List<Message> startupMessage) {
        this.startupMessage = startupMessage;
    }

    static void webViewLoadLocalJs(WebView view) {
        // The library reads the page script from a bundled asset file; this stub injects the
        // script kept in BridgeUtil.BRIDGE_JS.
        runScript(view, BridgeUtil.JAVASCRIPT_STR + BridgeUtil.BRIDGE_JS);
    }

    /** Runs a "javascript:" command in the page; unlike loading it as a url, this leaves the page's address as it is. */
    static void runScript(WebView view, String javascriptUrl) {
        view.evaluateJavascript(javascriptUrl.substring(BridgeUtil.JAVASCRIPT_STR.length()), null);
    }

    void flushStartupMessages() {
        List<Message> pending = startupMessage;
        startupMessage = null;
        if (pending != null) {
            for (Message m : pending) {
                dispatchMessage(m);
            }
        }
    }

    /** A "yy://return/{name}/{data}" navigation: hands the data to the callback waiting under that name. */
    void handlerReturnData(String url) {
        String functionName = BridgeUtil.getFunctionFromReturnUrl(url);
        CallBackFunction f = responseCallbacks.get(functionName);
        String data = BridgeUtil.getDataFromReturnUrl(url);
        if (f != null) {
            f.onCallBack(data);
            responseCallbacks.remove(functionName);
        }
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    public void unregisterHandler(String handlerName) {
        if (handlerName != null) {
            messageHandlers.remove(handlerName);
        }
    }

    public void send(String data) {
        send(data, null);
    }

    public void send(String data, CallBackFunction responseCallback) {
        doSend(null, data, responseCallback);
    }

    /** Calls the page's handler of that name; its answer comes back to responseCallback. */
    public void callHandler(String handlerName, String data, CallBackFunction responseCallback) {
        doSend(handlerName, data, responseCallback);
    }

    private void doSend(String handlerName, String data, CallBackFunction responseCallback) {
        Message m = new Message();
        if (!TextUtils.isEmpty(data)) {
            m.setData(data);
        }
        if (responseCallback != null) {
            String callbackId = String.format(BridgeUtil.CALLBACK_ID_FORMAT, ++uniqueId + "_" + SystemClock.currentThreadTimeMillis());
            responseCallbacks.put(callbackId, responseCallback);
            m.setCallbackId(callbackId);
        }
        if (!TextUtils.isEmpty(handlerName)) {
            m.setHandlerName(handlerName);
        }
        queueMessage(m);
    }

    private void queueMessage(Message m) {
        if (startupMessage != null) {
            startupMessage.add(m);
        } else {
            dispatchMessage(m);
        }
    }

    void dispatchMessage(Message m) {
        String messageJson = m.toJson();
        // Escape what would break the single-quoted string in the script.
        messageJson = messageJson.replaceAll("(\\\\)([^utrn])", "\\\\\\\\$1$2");
        messageJson = messageJson.replaceAll("(?<=[^\\\\])(\")", "\\\\\"");
        messageJson = messageJson.replaceAll("(?<=[^\\\\])(')", "\\\\'");
        String javascriptCommand = String.format(BridgeUtil.JS_HANDLE_MESSAGE_FROM_JAVA, messageJson);
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runScript(this, javascriptCommand);
        }
    }

    /** Asks the page for its queued messages and handles each: an answer to a native call, or a call of a native handler. */
    void flushMessageQueue() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            return;
        }
        loadUrl(BridgeUtil.JS_FETCH_QUEUE_FROM_JAVA, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                List<Message> list = Message.toArrayList(data);
                for (Message m : list) {
                    String responseId = m.getResponseId();
                    if (!TextUtils.isEmpty(responseId)) {
                        CallBackFunction function = responseCallbacks.get(responseId);
                        if (function != null) {
                            function.onCallBack(m.getResponseData());
                            responseCallbacks.remove(responseId);
                        }
                        continue;
                    }
                    CallBackFunction responseFunction;
                    final String callbackId = m.getCallbackId();
                    if (!TextUtils.isEmpty(callbackId)) {
                        responseFunction = new CallBackFunction() {
                            @Override
                            public void onCallBack(String data) {
                                Message responseMsg = new Message();
                                responseMsg.setResponseId(callbackId);
                                responseMsg.setResponseData(data);
                                queueMessage(responseMsg);
                            }
                        };
                    } else {
                        responseFunction = new CallBackFunction() {
                            @Override
                            public void onCallBack(String data) {
                            }
                        };
                    }
                    BridgeHandler handler = !TextUtils.isEmpty(m.getHandlerName())
                            ? messageHandlers.get(m.getHandlerName()) : defaultHandler;
                    if (handler != null) {
                        handler.handler(m.getData(), responseFunction);
                    }
                }
            }
        });
    }

    public void loadUrl(String jsUrl, CallBackFunction returnCallback) {
        runScript(this, jsUrl);
        responseCallbacks.put(BridgeUtil.parseFunctionName(jsUrl), returnCallback);
    }
}
