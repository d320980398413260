/*
 * Listener for the timer popup. Dismissing it clears the activity's panel-visible flag. Picking a
 * stop point stores it as the pause speed ratio, reports it as a stop time in seconds, shows the
 * countdown text and restarts the countdown with 3. It also marks the activity not ready to
 * record, so RecordingCallback ignores toggles until readiness is set again.
 */
package app.collage.edit;

import android.view.View;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;

import f.a.m1.u.n1.timer.TimerPopupWindow;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;
import app.video.upload.EventTracker;
import app.video.upload.effects.record.BaseRecordFragment;

import java.util.HashMap;
import java.util.Objects;

public final class TimerProgressListener implements TimerPopupWindow.TimerListener {
    public final VideoEffectTeltaLioActivity activity;

    public TimerProgressListener(VideoEffectTeltaLioActivity videoEffectTeltaLioActivity) {
        this.activity = videoEffectTeltaLioActivity;
    }

    @Override // f.a.m1.u.n1.timer.TimerPopupWindow.TimerListener
    public void onDismiss() {
        AppMethodBeat.i(34804);
        this.activity.setPanelVisible(false);
        AppMethodBeat.o(34804);
    }

    @Override // f.a.m1.u.n1.timer.TimerPopupWindow.TimerListener
    public void onProgressChanged(float f2) {
        AppMethodBeat.i(34806);
        VideoEffectTeltaLioActivity videoEffectTeltaLioActivity = this.activity;
        videoEffectTeltaLioActivity.setPauseSpeedRatio(f2);
        BaseRecordFragment playbackState = videoEffectTeltaLioActivity.getRecordFragment();
        // The event is reported only when a record fragment exists. For example, f2 = 0.5 with a
        // maximum of 15000 gives 0.5 × 15000 / 1000 = 7.5; times 10 is 75, rounded and divided by
        // 10 gives "7.5".
        if (playbackState != null) {
            // stop time in seconds, rounded to one decimal place
            String sb2 = String.valueOf(Math.round(f2 * playbackState.getMaxRecordDuration() / 1000.0f * 10) / 10.0f);
            EventTracker eventReporter = EventTracker.INSTANCE;
            AppMethodBeat.i(37956);
            AppMethodBeat.i(24832);
            HashMap hashMap = new HashMap<>();
            AppMethodBeat.o(24832);
            AppMethodBeat.i(24841);
            hashMap.put("stop_time", sb2);
            AppMethodBeat.o(24841);
            AppMethodBeat.i(24848);
            boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
            AppMethodBeat.o(24848);
            AppMethodBeat.i(25261);
            ReportEvent reportEvent = new ReportEvent("click_timer_window", hashMap, null, null, null, null, null, null, false, false,
                    true, reportEnabled, false, false);
            ReportEvent eventAlias = reportEvent;
            ReportEvent eventCopy = reportEvent;
            reportEvent.instant = false;
            TraceHelper.reportAndEnd(25261, reportEvent, 37956);
        }
        VideoEffectTeltaLioActivity videoEffectTeltaLioActivity2 = this.activity;
        AppMethodBeat.i(39775);
        Objects.requireNonNull(videoEffectTeltaLioActivity2);
        AppMethodBeat.i(37397);
        TextView textView = videoEffectTeltaLioActivity2.mCountDownText;
        if (textView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mCountDownText");
            throw null;
        }
        textView.setVisibility(View.VISIBLE);
        // The countdown is restarted with 3 after the text is made visible. The shot type is
        // hidden and readiness is cleared after that.
        videoEffectTeltaLioActivity2.getCountdownController().restartCountdown(3);
        videoEffectTeltaLioActivity2.hideShotType();
        videoEffectTeltaLioActivity2.setReadyToRecord(false);
        TraceHelper.endMethodBeats3(37397, 39775, 34806);
    }
}
