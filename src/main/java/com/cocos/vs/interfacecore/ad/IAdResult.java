package com.cocos.vs.interfacecore.ad;

/** What the game platform's ad factory tells the game screen about its ads (type 1 banner, 2 interstitial, 3 video). */
public interface IAdResult {
    void adStatistics(String adId, int adType, int isSuccess, String msg);

    void videoStartPlay();

    void showAdSuccess(int adType, String adId);

    void hideAdSuccess(int adType, String adId);

    void onADExposure(String adId, String adSource, String adPosition);

    void onError(String adPlatform, int adType, String adId, int adStyle, int errorCode, String msg);

    void onLoad(int adLibType, String adId);

    void closeVideoAd(int adLibType, String adId);
}
