/*
 * Keeps one splash ad controller per placement id and the splash listeners the app registers, and
 * routes the app's size, timeout, readiness, show and dismiss calls to the right controller.
 * Controllers exist only after loadAd, which needs a current Activity and hands over any listener
 * set earlier. Until then, calls that find no controller either do nothing or report a not-found
 * failure to the listener stored under the same id. showAd can instead play a ready interstitial
 * through AdManager and turn its callbacks into splash callbacks. Both maps are concurrent, and
 * the single instance comes from a lazily initialised holder class.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.core.adunit.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.mintmediation.core.AdManager;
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
     * Controllers keyed by placement id; only loadAd adds entries, at most one per id, and nothing
     * here removes them.
     */
    private final ConcurrentMap<String, SplashAdController> ads;
    /**
     * Listeners keyed by the id exactly as the caller passed it, so the no-argument overloads
     * store and read under the empty string rather than under the resolved default placement id.
     */
    private final ConcurrentMap<String, SplashAdListener> listeners;

    private SplashManager() {
        AppMethodBeat.i(64204);
        this.listeners = new ConcurrentHashMap();
        this.ads = new ConcurrentHashMap();
        AppMethodBeat.o(64204);
    }

    /**
     * The holder class is initialised on the first call, so the instance is created once, and
     * class-initialisation rules make that thread-safe.
     */
    public static SplashManager getInstance() {
        AppMethodBeat.i(64205);
        SplashManager splashManager = SingletonHolder.getInstance();
        AppMethodBeat.o(64205);
        return splashManager;
    }

    /**
     * Asks AdManager whether an interstitial is ready for the given id under an empty key; isReady
     * passes its instance id here.
     */
    private boolean checkReady(String placementId) {
        AppMethodBeat.i(64206);
        boolean isReadyWaterfall = AdManager.getInstance().isInterstitialReady("", placementId);
        AppMethodBeat.o(64206);
        return isReadyWaterfall;
    }

    /**
     * Targets the default placement, because findAd resolves an empty id through PlacementUtils.
     */
    public void setSize(int width, int height) {
        AppMethodBeat.i(64212);
        setSize("", width, height);
        AppMethodBeat.o(64212);
    }

    /**
     * A null or empty id falls back to the placement PlacementUtils returns for type 4. The result
     * is null when that placement is missing or when no controller has been loaded for the id.
     */
    private SplashAdController findAd(String placementId) {
        AppMethodBeat.i(64208);
        if (TextUtils.isEmpty(placementId)) {
            Placement placement = PlacementUtils.getPlacement(4);
            if (placement == null) {
                AppMethodBeat.o(64208);
                return null;
            }
            placementId = placement.getId();
        }
        SplashAdController splashAdController = this.ads.get(placementId);
        AppMethodBeat.o(64208);
        return splashAdController;
    }

    /**
     * Silently ignored when no controller exists, so it must follow loadAd to have any effect.
     */
    public void setSize(String placementId, int width, int height) {
        AppMethodBeat.i(64215);
        SplashAdController ad = findAd(placementId);
        if (ad == null) {
            AppMethodBeat.o(64215);
            return;
        }
        ad.setSize(width, height);
        AppMethodBeat.o(64215);
    }

    public void setTimeout(long timeoutMs) {
        AppMethodBeat.i(64219);
        setTimeout("", timeoutMs);
        AppMethodBeat.o(64219);
    }

    /**
     * As with setSize, the timeout is dropped, not remembered, when no controller has been loaded.
     */
    public void setTimeout(String placementId, long timeoutMs) {
        AppMethodBeat.i(64221);
        SplashAdController ad = findAd(placementId);
        if (ad == null) {
            AppMethodBeat.o(64221);
            return;
        }
        ad.setTimeout(timeoutMs);
        AppMethodBeat.o(64221);
    }

    public void dismiss() {
        AppMethodBeat.i(64222);
        dismiss("");
        AppMethodBeat.o(64222);
    }

    /**
     * Dismissing is done by a manual reload of the controller. With no controller, a listener
     * stored under the literal id gets onSplashAdFailed. For example, dismiss() after
     * setListener(l) with no loaded ad reports to l, since both use the empty string.
     */
    public void dismiss(String placementId) {
        AppMethodBeat.i(64226);
        SplashAdController ad = findAd(placementId);
        if (ad == null) {
            if (placementId != null) {
                SplashAdListener listener = this.listeners.get(placementId);
                if (listener != null) {
                    listener.onSplashAdFailed("Placement Not Found");
                }
            }
            AppMethodBeat.o(64226);
            return;
        }
        ad.reload(AdManager.ReloadReason.MANUAL);
        AppMethodBeat.o(64226);
    }

    public boolean isReady() {
        AppMethodBeat.i(64227);
        boolean isReady = isReady("", null);
        AppMethodBeat.o(64227);
        return isReady;
    }

    /**
     * True when the controller is ready or, failing that, when checkReady finds an interstitial
     * for instanceId; false without a controller. Each call files exactly one true or false
     * report, with the controller attached when there is one.
     */
    public boolean isReady(String placementId, String instanceId) {
        AppMethodBeat.i(64229);
        SplashAdController ad = findAd(placementId);
        boolean isReady = ad == null ? false : ad.isReady() || checkReady(instanceId);
        if (ad == null) {
            EventUtil.getInstance().calledIsReadyFalseReport(placementId, instanceId, 4, null);
            AppMethodBeat.o(64229);
        } else if (isReady) {
            EventUtil.getInstance().calledIsReadyTrueReport(placementId, instanceId, 4, ad);
            AppMethodBeat.o(64229);
        } else {
            EventUtil.getInstance().calledIsReadyFalseReport(placementId, instanceId, 4, ad);
            AppMethodBeat.o(64229);
        }
        return isReady;
    }

    public void setListener(SplashAdListener listener) {
        AppMethodBeat.i(64231);
        setListener("", listener);
        AppMethodBeat.o(64231);
    }

    public void setListener(String placementId, SplashAdListener listener) {
        AppMethodBeat.i(64233);
        // The listener is stored even when no controller exists yet, so later failures for this id
        // can reach it. loadAd hands it to a controller it creates for the same id.
        SplashAdController controller = findAd(placementId);
        if (controller != null) {
            controller.setListener(listener);
        }
        if (placementId != null) {
            if (listener == null) {
                this.listeners.remove(placementId);
            } else {
                this.listeners.put(placementId, listener);
            }
        }
        AppMethodBeat.o(64233);
    }

    /**
     * Routes through showAd with a null ad id, so the forwarding listener's adId check never
     * matches and no interstitial event reaches the splash listener.
     */
    public void show(Activity activity) {
        AppMethodBeat.i(64237);
        showAd(activity, "", null);
        AppMethodBeat.o(64237);
    }

    public void show(Activity activity, ViewGroup container) {
        AppMethodBeat.i(64234);
        show(activity, container, "");
        AppMethodBeat.o(64234);
    }

    /**
     * Unlike showAd, this shows through the controller into the given container without checking
     * interstitial readiness. The show report is filed before the lookup, so it is sent even when
     * the placement is missing.
     */
    public void show(Activity activity, ViewGroup container, String placementId) {
        AppMethodBeat.i(64240);
        EventUtil.getInstance().calledShowReport(placementId, null, 4);
        SplashAdController ad = findAd(placementId);
        if (ad == null) {
            if (placementId != null) {
                SplashAdListener listener = this.listeners.get(placementId);
                if (listener != null) {
                    listener.onSplashAdShowFailed("", "SplashAd Show Failed: Placement Not Found");
                }
            }
            AppMethodBeat.o(64240);
            return;
        }
        AdManager.getInstance().getShowInterval();
        ad.show(activity, container);
        AppMethodBeat.o(64240);
    }

    /**
     * adId both picks the interstitial to play and names the scene whose events are forwarded.
     */
    public void showAd(Activity activity, final String placementId, final String adId) {
        AppMethodBeat.i(64243);
        EventUtil.getInstance().calledShowReport(placementId, null, 4);
        SplashAdController ad = findAd(placementId);
        // With a controller, the result always equals interstitial readiness for adId; without one
        // it is false. The controller's load interval is read only when the interstitial is ready.
        if (!canShowAd(ad, adId)) {
            // The not-found failure goes to the listener stored under the literal placement id and
            // carries adId.
            if (ad == null) {
                if (placementId != null) {
                    SplashAdListener listener = this.listeners.get(placementId);
                    if (listener != null) {
                        listener.onSplashAdShowFailed(adId, "SplashAd Show Failed: Placement Not Found");
                    }
                }
                AppMethodBeat.o(64243);
                return;
            }
            // When no interstitial is ready, it falls back to the controller's own show for adId.
            ad.show(activity, adId);
            AppMethodBeat.o(64243);
            return;
        }
        // Shows the interstitial for this scene and forwards its events to the splash listener
        AdManager.getInstance().setInterstitialListener("", new InterstitialAdListener() {
            {
                AppMethodBeat.i(64675);
                AppMethodBeat.o(64675);
            }

            @Override
            public void onInterstitialAdAvailabilityChanged(boolean isAvailable) {
            }

            @Override
            public void onInterstitialAdShowed(Scene scene) {
                AppMethodBeat.i(64682);
                // The listener is looked up when each event arrives, so replacing or removing it
                // after showAd changes who is told. Events for other scenes, or with a null adId
                // or placement id, are dropped. The same check guards the other callbacks.
                if (adId != null && scene != null && adId.equals(scene.getN()) && placementId != null && SplashManager.this.listeners.get(placementId) != null) {
                    ((SplashAdListener) SplashManager.this.listeners.get(placementId)).onSplashAdShowed(adId);
                }
                AppMethodBeat.o(64682);
            }

            @Override
            public void onInterstitialAdShowFailed(Scene scene, com.zeus.gmc.sdk.mobileads.mintmediation.utils.error.Error error) {
                AppMethodBeat.i(64687);
                // The interstitial error's message becomes the splash failure reason.
                if (adId != null && scene != null && adId.equals(scene.getN()) && placementId != null && SplashManager.this.listeners.get(placementId) != null) {
                    ((SplashAdListener) SplashManager.this.listeners.get(placementId)).onSplashAdShowFailed(adId, error.getErrorMessage());
                }
                AppMethodBeat.o(64687);
            }

            @Override
            public void onInterstitialAdClicked(Scene scene) {
                AppMethodBeat.i(64691);
                if (adId != null && scene != null && adId.equals(scene.getN()) && placementId != null && SplashManager.this.listeners.get(placementId) != null) {
                    ((SplashAdListener) SplashManager.this.listeners.get(placementId)).onSplashAdClicked(adId);
                }
                AppMethodBeat.o(64691);
            }

            @Override
            public void onInterstitialAdClosed(Scene scene) {
                AppMethodBeat.i(64688);
                // A closed interstitial is reported as a splash dismissal.
                if (adId != null && scene != null && adId.equals(scene.getN()) && placementId != null && SplashManager.this.listeners.get(placementId) != null) {
                    ((SplashAdListener) SplashManager.this.listeners.get(placementId)).onSplashAdDismissed(adId);
                }
                AppMethodBeat.o(64688);
            }
        });
        // The forwarding listener is installed before this call, so callbacks fired while showing
        // are caught.
        AdManager.getInstance().showInterstitial("", adId);
        AppMethodBeat.o(64243);
    }

    /**
     * Interstitial readiness is queried even when ad is null, before the null check.
     */
    private boolean canShowAd(SplashAdController ad, String adId) {
        AppMethodBeat.i(64210);
        boolean isReady = AdManager.getInstance().isInterstitialReady("", adId);
        if (ad == null) {
            AppMethodBeat.o(64210);
            return false;
        }
        // Example: if ready with show interval 30 and load interval 10, it skips to the final
        // return true; with show interval 5 it returns isReady, also true.
        if (!isReady || AdManager.getInstance().getShowInterval() <= ad.getLoadInterval()) {
            AppMethodBeat.o(64210);
            return isReady;
        }
        AppMethodBeat.o(64210);
        return true;
    }

    /**
     * Builds a controller only for an id not yet present, so repeated calls keep the first
     * controller and its state. With no current Activity nothing is stored, and a later call can
     * try again.
     */
    public void loadAd(String placementId) {
        AppMethodBeat.i(64217);
        if (!this.ads.containsKey(placementId)) {
            Activity activity = ContextProvider.INSTANCE.getActivity();
            if (activity == null) {
                AppMethodBeat.o(64217);
                return;
            }
            SplashAdController adController = new SplashAdController(activity, placementId);
            // Passes on a listener set before the controller existed.
            SplashAdListener listener = this.listeners.get(placementId);
            if (listener != null) {
                adController.setListener(listener);
            }
            this.ads.put(placementId, adController);
        }
        AppMethodBeat.o(64217);
    }

    /**
     * Holder class whose static initialiser creates the only SplashManager.
     */
    public static final class SingletonHolder {
        private static final SplashManager INSTANCE;

        static {
            AppMethodBeat.i(64224);
            INSTANCE = new SplashManager();
            AppMethodBeat.o(64224);
        }

        public static SplashManager getInstance() {
            return INSTANCE;
        }
    }
}
