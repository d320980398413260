/*
 * Touch listener that scrolls the waveform of a CutMusicView to shift the trim window, keeping the
 * window length from trimDurationOf. A down event records the raw X. Each move scrolls the wave by
 * the delta, recomputes startTime from the wave offset, clamps the window to the audio length and
 * pushes the range to the dialog's player. The up event reports the final range through onSeekEnd.
 * All of this state lives in CutMusicView's fields, which this listener reads and writes directly.
 */
package app.music.edit.touch;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.music.edit.BaseCutMusicViewListener;
import com.alnevia.video.upload.effects.music.edit.CutMusicView;
import com.alnevia.video.upload.effects.music.edit.MusicEditDialog;

import app.util.DateUtils2;

public class CutHandleTouchListener implements View.OnTouchListener {
    public final CutMusicView cutView;

    public CutHandleTouchListener(CutMusicView cutMusicView) {
        this.cutView = cutMusicView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        AppMethodBeat.i(23183);
        DateUtils2 dateUtils2 = DateUtils2.INSTANCE;
        // Touches are consumed with no effect while the formatted duration equals the formatted
        // zero duration, and also while audioDuration is zero or negative.
        if (!dateUtils2.formatDuration(0L).equals(dateUtils2.formatDuration(this.cutView.audioDuration))) {
            if (0 >= this.cutView.audioDuration) {
                AppMethodBeat.o(23183);
                return true;
            }
            switch (motionEvent.getAction()) {
                // Raw screen X is used so deltas stay correct while the
                // dragged view itself moves.
                case MotionEvent.ACTION_DOWN:
                    this.cutView.offsetX = (int) motionEvent.getRawX();
                    break;
                // ACTION_UP reports the final range once. ACTION_CANCEL is not
                // handled.
                case MotionEvent.ACTION_UP:
                    // Each release reports the range with true as the first argument, even when no
                    // move came between down and up.
                    CutMusicView.OnSeekBarChangedListener listener = this.cutView.listener;
                    if (listener != null) {
                        long startTime = this.cutView.startTime;
                        long endTime = this.cutView.endTime;
                        ((BaseCutMusicViewListener) listener).onSeekEnd(true, startTime, endTime);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    int rawX = (int) motionEvent.getRawX();
                    // The delta is taken from the previous event, and the stored base then moves
                    // to this X. Example: raw X 300 followed by 320 scrolls the wave by 20.
                    int deltaX = rawX - this.cutView.offsetX;
                    this.cutView.offsetX = rawX;
                    AppMethodBeat.i(25821);
                    this.cutView.scrollWave(deltaX);
                    AppMethodBeat.o(25821);
                    // Map the wave offset back to a start time, rounded to the nearest millisecond.
                    double startPosition = CutMusicView.waveOffsetOf(this.cutView) / this.cutView.waveWidth * this.cutView.audioDuration;
                    this.cutView.startTime = (long) Math.floor(startPosition + 0.5);
                    long trimDuration = CutMusicView.trimDurationOf(this.cutView);
                    long audioDuration = this.cutView.audioDuration;
                    // Keeps the window inside the track. Example: audio 30000 ms, trim 15000 ms
                    // and a computed start of 20000 ms give a start of 15000 and an end of 30000.
                    if (this.cutView.startTime + trimDuration > audioDuration) {
                        this.cutView.startTime = audioDuration - trimDuration;
                    }
                    // Read after clamping, so the range sent to the dialog matches the stored
                    // fields.
                    long startTime2 = this.cutView.startTime;
                    this.cutView.endTime = trimDuration + startTime2;
                    if (this.cutView.endTime > audioDuration) {
                        this.cutView.endTime = audioDuration;
                    }
                    CutMusicView.OnSeekBarChangedListener listener2 = this.cutView.listener;
                    if (listener2 != null) {
                        long endTime2 = this.cutView.endTime;
                        BaseCutMusicViewListener cutListener = (BaseCutMusicViewListener) listener2;
                        AppMethodBeat.i(23164);
                        MusicEditDialog musicEditDialog = cutListener.dialog;
                        // The range reaches the dialog only once its player exists. Before that,
                        // moves update only the view's fields.
                        if (musicEditDialog.player != null) {
                            MusicEditDialog.updateRange(musicEditDialog, startTime2, endTime2);
                        }
                        AppMethodBeat.o(23164);
                    }
                    break;
            }
            AppMethodBeat.o(23183);
            return true;
        }
        AppMethodBeat.o(23183);
        return true;
    }
}
