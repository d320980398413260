/*
 * Adapts the Reporter interface onto one lazily created ReportEvent.Builder. Each setter call goes
 * through getBuilder, and send builds and dispatches the event with Sensors enabled. It then
 * clears the builder, so the next call starts a new event.
 */
package app.report;

import app.report2.Reporter;

import java.util.Map;

public class ReportBuilderAdapter implements Reporter {

    public ReportEvent.Builder builder = null;

    @Override
    public void addCommonParams(Map<String, String> params) {
        getBuilder().addFacebookParams(params);
    }

    @Override
    public void addExtras(Map<String, Object> params) {
        getBuilder().addSensorsParams(params);
    }

    @Override
    public void removeTag(String name) {
        getBuilder().eventName = name;
    }

    @Override
    public void put(String key, Object value) {
        getBuilder().putSensorsParam(key, value);
    }

    @Override
    public void send() {
        // Calling send before any setter does nothing, because no builder exists yet.
        if (builder != null) {
            builder.enableSensors().build().dispatch();
            builder = null;
        }
    }

    public final ReportEvent.Builder getBuilder() {
        if (builder == null) {
            builder = new ReportEvent.Builder();
        }
        return builder;
    }
}
