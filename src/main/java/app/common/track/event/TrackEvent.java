package app.common.track.event;

import app.report.ReportEvent;

/**
 * One tracking event: a name and its parameters, sent to the analytics channel (Sensors) when
 * send() is called.
 */
public final class TrackEvent {
    private final ReportEvent.Builder builder = new ReportEvent.Builder();

    public void setName(String name) {
        builder.eventName = name;
    }

    public void put(String key, Object value) {
        builder.putSensorsParam(key, value);
    }

    public void send() {
        builder.enableSensors();
        builder.build().dispatch();
    }
}
