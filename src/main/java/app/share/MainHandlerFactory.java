/*
 * Supplies the value for ShareStyleHelper's lazy main handler. The first getMainHandler() call
 * runs invoke, which builds a ShareStyleHandler on the main looper, so the toast and timeout
 * messages are handled on the UI thread.
 */
package app.share;

import android.os.Looper;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainHandlerFactory extends Lambda implements Function0 {
    public static final MainHandlerFactory INSTANCE;

    static {
        AppMethodBeat.i(29724);
        INSTANCE = new MainHandlerFactory();
        AppMethodBeat.o(29724);
    }

    public MainHandlerFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(29716);
        AppMethodBeat.i(29719);
        ShareStyleHandler shareStyleHandler = new ShareStyleHandler(Looper.getMainLooper());
        AppMethodBeat.o(29719);
        AppMethodBeat.o(29716);
        return shareStyleHandler;
    }
}
