/*
 * Deferred reset of a follow animation's CircularProgressButton. When run, it first calls b() on
 * the button's p field and then passes m.a.a.a.b.j_2.b to the button's f method, in that order.
 */
package app.follow.anim;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.FollowAnimationButton;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonResetRunnable implements Runnable {
    public final CircularProgressButton button;

    public ButtonResetRunnable(CircularProgressButton circularProgressButton) {
        this.button = circularProgressButton;
    }

    @Override
    public final void run() {
        CircularProgressButton circularProgressButton = this.button;
        int i = FollowAnimationButton.DEFAULT_FLAGS;
        AppMethodBeat.i(52283);
        // A null button throws here, so neither of the two steps runs.
        Intrinsics.checkNotNullParameter(circularProgressButton, "$it");
        AppMethodBeat.i(32254);
        circularProgressButton.p.b();
        AppMethodBeat.o(32254);
        AppMethodBeat.i(32129);
        circularProgressButton.f(m.a.a.a.b.j_2.b);
        AppMethodBeat.o(32129);
        AppMethodBeat.o(52283);
    }
}
