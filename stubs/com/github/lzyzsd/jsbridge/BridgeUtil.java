// Stand-in for the JsBridge library (com.github.lzyzsd:jsbridge, not served by the registry): the
// message channel between a WebView page and native handlers that the app's bridge code uses.
package com.github.lzyzsd.jsbridge;

/** URL schemes and script snippets that carry messages between the page and native code. */
public class BridgeUtil {
    public static final String YY_OVERRIDE_SCHEMA = "yy://";
    public static final String YY_RETURN_DATA = YY_OVERRIDE_SCHEMA + "return/";
    public static final String YY_FETCH_QUEUE = YY_RETURN_DATA + "_fetchQueue/";
    public static final String EMPTY_STR = "";
    public static final String SPLIT_MARK = "/";
    public static final String CALLBACK_ID_FORMAT = "JAVA_CB_%s";
    public static final String JS_HANDLE_MESSAGE_FROM_JAVA = "javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');";
    public static final String JS_FETCH_QUEUE_FROM_JAVA = "javascript:WebViewJavascriptBridge._fetchQueue();";
    public static final String JAVASCRIPT_STR = "javascript:";

    /** The page side of the bridge, injected when a page finishes loading. */
    public static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge){return;}"
            + "var f=document.createElement('iframe');f.style.display='none';document.documentElement.appendChild(f);"
            + "var q=[],h={},cb={},uid=1,recv=[];"
            + "function send(m,c){if(c){var id='cb_'+(uid++)+'_'+new Date().getTime();cb[id]=c;m.callbackId=id;}"
            + "q.push(m);f.src='" + YY_OVERRIDE_SCHEMA + "__QUEUE_MESSAGE__/';}"
            + "function dispatch(s){var m=JSON.parse(s),r;if(m.responseId){r=cb[m.responseId];if(r){r(m.responseData);delete cb[m.responseId];}return;}"
            + "if(m.callbackId){var id=m.callbackId;r=function(d){send({responseId:id,responseData:d});};}"
            + "var fn=m.handlerName?h[m.handlerName]:window.WebViewJavascriptBridge._messageHandler;if(fn){fn(m.data,r);}}"
            + "window.WebViewJavascriptBridge={init:function(mh){window.WebViewJavascriptBridge._messageHandler=mh;var r=recv;recv=null;for(var i=0;i<r.length;i++){dispatch(r[i]);}},"
            + "send:function(d,c){send({data:d},c);},registerHandler:function(n,fn){h[n]=fn;},"
            + "callHandler:function(n,d,c){send({handlerName:n,data:d},c);},"
            + "_fetchQueue:function(){var s=JSON.stringify(q);q=[];f.src='" + YY_FETCH_QUEUE + "'+encodeURIComponent(s);},"
            + "_handleMessageFromNative:function(s){if(recv){recv.push(s);}else{dispatch(s);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);})();";

    /** From "yy://return/{name}/{data}" the data part. */
    public static String getDataFromReturnUrl(String url) {
        if (url.startsWith(YY_FETCH_QUEUE)) {
            return url.replace(YY_FETCH_QUEUE, EMPTY_STR);
        }
        String temp = url.replace(YY_RETURN_DATA, EMPTY_STR);
        String[] parts = temp.split(SPLIT_MARK, 2);
        return parts.length >= 2 ? parts[1] : null;
    }

    /** From "yy://return/{name}/{data}" the name part, which keys the waiting callback. */
    public static String getFunctionFromReturnUrl(String url) {
        String temp = url.replace(YY_RETURN_DATA, EMPTY_STR);
        String[] parts = temp.split(SPLIT_MARK);
        return parts.length >= 1 && !parts[0].isEmpty() ? parts[0] : null;
    }

    /** "javascript:WebViewJavascriptBridge._fetchQueue();" gives "_fetchQueue". */
    public static String parseFunctionName(String jsUrl) {
        return jsUrl.replace("javascript:WebViewJavascriptBridge.", "").replaceAll("\\(.*\\);", "");
    }
}
