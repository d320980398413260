/*
 * Forwards every touch on a view to the ad view's click detector and reports back whether that
 * detector treated the event as handled.
 */
package app.ads.action;

import android.view.MotionEvent;
import android.view.View;

import com.amazon.device.ads.DTBAdView;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

public final class AdTouchListener implements View.OnTouchListener {
    public final DTBAdView adView;

    public AdTouchListener(DTBAdView adView) {
        this.adView = adView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        DTBAdView adView = this.adView;
        Objects.requireNonNull(adView);
        AppMethodBeat.i(9307);
        // The detector's verdict is returned unchanged, so true consumes the touch and false lets
        // other handlers see it.
        boolean detectAdClick = adView.detectAdClick(motionEvent);
        AppMethodBeat.o(9307);
        return detectAdClick;
    }
}
