/*
 * Turns horizontal drags on the cut handle into a new end time for the music cut range, leaving
 * the start time alone. ACTION_DOWN stores the raw X in the view's lastHandleX, and each
 * ACTION_MOVE measures its pixel delta from that value before moving the handle. Each move then
 * recomputes endTime from startTime plus the view's cut duration and pushes the range to the
 * dialog while it has a player. ACTION_UP reports the final range through onCutRangeChanged.
 */
package app.music.edit.cut;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.music.edit.CutMusicView;
import com.alnevia.video.upload.effects.music.edit.MusicEditDialog;
import com.alnevia.video.upload.effects.music.edit.MusicEditDialog$CutListener;

public class CutMusicHandleTouchListener implements View.OnTouchListener {
    public final CutMusicView cutView;

    public CutMusicHandleTouchListener(CutMusicView cutView) {
        this.cutView = cutView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AppMethodBeat.i(33220);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cutView.lastHandleX = ((int) event.getRawX());
                break;
            case MotionEvent.ACTION_MOVE:
                int rawX = (int) event.getRawX();
                // Screen coordinates keep the delta steady while the handle moves under the
                // finger; e.g. lastHandleX 100 and rawX 130 give distance 30, and 130 becomes the
                // base for the next move.
                int distance = rawX - cutView.lastHandleX;
                cutView.lastHandleX = (rawX);
                CutMusicView.moveHandle(cutView, distance);
                cutView.endTime = cutView.startTime + CutMusicView.getCutDuration(cutView);
                // The end time is capped at the track duration, so a cut duration that runs past
                // the end is trimmed to it.
                if (cutView.endTime > cutView.duration) {
                    cutView.endTime = cutView.duration;
                }
                if (null != cutView.listener) {
                    // The listener is cast without a check, so it must be a
                    // MusicEditDialog$CutListener or this throws ClassCastException.
                    MusicEditDialog$CutListener listener = (MusicEditDialog$CutListener) cutView.listener;
                    AppMethodBeat.i(33224);
                    MusicEditDialog dialog = listener.this$0;
                    if (dialog.player != null) {
                        MusicEditDialog.updateCutRange(dialog, cutView.startTime, cutView.endTime);
                    }
                    AppMethodBeat.o(33224);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (null != cutView.listener) {
                    ((MusicEditDialog$CutListener) cutView.listener).onCutRangeChanged(true, cutView.startTime, cutView.endTime);
                }
                break;
            default:
                break;
        }
        AppMethodBeat.o(33220);
        // Returning true for every action, ACTION_DOWN included, keeps the rest of the gesture
        // coming to this listener; without it ACTION_MOVE and ACTION_UP would not arrive.
        return true;
    }

}
