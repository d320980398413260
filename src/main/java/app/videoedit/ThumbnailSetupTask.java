/*
 * Sets up a multi-thumbnail sequence view for a timeline and switches the process bar's
 * TimelineScaler to use it. Pixels per microsecond become view width divided by timeline length.
 * The description array fills the view, and the scaler is pointed at the view and the length.
 * minHandlerGap is then recomputed from the scaler.
 */
package app.videoedit;

import com.meicam.sdk.NvsMultiThumbnailSequenceView;
import com.meicam.sdk.NvsTimeline;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.videoedit.VideoEditProcessBar;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ThumbnailSetupTask implements Runnable {

    public final NvsMultiThumbnailSequenceView thumbnailView;
    public final NvsTimeline timeline;
    public final ArrayList infoDescArray;
    public final VideoEditProcessBar processBar;

    @Override
    public final void run() {
        NvsMultiThumbnailSequenceView it = this.thumbnailView;
        NvsTimeline nvsTimeline = this.timeline;
        ArrayList arrayList = this.infoDescArray;
        VideoEditProcessBar videoEditProcessBar = this.processBar;
        int initialState = VideoEditProcessBar.INITIAL_STATE;
        AppMethodBeat.i(52601);
        Intrinsics.checkNotNullParameter(it, "$it");
        Intrinsics.checkNotNullParameter(nvsTimeline, "$timeline");
        Intrinsics.checkNotNullParameter(arrayList, "$infoDescArray");
        Intrinsics.checkNotNullParameter(videoEditProcessBar, "this$0");
        // Example: a 1000 px wide view and a 30,000,000 µs timeline give 1/30,000 px per µs. A
        // view not yet laid out has width 0, which gives a rate of 0.
        it.setPixelPerMicrosecond(((double) it.getWidth()) / ((double) nvsTimeline.getDuration()));
        it.setThumbnailSequenceDescArray(arrayList);
        TimelineScaler timeScale = videoEditProcessBar.timeScale;
        long duration = nvsTimeline.getDuration();
        // These fields must be set before getScale, which reads useThumbnailView and durationUs.
        timeScale.useThumbnailView = true;
        timeScale.thumbnailView = it;
        timeScale.durationUs = duration;
        // In thumbnail mode getScale is the pixel width of 3 s. Example: viewWidth 900 and
        // 30,000,000 µs give 900 × 3,000,000 / 30,000,000 = 90 px.
        videoEditProcessBar.minHandlerGap = videoEditProcessBar.timeScale.getScale();
        AppMethodBeat.o(52601);
    }

    public ThumbnailSetupTask(NvsMultiThumbnailSequenceView nvsMultiThumbnailSequenceView, NvsTimeline nvsTimeline, ArrayList arrayList, VideoEditProcessBar videoEditProcessBar) {
        this.thumbnailView = nvsMultiThumbnailSequenceView;
        this.timeline = nvsTimeline;
        this.infoDescArray = arrayList;
        this.processBar = videoEditProcessBar;
    }
}
