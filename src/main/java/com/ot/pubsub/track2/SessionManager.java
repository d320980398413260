package com.ot.pubsub.track2;

import com.ot.pubsub.event.model.EventDispatcher;

import java.util.UUID;

/** The current session, which events' headers name: a new one after half an hour without a refresh. */
public final class SessionManager {
    private static final long IDLE_MILLIS = 30 * 60 * 1000L;
    private static String sessionId;
    private static long lastRefresh;

    private SessionManager() {
    }

    public static synchronized void refresh(boolean force) {
        long now = System.currentTimeMillis();
        if (force || sessionId == null || now - lastRefresh > IDLE_MILLIS) {
            sessionId = UUID.randomUUID().toString();
        }
        lastRefresh = now;
    }

    public static synchronized String getSessionId() {
        if (sessionId == null) {
            refresh(false);
        }
        return sessionId;
    }

    /** Sends what the manager holds now. */
    public static void flush(EventManager manager) {
        EventDispatcher.getInstance().tryUploadAll(true);
    }
}
