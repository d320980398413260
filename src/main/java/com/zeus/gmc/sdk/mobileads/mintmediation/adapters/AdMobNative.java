/*
 * Connects AdMob native ads to the mediation layer's native-ad interface. The adapter starts the
 * SDK, optionally with test devices. It also reports versions and age settings, and creates one
 * AdmobNativeAdImpl per request. Each of those objects requests an ad with AdLoader, turns the
 * delivered NativeAd into an AdInfo plus a MediaController, and forwards clicks, load failures,
 * impressions and paid-event revenue to its NativeAdCallback. Rendering happens in
 * registerNativeView, which wraps the publisher's container content inside an AdMob NativeAdView;
 * the calls run in the order load, registerNativeView, destroy, with mNativeAd as the state they
 * share.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.AdapterErrorBuilder;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.BaseNativeAdapter;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.CustomAdInitCallback;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.NativeAdCallback;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.AdIconView;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.AdInfo;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.MediaController;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAdOptions;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.MLog;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The adapter-level methods handle SDK start-up, version reporting and age settings, while
 * createNativeAd hands out one AdmobNativeAdImpl per request, each owning its own loaded ad and
 * views.
 */
public class AdMobNative extends BaseNativeAdapter {

    /**
     * Converts a paid event's micro-unit value into the revenue later passed to
     * onNativeAdShowSuccess by dividing by 1000 to 8 decimal places, rounding half up; for example
     * 1500 becomes 1.5 and 123456 becomes 123.456. The double goes through String.valueOf so
     * BigDecimal parses its printed form. If parsing or division throws, the error is logged and 0
     * is returned.
     */
    private double getShowRevenue(double valueMicros) {
        // AppMethodBeat.i and o bracket the method with the same number, and every return path
        // calls o first so the pair stays balanced; the same pattern repeats throughout the file.
        AppMethodBeat.i(62838);
        double rev = 0;
        try {
            rev = new BigDecimal(String.valueOf(valueMicros)).divide(new BigDecimal(1000),
                    8, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (Exception e) {
            MLog.e(TAG, "Instance getRevenue Error", e);
            AppMethodBeat.o(62838);
            return rev;
        }
        AppMethodBeat.o(62838);
        return rev;
    }

    /**
     * One AdMob native ad, from request to teardown. It is its own OnNativeAdLoadedListener, so
     * internalLoad registers it with the AdLoader and onNativeAdLoaded receives the result, while
     * mListener gets click, failure and impression events. As an inner class it reaches the
     * adapter's getShowRevenue. State flows through the fields: mNativeAd is set on load and read
     * by registerNativeView and onAdImpression, the view fields are filled by registerNativeView,
     * and destroy clears them all.
     */
    public class AdmobNativeAdImpl extends AdNetworkingNativeAd implements NativeAd.OnNativeAdLoadedListener {

        /**
         * Id prefix
         */
        private static final String ID_PREFIX = "ADMOB_";
        /**
         * Set in onNativeAdLoaded and cleared by destroy; while it is null, registerNativeView
         * returns without changes and onAdImpression skips re-attaching the paid listener.
         */
        private NativeAd mNativeAd;
        /**
         * Revenue from the latest paid event, already converted by getShowRevenue; it stays 0
         * until a paid event arrives and is reported as it stands by onAdImpression.
         */
        private double mAdValue;

        /**
         * The NativeAdView to render admob ad view
         */
        private NativeAdView mNativeAdView;

        /**
         * The container used by admob to render ad content
         */
        private MediaView mAdMobMediaView;

        /**
         * The container used by mediation to render ad content
         */
        private com.zeus.gmc.sdk.mobileads.mintmediation.nativead.MediaView mMediaView;

        /**
         * The container used by mediation to render ad icon
         */
        private AdIconView mAdIconView;

        public AdmobNativeAdImpl(Context context, String instanceKey, Map<String, String> extras,
                                 NativeAdOptions options, NativeAdCallback callback) {
            super(context, instanceKey, extras, options, callback);
            AppMethodBeat.i(62712);
            AppMethodBeat.o(62712);
        }

        /**
         * Releases the AdMob ad first, then empties and destroys the AdMob view, then empties the
         * mediation media and icon containers. Each field is null-checked and nulled after
         * release, so a second call does nothing. An exception is logged rather than thrown, and
         * the releases after the failing step are skipped.
         */
        @Override
        public void destroy() {
            AppMethodBeat.i(62715);
            try {
                if (mNativeAd != null) {
                    mNativeAd.destroy();
                    mNativeAd = null;
                }
                if (mNativeAdView != null) {
                    mNativeAdView.removeAllViews();
                    mNativeAdView.destroy();
                    mNativeAdView = null;
                }
                if (mAdMobMediaView != null) {
                    mAdMobMediaView.removeAllViews();
                    mAdMobMediaView = null;
                }
                if (mMediaView != null) {
                    mMediaView.removeAllViews();
                    mMediaView = null;
                }
                if (mAdIconView != null) {
                    mAdIconView.removeAllViews();
                    mAdIconView = null;
                }
            } catch (Exception e) {
                MLog.e(TAG, "onDestroy had exception", e);
            }
            AppMethodBeat.o(62715);
        }

        /**
         * Starts an asynchronous AdMob request and returns at once; the result arrives later
         * through onNativeAdLoaded on success or mListener.onAdFailedToLoad on failure.
         */
        @Override
        public void internalLoad() {
            AppMethodBeat.i(62723);
            AdLoader.Builder builder = new AdLoader.Builder(context, mInstancesKey);
            // Registering this object as the native-ad listener is what routes a successful load
            // to onNativeAdLoaded.
            builder.forNativeAd(this);
            com.google.android.gms.ads.nativead.NativeAdOptions.Builder builder1 =
                    new com.google.android.gms.ads.nativead.NativeAdOptions.Builder();
            // Only one image per image asset is requested.
            builder1.setRequestMultipleImages(false);
            // The presence of the adChoicesPlacement key in extras decides whether a placement is
            // set, but the value itself comes from options.getAdChoicesPlacement(). When the key
            // is absent the builder's default placement stays. An exception from the getter or
            // setter is swallowed, which also leaves the default.
            if (extras.get("adChoicesPlacement") != null) {
                try {
                    builder1.setAdChoicesPlacement(options.getAdChoicesPlacement());
                } catch (Exception e) {
                    // catch to avoid crash
                }
            }
            // mListener is a field initialised when this object is constructed, so it is ready by
            // the time the loader is built; it carries click, failure and impression events.
            AdLoader adLoader = builder.withNativeAdOptions(builder1.build()).withAdListener(mListener).build();
            // The request is built by AdMobAdapter from the privacy limit, user consent, options
            // and default content URLs.
            adLoader.loadAd(AdMobAdapter.createAdRequest(mUSPrivacyLimit, mUserConsent, options,
                    getDefaultContentUrls()));
            AppMethodBeat.o(62723);
        }

        /**
         * Runs when AdMob delivers an ad. It stores the ad, attaches a paid-event listener, and
         * copies text, icon and video facts into an AdInfo. It then builds a MediaController that
         * drives the AdMob video and bridges video lifecycle events to the mediation callback.
         * Success is reported only after all of this, so the callback receives a fully populated
         * AdInfo.
         */
        @Override
        public void onNativeAdLoaded(NativeAd nativeAd) {
            AppMethodBeat.i(62739);
            mNativeAd = nativeAd;
            // From load onward each paid event overwrites mAdValue; onAdImpression later swaps in
            // a listener that does the same.
            mNativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                @Override
                public void onPaidEvent(AdValue adValue) {
                    log(new StringBuilder("Native onPaidEvent value=").append(adValue.getValueMicros()).toString());
                    mAdValue = getShowRevenue(adValue.getValueMicros());
                }
            });
            // Set ad info
            HashMap<String, String> pairs = new HashMap<>();
            // The adid extra is the response id with the ADMOB_ prefix, so response id abc123
            // gives ADMOB_abc123; without response info it becomes the literal ADMOB_null.
            if (nativeAd.getResponseInfo() != null) {
                pairs.put("adid", new StringBuilder(ID_PREFIX).append(nativeAd.getResponseInfo().getResponseId()).toString());
            } else {
                pairs.put("adid", ID_PREFIX + "null");
            }
            // pid carries the placement key the request was made with.
            pairs.put("pid", mInstancesKey);

            final AdInfo info = new AdInfo();
            info.setExtras(pairs);
            info.setType(getAdNetworkId());
            info.setTitle(nativeAd.getHeadline());
            info.setDesc(nativeAd.getBody());
            info.setCallToActionText(nativeAd.getCallToAction());
            MediaContent mediaContent = nativeAd.getMediaContent();
            // Video support is derived in two steps: no media content means no controller, and a
            // controller only counts as video when hasVideoContent is true.
            VideoController videoController = mediaContent == null ? null
                    : mediaContent.getVideoController();
            info.setVideoAd(videoController != null && videoController.hasVideoContent());
            if (mediaContent != null) {
                // The media duration is divided by 1000 and truncated to int, so 12500 becomes 12
                // and anything under 1000 becomes 0; without media content the duration is left
                // unset.
                info.setVideoDuration((int) (mediaContent.getDuration() / 1000f));
            }
            // The AdInfo points back to this object as its ad object.
            info.setAdObject(this);
            // Icon URI and drawable are set to null explicitly when the ad has no icon.
            if (nativeAd.getIcon() != null) {
                info.setAdIconUri(nativeAd.getIcon().getUri());
                info.setAdIconDrawable(nativeAd.getIcon().getDrawable());
            } else {
                info.setAdIconUri(null);
                info.setAdIconDrawable(null);
            }
            // Lets the mediation layer control the AdMob video through the VideoController and
            // MediaContent captured above. When the controller is null, play, pause and stop do
            // nothing. When the media content is null, the time queries fall back to the base
            // MediaController values.
            final MediaController adMediaController = new MediaController() {
                @Override
                public void bindIconView(View icon) {
                    AppMethodBeat.i(62747);
                    // No icon view is assigned until registerNativeView has created mNativeAdView,
                    // and none at all when the ad carries no icon.
                    if (mNativeAdView != null && mNativeAd.getIcon() != null) {
                        mNativeAdView.setIconView(icon);
                    }
                    AppMethodBeat.o(62747);
                }

                @Override
                public void play() {
                    AppMethodBeat.i(62737);
                    if (videoController != null) {
                        // Play is followed by mute(false), so playback started through this
                        // controller runs unmuted.
                        videoController.play();
                        videoController.mute(false);
                    }
                    AppMethodBeat.o(62737);
                }

                @Override
                public void pause() {
                    AppMethodBeat.i(62742);
                    if (videoController != null) {
                        videoController.pause();
                    }
                    AppMethodBeat.o(62742);
                }

                @Override
                public void stop() {
                    AppMethodBeat.i(62744);
                    if (videoController != null) {
                        videoController.stop();
                    }
                    AppMethodBeat.o(62744);
                }

                @Override
                public float getVideoCurrentTime() {
                    AppMethodBeat.i(62751);
                    float videoCurrentTime;
                    if (mediaContent != null) {
                        videoCurrentTime = mediaContent.getCurrentTime();
                        AppMethodBeat.o(62751);
                        return videoCurrentTime;
                    }
                    videoCurrentTime = super.getVideoCurrentTime();
                    AppMethodBeat.o(62751);
                    return videoCurrentTime;
                }

                @Override
                public float getVideoDuration() {
                    AppMethodBeat.i(62753);
                    float videoDuration;
                    if (mediaContent != null) {
                        videoDuration = mediaContent.getDuration();
                        AppMethodBeat.o(62753);
                        return videoDuration;
                    }
                    videoDuration = super.getVideoDuration();
                    AppMethodBeat.o(62753);
                    return videoDuration;
                }
            };

            // Each AdMob video event is re-posted to the main thread and forwarded to whatever
            // MediaControllerCallback is registered on adMediaController at that moment. The
            // callback is looked up inside the Runnable, so one attached after load still receives
            // events, and events with no callback are dropped. No listener is set when the ad has
            // no video controller.
            if (videoController != null) {
                videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    @Override
                    public void onVideoEnd() {
                        AppMethodBeat.i(62867);
                        super.onVideoEnd();
                        // A new main-looper Handler is created per event; posting means the
                        // mediation callback runs later from the main queue rather than inside
                        // AdMob's own callback.
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                AppMethodBeat.i(62874);
                                if (adMediaController.getMediaControllerCallback() != null) {
                                    adMediaController.getMediaControllerCallback().onVideoEnd();
                                }
                                AppMethodBeat.o(62874);
                            }
                        });
                        AppMethodBeat.o(62867);
                    }

