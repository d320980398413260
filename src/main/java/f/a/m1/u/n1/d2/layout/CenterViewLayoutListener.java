/*
 * Runs its work once per view: on the first global layout it resets the selection to position 0,
 * notifies the select listener if notifySelection is on, and clears firstLayout so later layouts
 * do nothing.
 */
package f.a.m1.u.n1.d2.layout;

import android.view.ViewTreeObserver;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.teltalio.view.CenterHorizontalView;

public class CenterViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CenterHorizontalView view;

    public CenterViewLayoutListener(CenterHorizontalView view) {
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        AppMethodBeat.i(23439);
        if (this.view.firstLayout) {
            this.view.selectedPosition = 0;
            if (this.view.notifySelection && this.view.selectListener != null) {
                this.view.selectListener.onSelected(0);
            }
            // The offset is -0 * itemWidth = 0 because selectedPosition was just set to 0.
            this.view.layoutManager.Q1(0, -this.view.selectedPosition * this.view.itemAdapter.itemWidth);
            this.view.firstLayout = false;
        }
        AppMethodBeat.o(23439);
    }
}
