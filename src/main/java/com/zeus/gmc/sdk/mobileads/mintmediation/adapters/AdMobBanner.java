/*
 * Adapts Google Mobile Ads banners to the mediation layer's banner event: loadAd validates
 * parameters, builds one AdView (or reloads the existing one), picks a size from the banner
 * description, and wires listeners that forward load, impression and click results to the base
 * class. Paid events store revenue in mAdValue, which the next impression reports. After destroy
 * sets isDestroyed, listener callbacks stop forwarding anything.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.AdapterErrorBuilder;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.BaseBannerEvent;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.MLog;

import java.math.BigDecimal;
import java.util.Map;

public class AdMobBanner extends BaseBannerEvent {

    private static final String TAG = "AdMobBanner";

    private AdView mBannerView;
    private double mAdValue = 0;

    @Override
    public int getMediation() {
        return 2;
    }

    /**
     * SMART and any unrecognized description get an adaptive banner at full screen width, BANNER
     * gets an adaptive banner at the standard banner's pixel width, and LEADERBOARD and RECTANGLE
     * use fixed sizes.
     */
    private AdSize getAdSize(Activity activity, Map<String, String> map) {
        AppMethodBeat.i(62803);
        AdSize adSize;
        String bannerDesc = getBannerDesc(map);
        switch (bannerDesc) {
            case "SMART":
                adSize = getAdaptiveAdSize(activity, 0);
                break;
            case "BANNER":
                int width = AdSize.BANNER.getWidthInPixels(activity);
                adSize = getAdaptiveAdSize(activity, width);
                break;
            case "LEADERBOARD":
                adSize = AdSize.LEADERBOARD;
                break;
            case "RECTANGLE":
                adSize = AdSize.MEDIUM_RECTANGLE;
                break;
            default:
                adSize = getAdaptiveAdSize(activity, 0);
                break;
        }
        AppMethodBeat.o(62803);
        return adSize;
    }

    // A non-positive preWidth falls back to the full screen width.
    private AdSize getAdaptiveAdSize(Activity activity, int preWidth) {
        AppMethodBeat.i(62813);
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        if (preWidth > 0) {
            widthPixels = preWidth;
        }
        // Converts pixels to dp, the unit the adaptive size call expects, e.g. 1080 px at density
        // 3.0 gives 360 dp.
        int adWidth = (int) (widthPixels / outMetrics.density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
        AppMethodBeat.o(62813);
        return adSize;
    }

    /**
     * Divides by 1000 at 8 decimal places, rounding half up, so 1,500 gives 1.5. A non-finite
     * input makes the BigDecimal constructor throw, and the method then returns 0.0.
     */
    private double getShowRevenue(double valueMicros) {
        AppMethodBeat.i(62807);
        try {
            BigDecimal valueDecimal = new BigDecimal(String.valueOf(valueMicros));
            BigDecimal unit = new BigDecimal("1000");
            BigDecimal micros = valueDecimal.divide(unit, 8, BigDecimal.ROUND_HALF_UP);
            AppMethodBeat.o(62807);
            return micros.doubleValue();
        } catch (Exception e) {
            MLog.e(TAG, "Instance getRevenue Error", e);
            AppMethodBeat.o(62807);
            return 0.0;
        }
    }

    private void log(String msg) {
        AppMethodBeat.i(62811);
        MLog.v(TAG, msg);
        AppMethodBeat.o(62811);
    }

    @Override
    public void destroy(Activity activity) {
        AppMethodBeat.i(62798);
        try {
            if (mBannerView != null) {
                mBannerView.destroy();
                mBannerView = null;
            }
        } catch (Exception e) {
            MLog.e(TAG, "onDestroy had Exception", e);
        }
        // Set even when destroy throws, so every listener callback that checks it stops reporting
        // to the base class.
        isDestroyed = true;
        AppMethodBeat.o(62798);
    }

    @Override
    public void loadAd(Activity activity, Map<String, String> serviceParameters) throws Throwable {
        AppMethodBeat.i(62794);
        super.loadAd(activity, serviceParameters);

        // On failed validation nothing is created or requested.
        boolean isValid = check(activity, serviceParameters, "Banner");
        if (!isValid) {
            AppMethodBeat.o(62794);
            return;
        }

        // A later call reuses the view with its existing size, unit id and listeners, and only
        // issues a new request.
        if (mBannerView != null) {
            mBannerView.loadAd(AdMobAdapter.createAdRequest(mUSPrivacyLimit, mUserConsent, null, null));
            AppMethodBeat.o(62794);
            return;
        }

        // The application context is used, so the view does not hold the Activity.
        mBannerView = new AdView(activity.getApplicationContext());
        mBannerView.setAdUnitId(mInstancesKey);
        AdSize adSize = getAdSize(activity, serviceParameters);
        // The size is only applied when non-null; otherwise the view keeps whatever size it had.
        if (adSize != null) {
            mBannerView.setAdSize(adSize);
        }
        mBannerView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                AppMethodBeat.i(62778);
                log("Banner onAdFailedToLoad error=" + loadAdError);
                super.onAdFailedToLoad(loadAdError);
                if (!isDestroyed) {
                    // Maps the SDK's numeric code to the mediation error code, while the raw code
                    // and message go into the error text.
                    int errorCode = AdMobAdapter.loadError2Mint(loadAdError.getCode());
                    onInsError(AdapterErrorBuilder.buildLoadError("Banner", mAdapterName, errorCode,
                            "code=" + loadAdError.getCode() + ",message=" + loadAdError.getMessage()));
                }
                AppMethodBeat.o(62778);
            }

            @Override
            public void onAdLoaded() {
                AppMethodBeat.i(62771);
                log("Banner onAdLoaded");
                // Clears revenue left from the previous ad so an impression without a new paid
                // event reports 0.
                mAdValue = 0;
                if (!isDestroyed) {
                    onInsReady(mBannerView);
                }
                AppMethodBeat.o(62771);
            }

            @Override
            public void onAdImpression() {
                AppMethodBeat.i(62776);
                log("Banner onAdImpression");
                super.onAdImpression();
                if (!isDestroyed) {
                    // Reports whatever mAdValue holds at this moment; if the paid event for this
                    // ad has not arrived yet, the value is 0.
                    onInsShowSuccess(mAdValue);
                }
                AppMethodBeat.o(62776);
            }

            @Override
            public void onAdClicked() {
                AppMethodBeat.i(62773);
                log("Banner onAdClicked");
                super.onAdClicked();
                if (!isDestroyed) {
                    onInsClicked();
                }
                AppMethodBeat.o(62773);
            }
        });
        // The listener updates mAdValue whenever a paid event arrives for the current ad.
        mBannerView.setOnPaidEventListener(new OnPaidEventListener() {

            @Override
            public void onPaidEvent(AdValue adValue) {
                AppMethodBeat.i(62698);
                log("Banner onPaidEvent value=" + adValue);
                mAdValue = getShowRevenue(adValue.getValueMicros());
                AppMethodBeat.o(62698);
            }
        });
        // Requests on a new view are sent only after both listeners are attached, so no early
        // callback is lost.
        mBannerView.loadAd(AdMobAdapter.createAdRequest(mUSPrivacyLimit, mUserConsent, null, null));
        AppMethodBeat.o(62794);
    }

    @Override
    public void setAgeRestricted(Context context, boolean ageRestricted) {
        AppMethodBeat.i(62785);
        super.setAgeRestricted(context, ageRestricted);
        AdMobAdapter.setAgeRestricted(ageRestricted);
        AppMethodBeat.o(62785);
    }

    @Override
    public void setUserAge(Context context, int age) {
        AppMethodBeat.i(62789);
        super.setUserAge(context, age);
        // Ages under 13 mark the user as age restricted, e.g. 12 gives true and 13 gives false.
        setAgeRestricted(context, age < 13);
        AppMethodBeat.o(62789);
    }
}
