package com.zeus.gmc.sdk.mobileads.mintmediation.nativead;

import com.zeus.gmc.sdk.mobileads.mintmediation.instance.AdSceneManager;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.BaseNativeAdapter;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.MLog;

/**
 * A {@code NativeAd} represents an ad that contains text and images. Once you
 * obtain an {@code NativeAd} object, use a {@link NativeAdView} to
 * display it in your app. You can also do this yourself by obtaining the native
 * ad's {@link AdInfo}.
 */
public class NativeAd extends AdInfo {
    public static final String TAG = "NativeAd";
    private boolean destroyed = false;
    private String instanceId;
    private BaseNativeAdapter nativeAdapter;

    /**
     * Copies only some fields from info. Extras, price, sponsored, warning and domain stay unset
     * here. instanceId and nativeAdapter must be set separately, and info must not be null.
     */
    public NativeAd(AdInfo info) {
        this.setTitle(info.getTitle());
        this.setDesc(info.getDesc());
        this.setType(info.getType());
        this.setStarRating(info.getStarRating());
        this.setCallToActionText(info.getCallToActionText());

        this.setAdObject(info.getAdObject());
        this.setAdCoverImageUrl(info.getAdCoverImageUrl());
        this.setAdIconUrl(info.getAdIconUrl());
        this.setAdIconUri(info.getAdIconUri());
        this.setAdIconDrawable(info.getAdIconDrawable());
        this.setVideoAd(info.isVideoAd());
        this.setVideoDuration(info.getVideoDuration());
        this.setMediaController(info.getMediaController());
        this.setCategoryName(info.getCategoryName());
    }

    /**
     * Enters the given ad scene.
     *
     * @param adScene ad scene name.
     */
    public static void enterAdScene(String adScene) {
        AdSceneManager.enterScene(adScene, 1);
    }

    public void destroy() {
        // The flag is set before the adapter call, so it holds even if that call throws. The
        // adapter reference is kept, so a second destroy reaches the adapter again.
        destroyed = true;
        if (nativeAdapter != null) {
            nativeAdapter.destroy(this);
        }
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public BaseNativeAdapter getNativeAdapter() {
        return nativeAdapter;
    }

    public void setNativeAdapter(BaseNativeAdapter nativeAdapter) {
        this.nativeAdapter = nativeAdapter;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void registerNativeAdView(NativeAdView nativeView) {
        // A destroyed ad only triggers a warning; registration still goes on to the adapter.
        if (destroyed) {
            MLog.w(TAG, "register already destroyed native ad");
        }
        registeredView = nativeView;
        if (nativeAdapter != null) {
            nativeAdapter.registerNativeView(this, nativeView);
        }
    }


    /**
     * Detaches the ad from the view given to registerNativeAdView: the view's clickable views are
     * dropped, so it no longer reports clicks for this ad.
     */
    public void unregisterView() {
        if (registeredView != null) {
            registeredView.setClickableViews(new java.util.ArrayList<>());
            registeredView = null;
        }
    }

    private NativeAdView registeredView;
}
