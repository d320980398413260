/*
 * Handles the circular record button's events for the effect activity. Zoom changes go to the
 * streaming context. A toggle either starts recording at the selected speed or stops the fragment
 * and resets the button. A pause pauses the streaming context's recording. The zoom handler and
 * the stop path share the activity's zoom-changed flag, so a zoom is reported once, at the next
 * stop.
 */
package app.collage.edit;

import androidx.fragment.app.Fragment;

import com.meicam.sdk.NvsStreamingContext;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;
import com.alnevia.view.videoedit.CircleRecordingView;

import app.video.upload.effects.record.BaseRecordFragment;

import java.util.Objects;

public final class RecordingCallback implements CircleRecordingView.RecordingListener {
    public final VideoEffectTeltaLioActivity activity;

    public RecordingCallback(VideoEffectTeltaLioActivity videoEffectTeltaLioActivity) {
        this.activity = videoEffectTeltaLioActivity;
    }

    @Override // com.alnevia.view.videoedit.CircleRecordingView.RecordingListener
    public void onZoomChanged(int i) {
        AppMethodBeat.i(34327);
        // Values outside 0..90 are ignored; for example, 95 neither zooms nor sets the flag. The
        // flag is set even when there is no streaming context.
        if (i >= 0 && 90 >= i) {
            NvsStreamingContext nvsStreamingContext = this.activity.getStreamingContext();
            if (nvsStreamingContext != null) {
                nvsStreamingContext.setZoom(i);
            }
            this.activity.setZoomChanged(true);
        }
        AppMethodBeat.o(34327);
    }

    @Override // com.alnevia.view.videoedit.CircleRecordingView.RecordingListener
    public void onRecordingToggled() {
        AppMethodBeat.i(34321);
        VideoEffectTeltaLioActivity videoEffectTeltaLioActivity = this.activity;
        // Toggles are dropped while the activity is not ready, which TimerProgressListener causes
        // by clearing readiness when a timer is chosen.
        if (!videoEffectTeltaLioActivity.getReadyToRecord()) {
            AppMethodBeat.o(34321);
            return;
        }
        // Every accepted toggle resets the pause speed ratio to 1.0 and clears the button's pause
        // mark before the start/stop decision.
        videoEffectTeltaLioActivity.setPauseSpeedRatio(1.0f);
        videoEffectTeltaLioActivity.mButtonRecord.setPauseMark(0);
        VideoEffectTeltaLioActivity videoEffectTeltaLioActivity2 = this.activity;
        AppMethodBeat.i(37734);
        Objects.requireNonNull(videoEffectTeltaLioActivity2);
        AppMethodBeat.i(37374);
        // While the record fragment is navigating, the toggle does nothing further.
        if (videoEffectTeltaLioActivity2.getRecordFragment() != null && videoEffectTeltaLioActivity2.getRecordFragment().isNavigating()) {
            AppMethodBeat.o(37374);
        } else {
            BaseRecordFragment baseRecordFragment = videoEffectTeltaLioActivity2.getRecordFragment();
            // Shot type 3 is tracked as follow_shoot. Any other type, or a missing fragment, is
            // tracked as shoot.
            videoEffectTeltaLioActivity2.trackEvent(baseRecordFragment != null && baseRecordFragment.getShotType() == 3 ? "follow_shoot" : "shoot");
            Fragment fragment = videoEffectTeltaLioActivity2.getRecordFragment();
            // A fragment without a context ends the toggle after tracking. A null fragment carries
            // on to the start/stop decision.
            if (fragment != null && (fragment.getContext() == null ? 0 : 1) == 0) {
                AppMethodBeat.o(37374);
            } else {
                BaseRecordFragment baseRecordFragment2 = videoEffectTeltaLioActivity2.getRecordFragment();
                NvsStreamingContext nvsStreamingContext;
                // Recording starts, at the selected speed, only when the fragment exists, is not recording, and the
                // streaming context exists and is not paused. Every other case, including a
                // missing fragment, goes to the pause path.
                if (baseRecordFragment2 != null && !baseRecordFragment2.isRecording() && (nvsStreamingContext = videoEffectTeltaLioActivity2.getStreamingContext()) != null && !nvsStreamingContext.isRecordingPaused()) {
                    videoEffectTeltaLioActivity2.updateSpeedRatio();
                    AppMethodBeat.o(37374);
                } else {
                    BaseRecordFragment baseRecordFragment3 = videoEffectTeltaLioActivity2.getRecordFragment();
                    if (baseRecordFragment3 != null) {
                        // Stop path: the fragment stops recording if present, then the button is
                        // reset and a pause event is tracked.
                        baseRecordFragment3.stopRecording();
                    }
                    CircleRecordingView circleRecordingView = videoEffectTeltaLioActivity2.mButtonRecord;
                    if (circleRecordingView == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mButtonRecord");
                        throw null;
                    }
                    circleRecordingView.resetState();
                    videoEffectTeltaLioActivity2.trackEvent("pause");
                    // Any zoom since the last stop adds one zoom event, and the flag is reset so
                    // the same zoom is not reported twice.
                    if (videoEffectTeltaLioActivity2.getZoomChanged()) {
                        videoEffectTeltaLioActivity2.trackEvent("zoom");
                        videoEffectTeltaLioActivity2.setZoomChanged(false);
                    }
                    AppMethodBeat.o(37374);
                }
            }
        }
        AppMethodBeat.o(37734);
        AppMethodBeat.o(34321);
    }

    @Override // com.alnevia.view.videoedit.CircleRecordingView.RecordingListener
    public void onPause() {
        AppMethodBeat.i(34329);
        // Only the streaming context is paused; the button and fragment state are left as they
        // are.
        NvsStreamingContext nvsStreamingContext = this.activity.getStreamingContext();
        if (nvsStreamingContext != null) {
            nvsStreamingContext.pauseRecording();
        }
        AppMethodBeat.o(34329);
    }
}
