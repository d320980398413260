// Stand-in for the Facebook SDK's app-events logger, part of the Facebook stand-in: logged events
// are kept in memory in the order logged; nothing is sent.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;

public final class AppEventsLogger {
    private static final List<Pair<String, Bundle>> LOGGED = new CopyOnWriteArrayList<>();

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        LOGGED.add(new Pair<>(eventName, parameters));
    }
}
