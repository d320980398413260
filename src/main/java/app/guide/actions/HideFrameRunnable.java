/*
 * Hides a FrameLayoutHolder's frame when run. The holder is fixed at construction, but its frame
 * is read only at run time, so a frame set after construction is still hidden.
 */
package app.guide.actions;

import android.view.View;
import android.widget.FrameLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class HideFrameRunnable implements Runnable {
    public final FrameLayoutHolder owner;

    @Override  // java.lang.Runnable
    public final void run() {
        FrameLayoutHolder frameLayoutHolder = this.owner;
        AppMethodBeat.i(51536);
        // Throws if owner is null, before the frame is read.
        Intrinsics.checkNotNullParameter(frameLayoutHolder, "this$0");
        AppMethodBeat.i(51516);
        FrameLayout frameLayout = frameLayoutHolder.frameLayout;
        // The frame also stops taking up layout space. If the frame is null,
        // nothing happens.
        if (frameLayout != null) {
            frameLayout.setVisibility(View.GONE);
        }
        AppMethodBeat.o(51516);
        AppMethodBeat.o(51536);
    }

    public HideFrameRunnable(FrameLayoutHolder owner) {
        this.owner = owner;
    }
}
