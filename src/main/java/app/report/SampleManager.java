/*
 * Stores sampling numbers in a dedicated Prefs file. Group samples live under "sen_" plus the
 * group name, written by reportSample and read by getSampleOr with a caller default.
 * getOrCreateSample draws a number from 0 to 99 on the first read of a key and persists it, so
 * later reads return the same value.
 */
package app.report;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Random;

import app.util.Prefs;

import kotlin.jvm.internal.Intrinsics;

public final class SampleManager {
    public static final SampleManager instance;
    public static final Prefs cache;

    static {
        AppMethodBeat.i(39388);
        instance = new SampleManager();
        // Every value in this class is kept in this one named Prefs store.
        cache = new Prefs("miui.common.report_helper");
        AppMethodBeat.o(39388);
    }

    public static final void reportSample(String group, int sample) {
        AppMethodBeat.i(39380);
        Intrinsics.checkNotNullParameter(group, "sampleGroup");
        Prefs prefs = cache;
        StringBuilder sb = new StringBuilder();
        sb.append("sen_");
        sb.append(group);
        // For example, reportSample("p1", 35) writes 35 under "sen_p1", which P1ValueGetter then
        // returns instead of its default 20.
        prefs.putInt(sb.toString(), sample);
        AppMethodBeat.o(39380);
    }

    public final int getOrCreateSample(String key) {
        AppMethodBeat.i(39360);
        Prefs prefs = cache;
        int nextInt = prefs.getInt(key, -1);
        // -1 marks a missing entry. A stored -1 is therefore treated as absent and replaced by a
        // new draw.
        if (nextInt == -1) {
            AppMethodBeat.i(39364);
            // Random.nextInt(100) yields 0 to 99, so a fresh value such as 42 is written back and
            // returned on every later call.
            nextInt = new Random().nextInt(100);
            AppMethodBeat.o(39364);
            prefs.putInt(key, nextInt);
        }
        AppMethodBeat.o(39360);
        return nextInt;
    }

    public final int getSampleOr(String group, int defaultSample) {
        AppMethodBeat.i(39376);
        Intrinsics.checkNotNullParameter(group, "sampleGroup");
        // The key is built exactly as in reportSample, so the two methods must keep the same
        // "sen_" prefix.
        int i = cache.getInt("sen_" + group, defaultSample);
        AppMethodBeat.o(39376);
        return i;
    }

    /**
     * Stores the Sensors sample group ("key_sensor_group", the value SenReportConfig.sensorGroup
     * reads); it applies from the next start.
     */
    public static void setSampleGroup(int group) {
        cache.putInt("key_sensor_group", group);
    }
}
