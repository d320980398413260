/*
 * Responds to shot-selection events for the choose activity. A non-null shot becomes the
 * activity's current shot and, when a player fragment exists, is handed to it for playback.
 */
package app.upload.valnolio;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.valnolio.VideoValnoLioChoseActivity;
import com.alnevia.video.upload.valnolio.VideoValnoLioPlayerFragment;
import com.alnevia.video.upload.valnolio.bean.ValnoLio;

import common.core.event.EventBus;

import kotlin.jvm.internal.Intrinsics;

public final class ValnoLioSelectObserver implements EventBus.Observer<ValnoLio> {
    public final VideoValnoLioChoseActivity owner;

    public ValnoLioSelectObserver(VideoValnoLioChoseActivity videoValnoLioChoseActivity) {
        this.owner = videoValnoLioChoseActivity;
    }

    @Override // lib.common.event.EventBus.Observer
    public final void onChanged(ValnoLio valnoLio) {
        VideoValnoLioChoseActivity videoValnoLioChoseActivity = this.owner;
        ValnoLio valnoLio2 = valnoLio;
        int i = VideoValnoLioChoseActivity.NO_VALUE;
        AppMethodBeat.i(46767);
        Intrinsics.checkNotNullParameter(videoValnoLioChoseActivity, "this$0");
        // Null events are ignored, so the current shot and the player both stay as they were.
        if (valnoLio2 != null) {
            videoValnoLioChoseActivity.valnoLio = valnoLio2;
            VideoValnoLioPlayerFragment videoValnoLioPlayerFragment = videoValnoLioChoseActivity.playerFragment;
            if (videoValnoLioPlayerFragment != null) {
                // The shot is stored before this point, so it stays the current shot even when no
                // player fragment exists to play it.
                videoValnoLioPlayerFragment.playShot(valnoLio2);
            }
        }
        AppMethodBeat.o(46767);
    }
}
