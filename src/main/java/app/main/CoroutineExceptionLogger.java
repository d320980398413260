/*
 * Coroutine exception handler that logs failed coroutines and forwards their throwables to the
 * crash reporter.
 */
package app.main;

import app.glide.CrashReporter;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import miui.common.log.LogRecorder;

public final class CoroutineExceptionLogger extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * Acts as the context's exception handler only when the key given is
     * CoroutineExceptionHandler.Key.
     */
    public CoroutineExceptionLogger(CoroutineExceptionHandler.Key key) {
        super(key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable throwable) {
        // Logged at level 6 under AppCoroutine, then recorded; nothing is rethrown.
        LogRecorder.e(6, "AppCoroutine", "Exception: ", throwable);
        CrashReporter.recordException2(throwable);
    }
}
