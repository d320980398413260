/*
 * Follows a video compile on the fragment's NVS streaming context and drives the upper half of the
 * shared progress dialog. Each end callback first detaches the compile callback from the streaming
 * context, then clears the fragment's compilingVideo flag. Failure also marks the fragment for
 * refresh. Success posts submitPublish to the main thread and dismisses the progress dialog if it
 * is showing.
 */
package app.collage.list;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.downloadAndSave.DownloadProcessFragment;
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoEditFragment;

import app.dialog.BaseDialogFragment;
import app.util.MainHandler;

public final class CompileProgressListener implements NvsStreamingContext.CompileCallback {

    public final VideoGarviRoEditFragment fragment;

    public CompileProgressListener(VideoGarviRoEditFragment videoGarviRoEditFragment) {
        this.fragment = videoGarviRoEditFragment;
    }

    @Override
    public void onCompileFailed(NvsTimeline nvsTimeline) {
        AppMethodBeat.i(36413);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nvsTimeline, "nvsTimeline");
        NvsStreamingContext nvsStreamingContext = this.fragment.streamingContext;
        if (nvsStreamingContext != null) {
            // Setting the callback to null stops later compile events from reaching this listener.
            // A null streaming context is simply skipped.
            nvsStreamingContext.setCompileCallback(null);
        }
        VideoGarviRoEditFragment videoGarviRoEditFragment = this.fragment;
        // needsRefresh is set only on failure. The success path leaves it as it was.
        videoGarviRoEditFragment.needsRefresh = true;
        videoGarviRoEditFragment.compilingVideo = false;
        AppMethodBeat.o(36413);
    }

    @Override
    public void onCompileFinished(NvsTimeline nvsTimeline) {
        AppMethodBeat.i(36411);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nvsTimeline, "nvsTimeline");
        NvsStreamingContext nvsStreamingContext = this.fragment.streamingContext;
        if (nvsStreamingContext != null) {
            nvsStreamingContext.setCompileCallback(null);
        }
        // submitPublish is posted rather than called, so it runs on the main thread whatever
        // thread delivered this callback.
        MainHandler.post(new Runnable() {

            @Override // java.lang.Runnable
            public final void run() {
                AppMethodBeat.i(36464);
                VideoGarviRoEditFragment videoGarviRoEditFragment = CompileProgressListener.this.fragment;
                int marker = VideoGarviRoEditFragment.DEFAULT_ZERO;
                AppMethodBeat.i(36922);
                videoGarviRoEditFragment.submitPublish();
                AppMethodBeat.o(36922);
                AppMethodBeat.o(36464);
            }
        });
        BaseDialogFragment findDownloadFragment = this.fragment.findDownloadProcessFragment();
        if (findDownloadFragment != null) {
            findDownloadFragment.dismissSafely();
        }
        this.fragment.compilingVideo = false;
        AppMethodBeat.o(36411);
    }

    @Override
    public void onCompileProgress(NvsTimeline nvsTimeline, int progress) {
        AppMethodBeat.i(36407);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nvsTimeline, "nvsTimeline");
        DownloadProcessFragment findDownloadFragment = this.fragment.findDownloadProcessFragment();
        // For example, an SDK progress of 40 gives 40 * 50 / 100 + 50 = 70. A progress of 0 gives
        // 50, and 100 gives 100.
        if (findDownloadFragment != null) {
            // this pass fills the upper half of the progress bar
            findDownloadFragment.setProgress((progress * 50 / 100) + 50);
        }
        AppMethodBeat.o(36407);
    }
}
