/*
 * When a speed radio button is checked, reports a "shoot_speed" event carrying the activity's
 * current speed ratio as a string. It then passes the group and checked id to the auto-track
 * helper.
 */
package app.collage.edit;

import android.widget.RadioGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;

import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;
import app.video.upload.EventTracker;

import java.util.HashMap;

public final class SpeedRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final VideoEffectTeltaLioActivity activity;

    public SpeedRadioListener(VideoEffectTeltaLioActivity videoEffectTeltaLioActivity) {
        this.activity = videoEffectTeltaLioActivity;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        StringBuilder sb = TraceHelper.newStringBuilderTraced(35037);
        VideoEffectTeltaLioActivity videoEffectTeltaLioActivity = this.activity;
        int mode = 0;
        AppMethodBeat.i(37714);
        // The reported value comes from the activity's speed ratio, not from the checked id i.
        float speedRatio = videoEffectTeltaLioActivity.getSpeedRatio();
        AppMethodBeat.o(37714);
        // For example, a ratio of 2.0 becomes "2.0" under the key speed; appending "" leaves the
        // text unchanged.
        String sb2 = sb.append(String.valueOf(speedRatio)).append("").toString();
        EventTracker eventReporter = EventTracker.INSTANCE;
        HashMap hashMapOf = TraceHelper.newHashMapWithEntry(38028, sb2, "speed", 24832, 24832, 24841, "speed", sb2, 24841, 24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        // Built with the flag from SensorsDataWrapper. instant is set to false before report() is
        // called.
        ReportEvent reportEvent = new ReportEvent("shoot_speed", hashMapOf, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
        reportEvent.instant = false;
        AppMethodBeat.o(25261);
        reportEvent.report();
        AppMethodBeat.o(38028);
        // Auto-tracking of the radio group runs last, after the custom event has been reported.
        SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, i);
        AppMethodBeat.o(35037);
    }
}
