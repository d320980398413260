/*
 * Decides whether a native ad item in the slide feed should show a guide animation, and shows or
 * hides that animation on an item view. shouldShowAd reads the remote ad-guide strategy through
 * getAdGuide, which resolves adGuidePref with the single property reference held in
 * delegatedProperties. It requires a non-admob ad with ad info whose video or non-video kind
 * matches the strategy's ad type, and a fraction that reaches the strategy's percent. showAdGuide
 * inflates the Lottie view from its stub on first use, and hideAdGuide acts only once that view
 * exists.
 */
package app.ad.slide;

import android.view.View;
import android.view.ViewStub;

import com.airbnb.lottie.LottieAnimationView;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.AdInfo;
import com.alnevia.data.beans.ZalsaViaItem;

import app.abtest2.AbTestLazy;
import app.abtest2.RemoteConfig;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

public final class AdGuideHelper {
    /**
     * Holds the one property reference that getAdGuide passes to adGuidePref.getValue; the index 0
     * used there depends on this array's order.
     */
    public static final KProperty[] delegatedProperties;
    public static final AdGuideHelper INSTANCE;
    public static final AbTestLazy adGuidePref;

    static {
        // Each method pairs AppMethodBeat.i with AppMethodBeat.o under the same number, and every
        // return path calls o before returning, so the trace stays balanced.
        AppMethodBeat.i(32450);
        delegatedProperties = new KProperty[]{new PropertyReference1Impl(AdGuideHelper.class, "adGuide", "getAdGuide()Lcom/alnevia/firebase/FirebaseRemoteConfigHelper$AdNativeGuideStrategy;", 0)};
        INSTANCE = new AdGuideHelper();
        adGuidePref = new AbTestLazy(true, RemoteConfig.AdNativeGuideStrategy.class);
        AppMethodBeat.o(32450);
    }

    /**
     * fraction is compared against a percent. The guide shows only when 100 * fraction >= percent.
     * For example, fraction = 0.5 with percent 40 gives 50 >= 40 and shows, while percent 60 hides.
     * Non-ads, a disabled strategy, admob items and items without ad info never show.
     */
    public static final boolean shouldShowAd(ZalsaViaItem zalsaViaItem, float fraction) {
        boolean nonVideoMatch;
        AppMethodBeat.i(32460);
        AdGuideHelper adGuideHelper = INSTANCE;
        if (!zalsaViaItem.isAd() || !adGuideHelper.getAdGuide().isEnabled() || zalsaViaItem.isAdmob()) {
            AppMethodBeat.o(32460);
            return false;
        }
        AdInfo adInfo = zalsaViaItem.adInfo;
        if (adInfo != null) {
            boolean isVideoAd = adInfo.isVideoAd();
            boolean typeMatches = true;
            // A video ad needs ad type 2, a non-video ad needs ad type 1, and ad type 3 accepts
            // both. For example, a video ad under type 1 leaves nonVideoMatch false, and because 1
            // is not 3, typeMatches becomes false.
            if (!isVideoAd || adGuideHelper.getAdGuide().getAdType() != 2) {
                if (!isVideoAd && adGuideHelper.getAdGuide().getAdType() == 1) {
                    nonVideoMatch = true;
                } else {
                    nonVideoMatch = false;
                }
                if (!nonVideoMatch && adGuideHelper.getAdGuide().getAdType() != 3) {
                    typeMatches = false;
                }
            }
            if (!typeMatches) {
                AppMethodBeat.o(32460);
                return false;
            } else if (((float) 100) * fraction < ((float) adGuideHelper.getAdGuide().getPercent())) {
                AppMethodBeat.o(32460);
                return false;
            } else {
                AppMethodBeat.o(32460);
                return true;
            }
        } else {
            AppMethodBeat.o(32460);
            return false;
        }
    }

    public final RemoteConfig.AdNativeGuideStrategy getAdGuide() {
        AppMethodBeat.i(32454);
        RemoteConfig.AdNativeGuideStrategy adNativeGuideStrategy = (RemoteConfig.AdNativeGuideStrategy) adGuidePref.getValue(delegatedProperties[0]);
        AppMethodBeat.o(32454);
        return adNativeGuideStrategy;
    }

    public static final void hideAdGuide(View view) {
        AppMethodBeat.i(32467);
        // Until the stub has been inflated there is no view with this id, so nothing is cancelled
        // or hidden.
        LottieAnimationView lottieAnimationView = (LottieAnimationView) view.findViewById(R.id.ad_animation);
        if (lottieAnimationView != null) {
            // Cancelling before setting GONE stops the animation instead of leaving it running on
            // a hidden view.
            lottieAnimationView.cancelAnimation();
            lottieAnimationView.setVisibility(View.GONE);
        }
        AppMethodBeat.o(32467);
    }

    public static final void showAdGuide(View view) {
        AppMethodBeat.i(32464);
        // The animation is looked up first because after the first inflate the ViewStub is
        // replaced in the hierarchy and its id no longer resolves. view must hold either the
        // animation or the stub, otherwise inflate is called on null.
        LottieAnimationView lottieAnimationView = (LottieAnimationView) view.findViewById(R.id.ad_animation);
        if (lottieAnimationView == null) {
            // The guide animation is inflated lazily from its stub on first use
            View inflate = ((ViewStub) view.findViewById(R.id.view_stub_ad_guide)).inflate();
            View animationView = null;
            // If the stub inflates to something other than a LottieAnimationView,
            // lottieAnimationView stays null and nothing is shown.
            if (inflate instanceof LottieAnimationView) {
                animationView = inflate;
            }
            lottieAnimationView = (LottieAnimationView) animationView;
        }
        if (lottieAnimationView != null) {
            lottieAnimationView.setVisibility(View.VISIBLE);
            // Cancelling first stops any run already in progress before the animation is started
            // again.
            lottieAnimationView.cancelAnimation();
            lottieAnimationView.playAnimation();
        }
        AppMethodBeat.o(32464);
    }
}
