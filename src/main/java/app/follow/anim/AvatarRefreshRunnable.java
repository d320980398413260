/*
 * Runnable that, when run, calls hideSuccess(true) on the FollowAvatarView it was built with.
 */
package app.follow.anim;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.FollowAvatarView;

import kotlin.jvm.internal.Intrinsics;

public final class AvatarRefreshRunnable implements Runnable {
    public final FollowAvatarView avatarView;

    public AvatarRefreshRunnable(FollowAvatarView followAvatarView) {
        this.avatarView = followAvatarView;
    }

    @Override
    public final void run() {
        FollowAvatarView followAvatarView = this.avatarView;
        AppMethodBeat.i(52583);
        // A null view fails here with an exception, so hideSuccess is never reached with null.
        Intrinsics.checkNotNullParameter(followAvatarView, "this$0");
        followAvatarView.hideSuccess(true);
        AppMethodBeat.o(52583);
    }
}
