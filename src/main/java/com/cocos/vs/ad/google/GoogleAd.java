/*
 * Adapts Google Mobile Ads to IAdInterface for banners, interstitials and rewarded videos, each
 * held in its own field. A create call for a kind whose field is still set returns early; for
 * video this happens only when a callback is set. init must supply the activity and
 * setLoadAdResult the IAdResult before any create call: creates return early without an activity,
 * and the listeners report only when the callback is set. Type codes 1, 2 and 3 mean banner,
 * interstitial and video throughout, and destroy also accepts 9 for all. adStatistics receives 0
 * after a request, 1 on display or reward, and 2 on failure.
 */
package com.cocos.vs.ad.google;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cocos.vs.interfacecore.ad.AdConstant;
import com.cocos.vs.interfacecore.ad.IAdInterface;
import com.cocos.vs.interfacecore.ad.IAdResult;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import common.text.helper.log.LogUtils;

public class GoogleAd implements IAdInterface {
    /**
     * Only its application context is used, both to build ad objects and to initialize the SDK.
     */
    public Context mActivity;
    public AdView bannerAd;//banner广告
    public InterstitialAd interstitialAd;//插屏广告
    public RewardedVideoAd videoAd;//视频广告
    /**
     * Container that the banner is added to and removed from; set by createBannerAd.
     */
    public ViewGroup viewGroup;

    public IAdResult iAdResult;

    /**
     * Set on the first initAdMob call, so MobileAds.initialize runs at most once per instance.
     */
    public boolean isInit;
    /**
     * True when showAd asked for the video before it finished loading; onRewardedVideoAdLoaded
     * then shows it.
     */
    public boolean isShowVideo;

    /**
     * Banner ids are kept so showAd can report the exposure with them.
     */
    public String bannerpid;
    public String bannerId;

    /**
     * Interstitial ids are kept for the exposure report in showAd.
     */
    public String interstitialPid;
    public String interstitialId;

    public String bannerCocoUnitId;
    public String interstitialCocoUnitId;

    @Override
    public void init(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 创建 banner 广告
     * @param cocoUnitId  平台广告位ID
     * @param publisherId  广告平台id
     * @param bannerAdId  广告唯一id
     * @param adId 回调中使用的广告id
     */
    @Override
    public void createBannerAd(String cocoUnitId, String publisherId, String bannerAdId,
                               String adId, int gravity,  ViewGroup viewGroup) {
        String log = "BannerAd ====== createBannerAd publisherId " + publisherId + "  bannerAdId  " + bannerAdId;
        // A second create is ignored while bannerAd is set, until destroy, a close, or a reported
        // load failure clears it.
        if(bannerAd != null ){
            return;
        }
        if ( mActivity == null){
            return;
        }
        bannerCocoUnitId = cocoUnitId;
        bannerpid = publisherId;
        bannerId = bannerAdId;
        // initAdMob runs before the AdView is built; only the first publisher id passed to it
        // takes effect.
        initAdMob(publisherId);
        this.viewGroup = viewGroup;

        // Built with the application context rather than the activity.
        bannerAd = new AdView(mActivity.getApplicationContext());
        bannerAd.setAdSize(AdSize.BANNER);
        bannerAd.setAdUnitId(bannerAdId);

        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                if (bannerAd != null) {
                    // The banner is removed and destroyed only when a container is known;
                    // otherwise bannerAd stays set.
                    if (viewGroup != null) {
                        viewGroup.removeView(bannerAd);
                        bannerAd.destroy();
                        bannerAd = null;
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                LogUtils.startBuilder("BannerAd ======onAdFailedToLoad Code to be executed when an ad request fails.")
                        .append(AdConstant.getLoadErrorMessage(errorCode)).toString();
                // bannerAd is cleared only when a callback and an adId exist; otherwise later
                // createBannerAd calls keep returning early.
                if (iAdResult != null && !TextUtils.isEmpty(adId)) {
                    bannerAd = null;
                    iAdResult.onError(cocoUnitId, 1,  adId, gravity, AdConstant.getLoadErrorCode(errorCode), AdConstant.getLoadErrorMessage(errorCode));
                }
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.

            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                if (iAdResult != null) {
                    // Unlike the failure path, onLoad is sent even when adId is empty.
                    iAdResult.onLoad(1, adId);
                }
            }
        });

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gravity 1 pins the banner to the top centre, 2 to the bottom centre, and 3 centres it
        // vertically; any other value leaves the params' default gravity.
        if (gravity == 1) {
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        } else if (gravity == 2) {
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        }
        else if (gravity == 3) {
            params.gravity = Gravity.CENTER_VERTICAL;
        }
        // The banner is added hidden and starts loading at once; showAd with type 1 makes it
        // visible.
        bannerAd.setVisibility(View.GONE);
        // viewGroup is used directly here, so callers must pass a container.
        viewGroup.addView(bannerAd, params);
        bannerAd.loadAd(adRequest);
    }

