package analytics.tracking.event;

import common.core.event.EventBus;

/**
 * Named app events: reporting one delivers it on the live event bus under its name, so screens
 * waiting for it (for example "native_ad_init_success") react.
 */
public final class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public Event event(String name) {
        return new Event(name);
    }

    public static final class Event {
        private final String name;

        Event(String name) {
            this.name = name;
        }

        public void report() {
            EventBus.get().with(name).post(name);
        }
    }
}
