/*
 * Deferred state switch for a CircularProgressButton: when run, it puts the button into IDLE if
 * the constructor flag is true, otherwise into BEFORE_DRAW.
 */
package app.follow.anim;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.FollowAnimationButton;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonStateRunnable implements Runnable {
    public final CircularProgressButton button;
    public final boolean idleState;

    public ButtonStateRunnable(boolean z, CircularProgressButton circularProgressButton) {
        this.idleState = z;
        this.button = circularProgressButton;
    }

    @Override
    public final void run() {
        boolean z = this.idleState;
        CircularProgressButton circularProgressButton = this.button;
        int i = FollowAnimationButton.DEFAULT_FLAGS;
        AppMethodBeat.i(52274);
        // A null button throws here, before any state is set.
        Intrinsics.checkNotNullParameter(circularProgressButton, "$this_apply");
        // The flag is fixed when the runnable is built, so one instance applies the same state
        // whenever it runs. For example, new ButtonStateRunnable(false, b) always sets BEFORE_DRAW
        // on b.
        if (z) {
            circularProgressButton.setState(m.a.a.a.c.c.IDLE);
        } else {
            circularProgressButton.setState(m.a.a.a.c.c.BEFORE_DRAW);
        }
        AppMethodBeat.o(52274);
    }
}
