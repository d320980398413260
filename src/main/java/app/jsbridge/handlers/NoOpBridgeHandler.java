/*
 * A bridge handler that accepts any request and does nothing. It never invokes the callback, so
 * the calling page gets no reply.
 */
package app.jsbridge.handlers;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class NoOpBridgeHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
    public static final NoOpBridgeHandler INSTANCE;

    static {
        AppMethodBeat.i(41418);
        INSTANCE = new NoOpBridgeHandler();
        AppMethodBeat.o(41418);
    }

    @Override
    public final void handler(String str, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
    }
}
