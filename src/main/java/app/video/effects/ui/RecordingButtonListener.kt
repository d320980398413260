/*
 * Connects the circular record button to the recording activity. A pause goes straight to the
 * streaming context, a record click either resumes or pauses recording, and zoom positions in
 * range are forwarded.
 */
package app.video.effects.ui

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity
import com.alnevia.view.videoedit.CircleRecordingView

class RecordingButtonListener(val activity: VideoEffectTeltaLioActivity) :
    CircleRecordingView.OnRecordListener {
    override fun onPause() {
        AppMethodBeat.i(43334)
        activity.streamingContext?.pauseRecording()
        AppMethodBeat.o(43334)
    }

    override fun onRecordClick() {
        AppMethodBeat.i(43319)
        // Nothing changes, not even pauseRatio, until the activity is ready.
        if (!activity.readyForRecord) {
            AppMethodBeat.o(43319)
            return
        }
        activity.run {
            pauseRatio = 1.0f
            mButtonRecord.setPauseMark(0)
            AppMethodBeat.i(46946)
            AppMethodBeat.i(46378)
            // The labelled run lets each guard leave early while the trace exits below still run.
            run record@{
                if (isRecordBlocked) {
                    return@record
                }
                reportRecordEvent(if (recordFragment?.isFollowShoot() == true) "follow_shoot" else "shoot")
                if (recordFragment != null && recordFragment?.context == null) {
                    return@record
                }
                // Resuming needs both checks to be false rather than null. With no recordFragment
                // the comparison fails, and the click falls through to pause.
                if (recordFragment?.isRecordStarted() == false
                    && streamingContext?.isRecordingPaused() == false
                ) {
                    resumeRecord()
                    return@record
                }
                recordFragment?.pauseRecord()
                mButtonRecord.showPausedState()
                reportRecordEvent("pause")
                // A zoom change sets unusedFlag, so the next pause also reports one zoom event and
                // then clears the flag.
                if (unusedFlag) {
                    reportRecordEvent("zoom")
                    unusedFlag = false
                }
            }
            AppMethodBeat.o(46378)
            AppMethodBeat.o(46946)
        }
        AppMethodBeat.o(43319)
    }

    override fun onZoomChanged(position: Int) {
        AppMethodBeat.i(43326)
        // Positions 0 through 90 are accepted. A value of 91 or a negative value is ignored.
        if (position >= 0 && position < 91) {
            activity.streamingContext?.setZoom(position)
            activity.unusedFlag = true
        }
        AppMethodBeat.o(43326)
    }
}
