/*
 * Opens on a warm start and shows no content of its own. onCreate lets the window use the display
 * cutout on Android P and later. It then posts a SplashSkipAction to the main thread after a delay
 * read from the open-insert config in SplashAdStats. When that action runs, it asks
 * SplashAdManager to check for and show a splash ad tagged "warmstart", then closes the activity
 * without a transition animation. The router path makes the activity reachable by its route name.
 */
package com.alnevia.homepage;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.ad.splashad.SplashAdManager;

import java.util.Objects;

import splash.ad.SplashAdStats;
import app.executor.MainThread;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/warm")
public final class WarmActivity extends AppCompatActivity {
    @Override
    public void finish() {
        AppMethodBeat.i(40322);
        // Passing zero for both animation resources turns off the exit animation.
        overridePendingTransition(0, 0);
        super.finish();
        AppMethodBeat.o(40322);
    }

    // Hands over to the splash ad for a warm start, then closes this activity.
    private final class SplashSkipAction extends Lambda implements Function0 {
        public SplashSkipAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            AppMethodBeat.i(41071);
            AppMethodBeat.i(41075);
            // The ad manager gets this activity as its host and is called before finish, so the
            // activity passed in is not yet finishing.
            SplashAdManager.INSTANCE.checkAndShowAd(WarmActivity.this, "warmstart", false);
            WarmActivity.this.finish();
            AppMethodBeat.o(41075);
            Unit unit = Unit.INSTANCE;
            AppMethodBeat.o(41071);
            return unit;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        AppMethodBeat.i(40313);
        AppMethodBeat.i(40319);
        // The cutout mode attribute exists only from API 28, so older versions skip this block and
        // keep the default window layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Window window = getWindow();
            Intrinsics.checkNotNullExpressionValue(window, "window");
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Lets the window extend into the display cutout; set by reflection.
            try {
                attributes.getClass().getField("layoutInDisplayCutoutMode").set(attributes, 1);
                Window window2 = getWindow();
                Intrinsics.checkNotNullExpressionValue(window2, "window");
                window2.setAttributes(attributes);
            } catch (Exception e) {
            }
        }
        AppMethodBeat.o(40319);
        super.onCreate(bundle);
        MainThread mainThread = MainThread.INSTANCE;
        SplashAdStats splashAdStats = SplashAdStats.INSTANCE;
        Objects.requireNonNull(splashAdStats);
        AppMethodBeat.i(32584);
        int delay = splashAdStats.getMintOpenInsertConfig().getDelay();
        AppMethodBeat.o(32584);
        // The ad check and finish are deferred by the configured delay, so they run only after
        // onCreate has returned.
        mainThread.postDelayed(delay, new SplashSkipAction());
        AppMethodBeat.o(40313);
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        // Reports this activity's focus change to the Matrix method tracer alongside the normal
        // callback.
        AppMethodBeat.at(this, z);
    }
}
