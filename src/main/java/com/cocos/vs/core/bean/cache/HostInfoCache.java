package com.cocos.vs.core.bean.cache;

import android.content.Context;

import com.cocos.vs.core.utils.PreferencesUtils;

/** What the host app handed the game platform at its start: channel, device, ad id, pay source. */
public class HostInfoCache {
    private static final HostInfoCache INSTANCE = new HostInfoCache();
    private String channelId;
    private String deviceId;
    private String adId;
    private String paySourceType;
    private boolean show;

    public static HostInfoCache getInstance() {
        return INSTANCE;
    }

    /** Test ads are asked for from then on (a stored switch). */
    public static void setTestAd(boolean testAd, Context context) {
        PreferencesUtils.putString(context, "test_ad", String.valueOf(testAd));
    }

    public static boolean isTestAd() {
        return "true".equals(PreferencesUtils.getString(sdk.android.api.base.ApiJsonUtils.appContext, "test_ad"));
    }

    /** Whether the platform's home is showing (a game closed then goes back to it). */
    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getPaySourceType() {
        return paySourceType;
    }

    public void setPaySourceType(String paySourceType) {
        this.paySourceType = paySourceType;
    }
}
