/*
 * Reverts the progress button's animation when run, usually after a delayed post. It hands
 * revertAnimation a no-argument function that calls the stored callback and returns Unit when the
 * library invokes it.
 */
package com.alnevia.view;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CallbackRunnable implements Runnable {
    public final CircularProgressButton button;
    public final Function0 callback;

    public CallbackRunnable(CircularProgressButton circularProgressButton, FollowAnimationButton followButton, Function0 callback) {
        this.button = circularProgressButton;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Adapts the stored callback to the Kotlin function type that revertAnimation takes. The
        // arity passed to Lambda is 0 to match Function0.
        class CallbackFunction extends Lambda implements Function0 {
            CallbackFunction() {
                super(0);
            }

            @Override
            public Object invoke() {
                AppMethodBeat.i(43372);
                AppMethodBeat.i(43376);
                callback.invoke();
                AppMethodBeat.o(43376);
                Unit unit = Unit.INSTANCE;
                AppMethodBeat.o(43372);
                return unit;
            }
        }

        AppMethodBeat.i(43534);
        this.button.revertAnimation(new CallbackFunction());
        AppMethodBeat.o(43534);
    }
}
