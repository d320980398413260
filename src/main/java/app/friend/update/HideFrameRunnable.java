/*
 * When run, hides the held FriendUpdateView's frame through FriendUpdateView.hideFrame, which does
 * nothing if the frame is unset.
 */
package app.friend.update;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class HideFrameRunnable implements Runnable {
    public final FriendUpdateView holder;
    public final kotlin.jvm.functions.Function0 callback;

    /**
     * Only the view and the callback are kept from the constructor arguments.
     */
    public HideFrameRunnable(FriendUpdateView friendUpdateView, FriendUpdateBean friendUpdateBean, String str, kotlin.jvm.functions.Function0 callback) {
        this.holder = friendUpdateView;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppMethodBeat.i(42582);
        FriendUpdateView.hideFrame(this.holder);
        AppMethodBeat.o(42582);
    }
}
