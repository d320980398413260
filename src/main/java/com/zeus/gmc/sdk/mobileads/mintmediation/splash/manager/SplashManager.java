/*
 * Routes splash-ad calls to per-placement SplashPlacement objects, held in one process-wide
 * instance that the nested holder creates. preparePlacement must run first for a placement id, and
 * it needs a current Activity. Listeners are kept in a separate map, so they can be registered
 * before or after the placement exists. Methods without an id pass an empty string, which
 * getPlacement resolves to the default placement's id. Showing goes through AdManager's
 * interstitial path when it reports the scene ready, and otherwise through the placement; a
 * missing placement is reported to the listener registered under the key the caller passed.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.splash.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import app.trace.util.TracedHelpers;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.mintmediation.instance.AdManager;
import com.zeus.gmc.sdk.mobileads.mintmediation.interstitial.InterstitialAdListener;
import com.zeus.gmc.sdk.mobileads.mintmediation.splash.SplashAdListener;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.ContextProvider;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.PlacementUtils;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.event.EventUtil;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Placement;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Scene;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class SplashManager {
    /**
     * Listeners keyed by the exact string the caller passed, never by the resolved id, so a
     * listener set with an empty key is stored under the empty string.
     */
    private final ConcurrentMap<String, SplashAdListener> splashListeners = TracedHelpers.newTracedConcurrentMap(67677);

    /**
     * Placements keyed by placement id; entries are only added, by preparePlacement, and never
     * removed here.
     */
    private final ConcurrentMap<String, SplashPlacement> placements = new ConcurrentHashMap();

    private SplashManager() {
        AppMethodBeat.o(67677);
    }

    public static SplashManager getInstance() {
        AppMethodBeat.i(67681);
        SplashManager instance = SingletonHolder.getInstance();
        AppMethodBeat.o(67681);
        return instance;
    }

    /**
     * Creates the placement once per id; a repeat call with an existing id does nothing, so a new
     * Activity is not picked up.
     */
    public void preparePlacement(String str) {
        AppMethodBeat.i(67724);
        if (!this.placements.containsKey(str)) {
            Activity activity = ContextProvider.INSTANCE.getActivity();
            // Without a current Activity no placement is stored, and later calls for this id
            // behave as if the id were unknown.
            if (activity == null) {
                AppMethodBeat.o(67724);
                return;
            }
            SplashPlacement splashPlacement = new SplashPlacement(activity, str);
            // Attaches a listener registered earlier under this same id; one registered under the
            // empty key is not found here.
            SplashAdListener splashAdListener = this.splashListeners.get(str);
            if (splashAdListener != null) {
                splashPlacement.setListener(splashAdListener);
            }
            this.placements.put(str, splashPlacement);
        }
        AppMethodBeat.o(67724);
    }

    /**
     * Readiness comes from AdManager for the given scene name, with an empty string as the first
     * argument.
     */
    private boolean checkReady(String str) {
        AppMethodBeat.i(67686);
        boolean isReady = AdManager.getInstance().isReady("", str);
        AppMethodBeat.o(67686);
        return isReady;
    }

    /**
     * Both branches return true when AdManager reports ready and false otherwise, so the result
     * always equals that readiness value. For example, ready with a null placement returns true.
     */
    private boolean canShow(SplashPlacement splashPlacement, String str) {
        AppMethodBeat.i(67692);
        boolean isReady = AdManager.getInstance().isReady("", str);
        if (isReady && splashPlacement != null
                && AdManager.getInstance().getLoadCount() > splashPlacement.getLoadLimit()) {
            AppMethodBeat.o(67692);
            return true;
        }
        AppMethodBeat.o(67692);
        return isReady;
    }

    /**
     * Null or empty input is replaced by the id of the placement PlacementUtils returns for type
     * 4. That value is then looked up like any other id. It returns null when no such placement
     * exists or preparePlacement has not stored it.
     */
    private SplashPlacement getPlacement(String str) {
        AppMethodBeat.i(67697);
        if (TextUtils.isEmpty(str)) {
            Placement placement = PlacementUtils.getPlacement(4);
            if (placement == null) {
                AppMethodBeat.o(67697);
                return null;
            }
            str = placement.getId();
        }
        SplashPlacement splashPlacement = this.placements.get(str);
        AppMethodBeat.o(67697);
        return splashPlacement;
    }

    public void setSize(int i, int i2) {
        AppMethodBeat.i(67712);
        setSizeFor("", i, i2);
        AppMethodBeat.o(67712);
    }

    /**
     * Silently ignored when the placement cannot be resolved; the size is not kept for a placement
     * created later.
     */
    public void setSizeFor(String str, int i, int i2) {
        AppMethodBeat.i(67718);
        SplashPlacement placement = getPlacement(str);
        if (placement == null) {
            AppMethodBeat.o(67718);
        } else {
            placement.setSize(i, i2);
            AppMethodBeat.o(67718);
        }
    }

    public void closeDefault() {
        AppMethodBeat.i(67739);
        closePlacement("");
        AppMethodBeat.o(67739);
    }

    /**
     * Closing is passed to the placement as a manual close. A null id resolves to the default
     * placement, but only a non-null key can receive the failure callback.
     */
    public void closePlacement(String str) {
        AppMethodBeat.i(67744);
        SplashPlacement placement = getPlacement(str);
        if (placement == null) {
            // The listener is looked up under the raw key, so closeDefault reports to a listener
            // registered with an empty string.
            if (!(str == null || this.splashListeners.get(str) == null)) {
                this.splashListeners.get(str).onSplashAdFailed("Placement Not Found");
            }
            AppMethodBeat.o(67744);
            return;
        }
        placement.close(AdManager.LoadType.MANUAL);
        AppMethodBeat.o(67744);
    }

    public boolean isReady() {
        AppMethodBeat.i(67750);
        boolean isReadyFor = isReadyFor("", (String) null);
        AppMethodBeat.o(67750);
        return isReadyFor;
    }

    public void setDelay(long j) {
        AppMethodBeat.i(67730);
        setDelayFor("", j);
        AppMethodBeat.o(67730);
    }

    /**
     * Like setSizeFor, the delay is dropped if the placement is not yet prepared.
     */
    public void setDelayFor(String str, long j) {
        AppMethodBeat.i(67734);
        SplashPlacement placement = getPlacement(str);
        if (placement == null) {
            AppMethodBeat.o(67734);
        } else {
            placement.setDelay(j);
            AppMethodBeat.o(67734);
        }
    }

    /**
     * Each call sends exactly one availability event, true or false, with type 4. The failure
     * event for an unknown placement carries a null placement.
     */
    public boolean isReadyFor(String str, String str2) {
        AppMethodBeat.i(67756);
        SplashPlacement placement = getPlacement(str);
        if (placement == null) {
            EventUtil.getInstance().calledIsReadyFalseReport(str, str2, 4, null);
            AppMethodBeat.o(67756);
            return false;
        }
        // A loaded placement wins; otherwise readiness of the scene str2 in AdManager is used.
        // With a null scene, as isReady passes, this depends on AdManager's handling of null.
        boolean z = placement.isLoaded() || checkReady(str2);
        if (z) {
            EventUtil.getInstance().calledIsReadyTrueReport(str, str2, 4, placement);
        } else {
            EventUtil.getInstance().calledIsReadyFalseReport(str, str2, 4, placement);
        }
        AppMethodBeat.o(67756);
        return z;
    }

    public void setListener(SplashAdListener splashAdListener) {
        AppMethodBeat.i(67760);
        setListenerFor("", splashAdListener);
        AppMethodBeat.o(67760);
    }

    /**
     * Updates both the live placement, if any, and the keyed map, so placements prepared later
     * still receive the listener.
     */
    public void setListenerFor(String str, SplashAdListener splashAdListener) {
        AppMethodBeat.i(67766);
        SplashPlacement placement = getPlacement(str);
        if (placement != null) {
            placement.setListener(splashAdListener);
        }
        // Passing null unregisters the key, but the placement keeps whatever listener it was last
        // given.
        if (str != null) {
            if (splashAdListener == null) {
                this.splashListeners.remove(str);
            } else {
                this.splashListeners.put(str, splashAdListener);
            }
        }
        AppMethodBeat.o(67766);
    }

    public void showInGroup(Activity activity, ViewGroup viewGroup) {
        AppMethodBeat.i(67772);
        showInGroupFor(activity, viewGroup, "");
        AppMethodBeat.o(67772);
    }

    /**
     * Goes through showInterstitial with a null scene name. Every forwarding callback there checks
     * for a non-null scene first, so those callbacks never reach the splash listener.
     */
    public void showDefault(Activity activity) {
        AppMethodBeat.i(67777);
        showInterstitial(activity, "", null);
        AppMethodBeat.o(67777);
    }

    public void showInGroupFor(Activity activity, ViewGroup viewGroup, String str) {
        AppMethodBeat.i(67785);
        // The show call is reported before the placement is resolved, so it is counted even when
        // the show fails.
        EventUtil.getInstance().calledShowReport(str, null, 4);
        SplashPlacement placement = getPlacement(str);
        if (placement == null) {
            if (!(str == null || this.splashListeners.get(str) == null)) {
                this.splashListeners.get(str).onSplashAdShowFailed("", "SplashAd Show Failed: Placement Not Found");
            }
            AppMethodBeat.o(67785);
            return;
        }
        placement.showInGroup(activity, viewGroup);
        AppMethodBeat.o(67785);
    }

    /**
     * The interstitial check runs before the placement lookup is used, so a ready interstitial is
     * shown even when no placement exists for str.
     */
    public void showInterstitial(final Activity activity, final String str, final String str2) {
        AppMethodBeat.i(67792);
        EventUtil.getInstance().calledShowReport(str, null, 4);
        final SplashPlacement placement = getPlacement(str);
        // When an interstitial is ready for the scene, show it and forward its events to the splash listener.
        if (canShow(placement, str2)) {
            // Replaces the interstitial listener registered with an empty key on each call, so
            // only the most recent showInterstitial call receives events.
            AdManager.getInstance().setInterstitialListener("", new InterstitialAdListener() {
                {
                    AppMethodBeat.i(67714);
                    AppMethodBeat.o(67714);
                }

                @Override
                public void onInterstitialAdShowFailed(Scene scene,
                        com.zeus.gmc.sdk.mobileads.mintmediation.utils.error.Error error) {
                    AppMethodBeat.i(67732);
                    // Forwards only when the event's scene name equals str2 and a listener exists
                    // under str. The listener is looked up when the event fires, so setListenerFor
                    // changes made after showing still apply.
                    if (!(str2 == null || scene == null || !str2.equals(scene.getN()) || str == null || SplashManager.this.splashListeners.get(str) == null)) {
                        ((SplashAdListener) SplashManager.this.splashListeners.get(str)).onSplashAdShowFailed(str2, error.getErrorMessage());
                    }
                    AppMethodBeat.o(67732);
                }

                @Override
                public void onInterstitialAdAvailabilityChanged(boolean z) {
                }

                @Override
                public void onInterstitialAdShowed(Scene scene) {
                    AppMethodBeat.i(67726);
                    if (!(str2 == null || scene == null || !str2.equals(scene.getN()) || str == null || SplashManager.this.splashListeners.get(str) == null)) {
                        ((SplashAdListener) SplashManager.this.splashListeners.get(str)).onSplashAdShowed(str2);
                    }
                    AppMethodBeat.o(67726);
                }

                @Override
                public void onInterstitialAdClicked(Scene scene) {
                    AppMethodBeat.i(67743);
                    if (!(str2 == null || scene == null || !str2.equals(scene.getN()) || str == null || SplashManager.this.splashListeners.get(str) == null)) {
                        ((SplashAdListener) SplashManager.this.splashListeners.get(str)).onSplashAdClicked(str2);
                    }
                    AppMethodBeat.o(67743);
                }

                @Override
                public void onInterstitialAdClosed(Scene scene) {
                    AppMethodBeat.i(67737);
                    if (!(str2 == null || scene == null || !str2.equals(scene.getN()) || str == null || SplashManager.this.splashListeners.get(str) == null)) {
                        ((SplashAdListener) SplashManager.this.splashListeners.get(str)).onSplashAdDismissed(str2);
                    }
                    AppMethodBeat.o(67737);
                }
            });
            // Shown after the listener is installed, so callbacks from this show are already
            // routed.
            AdManager.getInstance().showInterstitial("", str2);
            AppMethodBeat.o(67792);
            return;
        }
        // Reached only when no interstitial is ready; a missing placement yields a show-failed
        // callback tagged with the scene name.
        if (placement == null) {
            if (!(str == null || this.splashListeners.get(str) == null)) {
                this.splashListeners.get(str).onSplashAdShowFailed(str2, "SplashAd Show Failed: Placement Not Found");
            }
            AppMethodBeat.o(67792);
            return;
        }
        // Hands the Activity and scene name to the placement, which takes over reporting through
        // its own listener.
        placement.show(activity, str2);
        AppMethodBeat.o(67792);
    }

    /**
     * The instance is built when this holder class is first initialized, on the first getInstance
     * call. The JVM's class-initialization locking makes that creation happen once across threads.
     */
    public static final class SingletonHolder {
        private static final SplashManager INSTANCE;

        static {
            AppMethodBeat.i(67704);
            INSTANCE = new SplashManager();
            AppMethodBeat.o(67704);
        }

        public static SplashManager getInstance() {
            return INSTANCE;
        }
    }
}
