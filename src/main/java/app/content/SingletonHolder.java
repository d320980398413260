/*
 * Provides one shared instance, created eagerly on first class initialization, between trace
 * markers.
 */
package app.content;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class SingletonHolder {
    public static final SingletonHolder INSTANCE;

    static {
        AppMethodBeat.i(49531);
        INSTANCE = new SingletonHolder();
        AppMethodBeat.o(49531);
    }
}
