/*
 * Hides a controller's ad view so it takes no layout space, and does nothing when the controller
 * has no ad view.
 */
package app.ads.action;

import android.webkit.WebView;

import com.amazon.device.ads.DTBAdMRAIDController;

public final class HideAdViewTask implements Runnable {
    public final DTBAdMRAIDController controller;

    public HideAdViewTask(DTBAdMRAIDController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        WebView adView = controller.getAdView();
        if (adView != null) {
            // GONE
            adView.setVisibility(8);
        }
    }
}
