package com.zeus.gmc.sdk.mobileads.columbus.ad.nativead;

import android.content.Context;
import android.view.View;

import com.zeus.gmc.sdk.mobileads.columbus.ad.AdGlobalSdk;
import com.zeus.gmc.sdk.mobileads.columbus.ad.enity.BaseAdInfo;
import com.zeus.gmc.sdk.mobileads.columbus.adjumper.common.AdJumper;
import com.zeus.gmc.sdk.mobileads.columbus.adjumper.common.MelraFenInfoBean;
import com.zeus.gmc.sdk.mobileads.columbus.remote.module.Servers;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in for the Columbus ad network SDK's native ad (the SDK is not served by any registry): it
 * loads one ad of its unit from the network's server (remote.module.Servers), no ad being no fill.
 * Once its views are registered it reports its impression, and a tap on one of them reports the
 * click and follows the ad's landing page through the SDK's jumper (AdJumper).
 */
public class NativeAd {
    private final Context context;
    private final String tagId;
    private final VideoController videoController = new VideoController();
    private AdListener listener;
    private BaseAdInfo adInfo;
    private boolean destroyed;

    public NativeAd(Context context, String tagId) {
        this.context = context.getApplicationContext();
        this.tagId = tagId;
    }

    NativeAd(Context context, String tagId, BaseAdInfo adInfo) {
        this(context, tagId);
        this.adInfo = adInfo;
    }

    public void setAdEventListener(AdListener listener) {
        this.listener = listener;
    }

    /** The stand-in network's ads have no categories: every ad of the unit may come. */
    public void setAdCategory(List<String> categories) {
    }

    public void loadAd() {
        AdGlobalSdk.runInBackground(() -> {
            NativeAdError error = null;
            try {
                JSONArray ads = AdGlobalSdk.isInitialized() ? Servers.requestAds(tagId, "native", 1) : null;
                if (ads == null || ads.length() == 0) {
                    error = NativeAdError.NO_FILL;
                } else {
                    adInfo = new BaseAdInfo(ads.getJSONObject(0));
                }
            } catch (IOException | org.json.JSONException e) {
                error = NativeAdError.NETWORK_ERROR;
            }
            NativeAdError result = error;
            AdGlobalSdk.runOnMain(() -> {
                if (listener == null || destroyed) {
                    return;
                }
                if (result != null) {
                    listener.onAdError(result);
                } else {
                    listener.onAdLoaded(this);
                }
            });
        });
    }

    public long getID() {
        return adInfo == null ? 0 : adInfo.getId();
    }

    public String getAdTitle() {
        return adInfo == null ? null : adInfo.getTitle();
    }

    public String getAdBody() {
        return adInfo == null ? null : adInfo.getBody();
    }

    public String getAdCallToAction() {
        return adInfo == null ? null : adInfo.getCallToAction();
    }

    public String getCategoryName() {
        return null;
    }

    public String getAdIconUrl() {
        return adInfo == null ? null : adInfo.getIconUrl();
    }

    public String getAdCoverImageUrl() {
        return adInfo == null ? null : adInfo.getImageUrl();
    }

    public boolean isVideoAd() {
        return false;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    /** The ad is on screen in view: its impression is reported, and a tap on a clickable view is its click. */
    public void registerViewForInteraction(View view, List<View> clickableViews) {
        if (adInfo == null) {
            return;
        }
        Servers.report(adInfo.getId(), tagId, "impression", null);
        if (listener != null) {
            listener.onLoggingImpression(this);
        }
        for (View clickable : clickableViews) {
            if (clickable != null) {
                clickable.setOnClickListener(v -> onClick());
            }
        }
    }

    private void onClick() {
        if (destroyed || adInfo == null) {
            return;
        }
        BaseAdInfo ad = adInfo;
        AdGlobalSdk.runInBackground(() -> AdJumper.handleJumpAction(context, new MelraFenInfoBean.Builder()
                .setLandingPageUrl(ad.getLandingPageUrl())
                .setDownloadPackageName(ad.getPackageName())
                .setDspName(ad.getDspName())
                .setAdId(ad.getId())
                .setTargetType(ad.getTargetType())
                .setMelraFenControl(ad.getMelraFenControl())
                .setTagID(tagId)
                .setEx(ad.getEx())
                .build()));
        Servers.report(ad.getId(), tagId, "click", "native");
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
