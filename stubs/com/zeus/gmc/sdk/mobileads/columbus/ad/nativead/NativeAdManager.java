package com.zeus.gmc.sdk.mobileads.columbus.ad.nativead;

import android.content.Context;

import com.zeus.gmc.sdk.mobileads.columbus.ad.AdGlobalSdk;
import com.zeus.gmc.sdk.mobileads.columbus.ad.enity.BaseAdInfo;
import com.zeus.gmc.sdk.mobileads.columbus.remote.module.Servers;

import org.json.JSONArray;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Columbus ad network SDK's loader of several native ads of one unit (the SDK is
 * not served by any registry): one request to the network's server for up to its count of ads.
 */
public class NativeAdManager {
    private final Context context;
    private final String tagId;
    private final int count;
    private final List<NativeAd> ads = new ArrayList<>();
    private AdManagerListener listener;

    public NativeAdManager(Context context, String tagId, int count) {
        this.context = context.getApplicationContext();
        this.tagId = tagId;
        this.count = count;
    }

    public void setListener(AdManagerListener listener) {
        this.listener = listener;
    }

    /** The stand-in network's ads have no categories: every ad of the unit may come. */
    public void setAdCategory(List<String> categories) {
    }

    public void loadAds() {
        AdGlobalSdk.runInBackground(() -> {
            List<NativeAd> loaded = new ArrayList<>();
            NativeAdError error = null;
            try {
                JSONArray json = AdGlobalSdk.isInitialized() ? Servers.requestAds(tagId, "native", count) : null;
                for (int i = 0; json != null && i < json.length(); i++) {
                    loaded.add(new NativeAd(context, tagId, new BaseAdInfo(json.getJSONObject(i))));
                }
                if (loaded.isEmpty()) {
                    error = NativeAdError.NO_FILL;
                }
            } catch (IOException | org.json.JSONException e) {
                error = NativeAdError.NETWORK_ERROR;
            }
            NativeAdError result = error;
            AdGlobalSdk.runOnMain(() -> {
                ads.addAll(loaded);
                if (listener == null) {
                    return;
                }
                if (result != null) {
                    listener.onAdError(result);
                } else {
                    listener.onAdsLoaded();
                }
            });
        });
    }

    public List<NativeAd> getAdsList() {
        return ads;
    }
}
