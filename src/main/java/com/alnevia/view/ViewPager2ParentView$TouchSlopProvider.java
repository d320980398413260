/*
 * Supplies the scaled touch slop from the context of a given ViewPager2ParentView as a no-argument
 * Kotlin function, boxing the int so it can be returned as an Integer.
 */
package com.alnevia.view;

import android.view.ViewConfiguration;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewPager2ParentView$TouchSlopProvider extends Lambda<Integer> implements Function0<Integer> {
    public final ViewPager2ParentView parentView;

    public ViewPager2ParentView$TouchSlopProvider(ViewPager2ParentView viewPager2) {
        // Arity 0 matches the Function0 contract that invoke takes no arguments.
        super(0);
        this.parentView = viewPager2;
    }

    @Override
    public Integer invoke() {
        AppMethodBeat.i(43132);
        AppMethodBeat.i(43135);
        // Looked up on every invoke, so the value follows whatever context the view holds at that
        // moment.
        ViewConfiguration viewConfiguration = ViewConfiguration.get(parentView.getContext());
        Intrinsics.checkNotNullExpressionValue(viewConfiguration, "ViewConfiguration.get(context)");
        int scaledTouchSlop = viewConfiguration.getScaledTouchSlop();
        AppMethodBeat.o(43135);
        Integer valueOf = Integer.valueOf(scaledTouchSlop);
        AppMethodBeat.o(43132);
        return valueOf;
    }
}
