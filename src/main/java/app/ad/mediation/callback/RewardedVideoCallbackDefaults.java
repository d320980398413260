package app.ad.mediation.callback;

import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.RewardedVideoCallback;

/**
 * Holds a no-op static default for the rewarded-video show-success callback; both arguments are
 * ignored.
 */
public final class RewardedVideoCallbackDefaults {
    public static void onRewardedVideoAdShowSuccess(RewardedVideoCallback rewardedVideoCallback, double value) {
    }
}
