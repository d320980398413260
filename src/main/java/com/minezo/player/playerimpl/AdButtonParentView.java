/*
 * A FrameLayout holding the ad button; its int setHeight lets ObjectAnimator.ofInt animate a
 * "height" property in BaseAdPlayerView.updateAdButton.
 */
package com.minezo.player.playerimpl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class AdButtonParentView extends FrameLayout {
    public AdButtonParentView(Context context) {
        super(context);
        AppMethodBeat.i(59596);
        AppMethodBeat.o(59596);
    }

    public AdButtonParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(59601);
        AppMethodBeat.o(59601);
    }

    /**
     * Changes the existing layout params in place, so it needs them present (the view already
     * added to a parent); requestLayout makes the new height take effect.
     */
    public final void setHeight(int v) {
        AppMethodBeat.i(59591);
        getLayoutParams().height = v;
        requestLayout();
        AppMethodBeat.o(59591);
    }
}
