/*
 * Runnable that moves the shadow view down by a percentage of its height.
 */
package app.norteria.listener;

import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.slideleft.SlideListController;

public final class SlideUpBottomAnimator implements Runnable {
    public final SlideListController owner;
    public final float percent;

    public SlideUpBottomAnimator(SlideListController slideListController, float f) {
        this.owner = slideListController;
        this.percent = f;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(42097);
        float f = this.percent;
        View view = this.owner.shadowView;
        if (view.getHeight() > 0) {
            // The translation is the height times the percent over 100, so a 400 px view at 25
            // percent moves 100 px down.
            view.setTranslationY((((float) view.getHeight()) * f) / 100.0f);
        } else {
            // Before layout the height is 0, so lastPosition is used instead; only in this branch
            // does a percent of 0 also rebind the current item with the flag true.
            view.setTranslationY((((float) this.owner.lastPosition) * f) / 100.0f);
            if (f == 0.0f) {
                ZalsaViaItem zalsaViaItem = this.owner.currentItem;
                if (zalsaViaItem != null) {
                    this.owner.bindItem(zalsaViaItem, true);
                }
            }
        }
        AppMethodBeat.o(42097);
    }
}
