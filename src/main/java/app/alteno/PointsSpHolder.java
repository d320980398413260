/*
 * Gives callers one shared "sp_alteno" Prefs through getSpStore. The Kotlin lazy delegate runs
 * PointsSpProvider once, and every later call returns that same object.
 */
package app.alteno;


import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.Prefs;

import kotlin.Lazy;

/**
 * Holds the "sp_alteno" Prefs. It is created on the first getSpStore call through
 * PointsSpProvider.
 */
public final class PointsSpHolder {
    public static final PointsSpHolder INSTANCE;
    public static final Lazy spStore$delegate;

    static {
        AppMethodBeat.i(38413);
        PointsSpHolder pointsSpHolder = new PointsSpHolder();
        INSTANCE = pointsSpHolder;
        spStore$delegate = kotlin.LazyKt.lazy(PointsSpProvider.INSTANCE);
        AppMethodBeat.o(38413);
    }

    public final Prefs getSpStore() {
        AppMethodBeat.i(38339);
        Lazy lazy = spStore$delegate;
        Prefs prefs = (Prefs) lazy.getValue();
        AppMethodBeat.o(38339);
        return prefs;
    }
}