                    @Override
                    public void onVideoMute(final boolean isMute) {
                        AppMethodBeat.i(62871);
                        super.onVideoMute(isMute);
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                AppMethodBeat.i(62856);
                                if (adMediaController.getMediaControllerCallback() != null) {
                                    adMediaController.getMediaControllerCallback().onVideoMute(isMute);
                                }
                                AppMethodBeat.o(62856);
                            }
                        });
                        AppMethodBeat.o(62871);
                    }

                    @Override
                    public void onVideoPause() {
                        AppMethodBeat.i(62864);
                        super.onVideoPause();
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                AppMethodBeat.i(62705);
                                if (adMediaController.getMediaControllerCallback() != null) {
                                    adMediaController.getMediaControllerCallback().onVideoPause();
                                }
                                AppMethodBeat.o(62705);
                            }
                        });
                        AppMethodBeat.o(62864);
                    }

                    @Override
                    public void onVideoPlay() {
                        AppMethodBeat.i(62857);
                        super.onVideoPlay();
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                AppMethodBeat.i(62703);
                                if (adMediaController.getMediaControllerCallback() != null) {
                                    adMediaController.getMediaControllerCallback().onVideoPlay();
                                }
                                AppMethodBeat.o(62703);
                            }
                        });
                        AppMethodBeat.o(62857);
                    }

                    @Override
                    public void onVideoStart() {
                        AppMethodBeat.i(62852);
                        super.onVideoStart();
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                AppMethodBeat.i(62759);
                                if (adMediaController.getMediaControllerCallback() != null) {
                                    adMediaController.getMediaControllerCallback().onVideoStart();
                                }
                                AppMethodBeat.o(62759);
                            }
                        });
                        AppMethodBeat.o(62852);
                    }
                });
            }
            // The controller is attached before onNativeAdLoadSuccess so the receiver can use it
            // immediately; with a null callback the loaded ad is simply kept and nothing is
            // reported.
            info.setMediaController(adMediaController);
            if (callback != null) {
                callback.onNativeAdLoadSuccess(info);
            }
            AppMethodBeat.o(62739);
        }

        /**
         * Receives AdMob's non-load events for the request built in internalLoad. Click and
         * impression are forwarded to the callback, and failure is converted to a mediation error.
         * The closed, loaded and opened events only log or call super, since success is reported
         * through onNativeAdLoaded instead.
         */
        private final AdListener mListener = new AdListener() {

            @Override
            public void onAdClicked() {
                AppMethodBeat.i(62877);
                super.onAdClicked();
                log("Native onAdClicked");
                if (callback != null) {
                    callback.onNativeAdClick();
                }
                AppMethodBeat.o(62877);
            }

            @Override
            public void onAdClosed() {
                AppMethodBeat.i(62863);
                super.onAdClosed();
                AppMethodBeat.o(62863);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                AppMethodBeat.i(62870);
                log("Native onAdFailedToLoad error=" + loadAdError);
                super.onAdFailedToLoad(loadAdError);
                if (callback != null) {
                    // The error carries the code mapped by AdMobAdapter.loadError2Mint and keeps
                    // AdMob's raw code and message as text, so code 3 with message X yields
                    // code=3,message=X.
                    callback.onNativeAdLoadFailed(
                            AdapterErrorBuilder.buildLoadError("Native", mAdapterName,
                                    AdMobAdapter.loadError2Mint(loadAdError.getCode()),
                                    new StringBuilder("code=").append(loadAdError.getCode()).append(",message=").append(loadAdError.getMessage()).toString()));
                }
                AppMethodBeat.o(62870);
            }

            @Override
            public void onAdImpression() {
                AppMethodBeat.i(62879);
                super.onAdImpression();
                log("Native onAdImpression");
                // The paid-event listener is attached on load and again here. mAdValue
                // holds the result of the latest paid event, or 0 if none has been received, and
                // that stored value is what goes to onNativeAdShowSuccess below.
                if (mNativeAd != null) {
                    mNativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                        @Override
                        public void onPaidEvent(AdValue adValue) {
                            AppMethodBeat.i(62701);
                            log(new StringBuilder("Native onPaidEvent value=").append(adValue.getValueMicros()).toString());
                            mAdValue = getShowRevenue(adValue.getValueMicros());
                            AppMethodBeat.o(62701);
                        }
                    });
                }
                super.onAdImpression();
                if (callback != null) {
                    callback.onNativeAdShowSuccess(mAdValue);
                }
                AppMethodBeat.o(62879);
            }

            @Override
            public void onAdLoaded() {
                AppMethodBeat.i(62876);
                super.onAdLoaded();
                AppMethodBeat.o(62876);
            }

            @Override
            public void onAdOpened() {
                AppMethodBeat.i(62872);
                log("Native onAdOpened");
                super.onAdOpened();
                AppMethodBeat.o(62872);
            }
        };

        /**
         * Attaches the loaded ad to the publisher's container. It maps the container's title,
         * description and call-to-action views onto a new AdMob NativeAdView, and fills the media
         * and icon containers with AdMob-backed views. It then supplies an advertiser view and
         * moves the container's other children into a RelativeLayout placed inside the
         * NativeAdView, giving container, NativeAdView, RelativeLayout, original children. Before
         * onNativeAdLoaded has run it returns without changes.
         */
        @Override
        public void registerNativeView(com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAdView adContainerView) {
            AppMethodBeat.i(62732);
            RelativeLayout relativeLayout = new RelativeLayout(adContainerView.getContext());
            if (mNativeAd == null) {
                AppMethodBeat.o(62732);
                return;
            }

            // The mediation media and icon containers are kept in fields so destroy can empty them
            // later.
            if (adContainerView.getMediaView() != null) {
                mMediaView = adContainerView.getMediaView();
                adContainerView.setMediaView(mMediaView);
            }
            if (adContainerView.getAdIconView() != null) {
                mAdIconView = adContainerView.getAdIconView();
                adContainerView.setAdIconView(mAdIconView);
            }

            // A fresh AdMob view is created on each call and becomes the wrapper that later
            // receives the RelativeLayout.
            mNativeAdView = new NativeAdView(adContainerView.getContext());

            if (adContainerView.getTitleView() != null) {
                mNativeAdView.setHeadlineView(adContainerView.getTitleView());
            }

            if (adContainerView.getDescView() != null) {
                mNativeAdView.setBodyView(adContainerView.getDescView());
            }

            if (adContainerView.getCallToActionView() != null) {
                mNativeAdView.setCallToActionView(adContainerView.getCallToActionView());
            }

            // Add media view
            if (mMediaView != null) {
                // The mediation media container is emptied and given a single AdMob MediaView,
                // centred at wrap-content size. The container's image scale type is copied over
                // when one is set. The same view is stored in mAdMobMediaView for destroy and
                // registered as the NativeAdView's media view.
                mMediaView.removeAllViews();
                // Internal ad view
                MediaView adMobMediaView = new MediaView(adContainerView.getContext());
                mMediaView.addView(adMobMediaView);
                // Set parameters
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                adMobMediaView.setLayoutParams(layoutParams);
                // Set scaleType
                if (mMediaView.getImageScaleType() != null) {
                    adMobMediaView.setImageScaleType(mMediaView.getImageScaleType());
                }
                // Set Media Content
                adMobMediaView.setMediaContent(mNativeAd.getMediaContent());
                mAdMobMediaView = adMobMediaView;
                mNativeAdView.setMediaView(adMobMediaView);
            }
            // The icon is drawn only when there is an icon container, an icon, and a drawable for
            // it; an icon known only by URI leaves the container untouched.
            if (mAdIconView != null && mNativeAd.getIcon() != null && mNativeAd.getIcon().getDrawable() != null) {
                mAdIconView.removeAllViews();
                ImageView imageView = new ImageView(adContainerView.getContext());
                mAdIconView.addView(imageView);
                imageView.setImageDrawable(mNativeAd.getIcon().getDrawable());
                // addView gave the ImageView default layout params, so getLayoutParams is non-null
                // here and is widened to fill the icon container.
                imageView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                imageView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                // The icon container, not the ImageView inside it, is registered as the icon view.
                mNativeAdView.setIconView(mAdIconView);
            }
            // Add advertiser
            TextView advertiserView = new TextView(adContainerView.getContext());
            // A publisher-supplied advertiser view is registered as it is. Otherwise a 50 by 35
            // pixel grey label reading Ad is built, pinned to the top of the RelativeLayout and
            // registered instead.
            if (adContainerView.getAdvertiserView() != null) {
                mNativeAdView.setAdvertiserView(adContainerView.getAdvertiserView());
            } else {
                // if not set, use default flag view
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                        (50, 35);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                advertiserView.setLayoutParams(layoutParams);
                advertiserView.setBackgroundColor(Color.argb(255, 234, 234, 234));
                advertiserView.setGravity(Gravity.CENTER);
                advertiserView.setText("Ad");
                advertiserView.setTextSize(10);
                advertiserView.setTextColor(Color.argb(255, 45, 174, 201));
                relativeLayout.addView(advertiserView);
                mNativeAdView.setAdvertiserView(advertiserView);
            }

            // Moves every child that is not an AdMob NativeAdView into the RelativeLayout.
            // Removing a child shifts the later ones down one index, so i and count are both
            // stepped back to re-read the same slot. For example, with children A, B, X where X is
            // a NativeAdView, A moves, then B moves from the same index, then X stays and the loop
            // ends.
            int count = adContainerView.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = adContainerView.getChildAt(i);
                if (view != null && !(view instanceof NativeAdView)) {
                    adContainerView.removeView(view);
                    relativeLayout.addView(view);
                    i--;
                    count--;
                }
            }

            // setNativeAd runs after every asset view has been assigned, so the binding covers all
            // of them.
            mNativeAdView.setNativeAd(mNativeAd);
            // When the default label is in use, raising it here puts it after the moved children
            // in the RelativeLayout so it draws on top; the AdChoices view, when AdMob supplies
            // one, is raised the same way.
            advertiserView.bringToFront();
            if (mNativeAdView.getAdChoicesView() != null) {
                mNativeAdView.getAdChoicesView().bringToFront();
            }
            adContainerView.addView(mNativeAdView);
            // The container's padding is moved onto the RelativeLayout and the container's own
            // padding zeroed, so the inset now applies inside the NativeAdView rather than around
            // it.
            relativeLayout.setPadding(adContainerView.getPaddingLeft(), adContainerView.getPaddingTop(),
                    adContainerView.getPaddingRight(), adContainerView.getPaddingBottom());
            adContainerView.setPadding(0, 0, 0, 0);
            mNativeAdView.addView(relativeLayout);
            AppMethodBeat.o(62732);
        }

    }

    /**
     * Reports the AdMob SDK version string only after SDK initialisation has succeeded; before
     * that it returns an empty string.
     */
    @Override
    public String getMediationVersion() {
        AppMethodBeat.i(62818);
        if (isSDKInitSucceed()) {
            String adMobSDKVersion = MobileAds.getVersionString();
            AppMethodBeat.o(62818);
            return adMobSDKVersion;
        } else {
            AppMethodBeat.o(62818);
            return "";
        }
    }

    @Override
    public String getAdapterVersion() {
        // A fixed adapter version string that does not consult the SDK.
        return "21.4.0.1.9.2.2-SNAPSHOT";
    }

    /**
     * Fixed network id; initialisation reports it through onAdapterInitSucceed.
     */
    @Override
    public int getAdNetworkId() {
        return 2;
    }

    /**
     * Each call creates an independent ad object given the application context, so the ad object
     * is never handed the Activity itself.
     */
    @Override
    public AdNetworkingNativeAd createNativeAd(Activity activity, String name, final Map<String, String> extras, NativeAdOptions options, NativeAdCallback nativeAdCallback) {
        AppMethodBeat.i(62832);
        AdmobNativeAdImpl object = new AdmobNativeAdImpl(activity.getApplicationContext(), name, extras, options, nativeAdCallback);
        AppMethodBeat.o(62832);
        return object;
    }

    /**
     * In test mode, the current global request configuration is copied with its test device ids
     * replaced, then written back before MobileAds.initialize runs, so the setting is in place at
     * start-up. Success is reported whenever AdMob's completion listener fires; the status it
     * carries is only logged.
     */
    @Override
    public void initSDKInternal(Context activity, Map<String, Object> extras, final CustomAdInitCallback callback) throws Exception {
        AppMethodBeat.i(62828);
        if (isTestMode(extras)) {
            List<String> testDeviceIdsList = getTestDeviceList(extras);
            RequestConfiguration configuration = MobileAds.getRequestConfiguration()
                    .toBuilder()
                    .setTestDeviceIds(testDeviceIdsList)
                    .build();
            MobileAds.setRequestConfiguration(configuration);
        }

        OnInitializationCompleteListener listener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                AppMethodBeat.i(62817);
                log("onInitializationComplete status=" + initializationStatus);
                callback.onAdapterInitSucceed(getAdNetworkId());
                AppMethodBeat.o(62817);
            }
        };
        MobileAds.initialize(activity.getApplicationContext(), listener);
        AppMethodBeat.o(62828);
    }

    /**
     * Stores the flag through the base class and also passes it on to AdMobAdapter.
     */
    @Override
    public void setAgeRestricted(Context context, boolean ageRestricted) {
        AppMethodBeat.i(62805);
        super.setAgeRestricted(context, ageRestricted);
        AdMobAdapter.setAgeRestricted(ageRestricted);
        AppMethodBeat.o(62805);
    }

    @Override
    public void setUserAge(Context context, int age) {
        AppMethodBeat.i(62812);
        super.setUserAge(context, age);
        // An age under 13 counts as restricted, so 12 gives true and 13 gives false.
        setAgeRestricted(context, age < 13);
        AppMethodBeat.o(62812);
    }

}
