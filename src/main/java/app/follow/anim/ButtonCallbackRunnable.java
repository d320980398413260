/*
 * Deferred step for a follow animation's CircularProgressButton. When run, it wraps the stored
 * callback in a CallbackWrapper and passes that to the button's f method. The button and the
 * callback are fixed at construction and are null-checked only when the runnable runs.
 */
package app.follow.anim;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.FollowAnimationButton;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonCallbackRunnable implements Runnable {
    public final CircularProgressButton button;
    public final t.w.b.a callback;

    public ButtonCallbackRunnable(CircularProgressButton circularProgressButton, t.w.b.a callback) {
        this.button = circularProgressButton;
        this.callback = callback;
    }

    @Override
    public final void run() {
        CircularProgressButton circularProgressButton = this.button;
        t.w.b.a callback = this.callback;
        int i = FollowAnimationButton.DEFAULT_FLAGS;
        AppMethodBeat.i(52279);
        Intrinsics.checkNotNullParameter(circularProgressButton, "$it");
        // Either argument being null throws here, so f is never called with a missing callback.
        Intrinsics.checkNotNullParameter(callback, "$callback");
        circularProgressButton.f(new CallbackWrapper(callback));
        AppMethodBeat.o(52279);
    }
}
