// Stand-in for the game platform's ad factory (AdMob banners, interstitials and rewarded videos in
// a game): no ad network is reached, so every ad asked for fails with "no fill" (ad type 1 banner,
// 2 interstitial, 3 video), and nothing is shown.
package com.cocos.vs.interfacefactory;

import android.app.Activity;
import android.view.ViewGroup;

import com.cocos.vs.interfacecore.ad.IAdResult;

public class AdFactory {
    public static final int NO_FILL = 3;
    public IAdResult adResult;

    public void init(Activity activity) {
    }

    public void setLoadAdResult(IAdResult result) {
        adResult = result;
    }

    private void noFill(String adPlatform, int adType, String adId, int adStyle) {
        if (adResult != null) {
            adResult.onError(adPlatform, adType, adId, adStyle, NO_FILL, "No fill");
        }
    }

    public void createBannerAd(String adPlatform, String appId, String adUnitId, String adId, int adStyle, ViewGroup parent) {
        noFill(adPlatform, 1, adId, adStyle);
    }

    public void createInterstitialAd(String adPlatform, String appId, String adUnitId, String adId, int adStyle) {
        noFill(adPlatform, 2, adId, adStyle);
    }

    public void createVideoAd(String adPlatform, String appId, String adUnitId, String adId, int adStyle) {
        noFill(adPlatform, 3, adId, adStyle);
    }

    public void showAd(int adType, String adId) {
    }

    public void hideAd(int adType, String adId) {
    }

    public void destroy(int adType, String adId) {
    }
}
