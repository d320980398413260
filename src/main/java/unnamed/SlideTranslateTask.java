/*
 * A Runnable that shifts a SlideListController's top or bottom view vertically by scale percent.
 * Mode 0 moves the top view up, and mode 1 moves the bottom view down. Each uses the view's own
 * height when it is above zero, and the controller's slideIndex otherwise. In that fallback case,
 * mode 1 also rebinds the current item when scale is exactly zero. Any other mode throws a
 * NullPointerException.
 */
package unnamed;

import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.slideleft.SlideListController;

public final class SlideTranslateTask implements Runnable {
    public final int mode;
    /**
     * A percentage: 100 shifts by a full height (or by the slideIndex), and 0 returns the view to
     * its resting position.
     */
    public final float scale;
    public final Object owner;

    public SlideTranslateTask(int i, float f, Object obj) {
        this.mode = i;
        this.scale = f;
        this.owner = obj;
    }

    @Override
    public final void run() {
        int i2 = this.mode;
        if (i2 != 0) {
            if (i2 == 1) {
                AppMethodBeat.i(32946);
                // Move by scale percent of the view's height, or of the controller's value while not laid out.
                if (SlideListController.getBottomViewOf((SlideListController) this.owner).getHeight() > 0) {
                    View bottomView = SlideListController.getBottomViewOf((SlideListController) this.owner);
                    float f = this.scale;
                    // For example, a height of 400 and a scale of 25 give 400 * 25 / 100 = 100
                    // pixels down.
                    bottomView.setTranslationY((((float) SlideListController.getBottomViewOf((SlideListController) this.owner).getHeight()) * f) / 100);
                } else {
                    // With no height yet, the slideIndex takes its place. For example, a
                    // slideIndex of 800 and a scale of 50 give 400.
                    SlideListController.getBottomViewOf((SlideListController) this.owner).setTranslationY((((SlideListController) this.owner).slideIndex * this.scale) / 100);
                    // This is an exact float comparison. The rebind happens only on this no-height
                    // path, and only when currentFlowItem is not null.
                    if (this.scale == 0.0f) {
                        SlideListController slideListController = (SlideListController) this.owner;
                        ZalsaViaItem zalsaViaItem = slideListController.currentFlowItem;
                        if (zalsaViaItem != null) {
                            AppMethodBeat.i(33099);
                            slideListController.bindItem(zalsaViaItem, true);
                            AppMethodBeat.o(33099);
                        }
                    }
                }
                AppMethodBeat.o(32946);
                return;
            }
            throw null;
        }
        AppMethodBeat.i(32921);
        if (SlideListController.getTopViewOf((SlideListController) this.owner).getHeight() > 0) {
            // Negating the height moves the view up. For example, a height of 400 and a scale of
            // 25 give -100.
            SlideListController.getTopViewOf((SlideListController) this.owner).setTranslationY((-SlideListController.getTopViewOf((SlideListController) this.owner).getHeight() * this.scale) / 100);
        } else {
            // Same slideIndex fallback as mode 1, but negated and without any rebind.
            SlideListController.getTopViewOf((SlideListController) this.owner).setTranslationY((-((SlideListController) this.owner).slideIndex * this.scale) / 100);
        }
        AppMethodBeat.o(32921);
    }
}
