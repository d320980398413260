package com.alnevia.view;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.tencent.matrix.trace.core.AppMethodBeat;

import k1.q;
import k1.w.b.a;
import k1.w.c.l;

/**
 * Posted by showDone to deliver the callback 1000 ms after the done state is set.
 */
public final class CallbackRunnable implements Runnable {
    public final CircularProgressButton button;
    public final a callback;

    public CallbackRunnable(CircularProgressButton circularProgressButton, FollowAnimationButton followButton, a callback) {
        this.button = circularProgressButton;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Wraps the callback as a no-argument function returning q.a. The callback runs only when
        // the button invokes this function.
        class CallbackFunction extends l implements a {
            CallbackFunction() {
                super(0);
            }

            @Override
            public Object invoke() {
                AppMethodBeat.i(43372);
                AppMethodBeat.i(43376);
                callback.invoke();
                AppMethodBeat.o(43376);
                q unit = q.a;
                AppMethodBeat.o(43372);
                return unit;
            }
        }

        AppMethodBeat.i(43534);
        this.button.P(new CallbackFunction());
        AppMethodBeat.o(43534);
    }
}
