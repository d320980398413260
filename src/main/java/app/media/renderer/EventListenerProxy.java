/*
 * Serves as the invocation handler behind the dynamic proxy that CustomRenderersFactory puts
 * around the video renderer event listener. Each call goes through invoke, which forwards it to
 * the wrapped listener and returns its result.
 */
package app.media.renderer;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ad.media.VideoPlayer;

import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards every call to the original event listener and records the first
 * argument of onVideoDecoderInitialized when it is a string.
 */
public final class EventListenerProxy implements InvocationHandler {
    /**
     * The wrapped listener; each proxied call is invoked on it.
     */
    public final VideoRendererEventListener listener;

    public EventListenerProxy(VideoRendererEventListener originalEventListener) {
        Intrinsics.checkNotNullParameter(originalEventListener, "originalEventListener");
        AppMethodBeat.i(59822);
        this.listener = originalEventListener;
        AppMethodBeat.o(59822);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        AppMethodBeat.i(59817);
        Intrinsics.checkNotNullParameter(args, "args");
        // Matches on the method name only, so any overload with that name is handled the same way.
        if (Intrinsics.areEqual(method != null ? method.getName() : null, "onVideoDecoderInitialized")) {
            Intrinsics.checkNotNullParameter(args, "$this$firstOrNull");
            Object first = args.length == 0 ? null : args[0];
            // A non-String first argument, or no argument, clears the field to null rather than
            // keeping the previous value.
            VideoPlayer.currentUrl = first instanceof String ? (String) first : null;
        }
        // Passes a copy of the arguments; an exception thrown by the listener arrives wrapped in
        // InvocationTargetException.
        Object invoke = method != null ? method.invoke(this.listener, Arrays.copyOf(args, args.length)) : null;
        AppMethodBeat.o(59817);
        return invoke;
    }
}
