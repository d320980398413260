// Stand-in for the JsBridge library (com.github.lzyzsd:jsbridge, not served by the registry): the
// message channel between a WebView page and native handlers that the app's bridge code uses.
package com.github.lzyzsd.jsbridge;

/** A native handler that the page calls by name through the bridge. */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
