/*
 * Runs on the UI thread once per grabbed frame and drives the thumbnail loop with
 * VideoEditProcessBar.grabFrame. A result from a request that is no longer pending is dropped.
 * Otherwise the bitmap is appended to the bar's adapter, and the next frame is requested one
 * interval later. Once the position reaches the timeline length, finishRun runs and the grabber
 * callback is cleared.
 */
package app.videoedit;

import android.graphics.Bitmap;

import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsStreamingContext;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.videoedit.VideoEditProcessBar;

import app.image.loader.StreamingContextHolder;
import app.video.clip.ThumbnailHelper;
import kotlin.jvm.internal.Intrinsics;

public final class ThumbnailGrabTask implements Runnable {

    public final VideoEditProcessBar processBar;
    public final Runnable finishRun;
    public final Bitmap bitmap;
    public final int position;
    public final ThumbnailHelper helper;
    public final long duration;
    public final NvsRational rational;

    public ThumbnailGrabTask(VideoEditProcessBar videoEditProcessBar, Runnable runnable, Bitmap bitmap, int position, ThumbnailHelper thumbnailHelper, long duration, NvsRational nvsRational) {
        this.processBar = videoEditProcessBar;
        this.finishRun = runnable;
        this.bitmap = bitmap;
        this.position = position;
        this.helper = thumbnailHelper;
        this.duration = duration;
        this.rational = nvsRational;
    }

    @Override
    public final void run() {
        VideoEditProcessBar it = this.processBar;
        Runnable runnable = this.finishRun;
        Bitmap bitmap = this.bitmap;
        int position = this.position;
        ThumbnailHelper thumbnailHelper = this.helper;
        long duration = this.duration;
        NvsRational nvsRational = this.rational;
        int initialState = VideoEditProcessBar.INITIAL_STATE;
        AppMethodBeat.i(52607);
        Intrinsics.checkNotNullParameter(it, "this$0");
        Intrinsics.checkNotNullParameter(runnable, "$finishRun");
        Intrinsics.checkNotNullParameter(thumbnailHelper, "$helper");
        Intrinsics.checkNotNullParameter(nvsRational, "$rational");
        // A newer grab request has replaced this one
        if (!Intrinsics.areEqual(it.pendingRunnable, runnable)) {
            AppMethodBeat.o(52607);
            return;
        }
        AppMethodBeat.i(52434);
        // A null frame adds no cell, but the loop still advances.
        if (bitmap != null) {
            ThumbnailAdapter adapter = it.adapter;
            if (adapter == null) {
                // This call always throws, so the throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("mThumbnailAdapter");
                throw null;
            }
            AppMethodBeat.i(36849);
            adapter.bitmaps.add(bitmap);
            // Announces only the new last index, so existing cells are not rebound.
            adapter.notifyItemInserted(adapter.bitmaps.size() - 1);
            AppMethodBeat.o(36849);
        }
        AppMethodBeat.o(52434);
        int interval = thumbnailHelper.grabInterval;
        if (interval == 0) {
            // A grab interval of 0 falls back to 3000 ms.
            interval = 3000;
        }
        int nextPosition = position + interval;
        long positionUs = position * 1000L;
        // The check uses the current position, not the next. Example: at 9000 ms on a 10,000,000
        // µs timeline, 9,000,000 is less than the length, so a grab at 12000 ms is requested. When
        // that frame arrives, 12,000,000 is not less, and the loop finishes.
        if (positionUs < duration) {
            it.grabFrame(thumbnailHelper, nextPosition, nvsRational, duration, runnable);
        } else {
            runnable.run();
            NvsStreamingContext streamingContext = StreamingContextHolder.getStreamingContext();
            if (streamingContext != null) {
                // Removing the callback stops later grabs on the shared context from reaching this
                // chain.
                streamingContext.setImageGrabberCallback(null);
            }
        }
        AppMethodBeat.o(52607);
    }
}
