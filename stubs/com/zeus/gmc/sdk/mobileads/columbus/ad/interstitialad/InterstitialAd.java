package com.zeus.gmc.sdk.mobileads.columbus.ad.interstitialad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zeus.gmc.sdk.mobileads.columbus.ad.AdGlobalSdk;
import com.zeus.gmc.sdk.mobileads.columbus.ad.enity.ClickAreaInfo;
import com.zeus.gmc.sdk.mobileads.columbus.ad.enity.InterstitialAdInfo;
import com.zeus.gmc.sdk.mobileads.columbus.remote.module.Servers;

import org.json.JSONArray;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the Columbus ad network SDK's interstitial ad (the SDK is not served by any
 * registry): it loads one ad of its unit from the network's server (remote.module.Servers), no ad
 * being no fill, and shows it in the SDK's screen (ColumbusActivity) once. There its impression is
 * reported, a tap is handled by the SDK's click task (AdClickTask: the jump to the landing page,
 * then the click's report) and leaving the screen closes the ad.
 */
public class InterstitialAd {
    private static final String[] EVENTS = {"impression", "click", "close"};
    private static final Map<Integer, InterstitialAd> SHOWN = new ConcurrentHashMap<>();
    private static final AtomicInteger IDS = new AtomicInteger();

    private final Context context;
    private final String tagId;
    private InterstitialAdListener listener;
    private InterstitialAdInfo adInfo;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context, String tagId) {
        this.context = context;
        this.tagId = tagId;
    }

    public void setAdEventListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void loadAd() {
        if (loading) {
            return;
        }
        loading = true;
        AdGlobalSdk.runInBackground(() -> {
            InterstitialAdInfo ad = null;
            InterstitialAdError error = InterstitialAdError.NO_FILL;
            try {
                JSONArray ads = AdGlobalSdk.isInitialized() ? Servers.requestAds(tagId, "interstitial", 1) : null;
                if (ads != null && ads.length() > 0) {
                    ad = new InterstitialAdInfo(ads.getJSONObject(0));
                }
            } catch (IOException | org.json.JSONException e) {
                error = InterstitialAdError.NETWORK_ERROR;
            }
            InterstitialAdInfo result = ad;
            InterstitialAdError failure = error;
            AdGlobalSdk.runOnMain(() -> {
                loading = false;
                adInfo = result;
                loaded = result != null;
                if (listener == null) {
                    return;
                }
                if (loaded) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdError(failure);
                }
            });
        });
    }

    /** Shows the loaded ad in the SDK's screen; an ad is shown once. */
    public void registerViewForInteraction() {
        if (!loaded) {
            return;
        }
        loaded = false;
        int id = IDS.incrementAndGet();
        SHOWN.put(id, this);
        Intent intent = new Intent(context, ColumbusActivity.class).putExtra(ColumbusActivity.EXTRA_AD, id);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void destroy() {
        loaded = false;
        SHOWN.values().remove(this);
    }

    /** The ad shown in the screen started with this id, or null. */
    static InterstitialAd shown(int id) {
        return SHOWN.get(id);
    }

    InterstitialAdInfo getAdInfo() {
        return adInfo;
    }

    void onShown() {
        trackAdEvent(this, buildAdEvent(this, 0), null);
        if (listener != null) {
            listener.onLoggingImpression();
        }
    }

    void onClicked(String area) {
        AdGlobalSdk.runInBackground(new AdClickTask(this, "InterstitialAd", "handleClickAction", adInfo, new ClickAreaInfo(area)));
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    void onClosed() {
        SHOWN.values().remove(this);
        trackAdEvent(this, buildAdEvent(this, 2), null);
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    public static Context getContext(InterstitialAd ad) {
        return ad.context;
    }

    public static String getTagId(InterstitialAd ad) {
        return ad.tagId;
    }

    /** The event of a type: 0 the impression, 1 a click, 2 the close. */
    public static String buildAdEvent(InterstitialAd ad, int type) {
        return EVENTS[type];
    }

    /** Reports an event of the shown ad to the network, with where it was tapped. */
    public static void trackAdEvent(InterstitialAd ad, String event, ClickAreaInfo clickArea) {
        Servers.report(ad.adInfo.getId(), ad.tagId, event, clickArea == null ? null : clickArea.area);
    }
}
