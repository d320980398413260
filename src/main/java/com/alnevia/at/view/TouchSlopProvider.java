/*
 * Lazy initializer for AtPublishView's touch slop: invoke reads the scaled touch slop for the
 * stored context from ViewConfiguration, the distance in pixels a touch may move before it counts
 * as a drag, and returns it boxed as an Integer.
 */
package com.alnevia.at.view;

import android.content.Context;
import android.view.ViewConfiguration;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TouchSlopProvider extends Lambda implements Function0 {
    public final Context $context;

    public TouchSlopProvider(Context context) {
        super(0);
        this.$context = context;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(29625);
        AppMethodBeat.i(29631);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(this.$context);
        Intrinsics.checkNotNullExpressionValue(viewConfiguration, "ViewConfiguration.get(context)");
        int scaledTouchSlop = viewConfiguration.getScaledTouchSlop();
        AppMethodBeat.o(29631);
        AppMethodBeat.o(29625);
        return scaledTouchSlop;
    }
}
