/*
 * Receives frames from the streaming context's image grabber. Each instance carries the state of
 * one grab request: the process bar, the finish callback, the frame position, the helper, the
 * timeline length and the rational. When a frame arrives, it posts a ThumbnailGrabTask with that
 * state and the bitmap to the UI thread.
 */
package app.videoedit;

import android.graphics.Bitmap;

import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsStreamingContext;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.HandlerUtil;
import com.alnevia.view.videoedit.VideoEditProcessBar;

import app.video.clip.ThumbnailHelper;
import kotlin.jvm.internal.Intrinsics;

public final class ImageGrabCallback implements NvsStreamingContext.ImageGrabberCallback {

    public final VideoEditProcessBar processBar;
    public final Runnable finishRun;
    /**
     * Position of the grabbed frame in milliseconds. The task multiplies it by 1000 to compare it
     * with the timeline length.
     */
    public final int position;
    public final ThumbnailHelper helper;
    /**
     * Timeline length in microseconds, passed to the task as its duration.
     */
    public final long time;
    public final NvsRational rational;

    public ImageGrabCallback(VideoEditProcessBar videoEditProcessBar, Runnable runnable, int position, ThumbnailHelper thumbnailHelper, long time, NvsRational nvsRational) {
        this.processBar = videoEditProcessBar;
        this.finishRun = runnable;
        this.position = position;
        this.helper = thumbnailHelper;
        this.time = time;
        this.rational = nvsRational;
    }

    @Override
    public final void onImageGrabbedArrived(Bitmap bitmap, long timestamp) {
        VideoEditProcessBar it = this.processBar;
        Runnable runnable = this.finishRun;
        int position = this.position;
        ThumbnailHelper thumbnailHelper = this.helper;
        long time = this.time;
        NvsRational nvsRational = this.rational;
        int initialState = VideoEditProcessBar.INITIAL_STATE;
        AppMethodBeat.i(52614);
        // Each check throws a NullPointerException naming the field if that captured reference is
        // null. The bitmap is not checked, because the task skips a null frame, and timestamp is
        // not used.
        Intrinsics.checkNotNullParameter(it, "this$0");
        Intrinsics.checkNotNullParameter(runnable, "$finishRun");
        Intrinsics.checkNotNullParameter(thumbnailHelper, "$helper");
        Intrinsics.checkNotNullParameter(nvsRational, "$rational");
        // The adapter and views are touched in the task, so the work is moved to the main thread.
        HandlerUtil.runOnUiThread(new ThumbnailGrabTask(it, runnable, bitmap, position, thumbnailHelper, time, nvsRational));
        AppMethodBeat.o(52614);
    }
}
