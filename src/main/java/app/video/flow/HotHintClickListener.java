/*
 * Click handler that dismisses the hot hint. It hides the hint view, shows the hot animation view,
 * sets the view model's hint state to 4, tells the fragment the hint was dismissed with true and
 * passes the click to Sensors auto-tracking.
 */
package app.video.flow;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class HotHintClickListener implements View.OnClickListener {
    public final SlideFlowFragment owner;

    public HotHintClickListener(SlideFlowFragment slideFlowFragment) {
        this.owner = slideFlowFragment;
    }

    @Override
    public final void onClick(View view) {
        AppMethodBeat.i(42730);
        AppMethodBeat.i(42610);
        View hotHintView = this.owner.hotHintView;
        // Each view is null-checked, so a missing view is skipped while the state update and the
        // notification still run.
        if (hotHintView != null) {
            hotHintView.setVisibility(View.GONE);
        }
        AppMethodBeat.o(42610);
        ImageView hotIcon = this.owner.hotAnimationView;
        if (hotIcon != null) {
            hotIcon.setVisibility(View.VISIBLE);
        }
        LottieAnimationView hotAnimationView = this.owner.hotAnimationView;
        if (hotAnimationView != null) {
            hotAnimationView.i();
        }
        this.owner.getViewModel().hintState = 4;
        this.owner.onHotHintDismissed(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(42730);
    }
}
