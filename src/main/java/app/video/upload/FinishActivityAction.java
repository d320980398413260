/*
 * Adapts a Kotlin no-argument function to close the given video selection activity: invoking it
 * finishes that activity and returns null, so callers get no result value.
 */
package app.video.upload;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.VideoSelectActivity;

import java.util.Objects;

import kotlin.jvm.functions.Function0;

public final class FinishActivityAction implements Function0 {
    public final VideoSelectActivity activity;

    public FinishActivityAction(VideoSelectActivity videoSelectActivity) {
        this.activity = videoSelectActivity;
    }

    @Override
    public final Object invoke() {
        VideoSelectActivity videoSelectActivity = this.activity;
        // A null activity fails here with NullPointerException before finish is reached.
        Objects.requireNonNull(videoSelectActivity);
        AppMethodBeat.i(35457);
        videoSelectActivity.finish();
        AppMethodBeat.o(35457);
        return null;
    }
}
