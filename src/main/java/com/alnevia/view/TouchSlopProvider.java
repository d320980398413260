/*
 * Supplies a SlideRootView context's density-scaled touch slop as a boxed Integer through
 * Function0, the form that Kotlin's lazy expects for a deferred value.
 */
package com.alnevia.view;

import android.view.ViewConfiguration;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TouchSlopProvider extends Lambda implements Function0 {
    public final SlideRootView rootView;

    public TouchSlopProvider(SlideRootView $receiver) {
        super(0);
        this.rootView = $receiver;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(43280);
        AppMethodBeat.i(43286);
        // The configuration comes from the view's context, so the slop follows that context's
        // display metrics.
        ViewConfiguration viewConfiguration = ViewConfiguration.get(this.rootView.getContext());
        int scaledTouchSlop = viewConfiguration.getScaledTouchSlop();
        AppMethodBeat.o(43286);
        // The value is boxed because invoke returns Object, and callers unbox it as a Number.
        Integer touchSlop = Integer.valueOf(scaledTouchSlop);
        AppMethodBeat.o(43280);
        return touchSlop;
    }
}
