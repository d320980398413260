/*
 * Supplies, as a no-argument function, the y limit that SlideRootView computes lazily on first use
 * and then keeps. On page 1, a touch that goes down below this limit never starts a slide.
 */
package com.alnevia.view;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.common.util.DisplayUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// The view's bottom (or the screen height before layout) minus 48dp.
public final class BottomYProvider extends Lambda implements Function0 {
    public final SlideRootView rootView;

    public BottomYProvider(SlideRootView $receiver) {
        super(0);
        this.rootView = $receiver;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(43180);
        AppMethodBeat.i(43185);
        int dpToPx;
        // getBottom() is still 0 before layout, which is why the screen height is the fallback.
        // For example, a bottom of 1920 at density 3 gives 1920 - 144 = 1776.
        if (this.rootView.getBottom() > 0) {
            dpToPx = (this.rootView.getBottom() - DisplayUtils.dpToPx(this.rootView.getContext(), 48));
        } else {
            dpToPx = DisplayUtils.getScreenHeight(this.rootView.getContext()) - DisplayUtils.dpToPx(this.rootView.getContext(), 48);
        }
        AppMethodBeat.o(43185);
        // The value is boxed because Function0.invoke returns Object, and SlideRootView unboxes it
        // through Number.
        Integer bottomY = Integer.valueOf(dpToPx);
        AppMethodBeat.o(43180);
        return bottomY;
    }
}
