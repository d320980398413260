/*
 * Deferred reporting action: invoking it tags the builder's event with the value
 * AppStartState.reported has at call time, enables sensors reporting and dispatches the built
 * event, returning Unit like a Kotlin lambda.
 */
package app.timing.start;

import app.report.ReportEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AppStartReporter extends Lambda implements Function0 {
    public final ReportEvent.Builder builder;

    public AppStartReporter(ReportEvent.Builder builder) {
        super(0);
        this.builder = builder;
    }

    @Override
    public Object invoke() {
        ReportEvent.Builder builder = this.builder;
        builder.putSensorsParam("app_start_by_activity", AppStartState.reported);
        builder.enableSensors();
        builder.build().dispatch();

        return Unit.INSTANCE;
    }
}
