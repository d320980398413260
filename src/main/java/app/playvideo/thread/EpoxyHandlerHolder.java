/*
 * Process-wide holder of one Handler bound to a background HandlerThread named "epoxy-handler".
 * The thread is created, named and started on the first getHandler call. Later calls return the
 * Handler stored in the static field.
 */
package app.playvideo.thread;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.tencent.matrix.trace.core.AppMethodBeat;

import com.didiglobal.booster.instrument.ShadowHandlerThread;
import com.didiglobal.booster.instrument.ShadowThread;

import kotlin.jvm.internal.Intrinsics;

public final class EpoxyHandlerHolder {
    public static final EpoxyHandlerHolder INSTANCE;
    public static Handler handler;

    static {
        AppMethodBeat.i(30931);
        INSTANCE = new EpoxyHandlerHolder();
        AppMethodBeat.o(30931);
    }

    public final Handler getHandler() {
        AppMethodBeat.i(30911);
        if (handler == null) {
            AppMethodBeat.i(30921);
            ShadowHandlerThread handlerThread = new ShadowHandlerThread("epoxy-handler", -4, "\u200bcom.alnevia.video.playvideo.ui.thread.AsyncHandlerUtils");
            handlerThread.setName(ShadowThread.makeThreadName(handlerThread.getName(), "\u200bcom.alnevia.video.playvideo.ui.thread.AsyncHandlerUtils"));
            // The thread must be started before getLooper, which blocks until its looper exists.
            handlerThread.start();
            Looper looper = handlerThread.getLooper();
            Intrinsics.checkNotNullExpressionValue(looper, "handlerThread.looper");
            AppMethodBeat.o(30921);
            AppMethodBeat.i(30916);
            // From API 28, Handler.createAsync posts asynchronous messages that sync barriers do
            // not hold back; older versions fall back to a plain Handler on the same looper.
            Handler createAsync = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Handler.createAsync(looper) : new Handler(looper);
            AppMethodBeat.o(30916);
            handler = createAsync;
        }
        Handler handler2 = handler;
        AppMethodBeat.o(30911);
        return handler2;
    }
}
