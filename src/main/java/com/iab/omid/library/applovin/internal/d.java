package com.iab.omid.library.applovin.internal;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class d implements Application.ActivityLifecycleCallbacks {
    private a c_3;
    private boolean a;
    public boolean b;

    
    private boolean a() {
        boolean z;
        AppMethodBeat.i(19726);
        // 100 is the foreground process importance
        if (b().importance == 100) {
            z = true;
        } else {
            z = false;
        }
        // d() is always false here; a subclass can override it to count the app as foreground.
        if (z || d()) {
            AppMethodBeat.o(19726);
            return true;
        }
        AppMethodBeat.o(19726);
        return false;
    }

    
    private void a(boolean foreground) {
        AppMethodBeat.i(19730);
        // Acts only on an actual change of state.
        if (this.b != foreground) {
            this.b = foreground;
            // The state is kept up to date before e(), but nothing is notified until e() has set
            // a.
            if (this.a) {
                b(foreground);
                a foregroundListener = this.c_3;
                if (foregroundListener != null) {
                    foregroundListener.a(foreground);
                }
            }
        }
        AppMethodBeat.o(19730);
    }

    /**
     * Empty here; subclasses override it to act on visibility changes.
     */
    public void b(boolean visible) {
    }

    public void a(Context context) {
        AppMethodBeat.i(19753);
        Application application = null;
        // Only an Application context registers callbacks; any other context is ignored without an
        // error.
        if (context instanceof Application) {
            application = (Application) context;
        }
        if (application != null) {
            application.registerActivityLifecycleCallbacks(this);
        }
        AppMethodBeat.o(19753);
    }

    public void a(a listener) {
        this.c_3 = listener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        AppMethodBeat.i(19738);
        // Any started activity marks the app foreground; a stop checks the state again through
        // a().
        a(true);
        AppMethodBeat.o(19738);
    }

    public interface a {
        void a(boolean foreground);
    }

    public boolean d() {
        return false;
    }

    public ActivityManager.RunningAppProcessInfo b() {
        AppMethodBeat.i(19772);
        ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
        // Fills in the importance of this process, which a() compares with 100.
        ActivityManager.getMyMemoryState(runningAppProcessInfo);
        AppMethodBeat.o(19772);
        return runningAppProcessInfo;
    }

    public boolean c() {
        return this.b;
    }

    public void e() {
        AppMethodBeat.i(19756);
        this.a = true;
        boolean isAppForeground = a();
        // Sets the state directly, so b(boolean) runs but the listener c_3 is not called.
        this.b = isAppForeground;
        b(isAppForeground);
        AppMethodBeat.o(19756);
    }

    public void f() {
        // Stops notifications and drops the listener, but the lifecycle callbacks stay registered.
        this.a = false;
        this.c_3 = null;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        AppMethodBeat.i(19743);
        a(a());
        AppMethodBeat.o(19743);
    }
}
