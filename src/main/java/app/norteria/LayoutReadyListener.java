/*
 * One-shot global layout listener. On the view pager's first layout pass it unregisters itself,
 * then asks the activity's controller, if one exists yet, to prepare playback at position 0 with
 * the flag true.
 */
package app.norteria;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R;
import com.alnevia.video.norteria.NorteRiaController;
import com.alnevia.video.norteria.SlideViewPager;
import com.alnevia.video.norteria.VerticalVideoDetailActivity;

public final class LayoutReadyListener
implements ViewTreeObserver.OnGlobalLayoutListener {
    public final VerticalVideoDetailActivity activity;

    public LayoutReadyListener(VerticalVideoDetailActivity verticalVideoDetailActivity) {
        this.activity = verticalVideoDetailActivity;
    }

    @Override
    public void onGlobalLayout() {
        AppMethodBeat.i(33602);
        ViewGroup slideViewPager = (SlideViewPager) this.activity.findViewCached(R.id.viewPager);
        // Removing the listener first means this body runs at most once per registration.
        slideViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        NorteRiaController norteRiaController = this.activity.controller;
        if (norteRiaController != null) {
            norteRiaController.preparePlay(0, true);
        }
        AppMethodBeat.o(33602);
    }
}
