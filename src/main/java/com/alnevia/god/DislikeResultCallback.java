/*
 * Turns the boolean outcome of the dislike request into a toast and, on success, dismisses the
 * WhiteListOperateFragment held by the listener.
 */
package com.alnevia.god;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DislikeResultCallback extends Lambda implements Function1 {
    public final DislikeConfirmListener listener;

    public DislikeResultCallback(DislikeConfirmListener listener) {
        super(1);
        this.listener = listener;
    }

    @Override
    public Object invoke(Object p1) {
        // The argument is unboxed, so it must be a non-null Boolean; Unit is returned for the
        // Kotlin caller.
        AppMethodBeat.i(41662);
        boolean result = (Boolean) p1;
        this.invoke(result);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(41662);
        return unit;
    }

    public final void invoke(boolean result) {
        AppMethodBeat.i(41665);
        // On false the fragment stays open.
        if (result) {
            AppUtilsKt.showShortToast("set dislike succeed");
            this.listener.fragment.dismissSafely();
        } else {
            AppUtilsKt.showShortToast("set dislike failed");
        }

        AppMethodBeat.o(41665);
    }
}