    @Override
    public void createInterstitialAd(String cocoUnitId, String publisherId, String interstitialAdId, String adId, int type) {
        String log = "InterstitialAd ====== createInterstitialAd publisherId " + publisherId + "  interstitialAdId "
                + interstitialAdId;
        // An existing interstitial blocks a new one until it closes, fails while a callback is
        // set, or is destroyed.
        if(interstitialAd != null ){
            return;
        }
        if (mActivity == null){
            return;
        }
        initAdMob(publisherId);
        interstitialCocoUnitId = cocoUnitId;
        interstitialPid = publisherId;
        interstitialId = interstitialAdId;
        interstitialAd = new InterstitialAd(mActivity.getApplicationContext());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Closing counts as a successful show and frees the slot for the next
                // createInterstitialAd, but only while a callback is set.
                if (iAdResult != null) {
                    iAdResult.showAdSuccess(2, adId);
                    interstitialAd = null;
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                LogUtils.joinBuilder("InterstitialAd ====== Code to be executed when an ad request fails.", errorCode, "   ")
                        .append(AdConstant.getLoadErrorCode(errorCode)).toString();
                if (iAdResult != null && !TextUtils.isEmpty(adId)) {
                    interstitialAd = null;
                    // Statistics get the raw SDK error code. onError gets the mapped code, a fixed
                    // message, and type in the slot where banners pass gravity.
                    iAdResult.adStatistics(cocoUnitId, 2, 2, String.valueOf(errorCode));
                    iAdResult.onError(cocoUnitId, 2,  adId, type, AdConstant.getLoadErrorCode(errorCode),"广告加载失败");
                }
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                if (iAdResult != null) {
                    // Status 1 marks the interstitial as displayed.
                    iAdResult.adStatistics(cocoUnitId, 2, 1, "");
                }
            }

            @Override
            public void onAdLoaded() {
                if (iAdResult != null && !TextUtils.isEmpty(adId)) {
                    // Code to be executed when an ad finishes loading.
                    iAdResult.onLoad(2, adId);
                }
            }
        });

        interstitialAd.setAdUnitId(interstitialAdId);
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();
        interstitialAd.loadAd(adRequest);
        if (iAdResult != null) {
            // Status 0 records the request right after loadAd starts it.
            iAdResult.adStatistics(cocoUnitId, 2, 0, "");
        }

    }

    @Override
    public void createVideoAd(String cocoUnitId, String publisherId, String videoAdId, String adId, int type) {
        String log = "VideoAd ====== createVideoAd publisherId " + publisherId + "  videoAdId " + videoAdId;
        // If a video already exists and a callback is set, this only dismisses the loading
        // indicator. With no callback, the code falls through and loads again.
        if(videoAd != null ){
            if (iAdResult != null) {
                iAdResult.hideLoading();
                return;
            }
        }
        if (mActivity == null){
            return;
        }
        initAdMob(publisherId);
        // Reset so that a show request made for an earlier video does not auto-show this one.
        isShowVideo = false;
        videoAd = MobileAds.getRewardedVideoAdInstance(mActivity.getApplicationContext());
        videoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // Code to be executed when an ad finishes loading.
                if (iAdResult != null) {
                    iAdResult.hideLoading();
                    iAdResult.onLoad(3, adId);
                    // Plays at once if showAd already asked for it. For example, showAd(3, id)
                    // called before loading finished sets isShowVideo to true.
                    if (isShowVideo) {
                        videoAd.show();
                    }
                }
            }

            @Override
            public void onRewardedVideoAdOpened() {
                // Code to be executed when the ad is displayed.

            }

            @Override
            public void onRewardedVideoStarted() {
                if (iAdResult != null) {
                    iAdResult.videoStartPlay();
                }
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Code to be executed when the ad is closed.
                if (iAdResult != null) {
                    // Trace: if onRewarded ran first, it has reset isShowVideo to false, so only
                    // closeVideoAd is sent. If the ad was closed early after an auto-show,
                    // isShowVideo is still true, and the loading indicator is hidden as well.
                    if (isShowVideo) {
                        iAdResult.hideLoading();
                    }
                    videoAd = null;
                    iAdResult.closeVideoAd(3, adId);
                }
            }

            @Override
            public void onRewarded(RewardItem reward) {
                // Code to be executed when the user watched a video.
                if (iAdResult != null) {
                    iAdResult.adStatistics(cocoUnitId, 3, 1, "");
                    // For video, exposure and success are reported only when the reward is earned,
                    // not when playback starts.
                    iAdResult.onADExposure(cocoUnitId, publisherId, videoAdId);
                    iAdResult.showAdSuccess(3, adId);
                    videoAd = null;
                    isShowVideo = false;
                }
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                // Code to be executed when an ad request fails.
                // 请求广告失败后回调
                LogUtils.startBuilder("VideoAd ====== onFailedToReceiveAd 请求广告失败后回调")
                        .append(AdConstant.getLoadErrorMessage(i)).toString();
                if (iAdResult != null) {
                    // A failure resets the slot and the show flag, so a later createVideoAd can
                    // retry.
                    isShowVideo = false;
                    videoAd = null;
                    iAdResult.hideLoading();
                    iAdResult.onError(cocoUnitId, 3,  adId, type, AdConstant.getLoadErrorCode(i), AdConstant.getLoadErrorMessage(i));
                    iAdResult.adStatistics(cocoUnitId, 3, 2, String.valueOf(i));
                }
            }

            @Override
            public void onRewardedVideoCompleted() {
                // Code to be executed when the user watched a video.

            }
        });

        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();
        // Unlike the other kinds, the unit id is passed to loadAd instead of being set on the
        // object.
        videoAd.loadAd(videoAdId, adRequest);
        if (iAdResult != null) {
            iAdResult.adStatistics(cocoUnitId, 3, 0, "");
        }
    }

    @Override
    public void setLoadAdResult(IAdResult iAdResult) {
        this.iAdResult = iAdResult;
    }

    @Override
    public void hideAd(int type, String id) {
        // Only the banner can be hidden; it is just made GONE and kept for a later showAd.
        if (1 == type && bannerAd != null) {
            bannerAd .setVisibility(View.GONE);
            return;
        }
        // Types 2 and 3 have no hide action; the log line is skipped for type 3, and for type 2
        // while an interstitial exists.
        if ((2 != type || interstitialAd == null)
                && 3 != type) {
            LogUtils.startBuilder("hideAd ====== 隐藏广告").append(1 == type).append("  ")
                    .append(bannerAd == null ? false : true).toString();
        }
    }

    @Override
    public void showAd(int type, String id) {
        // An empty id makes every show request do nothing.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (1 == type && bannerAd != null) {// banner 广告
            bannerAd .setVisibility(View.VISIBLE);
            if (iAdResult != null) {
                iAdResult.onADExposure(bannerCocoUnitId, bannerpid, bannerId);
                // Banner exposure and success are reported as soon as the banner is made visible,
                // whether or not it has loaded.
                iAdResult.showAdSuccess(1, id);
            }
            return;
        }
        if (2 == type && interstitialAd != null) {// Interstitial 广告
            if (iAdResult != null) {
                // An interstitial that has not loaded yet is not shown, and no retry is scheduled;
                // success is reported later by onAdClosed.
                if (interstitialAd.isLoaded()) {
                    iAdResult.onADExposure(interstitialCocoUnitId, interstitialPid, interstitialId);
                    interstitialAd.show();
                }
            }
            return;
        }
        if ( 3 == type && videoAd != null) {// 视频 广告
            if (videoAd.isLoaded()) {
                videoAd.show();
            } else {
                // Not loaded yet: the request is remembered, and onRewardedVideoAdLoaded shows the
                // video.
                isShowVideo = true;
            }
        }
    }

    //自定义高度 及上下左右边距
    @Override
    public void resize(int type, String id, int width, int height, int x, int y) {

    }

    //销毁
    @Override
    public void destroy(int type, String id)  {
        // Type 1 drops the banner only when its container is known; otherwise the call returns
        // with bannerAd still set.
        if (1 == type && bannerAd != null) {
            if (viewGroup != null) {
                viewGroup.removeView(bannerAd);
                bannerAd.destroy();
                bannerAd = null;
            }
            return;
        }

        // Interstitial and video objects are only dereferenced here, not destroyed through the
        // SDK.
        if (2 == type && interstitialAd != null) {
            interstitialAd = null;
            return;
        }

        if (3 == type && videoAd != null) {
            videoAd = null;
            return;
        }
        // Type 9 clears every slot and the show flag, but destroys the banner view only when both
        // it and its container exist. isInit stays set, so the SDK is not initialized again.
        if (9 == type) {
            if (bannerAd != null && viewGroup != null) {
                viewGroup.removeView(bannerAd);
                bannerAd.destroy();
            }
            bannerAd = null;
            interstitialAd = null;
            videoAd = null;
            isShowVideo = false;
            return;
        }
    }

    public void initAdMob(String publisherId) {
        // isInit is set before the activity check, so the first call decides. For example,
        // creating a banner with publisher A and then an interstitial with publisher B initializes
        // the SDK with A only.
        if (!isInit) {
            isInit = true;
            LogUtils.concat("initAdMob ====== initAdMob ", publisherId);
            if ( mActivity == null){
                return;
            }
            MobileAds.initialize(mActivity.getApplicationContext(), publisherId);
        }
    }
}
