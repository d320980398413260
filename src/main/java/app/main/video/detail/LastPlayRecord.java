package app.main.video.detail;

/**
 * The video that was on screen when the feed last paused, and when.
 */
public class LastPlayRecord {
    public String docId;
    public long time;

    /** Hands out the one shared record. */
    public static final class Provider {
        private final LastPlayRecord record = new LastPlayRecord();

        public LastPlayRecord get() {
            return record;
        }
    }

    public static final Provider PROVIDER = new Provider();
}
