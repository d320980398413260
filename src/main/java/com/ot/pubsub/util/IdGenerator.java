package com.ot.pubsub.util;

/** Ids that grow with time: the clock's milliseconds, one more than the last id when it has not moved on. */
public final class IdGenerator {
    private static long last;

    private IdGenerator() {
    }

    public static synchronized long generateId() {
        last = Math.max(last + 1, System.currentTimeMillis());
        return last;
    }
}
