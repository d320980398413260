package app.callback;

import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.RewardedVideoCallback;

/**
 * @description rewarded video ad callback default function
 */
public final class RewardedVideoDefaults {

    /**
     * Empty body, so the callback and the ecpm value are both ignored.
     */
    public static void onRewardedVideoAdShowSuccess(RewardedVideoCallback callback, double ecpm) { }
}
