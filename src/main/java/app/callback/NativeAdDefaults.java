/*
 * Holds one static no-op hook that takes a native ad callback and an eCPM value.
 */
package app.callback;

import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.NativeAdCallback;

public final class NativeAdDefaults {

    public static void onNativeAdShowSuccess(NativeAdCallback callback, double ecpm) { }
}
