package core.common.report.event;

import app.report2.EventTracker;

/**
 * One analytics event, built up by name and fields and then sent through the app's tracker.
 */
public final class EventReport {
    private final EventTracker.TrackerBuilder builder = new EventTracker.TrackerBuilder();

    public EventReport name(String name) {
        builder.setTag(name);
        return this;
    }

    public EventReport put(String key, Object value) {
        builder.put(key, value);
        return this;
    }

    public void send() {
        builder.flush();
    }
}
