/*
 * Turns the private request's boolean outcome into a toast and, on success, dismisses the
 * WhiteListOperateFragment held by the listener.
 */
package com.alnevia.god;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PrivateResultCallback extends Lambda implements Function1 {
    public final PrivateConfirmListener listener;

    public PrivateResultCallback(PrivateConfirmListener listener) {
        super(1);
        this.listener = listener;
    }

    @Override
    public Object invoke(Object p1) {
        // Unboxing means a null argument would throw NullPointerException; Unit is returned for
        // the Kotlin caller.
        AppMethodBeat.i(41644);
        boolean result = (Boolean) p1;
        this.invoke(result);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(41644);
        return unit;
    }

    public final void invoke(boolean result) {
        AppMethodBeat.i(41646);
        if (result) {
            AppUtilsKt.showShortToast("set private succeed");
            this.listener.fragment.dismissSafely();
        } else {
            // On failure the fragment stays open.
            AppUtilsKt.showShortToast("set private failed");
        }

        AppMethodBeat.o(41646);
    }
}
