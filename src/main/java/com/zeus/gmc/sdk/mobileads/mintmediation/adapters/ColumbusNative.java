/*
 * Connects the Columbus native ad SDK to the mediation layer's native adapter contract. The outer
 * adapter initializes the SDK from an "appId#appKey" string, reports its version and network id,
 * and creates one ColumbusNativeAdImpl per createNativeAd call. That impl loads either a single
 * NativeAd or, when the "multiple" server extra is true, a batch through a NativeAdManager. It
 * turns the loaded SDK ads into AdInfo objects for the NativeAdCallback and forwards click,
 * impression and video events to that same callback. registerNativeView then fills the caller's
 * media and icon containers and registers the clickable views with the single loaded ad.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.columbus.a;
import com.zeus.gmc.sdk.mobileads.columbus.ad.AdGlobalSdk;
import com.zeus.gmc.sdk.mobileads.columbus.ad.nativead.AdListener;
import com.zeus.gmc.sdk.mobileads.columbus.ad.nativead.AdManagerListener;
import com.zeus.gmc.sdk.mobileads.columbus.ad.nativead.NativeAd;
import com.zeus.gmc.sdk.mobileads.columbus.ad.nativead.NativeAdError;
import com.zeus.gmc.sdk.mobileads.columbus.ad.nativead.NativeAdManager;
import com.zeus.gmc.sdk.mobileads.columbus.ad.nativead.VideoController;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.AdapterErrorBuilder;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.BaseNativeAdapter;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.CustomAdInitCallback;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.NativeAdCallback;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.AdInfo;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.MediaController;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.MediaView;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAdOptions;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAdView;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.imageview.NetworkImageView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ColumbusNative extends BaseNativeAdapter {

    private final String TAG = "ColumbusNative";

    @Override
    public AdNetworkingNativeAd createNativeAd(Activity activity, String instanceId,
                                               Map<String, String> serverExtras,
                                               NativeAdOptions options, NativeAdCallback callback) {
        // Each AppMethodBeat.i/o pair brackets a method with the same id for tracing, so every
        // early return below repeats the matching o call before leaving.
        AppMethodBeat.i(63095);
        // The application context is handed to the ad object rather than the Activity, so the ad
        // does not keep the Activity referenced for its own lifetime.
        ColumbusNativeAdImpl ad = new ColumbusNativeAdImpl(activity.getApplicationContext(),
                instanceId, serverExtras, options, callback);
        AppMethodBeat.o(63095);
        return ad;
    }

    @Override
    public String getAdapterVersion() {
        AppMethodBeat.i(63085);
        // Reads a private static field reflectively. Any failure, such as a missing field, denied
        // access or a value that is not a String, is caught and the fixed fallback string below is
        // returned instead.
        try {
            // Get the privately declared variable reference
            Field field = a.class.getDeclaredField("f");
            field.setAccessible(true);
            // Read the value of the static field
            String version = (String) field.get(null);
            AppMethodBeat.o(63085);
            return version;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(63085);
        return "1.5.0.1";
    }

    @Override
    public void initSDKInternal(Context context, Map<String, Object> config, CustomAdInitCallback callback) throws Exception {
        AppMethodBeat.i(63092);
        // mAppKey must hold two parts split by '#', e.g. "123#abc" gives appId "123" and appKey
        // "abc", and anything after a second '#' is ignored. Without a '#', or with nothing after
        // it (String.split drops trailing empty parts), split[1] throws
        // ArrayIndexOutOfBoundsException, which leaves through the throws clause.
        String[] split = mAppKey.split("#");
        String appId = split[0];
        String appKey = split[1];
        // Consent is applied before initialize, and debug mode is switched on only after it.
        AdGlobalSdk.setGDPRConsent(mUserConsent);
        AdGlobalSdk.initialize(context, appId, appKey);
        if (isTestMode(config)) {
            AdGlobalSdk.setDebugOn(true);
        }
        // Success is reported as soon as initialize returns. No asynchronous confirmation from the
        // SDK is waited for.
        callback.onAdapterInitSucceed(getAdNetworkId());
        AppMethodBeat.o(63092);
    }

    @Override
    public int getAdNetworkId() {
        // The same id is returned by ColumbusSplash.getMediation and is stored as the AdInfo type
        // of every loaded native ad.
        return 18;
    }


    @Override
    public String getMediationVersion() {
        return "Q29sdW1idXM=";
    }

    /**
     * A non-static inner class, so it can call the enclosing adapter's getAdNetworkId. It acts as
     * listener in both load modes. In single mode only mNativeAd is set, and in multiple mode only
     * mNativeAdManager is set.
     */
    public class ColumbusNativeAdImpl extends AdNetworkingNativeAd implements AdListener, AdManagerListener {

        /**
         * Put in front of the SDK ad id in the tracking extras, e.g. id "42" becomes
         * "COLUMBUS_42".
         */
        private final static String ID_PREFIX = "COLUMBUS_";
        /**
         * Set by internalLoad in single mode and replaced by the delivered ad in onAdLoaded. It
         * stays null in multiple mode, so registerNativeView does nothing there.
         */
        private NativeAd mNativeAd;
        /**
         * Only non-null in multiple mode. onAdsLoaded uses it as its guard.
         */
        private NativeAdManager mNativeAdManager;

        public ColumbusNativeAdImpl(Context context, String instanceId, Map<String, String> serverExtras, NativeAdOptions options, NativeAdCallback callback) {
            super(context, instanceId, serverExtras, options, callback);
        }

        @Override
        public void destroy() {
            AppMethodBeat.i(63009);
            // Once the single ad is cleared, a later registerNativeView returns early.
            if (mNativeAd != null) {
                mNativeAd.destroy();
                mNativeAd = null;
            }

            // The manager gets no destroy call here. Dropping the reference makes any later
            // onAdsLoaded return at once.
            if (mNativeAdManager != null) {
                mNativeAdManager = null;
            }
            AppMethodBeat.o(63009);
        }

        @Override
        public void internalLoad() {
            AppMethodBeat.i(63006);
            // Multiple mode needs the "multiple" extra to parse as true (case-insensitive "true").
            // A missing or null value, or text such as "1" or "yes", falls back to single-ad mode.
            boolean isPlacementMultiple = extras.containsKey("multiple") && extras.get("multiple") != null
                    && Boolean.parseBoolean(extras.get("multiple"));
            if (isPlacementMultiple) {
                mNativeAdManager = new NativeAdManager(context, mInstancesKey, 3);
                // The listener is set before loadAds so that the manager's results reach
                // onAdsLoaded on this object.
                mNativeAdManager.setListener(this);
                // The ad category is applied only when both the options and their category are
                // non-null. Otherwise the SDK's own default stays.
                if (options != null) {
                    if (options.getAdCategory() != null) {
                        mNativeAdManager.setAdCategory(options.getAdCategory());
                    }
                }
                mNativeAdManager.loadAds();
            } else {
                mNativeAd = new NativeAd(context, mInstancesKey);
                if (options != null) {
                    if (options.getAdCategory() != null) {
                        mNativeAd.setAdCategory(options.getAdCategory());
                    }
                }
                // The listener is attached before loadAd so that onAdLoaded or onAdError cannot be
                // missed.
                mNativeAd.setAdEventListener(this);
                mNativeAd.loadAd();
            }
            AppMethodBeat.o(63006);
        }

        @Override
        public void onAdClicked(NativeAd nativeAd) {
            AppMethodBeat.i(63045);
            log("Native onAdClicked ad=" + nativeAd);
            if (callback != null) {
                callback.onNativeAdClick();
            }
            AppMethodBeat.o(63045);
        }

        @Override
        public void onAdError(NativeAdError error) {
            AppMethodBeat.i(63038);
            log("Native onAdError error=" + error);
            if (callback != null) {
                // The SDK error code is mapped to a mediation code by
                // ColumbusAdapter.loadCode2Mint, while the raw code and message are kept in the
                // text as "code=…,message=…".
                callback.onNativeAdLoadFailed(AdapterErrorBuilder.buildLoadError("Native",
                        mAdapterName, ColumbusAdapter.loadCode2Mint(error.getErrorCode()),
                        "code=" + error.getErrorCode() + ",message=" + error.getErrorMessage()));
            }
            AppMethodBeat.o(63038);
        }

        @Override
        public void onAdLoaded(NativeAd nativeAd) {
            AppMethodBeat.i(63022);
            log("Native onAdLoaded ad=" + nativeAd);
            // Keeps the instance the SDK delivered, so that registerNativeView binds the same ad
            // that was described to the caller.
            mNativeAd = nativeAd;
            // Tracking extras identifying the ad and its placement
            HashMap<String, String> extrasMap = new HashMap<>();
            extrasMap.put("adid", ID_PREFIX + nativeAd.getID()); // ad id
            extrasMap.put("pid", mInstancesKey); // placement id

            AdInfo adInfo = new AdInfo();
            adInfo.setExtras(extrasMap);
            adInfo.setType(getAdNetworkId());
            // Set native ad title
            adInfo.setTitle(nativeAd.getAdTitle());
            // Set native ad desc
            adInfo.setDesc(nativeAd.getAdBody());
            // Set native ad call to action text
            adInfo.setCallToActionText(nativeAd.getAdCallToAction());
            adInfo.setCategoryName(nativeAd.getCategoryName());
            // Config the video controller
            final VideoController vc = nativeAd.getVideoController();
            vc.setCanControlsVideoPlay(true);
            vc.mute(false);
            adInfo.setVideoDuration(nativeAd.getVideoController().getVideoDuration());
            // Set native ad icon url
            adInfo.setAdIconUrl(nativeAd.getAdIconUrl());
            // Set native ad is video
            adInfo.setVideoAd(nativeAd.isVideoAd());
            adInfo.setAdCoverImageUrl(nativeAd.getAdCoverImageUrl());
            // Config the media controller
            final MediaController mc = new MediaController() {
                @Override
                public float getVideoCurrentTime() {
                    AppMethodBeat.i(63078);
                    if (vc != null) {
                        float videoCurrentTime = vc.getVideoCurrentTime();
                        AppMethodBeat.o(63078);
                        return videoCurrentTime;
                    }
                    float videoCurrentTime = super.getVideoCurrentTime();
                    AppMethodBeat.o(63078);
                    return videoCurrentTime;
                }

                @Override
                public float getVideoDuration() {
                    AppMethodBeat.i(63074);
                    if (vc != null) {
                        float videoDuration = vc.getVideoDuration();
                        AppMethodBeat.o(63074);
                        return videoDuration;
                    }
                    float videoDuration = super.getVideoDuration();
                    AppMethodBeat.o(63074);
                    return videoDuration;
                }

                @Override
                public void pause() {
                    AppMethodBeat.i(63062);
                    if (vc != null) {
                        vc.pause();
                    }
                    AppMethodBeat.o(63062);
                }

                @Override
                public void play() {
                    AppMethodBeat.i(63066);
                    if (vc != null) {
                        vc.play();
                    }
                    AppMethodBeat.o(63066);
                }

                @Override
                public void bindIconView(View view) {

                }
            };
            // Turns SDK video events into calls on whatever MediaControllerCallback the caller has
            // set on mc. Each handler checks that callback for null first, since the caller may
            // never set one.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoComplete() {
                    AppMethodBeat.i(63035);
                    super.onVideoComplete();
                    if (mc.getMediaControllerCallback() != null) {
                        mc.getMediaControllerCallback().onVideoEnd();
                    }
                    AppMethodBeat.o(63035);
                }

                @Override
                public void onVideoMute(boolean b) {
                    AppMethodBeat.i(63048);
                    super.onVideoMute(b);
                    if (mc.getMediaControllerCallback() != null) {
                        mc.getMediaControllerCallback().onVideoMute(b);
                    }
                    AppMethodBeat.o(63048);
                }

                @Override
                public void onVideoPause() {
                    AppMethodBeat.i(63030);
                    super.onVideoPause();
                    if (mc.getMediaControllerCallback() != null) {
                        mc.getMediaControllerCallback().onVideoPause();
                    }
                    AppMethodBeat.o(63030);
                }

                @Override
                public void onVideoPlay() {
                    AppMethodBeat.i(63024);
                    super.onVideoPlay();
                    if (mc.getMediaControllerCallback() != null) {
                        mc.getMediaControllerCallback().onVideoPlay();
                    }
                    AppMethodBeat.o(63024);
                }

                @Override
                public void onVideoStart() {
                    AppMethodBeat.i(63020);
                    super.onVideoStart();
                    if (mc.getMediaControllerCallback() != null) {
                        mc.getMediaControllerCallback().onVideoStart();
                    }
                    AppMethodBeat.o(63020);
                }

                // Stop events reach only the SDK's base handler and are not forwarded to the
                // caller.
                @Override
                public void onVideoStop() {
                    AppMethodBeat.i(63043);
                    super.onVideoStop();
                    AppMethodBeat.o(63043);
                }
            });
            adInfo.setMediaController(mc);
            // In single mode the impl itself is the ad object. In multiple mode the SDK NativeAd
            // is used instead.
            adInfo.setAdObject(this);
            if (callback != null) {
                // Called at most once per single-mode load, and only when a callback exists.
                callback.onNativeAdLoadSuccess(adInfo);
            }
            AppMethodBeat.o(63022);
        }

        @Override
        public void onAdsLoaded() {
            AppMethodBeat.i(63031);
            log("Native onAdsLoaded");
            // Only multiple mode creates the manager, so in single mode or after destroy this
            // returns at once. A null or empty list reports a load failure.
            if (mNativeAdManager == null) {
                AppMethodBeat.o(63031);
                return;
            }
            List<NativeAd> adsList = mNativeAdManager.getAdsList();
            if (adsList == null || adsList.isEmpty()) {
                if (callback != null) {
                    callback.onNativeAdLoadFailed(AdapterErrorBuilder.buildLoadError("Native",
                            mAdapterName, "no ads loaded"));
                }
                AppMethodBeat.o(63031);
                return;
            }

            log("Native adsList size: " +  adsList.size());
            ArrayList<AdInfo> results = new ArrayList<>();
            // Builds one AdInfo per SDK ad, in list order. Unlike single mode, these carry only
            // the type, the text fields and the SDK ad, with no tracking extras, video controller,
            // icon URL or cover URL.
            for (NativeAd nativeAd : adsList) {
                AdInfo adInfo = new AdInfo();
                adInfo.setType(getAdNetworkId());
                // Set native ad title
                adInfo.setTitle(nativeAd.getAdTitle());
                // Set native ad desc
                adInfo.setDesc(nativeAd.getAdBody());
                // Set native ad call to action text
                adInfo.setCallToActionText(nativeAd.getAdCallToAction());
                adInfo.setCategoryName(nativeAd.getCategoryName());
                adInfo.setAdObject(nativeAd);
                // Each ad gets its own listener that sends clicks and impressions to the shared
                // callback. Error and loaded events for individual ads are ignored.
                nativeAd.setAdEventListener(new AdListener() {
                    @Override
                    public void onAdClicked(NativeAd nativeAd) {
                        AppMethodBeat.i(63083);
                        log("Native onAdClicked ad=" + nativeAd);
                        if (callback != null) {
                            callback.onNativeAdClick();
                        }
                        AppMethodBeat.o(63083);
                    }

                    @Override
                    public void onAdError(NativeAdError nativeAdError) {

                    }

                    @Override
                    public void onAdLoaded(NativeAd nativeAd) {

                    }

                    @Override
                    public void onLoggingImpression(NativeAd nativeAd) {
                        AppMethodBeat.i(63087);
                        log("Native onLoggingImpression ad=" + nativeAd);
                        if (callback != null) {
                            callback.onNativeAdShowSuccess();
                        }
                        AppMethodBeat.o(63087);
                    }
                });
                results.add(adInfo);
            }
            if (callback != null) {
                // The whole batch is delivered in one call.
                callback.onNativeAdsLoadSuccess(results);
            }

            AppMethodBeat.o(63031);
        }

        @Override
        public void onLoggingImpression(NativeAd nativeAd) {
            AppMethodBeat.i(63052);
            log("Native onLoggingImpression ad=" + nativeAd);
            if (callback != null) {
                // An SDK impression is reported to the mediation layer as a show success.
                callback.onNativeAdShowSuccess();
            }
            AppMethodBeat.o(63052);
        }

        @Override
        public void registerNativeView(NativeAdView nativeView) {
            AppMethodBeat.i(63015);
            // Needs a single-mode ad that has been loaded and not destroyed. Otherwise the call
            // returns without touching the view.
            if (mNativeAd == null) {
                AppMethodBeat.o(63015);
                return;
            }
            // Clickable views are gathered from each non-null standard view, in the order media,
            // icon, title, description and call-to-action, followed by the caller's extra views.
            // Duplicates are not filtered, so a title also listed in the extras is added twice.
            ArrayList<View> clickableViews = new ArrayList<>();
            RelativeLayout mediaViewContainer = null;
            if (nativeView.getMediaView() != null) {
                mediaViewContainer = nativeView.getMediaView();
                clickableViews.add(mediaViewContainer);
            }

            RelativeLayout iconViewContainer = null;
            if (nativeView.getAdIconView() != null) {
                iconViewContainer = nativeView.getAdIconView();
                clickableViews.add(iconViewContainer);
            }

            if (nativeView.getTitleView() != null) {
                clickableViews.add(nativeView.getTitleView());
            }

            if (nativeView.getDescView() != null) {
                clickableViews.add(nativeView.getDescView());
            }

            if (nativeView.getCallToActionView() != null) {
                clickableViews.add(nativeView.getCallToActionView());
            }

            if (nativeView.getClickableViews() != null) {
                clickableViews.addAll(nativeView.getClickableViews());
            }

            // add media view to container
            com.zeus.gmc.sdk.mobileads.columbus.ad.MediaView mediaView = new com.zeus.gmc.sdk.mobileads.columbus.ad.MediaView(nativeView.getContext());
            mediaView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mediaView.setNativeAd(mNativeAd);

            if (mediaViewContainer != null) {
                // Clearing the container first keeps repeated registrations from stacking media
                // views.
                mediaViewContainer.removeAllViews();
                mediaViewContainer.addView(mediaView);
            }

            // add icon view to container
            if (iconViewContainer != null) {
                // With a null or empty icon URL, the icon container is left as it is but stays in
                // the clickable list.
                if (!TextUtils.isEmpty(mNativeAd.getAdIconUrl())) {
                    iconViewContainer.removeAllViews();
                    NetworkImageView iconView = new NetworkImageView(iconViewContainer.getContext());
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    iconView.setScaleType(ImageView.ScaleType.FIT_XY);
                    iconView.setLayoutParams(lp);
                    iconView.setImageURL(mNativeAd.getAdIconUrl());
                    iconViewContainer.addView(iconView);
                }
            }

            // Registration comes last, after the media and icon views are already in their
            // containers.
            mNativeAd.registerViewForInteraction(nativeView, clickableViews);
            AppMethodBeat.o(63015);
        }
    }
}
