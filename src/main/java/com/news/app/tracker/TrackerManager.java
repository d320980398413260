package com.news.app.tracker;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alnevia.NewsApplication;

import b.b.a.A;

/**
 * Tracks when the user leaves the app: the time the last screen stops is kept as
 * "pref_open_app_time", which the home page compares with now to decide whether to go back to its
 * first tab.
 */
public final class TrackerManager implements Application.ActivityLifecycleCallbacks {
    public static final TrackerManager INSTANCE = new TrackerManager();

    private boolean started;
    private int startedActivities;

    public static TrackerManager getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        ((Application) NewsApplication.getAppContext().getApplicationContext()).registerActivityLifecycleCallbacks(this);
        // The home page is already started when it calls this.
        startedActivities = 1;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        if (startedActivities <= 0) {
            startedActivities = 0;
            A.b("pref_open_app_time", System.currentTimeMillis());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
