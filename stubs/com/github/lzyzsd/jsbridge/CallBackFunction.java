// Stand-in for the JsBridge library (com.github.lzyzsd:jsbridge, not served by the registry): the
// message channel between a WebView page and native handlers that the app's bridge code uses.
package com.github.lzyzsd.jsbridge;

/** Takes one answer: from native to the page, or from the page back to native. */
public interface CallBackFunction {
    void onCallBack(String data);
}
