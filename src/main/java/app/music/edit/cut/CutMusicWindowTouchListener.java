/*
 * Slides the whole cut window along the track and converts its pixel offset into start and end
 * times. It follows the same DOWN, MOVE, UP pattern as the handle listener, using lastWindowX as
 * the running base for each move's delta. After moving the window, each move maps the view's cut
 * offset onto the track duration to get startTime, then derives endTime from the fixed cut
 * duration. Each move sends the range to the dialog while it has a player, and ACTION_UP reports
 * the final range through onCutRangeChanged.
 */
package app.music.edit.cut;

import android.view.MotionEvent;
import android.view.View;

import app.util.DateUtils2;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.music.edit.CutMusicView;
import com.alnevia.video.upload.effects.music.edit.MusicEditDialog;
import com.alnevia.video.upload.effects.music.edit.MusicEditDialog$CutListener;

public class CutMusicWindowTouchListener implements View.OnTouchListener {
    public final CutMusicView cutView;

    public CutMusicWindowTouchListener(CutMusicView cutView) {
        this.cutView = cutView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AppMethodBeat.i(33247);
        // Dragging is ignored while the music has no usable duration
        if (DateUtils2.INSTANCE.formatDuration(0L).equals(DateUtils2.INSTANCE.formatDuration(cutView.duration))
                || 0L >= cutView.duration) {
            // A positive duration also counts as unusable when it formats to the same text as
            // zero. The gesture is still consumed, so no DOWN position is recorded.
            AppMethodBeat.o(33247);
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cutView.lastWindowX = ((int) event.getRawX());
                break;
            case MotionEvent.ACTION_MOVE:
                int rawX = (int) event.getRawX();
                int distance = rawX - cutView.lastWindowX;
                cutView.lastWindowX = (rawX);
                AppMethodBeat.i(33334);
                cutView.moveCutWindow(distance);
                AppMethodBeat.o(33334);
                float moveWidth = CutMusicView.getCutOffset(cutView);
                // Offset is scaled by its share of the total width; e.g. offset 150 px, totalWidth
                // 600 and duration 60000 give 0.25 × 60000 = 15000.
                double moveDuration = moveWidth / cutView.totalWidth * cutView.duration;
                // Adding 0.5 before floor rounds half up, so 14999.5 becomes 15000.
                cutView.startTime = (long) Math.floor(moveDuration + 0.5);
                long cutDuration = CutMusicView.getCutDuration(cutView);
                // Keeps the window inside the track; e.g. duration 60000, cut duration 20000 and a
                // computed start of 45000 give start 40000 and end 60000.
                if (cutView.startTime + cutDuration > cutView.duration) {
                    cutView.startTime = cutView.duration - cutDuration;
                }
                cutView.endTime = (cutDuration + cutView.startTime);
                if (cutView.endTime > cutView.duration) {
                    cutView.endTime = cutView.duration;
                }
                // Like the handle drag, each move updates the dialog live, but only while it has a
                // player.
                if (null != cutView.listener) {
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
        AppMethodBeat.o(33247);
        // True is returned even when the switch does nothing, so the view never hands this gesture
        // to another handler.
        return true;
    }

}
