/*
 * Permission dialog callback that finishes the video selection activity once the user makes any
 * choice; the boolean result is ignored, so granting and denying both close the screen.
 */
package app.video.upload;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.permission.PermissionDialog;
import com.alnevia.video.upload.VideoSelectActivity;

import java.util.Objects;

public final class PermissionDismissListener implements PermissionDialog.ResultCallback {
    public final VideoSelectActivity activity;

    public PermissionDismissListener(VideoSelectActivity videoSelectActivity) {
        this.activity = videoSelectActivity;
    }

    @Override
    public final void onChoiceMade(boolean z) {
        VideoSelectActivity videoSelectActivity = this.activity;
        // A null activity throws here, before finish is reached.
        Objects.requireNonNull(videoSelectActivity);
        AppMethodBeat.i(35451);
        videoSelectActivity.finish();
        AppMethodBeat.o(35451);
    }
}
