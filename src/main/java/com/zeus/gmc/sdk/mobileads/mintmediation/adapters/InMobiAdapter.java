/*
 * Bridges the mediation layer's interstitial, rewarded-video, consent and targeting calls to the
 * InMobi SDK. Initialisation builds a consent JSON from mUserConsent, passes it to InMobiSdk.init
 * and reports the outcome through the init callback. Availability checks, loads and shows all go
 * through the shared InMobiSingleton, so both ad formats share its state for each placement. Load
 * failures come from check() or from an exception, and show failures from an exception; either is
 * turned into the matching format-specific failure callback. loadCode2Mint maps InMobi request
 * status codes onto the mediation layer's numeric error codes.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.adapters;

import android.content.Context;
import android.text.TextUtils;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.AdapterErrorBuilder;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.BaseAdsAdapter;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.CustomAdInitCallback;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.InterstitialAdCallback;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.RewardedVideoCallback;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InMobiAdapter extends BaseAdsAdapter {

    @Override
    public int getAdNetworkId() {
        return 23;
    }

    @Override
    public String getAdapterVersion() {
        return "10.1.1.1.9.2.2-SNAPSHOT";
    }

    @Override
    public String getMediationVersion() {
        return InMobiSdk.getVersion();
    }

    @Override
    public void initSDKInternal(Context context,
                                Map<String, Object> extrasMap,
                                CustomAdInitCallback callback) throws Exception {
        // When mUserConsent is null, neither branch runs and an empty consent object is passed, so
        // no GDPR fields are set.
        JSONObject consent = new JSONObject();
        try {
            if (Boolean.TRUE.equals(mUserConsent)) {
                consent.put("gdpr_consent_available", true);
                consent.put("gdpr", "1"); // 1 for TRUE, 0 for FALSE
            } else if (Boolean.FALSE.equals(mUserConsent)) {
                consent.put("gdpr_consent_available", false);
                consent.put("gdpr", "0");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Test mode only raises InMobi's log level to DEBUG; the init call below runs either way.
        if (isTestMode(extrasMap)) {
            InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
        }
        // The listener can fire after this method has returned; a null Error means success, and
        // otherwise the error message is wrapped into an init error for this adapter.
        InMobiSdk.init(context, mAppKey, consent, new SdkInitializationListener() {
            @Override
            public void onInitializationComplete(Error error) {
                if (null != error) {
                    String errMsg = error.getMessage();

                    callback.onAdapterInitFailed(getAdNetworkId(),
                            AdapterErrorBuilder.buildInitError("", mAdapterName, errMsg));
                } else {
                    callback.onAdapterInitSucceed(getAdNetworkId());
                }
            }
        });
    }

    @Override
    public boolean isInterstitialAdAvailable(String placementId) {
        // Interstitial and rewarded video use the same readiness check, so the answer depends only
        // on placementId, not on the ad format.
        return InMobiSingleton.getInstance().isFullScreenAdReady(placementId);
    }

    @Override
    public boolean isRewardedVideoAvailable(String placementId) {
        return InMobiSingleton.getInstance().isFullScreenAdReady(placementId);
    }

    @Override
    public void loadInterstitialAd(Context context,
                                   String placementId,
                                   Map<String, Object> extrasMap,
                                   InterstitialAdCallback callback) {
        // check() yields empty or null text when context and placement are acceptable, and any
        // text counts as an error.
        String errorMsg = check(context, placementId);
        if (TextUtils.isEmpty(errorMsg)) {
            try {
                // The interstitial path passes 1 and the rewarded path passes 2; this value and
                // the callback type are the only differences between the two load calls.
                InMobiSingleton.getInstance().loadFullScreenAd(context, placementId, mAdapterName, 1, callback);
            } catch (Exception e) {
                errorMsg = e.getMessage();
            }
        }

        // One failure callback covers both a failed check and an exception thrown while starting
        // the load.
        if (!TextUtils.isEmpty(errorMsg)) {
            callback.onInterstitialAdLoadFailed(AdapterErrorBuilder.buildLoadCheckError("Interstitial", mAdapterName, errorMsg));
        }
    }

    @Override
    public void loadRewardedVideo(Context context,
                                  String placementId,
                                  Map<String, Object> extrasMap,
                                  RewardedVideoCallback callback) {
        String errorMsg = check(context, placementId);
        if (TextUtils.isEmpty(errorMsg)) {
            try {
                InMobiSingleton.getInstance().loadFullScreenAd(context, placementId, mAdapterName, 2, callback);
            } catch (Exception e) {
                errorMsg = e.getMessage();
            }
        }

        if (!TextUtils.isEmpty(errorMsg)) {
            callback.onRewardedVideoLoadFailed(AdapterErrorBuilder.buildLoadCheckError("Rewarded Video", mAdapterName, errorMsg));
        }
    }

    @Override
    public void setGDPRConsent(Context context, boolean isConsent) {
        // The super call runs first so that mUserConsent already reflects isConsent when the JSON
        // is built.
        super.setGDPRConsent(context, isConsent);
        JSONObject consent = new JSONObject();
        try {
            if (Boolean.TRUE.equals(mUserConsent)) {
                consent.put("gdpr_consent_available", true);
                consent.put("gdpr", "1"); // 1 for TRUE, 0 for FALSE
            } else if (Boolean.FALSE.equals(mUserConsent)) {
                consent.put("gdpr_consent_available", false);
                consent.put("gdpr", "0");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Pushes the rebuilt consent into the SDK; if mUserConsent is still null, an empty object
        // is sent.
        InMobiSdk.updateGDPRConsent(consent);
    }

    @Override
    public void setUserAge(Context context, int age) {
        super.setUserAge(context, age);
        // The age is forwarded unchanged; no range check is done here.
        InMobiSdk.setAge(age);
    }

    @Override
    public void setUserGender(Context context, String gender) {
        super.setUserGender(context, gender);
        // Only the exact lowercase strings "male" and "female" are mapped, so any other value,
        // null included, leaves InMobi's gender untouched even though super has recorded it.
        if (TextUtils.equals("male", gender)) {
            InMobiSdk.setGender(InMobiSdk.Gender.MALE);
        } else if (TextUtils.equals("female", gender)) {
            InMobiSdk.setGender(InMobiSdk.Gender.FEMALE);
        }
    }

    @Override
    public void showInterstitialAd(Context context,
                                   String placementId,
                                   InterstitialAdCallback callback) {
        // errorMsg stays null unless showFullScreenAd throws, so the failure callback fires only
        // for a thrown exception.
        String errorMsg = null;
        try {
            InMobiSingleton.getInstance().showFullScreenAd(placementId, callback);
        } catch (Exception e) {
            // Falling back to e.toString() keeps errorMsg non-empty, so the failure callback still
            // fires for an exception that has no message.
            errorMsg = TextUtils.isEmpty(e.getMessage()) ? e.toString() : e.getMessage();
        }

        if (!TextUtils.isEmpty(errorMsg)) {
            callback.onInterstitialAdShowFailed(
                    AdapterErrorBuilder.buildShowError("Interstitial", mAdapterName, errorMsg));
        }
    }

    @Override
    public void showRewardedVideo(Context context,
                                  String placementId,
                                  RewardedVideoCallback callback) {
        String errorMsg = null;
        try {
            // On success nothing is reported here; the callback is handed to the singleton.
            InMobiSingleton.getInstance().showFullScreenAd(placementId, callback);
        } catch (Exception e) {
            errorMsg = e.getMessage();
        }

        if (!TextUtils.isEmpty(errorMsg)) {
            callback.onRewardedVideoAdShowFailed(
                    AdapterErrorBuilder.buildShowError("Rewarded Video", mAdapterName, errorMsg));
        }
    }

    /**
     * Comparisons use ==, so a null code falls through to 251. For example, NO_FILL gives 261,
     * REQUEST_TIMED_OUT and NETWORK_UNREACHABLE both give 221, and any unlisted code gives 251.
     */
    public static int loadCode2Mint(InMobiAdRequestStatus.StatusCode code) {
        if (InMobiAdRequestStatus.StatusCode.NETWORK_UNREACHABLE == code //当前网络不可用
                || InMobiAdRequestStatus.StatusCode.REQUEST_TIMED_OUT == code) { //广告请求超时
            return 221;
        } else if (InMobiAdRequestStatus.StatusCode.NO_FILL == code) { //未能填充广告
            return 261;
        } else if (InMobiAdRequestStatus.StatusCode.SERVER_ERROR == code) { //服务器内部错误
            return 231;
        } else if (InMobiAdRequestStatus.StatusCode.MISSING_REQUIRED_DEPENDENCIES == code //缺少必要依赖项
                || InMobiAdRequestStatus.StatusCode.CONFIGURATION_ERROR == code) { //配置错误
            return 211;
        } else {
            return 251;
        }
    }
}
