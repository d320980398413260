/*
 * Shows or hides the close indicator inside an interstitial activity, depending on whether the
 * activity reports that the ad uses a custom close control.
 */
package app.ads.action;

import com.amazon.device.ads.DTBInterstitialActivity;
import com.amazon.device.ads.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

public final class InterstitialCloseIndicatorTask implements Runnable {
    public final DTBInterstitialActivity activity;

    public InterstitialCloseIndicatorTask(DTBInterstitialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DTBInterstitialActivity activity = this.activity;
        Objects.requireNonNull(activity);
        AppMethodBeat.i(9164);
        // INVISIBLE when the ad draws its own close control, VISIBLE otherwise
        activity.findViewById(R.id.mraid_close_indicator).setVisibility(activity.getUseCustomClose() ? 4 : 0);
        AppMethodBeat.o(9164);
    }
}
