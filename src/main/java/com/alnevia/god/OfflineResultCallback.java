/*
 * Reports the result of the offline request with a toast and, on success, dismisses the
 * WhiteListOperateFragment that the listener holds.
 */
package com.alnevia.god;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OfflineResultCallback extends Lambda implements Function1 {
    public final OfflineConfirmListener listener;

    public OfflineResultCallback(OfflineConfirmListener listener) {
        super(1);
        this.listener = listener;
    }

    @Override
    public Object invoke(Object p1) {
        // The argument is unboxed, so it must be a non-null Boolean; Unit is returned for the
        // Kotlin caller.
        AppMethodBeat.i(41612);
        boolean result = (Boolean) p1;
        this.invoke(result);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(41612);
        return unit;
    }

    public final void invoke(boolean result) {
        AppMethodBeat.i(44117);
        if (result) {
            AppUtilsKt.showShortToast("set offline succeed");
            this.listener.fragment.dismissSafely();
        } else {
            // A failure leaves the fragment open.
            AppUtilsKt.showShortToast("set offline failed");
        }

        AppMethodBeat.o(44117);
    }
}
