/*
 * Holds an optional frame layout. The static hideFrame sets it to GONE when present, does nothing
 * while the frame is null, and throws if the view passed in is null.
 */
package app.friend.update;

import android.view.View;
import android.widget.FrameLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

public final class FriendUpdateView {
    public FrameLayout frameLayout;

    public static final void hideFrame(FriendUpdateView friendUpdateView) {
        AppMethodBeat.i(42574);
        Objects.requireNonNull(friendUpdateView);
        AppMethodBeat.i(42563);
        FrameLayout frameLayout2 = friendUpdateView.frameLayout;
        if (frameLayout2 != null) {
            frameLayout2.setVisibility(View.GONE);
        }
        AppMethodBeat.o(42563);
        AppMethodBeat.o(42574);
    }
}
