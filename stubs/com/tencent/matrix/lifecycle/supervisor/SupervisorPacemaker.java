// Stand-in for the Matrix lifecycle SDK, which the registry does not serve: the pacemaker that keeps
// the supervisor service going for a process. SupervisorPacemaker.d.a(context) installs it once per
// process; here installing records the application it serves.
package com.tencent.matrix.lifecycle.supervisor;

import android.content.Context;

public final class SupervisorPacemaker {
    /** Installer, named as the callers name it. */
    public static final Installer d = new Installer();

    private static Context appContext;

    private SupervisorPacemaker() {
    }

    public static final class Installer {
        private Installer() {
        }

        public synchronized void a(Context context) {
            if (appContext == null) {
                appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            }
        }
    }
}
