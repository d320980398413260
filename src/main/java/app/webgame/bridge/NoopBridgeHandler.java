/*
 * Lets a bridge name exist without effect: the call is neither acted on nor answered.
 */
package app.webgame.bridge;

/**
 * Accepts the call and does nothing.
 */
public final class NoopBridgeHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
    
    public static final NoopBridgeHandler INSTANCE = new NoopBridgeHandler();
    
    @Override
    public final void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
    }
}
