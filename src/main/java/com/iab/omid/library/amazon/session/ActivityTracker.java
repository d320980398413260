/*
 * Decides whether the app is in the foreground and pushes each change to every registered ad
 * session and to one optional listener. registerCallbacks hooks this object into the Application's
 * activity lifecycle. After that, a started activity marks the app as foreground, and a stopped
 * activity marks it as background only when the process is not at foreground importance and no
 * active ad view has window focus. State changes are broadcast only while tracking is on:
 * startTracking turns tracking on and resets the state to foreground, and stopTracking turns it
 * off and drops the listener.
 */
package com.iab.omid.library.amazon.session;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.iab.omid.library.amazon.adsession.AdSession;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Created once in the static initializer, so every caller shares this object and its state.
     */
    private static ActivityTracker instance;
    private StateListener listener;
    /**
     * When false, background changes are still recorded in inBackground but nothing is notified.
     */
    private boolean tracking;
    private boolean inBackground;

    static {
        AppMethodBeat.i(5092);
        instance = new ActivityTracker();
        AppMethodBeat.o(5092);
    }

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return instance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        AppMethodBeat.i(5033);
        // Any activity start counts as foreground, even if a stop just marked the app as
        // background.
        setInBackground(false);
        AppMethodBeat.o(5033);
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        boolean notForeground;
        boolean background = true;
        AppMethodBeat.i(5040);
        // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        if (getAppProcessInfo().importance != 100) {
            notForeground = true;
        } else {
            notForeground = false;
        }
        boolean noFocusedAdView = true;
        // Only sessions in the active list that also report isActive are checked. For example, if
        // the process is not at foreground importance but one such ad view still has window focus,
        // the app stays foreground.
        for (AdSession next : SessionRegistry.getInstance().getActiveSessions()) {
            if (next.isActive()) {
                View adView = next.getAdView();
                if (adView != null && adView.hasWindowFocus()) {
                    noFocusedAdView = false;
                }
            }
        }
        // Background requires both conditions: the process is not at foreground importance and no
        // focused active ad view was found.
        if (!notForeground || !noFocusedAdView) {
            background = false;
        }
        setInBackground(background);
        AppMethodBeat.o(5040);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    private void setInBackground(boolean inBackground) {
        AppMethodBeat.i(5078);
        // Repeated calls with the same value do nothing, so listeners see only transitions.
        if (this.inBackground != inBackground) {
            this.inBackground = inBackground;
            if (this.tracking) {
                notifyAdSessions();
                if (this.listener != null) {
                    // The listener receives the foreground flag, which is the inverse of the
                    // stored field.
                    this.listener.onStateChanged(!inBackground);
                }
            }
        }
        AppMethodBeat.o(5078);
    }

    private void notifyAdSessions() {
        AppMethodBeat.i(5081);
        boolean foreground = !this.inBackground;
        // Every registered session is told, not only the active ones.
        for (AdSession session : SessionRegistry.getInstance().getSessions()) {
            session.getAdSessionStatePublisher().setForeground(foreground);
        }
        AppMethodBeat.o(5081);
    }

    public void registerCallbacks(Context context) {
        AppMethodBeat.i(5060);
        // A context that is not an Application is ignored silently, so no callbacks will arrive.
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(this);
        }
        AppMethodBeat.o(5060);
    }

    public void setListener(StateListener stateListener) {
        this.listener = stateListener;
    }

    public void startTracking() {
        AppMethodBeat.i(5066);
        this.tracking = true;
        // The state is reset to foreground and pushed to sessions without regard to the previous
        // value, and the listener is not called here.
        this.inBackground = false;
        notifyAdSessions();
        AppMethodBeat.o(5066);
    }

    public void stopTracking() {
        this.tracking = false;
        this.inBackground = false;
        // After stopping, setListener must be called again for the next tracking run to reach a
        // listener.
        this.listener = null;
    }

    public ActivityManager.RunningAppProcessInfo getAppProcessInfo() {
        AppMethodBeat.i(5087);
        // A new object is filled on each call, so the result reflects the process state at that
        // moment.
        ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(runningAppProcessInfo);
        AppMethodBeat.o(5087);
        return runningAppProcessInfo;
    }

    public interface StateListener {
        void onStateChanged(boolean isForeground);
    }
}
