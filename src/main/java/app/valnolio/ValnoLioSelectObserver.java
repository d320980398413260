/*
 * Applies a shot selected elsewhere to the chooser activity. Each non-null value becomes the
 * activity's selectedValnoLio and is handed to the player fragment's playShot when a player
 * fragment is attached.
 */
package app.valnolio;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.valnolio.VideoValnoLioChoseActivity;
import com.alnevia.video.upload.valnolio.VideoValnoLioPlayerFragment;
import com.alnevia.video.upload.valnolio.bean.ValnoLio;

public final class ValnoLioSelectObserver<T> implements m1.a.e.a.c {
    public final VideoValnoLioChoseActivity activity;

    public ValnoLioSelectObserver(VideoValnoLioChoseActivity videoValnoLioChoseActivity) {
        this.activity = videoValnoLioChoseActivity;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(37909);
        ValnoLio valnoLio = (ValnoLio) obj;
        AppMethodBeat.i(37912);
        // Null values are ignored. The shot is stored before playback, so selectedValnoLio is
        // updated even when no player fragment exists.
        if (valnoLio != null) {
            VideoValnoLioChoseActivity videoValnoLioChoseActivity = this.activity;
            // Each later value overwrites this field, so it holds the most recent non-null
            // selection.
            videoValnoLioChoseActivity.selectedValnoLio = valnoLio;
            VideoValnoLioPlayerFragment videoValnoLioPlayerFragment = videoValnoLioChoseActivity.playerFragment;
            if (videoValnoLioPlayerFragment != null) {
                // The player receives the same object that was just stored in selectedValnoLio.
                videoValnoLioPlayerFragment.playShot(valnoLio);
            }
        }
        AppMethodBeat.o(37912);
        AppMethodBeat.o(37909);
    }
}
