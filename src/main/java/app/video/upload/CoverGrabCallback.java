/*
 * Receives a frame grabbed by the Meicam streaming context. It passes the frame, with the index
 * and aspect ratio it was built with, to an AddCoverImageTask run through the activity's
 * runOnUiThread. The grab timestamp is not used; the stored index is passed on instead.
 */
package app.video.upload;

import android.graphics.Bitmap;

import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsStreamingContext;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.VideoChoosingCoverAndEditTitleActivity;

import java.util.Objects;

public final class CoverGrabCallback implements NvsStreamingContext.ImageGrabberCallback {

    public final VideoChoosingCoverAndEditTitleActivity activity;
    public final int index;
    public final NvsRational aspectRatio;

    public CoverGrabCallback(VideoChoosingCoverAndEditTitleActivity videoChoosingCoverAndEditTitleActivity, int index, NvsRational nvsRational) {
        this.activity = videoChoosingCoverAndEditTitleActivity;
        this.index = index;
        this.aspectRatio = nvsRational;
    }

    @Override
    public final void onImageGrabbedArrived(Bitmap bitmap, long timestamp) {
        VideoChoosingCoverAndEditTitleActivity videoChoosingCoverAndEditTitleActivity = this.activity;
        int index = this.index;
        NvsRational nvsRational = this.aspectRatio;
        Objects.requireNonNull(videoChoosingCoverAndEditTitleActivity);
        AppMethodBeat.i(33051);
        // runOnUiThread runs the task at once if already on the UI thread and posts it otherwise,
        // so the view changes always happen on the main thread.
        videoChoosingCoverAndEditTitleActivity.runOnUiThread(new AddCoverImageTask(videoChoosingCoverAndEditTitleActivity, bitmap, index, nvsRational));
        AppMethodBeat.o(33051);
    }
}
