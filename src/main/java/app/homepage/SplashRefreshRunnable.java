/*
 * Runnable that calls refreshSplash on the splash activity given at construction. If that activity
 * is null, the Intrinsics check throws before the refresh starts.
 */
package app.homepage;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SplashRefreshRunnable implements Runnable {
    public final SplashActivity activity;

    @Override  // java.lang.Runnable
    public final void run() {
        SplashActivity splashActivity = this.activity;
        SplashActivity.Companion companion = SplashActivity.Companion;
        AppMethodBeat.i(49919);
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        splashActivity.refreshSplash();
        AppMethodBeat.o(49919);
    }

    public SplashRefreshRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}
