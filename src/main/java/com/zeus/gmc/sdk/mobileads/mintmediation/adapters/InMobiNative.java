/*
 * Adapts the InMobi SDK to the mediation layer's native ad contract. initSDKInternal starts the
 * SDK with GDPR consent and reports the result through CustomAdInitCallback, and createNativeAd
 * returns an InmobiNativeAdImpl. That inner class's internalLoad checks that the placement key is
 * a long, then creates and loads the InMobi native object on the main thread. Its listener turns a
 * loaded ad into an AdInfo and forwards load, impression and click events to the NativeAdCallback.
 * registerNativeView reads mNativeAd to fill the icon and media views and wire click reporting,
 * and destroy releases it. Most methods bracket their body with AppMethodBeat.i and
 * AppMethodBeat.o, and each early return calls o first.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.listeners.NativeAdEventListener;
import com.inmobi.ads.listeners.VideoEventListener;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.AdapterErrorBuilder;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.BaseNativeAdapter;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.CustomAdInitCallback;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.NativeAdCallback;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.AdIconView;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.AdInfo;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.MediaController;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.MediaView;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAdOptions;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAdView;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.MLog;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.imageview.NetworkImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InMobiNative extends BaseNativeAdapter {

    public static final String TAG = "InmobiNative";

    /**
     * The ad object is built with the application context rather than the activity. Only
     * construction happens here; nothing loads until internalLoad is called.
     */
    @Override
    public AdNetworkingNativeAd createNativeAd(Activity activity, String serverParameter, Map<String, String> localExtras, NativeAdOptions adOptions,
                                               NativeAdCallback callback) {
        AppMethodBeat.i(62943);
        InmobiNativeAdImpl nativeAd = new InmobiNativeAdImpl(activity.getApplicationContext(), serverParameter, localExtras, adOptions, callback);
        AppMethodBeat.o(62943);
        return nativeAd;
    }

    @Override
    public String getMediationVersion() {
        AppMethodBeat.i(62944);
        String version = InMobiSdk.getVersion();
        AppMethodBeat.o(62944);
        return version;
    }

    /**
     * Builds the consent JSON, optionally turns on debug logging, then starts the SDK. The outcome
     * arrives later in onInitializationComplete, not when this method returns.
     */
    @Override
    public void initSDKInternal(final Context context, Map<String, Object> extras, final CustomAdInitCallback callback) throws Exception {
        AppMethodBeat.i(62953);
        // GDPR consent passed to the SDK on init
        JSONObject consent = new JSONObject();
        try {
            // A null mUserConsent matches neither branch, so an empty JSON object is sent and the
            // SDK receives no GDPR flags.
            if (Boolean.TRUE.equals(mUserConsent)) {
                consent.put("gdpr_consent_available", true);
                consent.put("gdpr", "1");
            } else if (Boolean.FALSE.equals(mUserConsent)) {
                consent.put("gdpr_consent_available", false);
                consent.put("gdpr", "0");
            }
        } catch (JSONException e) {
            // JSONObject.put only throws for a null key or a non-finite number, and neither occurs
            // with these literal keys. Printing the trace lets init continue either way.
            e.printStackTrace();
        }
        // When isTestMode is true, the log level is raised before init so that the SDK's init
        // logging is visible.
        if (isTestMode(extras)) {
            InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
        }
        InMobiSdk.init(context, mAppKey, consent,
                new SdkInitializationListener() {
                    @Override
                    public void onInitializationComplete(Error e) {
                        AppMethodBeat.i(62988);
                        // A non-null Error means init failed, and its message becomes the detail
                        // of the init error. Both branches report under getAdNetworkId so the
                        // caller can tell which network finished.
                        if (e != null) {
                            String errorMsg = e.getMessage();
                            callback.onAdapterInitFailed(getAdNetworkId(), AdapterErrorBuilder.buildInitError("", mAdapterName, errorMsg));
                        } else {
                            callback.onAdapterInitSucceed(getAdNetworkId());
                        }
                        AppMethodBeat.o(62988);
                    }
                });
        AppMethodBeat.o(62953);
    }

    @Override
    public int getAdNetworkId() {
        return 23;
    }

    @Override
    public String getAdapterVersion() {
        return "10.1.1.1.9.2.2-SNAPSHOT";
    }

    /**
     * There is one instance per ad request. It owns the InMobi native object in mNativeAd:
     * internalLoad creates it on the main thread, the load listener reassigns it,
     * registerNativeView reads it and destroy releases it.
     */
    public class InmobiNativeAdImpl extends AdNetworkingNativeAd {
        /**
         * This prefix is joined with the InMobi creative ID to form the adid extra.
         */
        private static final String ID_PREFIX = "INMOBI" + "_";

        private AdInfo mAdInfo;
        private com.inmobi.ads.InMobiNative mNativeAd;


        public InmobiNativeAdImpl(Context context, String serverParameter, Map<String, String> localExtras, NativeAdOptions adOptions,
                                  NativeAdCallback callback) {
            super(context, serverParameter, localExtras, adOptions, callback);
            AppMethodBeat.i(62895);
            AppMethodBeat.o(62895);
        }


        /**
         * Destroys the InMobi object and nulls mNativeAd, so a later registerNativeView returns
         * without touching any views. A second call finds both fields null and does nothing.
         */
        @Override
        public void destroy() {
            AppMethodBeat.i(62918);
            if (mAdInfo != null) {
                mAdInfo = null;
            }
            if (mNativeAd != null) {
                mNativeAd.destroy();
                mNativeAd = null;
            }
            AppMethodBeat.o(62918);
        }

        /**
         * The listener is created once per ad object and handed to the InMobi constructor in
         * internalLoad. Load, impression and click results arrive here and are forwarded to the
         * NativeAdCallback.
         */
        private NativeAdEventListener mListener = new NativeAdEventListener() {
            @Override
            public void onAdLoadSucceeded(final com.inmobi.ads.InMobiNative imn, AdMetaInfo info) {
                AppMethodBeat.i(62921);
                super.onAdLoadSucceeded(imn, info);
                Map<String, String> map = new HashMap<>();
                // adid joins the prefix with the creative ID; for example, creative ID 12 gives
                // INMOBI_12. pid is the placement key as received, before any parsing.
                map.put("adid", ID_PREFIX + info.getCreativeID());
                map.put("pid", mInstancesKey);
                AdInfo adInfo = new AdInfo();
                adInfo.setExtras(map);
                // Keeps the object the SDK delivered, so that registerNativeView and destroy act
                // on the instance that actually loaded.
                mNativeAd = imn;
                adInfo.setAdObject(InmobiNativeAdImpl.this);
                adInfo.setDesc(imn.getAdDescription());
                adInfo.setTitle(imn.getAdTitle());
                adInfo.setCallToActionText(imn.getAdCtaText());
                adInfo.setStarRating(imn.getAdRating());
                adInfo.setType(getAdNetworkId());
                // Boolean.TRUE.equals treats a null result as not video instead of failing while
                // unboxing.
                final boolean isVideo = Boolean.TRUE.equals(imn.isVideo());
                adInfo.setVideoAd(isVideo);
                adInfo.setAdIconUrl(imn.getAdIconUrl());
                // The controller overrides nothing; it is a holder through which the video
                // listener below reaches whatever callback gets attached to it.
                final MediaController mc = new MediaController() {
                };
                adInfo.setMediaController(mc);
                imn.setVideoEventListener(new VideoEventListener() {
                    @Override
                    public void onAudioStateChanged(com.inmobi.ads.InMobiNative imn, boolean audioEnabled) {
                        AppMethodBeat.i(62987);
                        super.onAudioStateChanged(imn, audioEnabled);
                        AppMethodBeat.o(62987);
                    }

                    @Override
                    public void onVideoCompleted(com.inmobi.ads.InMobiNative imn) {
                        AppMethodBeat.i(62978);
                        super.onVideoCompleted(imn);
                        // The callback is read at completion time and may not have been set, hence
                        // the null check.
                        if (mc.getMediaControllerCallback() != null) {
                            mc.getMediaControllerCallback().onVideoEnd();
                        }
                        AppMethodBeat.o(62978);
                    }

                    @Override
                    public void onVideoSkipped(com.inmobi.ads.InMobiNative imn) {
                        AppMethodBeat.i(62983);
                        super.onVideoSkipped(imn);
                        AppMethodBeat.o(62983);
                    }
                });
                // Success is reported only after every field and the video listener are set, so
                // the receiver gets a complete AdInfo.
                callback.onNativeAdLoadSuccess(adInfo);
                AppMethodBeat.o(62921);
            }

            @Override
            public void onAdLoadFailed(com.inmobi.ads.InMobiNative imn, InMobiAdRequestStatus requestStatus) {
                AppMethodBeat.i(62927);
                // InMobiAdapter.loadCode2Mint maps the InMobi status code to the error code, while
                // the raw code and message are kept in the error text.
                callback.onNativeAdLoadFailed(AdapterErrorBuilder.buildLoadError("Native", mAdapterName,
                        InMobiAdapter.loadCode2Mint(requestStatus.getStatusCode()), "code=" + requestStatus.getStatusCode() + ",message=" + requestStatus.getMessage()));
                AppMethodBeat.o(62927);
            }

            // Full-screen, leave-application and status-change events are ignored; only
            // impressions and clicks reach the callback.
            @Override
            public void onAdFullScreenWillDisplay(com.inmobi.ads.InMobiNative imn) {
            }

            @Override
            public void onAdFullScreenDisplayed(com.inmobi.ads.InMobiNative imn) {
            }

            @Override
            public void onAdFullScreenDismissed(com.inmobi.ads.InMobiNative imn) {
            }

            @Override
            public void onUserWillLeaveApplication(com.inmobi.ads.InMobiNative imn) {
            }

            // An InMobi impression is reported to the mediation layer as a successful show.
            @Override
            public void onAdImpression(com.inmobi.ads.InMobiNative imn) {
                AppMethodBeat.i(62949);
                callback.onNativeAdShowSuccess();
                AppMethodBeat.o(62949);
            }

            @Override
            public void onAdClicked(com.inmobi.ads.InMobiNative imn) {
                AppMethodBeat.i(62955);
                callback.onNativeAdClick();
                AppMethodBeat.o(62955);
            }

            @Override
            public void onAdStatusChanged(com.inmobi.ads.InMobiNative imn) {

            }
        };


        /**
         * Parses the placement key as a long. A null or non-numeric key throws, the exception is
         * caught and the key becomes -1, which fails at once with error 211. For example, "12345"
         * loads placement 12345 while "abc" fails, and a key that parses to -1 is rejected the
         * same way.
         */
        @Override
        public void internalLoad() {
            AppMethodBeat.i(62903);
            long adUnit;
            try {
                adUnit = Long.parseLong(mInstancesKey);
            } catch (Exception e) {
                e.printStackTrace();
                adUnit = -1;
            }
            if (adUnit == -1) {
                callback.onNativeAdLoadFailed(AdapterErrorBuilder.buildLoadError("Native",
                        mAdapterName, 211, "Inmobi placement id illegal"));
                AppMethodBeat.o(62903);
                return;
            }
            final long finalAdUnit = adUnit;

            // The InMobi object is constructed and loaded on the main looper. This method returns
            // before the request starts, and results come back only through mListener.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    AppMethodBeat.i(62889);
                    mNativeAd = new com.inmobi.ads.InMobiNative(context, finalAdUnit, mListener);
                    mNativeAd.load();
                    AppMethodBeat.o(62889);
                }
            });
            AppMethodBeat.o(62903);
        }


        /**
         * Copies mNativeAd into a local first, so the posted runnable and the click listener keep
         * this instance even if destroy later clears the field. A null means no load has been
         * started or the ad was destroyed.
         */
        @Override
        public void registerNativeView(NativeAdView nativeAdView) {
            AppMethodBeat.i(62911);
            try {
                final com.inmobi.ads.InMobiNative nativeAd = mNativeAd;
                if (nativeAd == null) {
                    AppMethodBeat.o(62911);
                    return;
                }

                final ArrayList<View> view = new ArrayList<>();
                AdIconView icon = nativeAdView.getAdIconView();
                if (icon != null) {
                    view.add(icon);
                    String url = nativeAd.getAdIconUrl();
                    // The icon is drawn by a NetworkImageView that loads InMobi's icon URL,
                    // replacing any children already in the icon container.
                    NetworkImageView image = new NetworkImageView(nativeAdView.getContext());
                    image.setImageURL(url);
                    icon.removeAllViews();
                    icon.addView(image);
                    // These layout params are set after addView, because addView gives the image
                    // default params; before that, getLayoutParams would return null.
                    image.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    image.getLayoutParams().height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    nativeAdView.setAdIconView(icon);
                }
                final MediaView mediaView = nativeAdView.getMediaView();
                if (mediaView != null) {
                    view.add(mediaView);
                    // Posting waits until the media view has been laid out, so getWidth returns
                    // its real width rather than 0 when InMobi is asked for a primary view of that
                    // width.
                    mediaView.post(new Runnable() {
                        @Override
                        public void run() {
                            AppMethodBeat.i(62979);
                            final View mediaView1 = nativeAd.getPrimaryViewOfWidth(mediaView.getContext(), null, mediaView, mediaView.getWidth());
                            mediaView.removeAllViews();
                            if (mediaView1 != null) {
                                // A View can have only one parent, so the primary view is detached
                                // from any earlier parent; otherwise addView would throw
                                // IllegalStateException.
                                if (mediaView1.getParent() instanceof ViewGroup) {
                                    ((ViewGroup) mediaView1.getParent()).removeView(mediaView1);
                                }
                                mediaView.addView(mediaView1);
                            }
                            AppMethodBeat.o(62979);
                        }
                    });

                }
                MediaView mediaView1 = nativeAdView.getMediaView();
                if (mediaView1 != null) {
                    view.add(mediaView1);
                }
                View content = nativeAdView.getDescView();
                if (content != null) {
                    view.add(content);
                }
                View call = nativeAdView.getCallToActionView();
                if (call != null) {
                    view.add(call);
                }
                if (nativeAdView.getClickableViews() != null) {
                    view.addAll(nativeAdView.getClickableViews());
                }

                // The same listener is attached to every collected view: the icon, the media view,
                // the description, the call-to-action and any extra clickable views.
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppMethodBeat.i(62965);
                        // Click reporting and opening the landing page are done by InMobi, and the
                        // SensorsData call then records the view click for analytics.
                        nativeAd.reportAdClickAndOpenLandingPage();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        AppMethodBeat.o(62965);
                    }
                };
                for (View v : view) {
                    v.setOnClickListener(clickListener);
                }
            } catch (Exception e) {
                MLog.e(TAG, "registerNativeView exception", e);
            }
            AppMethodBeat.o(62911);
        }
    }
}
