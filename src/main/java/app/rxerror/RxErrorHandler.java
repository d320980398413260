/*
 * RxJava error consumer that only logs undeliverable errors and errors from subscribers without an
 * error callback. Every other throwable goes to ErrorReporter. One shared instance is exposed for
 * registration.
 */
package app.rxerror;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.error.ErrorReporter;

import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;

import miui.common.log.LogRecorder;

public final class RxErrorHandler implements Consumer<Throwable> {
    public static final RxErrorHandler instance = new RxErrorHandler();

    @Override
    public final void accept(Throwable error) {
        AppMethodBeat.i(50777);
        if (!(error instanceof UndeliverableException) && !(error instanceof OnErrorNotImplementedException))
            ErrorReporter.report(error);
        else
            LogRecorder.e(6, "ExceptionHandler", "setRxJavaErrorHandler", error);
        AppMethodBeat.o(50777);
    }
}
