/*
 * Wraps a call to the edit fragment's publish() in a Runnable so it can run later. The fragment
 * reference is fixed at construction and checked for null on every run.
 */
package app.garviro.edit;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoEditFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PublishRunnable implements Runnable {
    public final VideoGarviRoEditFragment fragment;

    public PublishRunnable(VideoGarviRoEditFragment videoGarviRoEditFragment) {
        this.fragment = videoGarviRoEditFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppMethodBeat.i(45397);
        VideoGarviRoEditFragment videoGarviRoEditFragment = this.fragment;
        // A null fragment throws before publish is reached.
        Intrinsics.checkNotNullParameter(videoGarviRoEditFragment, "this$0");
        AppMethodBeat.i(47541);
        videoGarviRoEditFragment.publish();
        AppMethodBeat.o(47541);
        AppMethodBeat.o(45397);
    }
}
