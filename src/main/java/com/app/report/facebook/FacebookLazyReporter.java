package com.app.report.facebook;

import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;

/**
 * Facebook events logged before the Facebook SDK is initialized (before the privacy notice is
 * agreed to) wait here, as event name and parameters, until they are flushed once after consent.
 */
public final class FacebookLazyReporter {
    public static volatile boolean flushed;
    public static CopyOnWriteArrayList<Pair<String, Bundle>> pendingEvents = new CopyOnWriteArrayList<>();

    private FacebookLazyReporter() {
    }
}
