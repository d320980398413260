/*
 * Slide list callback that switches the activity's controls between two states. On dismiss it
 * hides the toolbar, turns gestures off and marks the panel as showing. When the visibility state
 * becomes 8, the value of View.GONE, it reverses all three.
 */
package app.norteria;

import android.view.View;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.BaseNorteRiaActivity;
import com.alnevia.video.norteria.slideleft.SlideListController;

public class SlideListCallback implements SlideListController.SlideDismissListener {
    public final BaseNorteRiaActivity activity;

    public SlideListCallback(BaseNorteRiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSlideDismiss() {
        AppMethodBeat.i(32835);
        BaseNorteRiaActivity activity = this.activity;
        // The controls keep their layout space while hidden.
        activity.toolbar.setVisibility(View.INVISIBLE);
        activity.setGestureEnabled(false);
        // panelShowing is set true only here and false only in onVisibilityChanged, so the flag is
        // right only while the two calls come in pairs.
        activity.panelShowing = true;
        AppMethodBeat.o(32835);
    }

    @Override
    public void onVisibilityChanged(int state) {
        AppMethodBeat.i(32837);
        // Only state 8 restores the controls; other states leave them as they
        // are.
        if (state == 8) {
            BaseNorteRiaActivity activity = this.activity;
            activity.toolbar.setVisibility(View.VISIBLE);
            activity.setGestureEnabled(true);
            activity.panelShowing = false;
        }
        AppMethodBeat.o(32837);
    }
}
