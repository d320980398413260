/*
 * Runnable that calls initSplash on the splash activity given at construction. If that activity is
 * null, the Intrinsics check throws before any splash work starts.
 */
package app.homepage;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SplashInitRunnable implements Runnable {
    public final SplashActivity activity;

    @Override  // java.lang.Runnable
    public final void run() {
        SplashActivity splashActivity = this.activity;
        SplashActivity.Companion companion = SplashActivity.Companion;
        AppMethodBeat.i(49914);
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        splashActivity.initSplash();
        AppMethodBeat.o(49914);
    }

    public SplashInitRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}
