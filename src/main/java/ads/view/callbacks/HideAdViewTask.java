package ads.view.callbacks;

import android.view.View;
import android.webkit.WebView;

import com.amazon.device.ads.DTBAdMRAIDController;

/**
 * Used to hide an ad view in a MRAID type ad
 */
public final class HideAdViewTask implements  Runnable{
    public final DTBAdMRAIDController controller;

    public HideAdViewTask(DTBAdMRAIDController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        WebView adView = controller.getAdView();
        // Does nothing when there is no ad view; GONE, unlike INVISIBLE, also releases the view's
        // layout space.
        if(adView != null) {
            adView.setVisibility(View.GONE);
        }
    }
}
