/*
 * Tracks the activity most recently created or resumed, for ads that need one to show in. init
 * registers the single instance for the application's activity callbacks once, and stores the
 * activity when it is given one. After that, onActivityCreated and onActivityResumed replace the
 * stored activity, and onActivityDestroyed clears it if it is the activity being destroyed.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity last resumed, for ads that need one to show in.
 */
public class ActLifecycle implements Application.ActivityLifecycleCallbacks {
    private static final ActLifecycle INSTANCE = new ActLifecycle();
    /**
     * A weak reference, so the stored activity can still be garbage collected; getActivity may
     * therefore return null.
     */
    private WeakReference<Activity> current = new WeakReference<>(null);
    private boolean registered;

    public static ActLifecycle getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (registered || context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        // When the application context is not an Application, nothing is registered and registered
        // stays false, so a later init tries again.
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(this);
            registered = true;
        }
        if (context instanceof Activity) {
            current = new WeakReference<>((Activity) context);
        }
    }

    public Activity getActivity() {
        return current.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Compared by identity, so destroying an older activity leaves a newer current one in
        // place.
        if (current.get() == activity) {
            current.clear();
        }
    }
}
