package com.zeus.gmc.sdk.mobileads.mintmediation.mediation;

import android.content.Context;

import java.util.Map;

/** Stand-in for the mediation SDK's rewarded-video part of a network adapter. */
public interface RewardedVideoApi {
    boolean isRewardedVideoAvailable(String instancesKey);

    void loadRewardedVideo(Context context, String placementId, Map<String, Object> localExtras,
                           RewardedVideoCallback callback);

    void showRewardedVideo(Context context, String instancesKey, RewardedVideoCallback callback);
}
