/*
 * Touch listener that drags a handle of a CutMusicView. It tracks raw X between events in
 * extraOffset and passes each move's delta to CutMusicView.moveHandle. It then sets endTime to
 * startTime plus trimDurationOf, capped at audioDuration, and pushes the range to the dialog's
 * player during the drag. Release reports the range through onSeekEnd. Unlike
 * CutHandleTouchListener, it does not check the audio duration first.
 */
package app.music.edit.touch;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.music.edit.BaseCutMusicViewListener;
import com.alnevia.video.upload.effects.music.edit.CutMusicView;
import com.alnevia.video.upload.effects.music.edit.MusicEditDialog;

public class CutRangeTouchListener implements View.OnTouchListener {
    public final CutMusicView cutView;

    public CutRangeTouchListener(CutMusicView cutMusicView) {
        this.cutView = cutMusicView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        AppMethodBeat.i(23157);
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The raw X saved here is the base for the first move
                // delta.
                this.cutView.extraOffset = (int) motionEvent.getRawX();
                break;
            // ACTION_UP reports the final range. A cancelled gesture sends no
            // onSeekEnd.
            case MotionEvent.ACTION_UP:
                CutMusicView.OnSeekBarChangedListener listener = this.cutView.listener;
                if (listener != null) {
                    long startTime = this.cutView.startTime;
                    long endTime = this.cutView.endTime;
                    ((BaseCutMusicViewListener) listener).onSeekEnd(true, startTime, endTime);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int rawX = (int) motionEvent.getRawX();
                // Example: down at raw X 200 followed by a move to 185 passes -15 to moveHandle.
                int deltaX = rawX - this.cutView.extraOffset;
                this.cutView.extraOffset = rawX;
                CutMusicView.moveHandle(this.cutView, deltaX);
                // startTime is read after moveHandle, so any change moveHandle makes to the start
                // is reflected in the range.
                long startTime2 = this.cutView.startTime;
                this.cutView.endTime = CutMusicView.trimDurationOf(this.cutView) + startTime2;
                long audioDuration = this.cutView.audioDuration;
                // Only the end is clamped here. Example: start 25000, trim 10000 and audio 30000
                // give an end of 30000, which shrinks the reported window to 5000 ms.
                if (this.cutView.endTime > audioDuration) {
                    this.cutView.endTime = audioDuration;
                }
                CutMusicView.OnSeekBarChangedListener listener2 = this.cutView.listener;
                if (listener2 != null) {
                    long startTime3 = this.cutView.startTime;
                    long endTime2 = this.cutView.endTime;
                    BaseCutMusicViewListener cutListener = (BaseCutMusicViewListener) listener2;
                    AppMethodBeat.i(23164);
                    MusicEditDialog musicEditDialog = cutListener.dialog;
                    // Live updates need the dialog's player. Without it the fields still change,
                    // and only the release reports them.
                    if (musicEditDialog.player != null) {
                        MusicEditDialog.updateRange(musicEditDialog, startTime3, endTime2);
                    }
                    AppMethodBeat.o(23164);
                }
                break;
        }
        AppMethodBeat.o(23157);
        // Returns true for every action, including those the switch does not handle, so the whole
        // gesture stays with this view.
        return true;
    }
}
