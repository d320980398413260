/*
 * Sends a "shoot_speed" analytics event each time the speed radio group's selection changes,
 * carrying the activity's current speed as a string. The change is then passed to the Sensors Data
 * radio-group tracker.
 */
package app.video.effects.ui;

import android.widget.RadioGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;

import java.util.HashMap;

import app.report.ReportRequest;
import app.report.SensorsDataWrapper;
import app.video.upload.StatsReporter;
import kotlin.jvm.internal.Intrinsics;

public final class SpeedCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final VideoEffectTeltaLioActivity activity;

    public SpeedCheckedListener(VideoEffectTeltaLioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        int defaultIndex = VideoEffectTeltaLioActivity.DEFAULT_INDEX;
        AppMethodBeat.i(46862);
        VideoEffectTeltaLioActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The speed comes from the activity's getSpeedFromRadio, not from checkedId. It is
        // converted by string concatenation, so its Java string form is what gets sent.
        String speed = "" + this$0.getSpeedFromRadio();
        StatsReporter instance = StatsReporter.INSTANCE;
        AppMethodBeat.i(47014);
        Intrinsics.checkNotNullParameter(speed, "speed");
        AppMethodBeat.i(35036);
        HashMap eventData = new HashMap();
        AppMethodBeat.o(35036);
        AppMethodBeat.i(35042);
        eventData.put("speed", speed);
        AppMethodBeat.o(35042);
        AppMethodBeat.i(35051);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(35051);
        AppMethodBeat.i(35087);
        // reportEnabled is read when the request is built, and batch is switched off before report
        // is called.
        ReportRequest request = new ReportRequest("shoot_speed", eventData, null, null, null, null, null, null, false,
                false, true, reportEnabled, false, false);
        request.batch = false;
        AppMethodBeat.o(35087);
        request.report();
        AppMethodBeat.o(47014);
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
        AppMethodBeat.o(46862);
    }
}
