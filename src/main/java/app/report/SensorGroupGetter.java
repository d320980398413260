/*
 * Supplies the Sensors sample group as a singleton Kotlin Function0. Each invoke delegates to
 * SampleManager.getOrCreateSample with "key_sensor_group" and boxes the result.
 */
package app.report;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SensorGroupGetter extends Lambda implements Function0 {
    public static final SensorGroupGetter instance;

    static {
        AppMethodBeat.i(39399);
        instance = new SensorGroupGetter();
        AppMethodBeat.o(39399);
    }

    public SensorGroupGetter() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(39391);
        AppMethodBeat.i(39394);
        SampleManager sampleManager = SampleManager.instance;
        Objects.requireNonNull(sampleManager);
        AppMethodBeat.i(39366);
        // On the first call this draws and persists a number from 0 to 99, for example 57, and
        // later calls keep returning 57 until SampleManager.setSampleGroup writes a different
        // value.
        int orCreateSample = sampleManager.getOrCreateSample("key_sensor_group");
        AppMethodBeat.o(39366);
        AppMethodBeat.o(39394);
        Integer valueOf = Integer.valueOf(orCreateSample);
        AppMethodBeat.o(39391);
        return valueOf;
    }
}
