/*
 * Tracks whether the app is in the foreground from activity lifecycle callbacks. While tracking is
 * on, it pushes each change to every session's publisher and to a single listener. register hooks
 * it into an Application. start turns tracking on, assumes foreground and notifies all sessions;
 * stop turns tracking off and drops the listener. A resume always means foreground. A pause means
 * background only when the process is not foreground-important and no view of an active session
 * with e() true has window focus.
 */
package com.iab.omid.library.inmobi.session;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class AppStateMonitor implements Application.ActivityLifecycleCallbacks {
    private static AppStateMonitor instance;
    private boolean inBackground;
    private AppStateMonitor.AppStateListener listener;
    private boolean tracking;

    static {
        AppMethodBeat.i(2838);
        // Created eagerly when the class loads, so getInstance never returns null.
        instance = new AppStateMonitor();
        AppMethodBeat.o(2838);
    }

    private AppStateMonitor() {
    }

    public static AppStateMonitor getInstance() {
        return instance;
    }

    private void updateForeground(boolean newBackground) {
        AppMethodBeat.i(2826);
        // Only real transitions get through; a repeat pause or resume in the same state does
        // nothing.
        if (this.inBackground != newBackground) {
            this.inBackground = newBackground;
            // When tracking is off the new state is still recorded, but no session or listener is
            // told.
            if (this.tracking) {
                this.notifySessions();
                AppStateMonitor.AppStateListener listener = this.listener;
                if (listener != null) {
                    // The listener receives the foreground flag, the inverse of the stored
                    // background flag.
                    listener.onStateChanged(!newBackground);
                }
            }
        }
        AppMethodBeat.o(2826);
    }

    private void notifySessions() {
        AppMethodBeat.i(2832);
        boolean inForeground = !this.inBackground;
        // Walks all added sessions, not only active ones, so sessions not yet started also get the
        // state.
        for (com.iab.omid.library.inmobi.adsession.a activeAdSession : SessionRegistry.getInstance().getAllSessions()) {
            activeAdSession.getAdSessionStatePublisher().a(inForeground);
        }
        AppMethodBeat.o(2832);
    }

    public void register(Context context) {
        AppMethodBeat.i(2808);
        // Any other Context, such as an Activity, is ignored and no callbacks are registered.
        if (context instanceof Application) {
            Application application = (Application) context;
            application.registerActivityLifecycleCallbacks(this);
        }
        AppMethodBeat.o(2808);
    }

    public void setListener(AppStateMonitor.AppStateListener listener) {
        this.listener = listener;
    }

    public void start() {
        AppMethodBeat.i(2813);
        this.tracking = true;
        // start sets foreground without checking the process state.
        this.inBackground = false;
        this.notifySessions();
        AppMethodBeat.o(2813);
    }

    public void stop() {
        this.tracking = false;
        this.inBackground = false;
        this.listener = null;
    }

    public ActivityManager.RunningAppProcessInfo getProcessInfo() {
        AppMethodBeat.i(2835);
        ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
        // getMyMemoryState fills in the importance of the calling process.
        ActivityManager.getMyMemoryState(processInfo);
        AppMethodBeat.o(2835);
        return processInfo;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AppMethodBeat.i(2791);
        ActivityManager.RunningAppProcessInfo processInfo = this.getProcessInfo();
        // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        boolean background = processInfo.importance != 100;
        // Example: importance 100 makes background false, so the app stays foreground whatever the
        // views. Any other importance with a focused session view also stays foreground.
        boolean noFocusedView = true;
        for (com.iab.omid.library.inmobi.adsession.a activeAdSession : SessionRegistry.getInstance().getActiveSessions()) {
            // Sessions where e() is false do not count, even if their view has focus.
            if (!activeAdSession.e()) {
                continue;
            }
            View view = activeAdSession.d();
            // A null view cannot keep the app in the foreground.
            if (view != null && view.hasWindowFocus()) {
                noFocusedView = false;
            }
        }
        this.updateForeground(background && noFocusedView);
        AppMethodBeat.o(2791);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AppMethodBeat.i(2786);
        this.updateForeground(false);
        AppMethodBeat.o(2786);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    public interface AppStateListener {
        void onStateChanged(boolean state);
    }
}
