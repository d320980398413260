/*
 * Connects the Columbus splash ad SDK to the mediation layer's splash event base class. loadAd
 * creates one SplashAd, with a timeout taken from the config, and loads it. The SDK's listener
 * callbacks arrive on this object and are passed on to the base class's onIns* methods. Most of
 * them are dropped once isDestroyed is set. show switches to the main thread, where
 * showSplashOnMainThread checks for a loaded ad and a valid activity before displaying it in the
 * given container.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.adapters;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.columbus.ad.splashad.SplashAd;
import com.zeus.gmc.sdk.mobileads.columbus.ad.splashad.SplashAdError;
import com.zeus.gmc.sdk.mobileads.columbus.ad.splashad.SplashAdListener;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.AdapterErrorBuilder;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.BaseSplashEvent;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.MLog;

import java.util.Map;

/**
 * Desc: Columbus
 */

public class ColumbusSplash extends BaseSplashEvent implements SplashAdListener {

    public final static String TAG = "ColumbusSplash";
    /**
     * Created on the first loadAd and reused by later loads until destroy clears it, so the
     * timeout chosen at creation stays in effect.
     */
    private com.zeus.gmc.sdk.mobileads.columbus.ad.splashad.SplashAd mSplashAd;


    private void log(String msg) {
        AppMethodBeat.i(63096);
        MLog.v(TAG, msg);
        AppMethodBeat.o(63096);
    }

    @Override
    public int getMediation() {
        // Same id as ColumbusNative.getAdNetworkId.
        return 18;
    }

    @Override
    public void destroy(Activity activity) {
        AppMethodBeat.i(63064);
        if (mSplashAd != null) {
            mSplashAd.destroy();
            mSplashAd = null;
        }
        AppMethodBeat.o(63064);
    }

    @Override
    public boolean isReady() {
        AppMethodBeat.i(63067);
        // Ready means not destroyed, an ad object exists and the SDK reports it as loaded.
        boolean b = !isDestroyed && mSplashAd != null && mSplashAd.isAdLoaded();
        AppMethodBeat.o(63067);
        return b;
    }

    @Override
    public void loadAd(Activity activity, Map<String, String> config) throws Throwable {
        AppMethodBeat.i(63054);
        super.loadAd(activity, config);
        if (!check(activity, config, "Splash")) {
            AppMethodBeat.o(63054);
            return;
        }
        if (mSplashAd == null) {
            // "Timeout" is used only if it is all digits, e.g. "5000" gives 5000 ms. Values such
            // as "5s", "-1", "" or a missing key keep the 3000 default. An all-digit value too
            // large for a long makes parseLong throw NumberFormatException, which propagates to
            // the caller.
            long overtime = 3000; // default 3000 ms
            String timeout = config.get("Timeout");
            if (!TextUtils.isEmpty(timeout) && TextUtils.isDigitsOnly(timeout)) {
                overtime = Long.parseLong(timeout);
            }
            // Uses the application context, and this object is the SDK listener.
            mSplashAd = new com.zeus.gmc.sdk.mobileads.columbus.ad.splashad.SplashAd(activity.getApplicationContext(), mInstancesKey, this, overtime);
        }
        mSplashAd.load();
        AppMethodBeat.o(63054);
    }

    @Override
    public void onAdClicked() {
        AppMethodBeat.i(63090);
        log("Splash onAdClicked");
        if (isDestroyed) {
            AppMethodBeat.o(63090);
            return;
        }
        onInsClicked();
        AppMethodBeat.o(63090);
    }

    @Override
    public void onAdError(SplashAdError error) {
        AppMethodBeat.i(63082);
        log("Splash onAdError error=" + error);
        if (isDestroyed) {
            AppMethodBeat.o(63082);
            return;
        }
        onInsError(AdapterErrorBuilder.buildLoadError("Splash", mAdapterName, ColumbusAdapter.loadCode2Mint(error.getErrorCode()),
                "code=" + error.getErrorCode() + ",message=" + error.getErrorMessage()));
        AppMethodBeat.o(63082);
    }

    @Override
    public void onAdFinish() {
        AppMethodBeat.i(63086);
        log("Splash onAdFinish");
        // Dismissal is forwarded even after destroy, with no isDestroyed check.
        onInsDismissed();
        AppMethodBeat.o(63086);
    }

    @Override
    public void onAdLoaded() {
        AppMethodBeat.i(63076);
        log("Splash onAdLoaded");
        if (isDestroyed) {
            AppMethodBeat.o(63076);
            return;
        }
        // Ready is reported with a null argument.
        onInsReady(null);
        AppMethodBeat.o(63076);
    }

    @Override
    public void onAdTick(long l) {
        AppMethodBeat.i(63089);
        log("Splash onAdTick " + l);
        // Countdown ticks are forwarded without an isDestroyed check.
        onInsTick(l);
        AppMethodBeat.o(63089);
    }

    @Override
    public void onLoggingImpression() {
        AppMethodBeat.i(63093);
        log("Splash onLoggingImpression");
        if (isDestroyed) {
            AppMethodBeat.o(63093);
            return;
        }
        onInsShowSuccess();
        AppMethodBeat.o(63093);
    }

    @Override
    public void show(final Activity activity, final ViewGroup container) {
        AppMethodBeat.i(63056);
        super.show(activity, container);
        // On the main thread the ad is shown at once. From any other thread the work is posted to
        // the main looper, so show returns before the ad is displayed and any failure is reported
        // later.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            showSplashOnMainThread(activity, container);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    AppMethodBeat.i(63025);
                    showSplashOnMainThread(activity, container);
                    AppMethodBeat.o(63025);
                }
            });
        }
        AppMethodBeat.o(63056);
    }

    /**
     * Checks run in order: first that an ad object exists, then that the activity passes check,
     * then isReady. The first failure reports an error and stops, so mSplashAd.show runs only
     * after all three pass.
     */
    private void showSplashOnMainThread(Activity activity, ViewGroup container) {
        AppMethodBeat.i(63071);
        // Check mSplashAd
        if (mSplashAd == null) {
            onInsShowFailed(AdapterErrorBuilder.buildShowError("Splash", mAdapterName, 341, "No Ad Ready"));
            AppMethodBeat.o(63071);
            return;
        }

        if (!check(activity)) {
            onInsError(AdapterErrorBuilder.buildShowError("Splash", mAdapterName, 345, "Activity is null"));
            AppMethodBeat.o(63071);
            return;
        }

        if (!isReady()) {
            onInsError(AdapterErrorBuilder.buildShowError("Splash", mAdapterName, 341, "No Ad Ready"));
            AppMethodBeat.o(63071);
            return;
        }

        mSplashAd.show(container);
        AppMethodBeat.o(63071);
    }

}
