/*
 * Runnable that moves the handle view up by a percentage of its height, mirroring
 * SlideUpBottomAnimator but without its rebind step.
 */
package app.norteria.listener;

import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.slideleft.SlideListController;

public final class SlideUpTopAnimator implements Runnable {
    public final SlideListController owner;
    public final float percent;

    public SlideUpTopAnimator(SlideListController slideListController, float f) {
        this.owner = slideListController;
        this.percent = f;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(42092);
        float f = this.percent;
        View slideUpView = this.owner.handleView;
        if (slideUpView.getHeight() > 0) {
            // The height is negated, so 25 percent of a 200 px view gives -50 and lifts the view;
            // when the height is zero, lastPosition is used instead.
            slideUpView.setTranslationY((((float) (-slideUpView.getHeight())) * f) / 100.0f);
        } else {
            slideUpView.setTranslationY((((float) (-this.owner.lastPosition)) * f) / 100.0f);
        }
        AppMethodBeat.o(42092);
    }
}
