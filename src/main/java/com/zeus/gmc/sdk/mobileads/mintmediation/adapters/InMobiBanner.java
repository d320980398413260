/*
 * Loads an InMobi banner through the shared InMobiSingleton and passes its results on to the base
 * event's onIns* methods. loadAd first runs the base loadAd and a check, then hands
 * serverExtrasMap and a listener to the singleton. Each listener callback is dropped once
 * isDestroyed is true. An exception thrown while starting the load is reported as a load error
 * with code 10. destroy calls the singleton's destroyAllBanner, which takes no identifier for this
 * instance.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.adapters;

import android.app.Activity;
import android.view.View;

import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.AdapterErrorBuilder;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.BaseBannerEvent;

import java.util.Map;

public class InMobiBanner extends BaseBannerEvent {
    @Override
    public int getMediation() {
        return 23;
    }

    @Override
    public void destroy(Activity context) {
        InMobiSingleton.getInstance().destroyAllBanner();
    }

    @Override
    public void loadAd(Activity context, Map<String, String> serverExtrasMap) throws Throwable {
        super.loadAd(context, serverExtrasMap);

        // When check returns false, loadAd stops before reaching the singleton.
        if (!check(context, serverExtrasMap, "Native")) {
            return;
        }

        try {
            InMobiSingleton.getInstance()
                    .loadBanner(context, serverExtrasMap, new InMobiSingleton.AdapterBannerAdListener() {
                        @Override
                        public void onLoadSuccess(View view) {
                            // A result that arrives after isDestroyed is true is thrown away
                            // instead of being reported.
                            if (isDestroyed) {
                                return;
                            }
                            onInsReady(view);
                        }

                        @Override
                        public void onLoadFailed(int errCode, String errMsg) {
                            if (isDestroyed) {
                                return;
                            }
                            onInsError(AdapterErrorBuilder.buildLoadError("Banner", mAdapterName, errCode, errMsg));
                        }

                        // The revenue overload passes the value through, while the no-argument
                        // overload below reports the impression without one.
                        @Override
                        public void onImpression(double revenue) {
                            if (isDestroyed) {
                                return;
                            }
                            onInsShowSuccess(revenue);
                        }

                        @Override
                        public void onImpression() {
                            if (isDestroyed) {
                                return;
                            }
                            onInsShowSuccess();
                        }

                        @Override
                        public void onClick() {
                            if (isDestroyed) {
                                return;
                            }
                            onInsClicked();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            // A null message is replaced by "unknown", so the error text is never null, and the
            // code is always 10 for a thrown exception.
            String errorMsg = e.getMessage() == null ? "unknown" : e.getMessage();
            onInsError(AdapterErrorBuilder.buildLoadError("Banner", mAdapterName, 10, errorMsg));
        }
    }
}
