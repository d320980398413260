package com.cocos.vs.h5.module.singlegame;

/** The H5 game screen as its presenter drives it: ads to create, payments' outcome, loading. */
public interface IGameView {
    void createBannerAd(String adPlatform, String appId, String adUnitId, String adId, int adStyle);

    void createInterstitialAd(String adPlatform, String appId, String adUnitId, String adId, int adStyle);

    void createVideoAd(String adPlatform, String appId, String adUnitId, String adId, int adStyle);

    void adError(String adPlatform, int adType, String adId, int adStyle, int errorCode, String msg);

    void payResult(String result, String msg);

    void dismissLoading();

    void showLoading();

    void hideLoading();
}
