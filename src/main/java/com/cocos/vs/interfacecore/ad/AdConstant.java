package com.cocos.vs.interfacecore.ad;

import java.util.List;

/** The ad network account and the ad positions that the game box last gave, by kind of ad. */
public class AdConstant {
    public static String admobAppId;
    public static List<String> nativeAdPositions;
    public static List<String> bannerAdPositions;
    public static List<String> interstitialAdPositions;
    public static List<String> videoAdPositions;
}
