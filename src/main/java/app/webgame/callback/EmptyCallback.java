/*
 * No-op CallBackFunction singleton; passing it as a bridge callback discards any reply string the
 * bridge returns.
 */
package app.webgame.callback;

import com.tencent.matrix.trace.core.AppMethodBeat;

import com.github.lzyzsd.jsbridge.CallBackFunction;

public final class EmptyCallback implements CallBackFunction {
    public static final EmptyCallback INSTANCE;

    @Override
    public final void onCallBack(String str) {
    }

    static {
        AppMethodBeat.i(41163);
        INSTANCE = new EmptyCallback();
        AppMethodBeat.o(41163);
    }
}
