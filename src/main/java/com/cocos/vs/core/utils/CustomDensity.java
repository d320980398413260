/*
 * Rescales the display metrics of a context and its application so that the screen width spans 375
 * density-independent units. setCustomDensity derives a new density from the current pixel width
 * and carries over the ratio of scaledDensity to density. It then writes identical values into
 * both DisplayMetrics objects. Static fields hold state between calls: targetDensityTag lets a
 * call return early when the context already has the density last set. sNoncompatScaledDensity is
 * refreshed by one ComponentCallbacks, registered on the first call that gets past the early
 * checks.
 */
package com.cocos.vs.core.utils;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import support.base.text.util.LogUtils;

public class CustomDensity {
    /**
     * Density written by the last completed call; stays 0 until then.
     */
    public static float targetDensityTag;
    public static float sNoncompatScaledDensity;
    private static boolean sCallbacksRegistered;

    public static float getStandardWidth() {
        return 375;
    }

    public static void setCustomDensity(final Context context, final Application application) {
        DisplayMetrics appDisplayMetrics = context.getResources().getDisplayMetrics();
        // The message is built but not written anywhere
        LogUtils.newBuilder("setCustomDensity_start:").append(appDisplayMetrics.density).append("__scaledDensity:")
                .append(appDisplayMetrics.scaledDensity).append("__densityDpi:").append(appDisplayMetrics.densityDpi)
                .append("__xdpi:").append(appDisplayMetrics.xdpi).toString();

        // Returns early when the context's metrics already carry the density this class wrote last
        // time.
        if (targetDensityTag == appDisplayMetrics.density) {
            return;
        }

        // Design width in dp; the new density becomes pixels per design unit.
        final float targetDensity = getStandardWidth();

        if (targetDensity <= 0) {
            return;
        }
        final DisplayMetrics applicationDisplayMetrics = application.getResources().getDisplayMetrics();

        final float targetDensity2;

        final float appDensity = applicationDisplayMetrics.density;

        sNoncompatScaledDensity = applicationDisplayMetrics.scaledDensity;
        // The flag keeps the callback from being registered again on later calls; the callback
        // re-reads scaledDensity whenever a configuration change reports a positive font scale.
        if (!sCallbacksRegistered) {
        sCallbacksRegistered = true;
        application.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                if (newConfig != null && newConfig.fontScale > 0) {
                    sNoncompatScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                }
            }

            @Override
            public void onLowMemory() {

            }
        });
        }
        int screenWidth = appDisplayMetrics.widthPixels;
        int screenHeight = appDisplayMetrics.heightPixels;

        // Float division, for example a 1080-pixel-wide screen gives 1080 / 375 = 2.88.
        targetDensity2 = screenWidth / targetDensity;

        // Keeps the font scale relative to density: with scaledDensity 3.3 and density 3.0 the
        // ratio 1.1 times 2.88 gives 3.168.
        final float targetScaledDensity = sNoncompatScaledDensity / appDensity * targetDensity2;

        // 160 * 2.88 = 460.8, truncated to 460.
        int targetDensityDpi = (int) (160 * targetDensity2);

        float xdpi = (screenHeight * 1f / 2316) * 25.4f;
        // Application and context metrics get the same values, so resources resolved through
        // either use one scale.
        applicationDisplayMetrics.density = targetDensity2;
        applicationDisplayMetrics.scaledDensity = targetScaledDensity;
        applicationDisplayMetrics.densityDpi = targetDensityDpi;
        applicationDisplayMetrics.xdpi = xdpi;

        appDisplayMetrics.density = targetDensity2;
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;
        appDisplayMetrics.xdpi = xdpi;
        // Recorded after all fields are written, so the early return only matches a completed
        // rescale.
        targetDensityTag = targetDensity2;
        String endMessage = "setCustomDensity_end:" + targetDensity2 + "__scaledDensity:" + targetScaledDensity + "__densityDpi:" + targetDensityDpi + "__xdpi:" + xdpi;

    }
}
