/*
 * Lets the ad view decide whether each touch on a view is an ad click.
 */
package ads.view.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.amazon.device.ads.DTBAdView;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Forwards touch events to the ad view's click detection
*/
public final class AdClickTouchListener implements View.OnTouchListener {
    public final DTBAdView adView;

    public AdClickTouchListener(DTBAdView adView) {
        this.adView = adView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        AppMethodBeat.i(5687);
        // Returning true consumes the event so the view's own onTouchEvent is skipped; false lets
        // it run.
        boolean detectAdClick = adView.detectAdClick(event);
        AppMethodBeat.o(5687);
        return detectAdClick;
    }
}
