package app.main.report;

import app.report.InitReporter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body that AppLifecycleCallbacks launches when a logged-in user brings the app
 * back to the foreground: it sends the day's active-user event, which InitReporter only lets out
 * on the day the app was opened.
 */
public final class InitReportJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public InitReportJob(Continuation<?> completion) {
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        InitReporter.INSTANCE.sendIfAllowed("first_login_active");
        return Unit.INSTANCE;
    }
}
