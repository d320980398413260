package app.alteno;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PointsSpProvider extends Lambda implements Function0 {
    public static final PointsSpProvider INSTANCE;

    static {
        AppMethodBeat.i(38260);
        INSTANCE = new PointsSpProvider();
        AppMethodBeat.o(38260);
    }

    public PointsSpProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Creates the Prefs for the "sp_alteno" store. The numeric arguments are passed to
        // TraceHelper as given.
        return TraceHelper.newPrefsTraced(38251, 38255, "sp_alteno", 38255, 38251);
    }
}
