/*
 * Turns off the edit fragment's loading state by calling showLoading(false) when run. It holds the
 * fragment it was built with and does nothing else.
 */
package app.garviro.edit;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoEditFragment;

import kotlin.jvm.internal.Intrinsics;

public final class HideLoadingRunnable implements Runnable {
    public final VideoGarviRoEditFragment fragment;

    public HideLoadingRunnable(VideoGarviRoEditFragment videoGarviRoEditFragment) {
        this.fragment = videoGarviRoEditFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppMethodBeat.i(45233);
        VideoGarviRoEditFragment videoGarviRoEditFragment = this.fragment;
        Intrinsics.checkNotNullParameter(videoGarviRoEditFragment, "this$0");
        AppMethodBeat.i(47538);
        // No lifecycle check is made here, so showLoading runs whenever the Runnable does.
        videoGarviRoEditFragment.showLoading(false);
        AppMethodBeat.o(47538);
        AppMethodBeat.o(45233);
    }
}
