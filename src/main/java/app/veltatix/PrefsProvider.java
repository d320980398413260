/*
 * Kotlin Function0 singleton used as the initializer of a lazy value. Each invoke builds a new
 * Prefs through TraceHelper.newPrefsTraced, so callers share one instance only through the lazy
 * holder.
 */
package app.veltatix;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies the Prefs named "sp_veltatix_license". VeltatixLicenseUtil reads them through
 * prefs$delegate.
 */
public final class PrefsProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final PrefsProvider INSTANCE;

    static {
        AppMethodBeat.i(30404);
        INSTANCE = new PrefsProvider();
        AppMethodBeat.o(30404);
    }

    public PrefsProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return TraceHelper.newPrefsTraced(30394, 30397, "sp_veltatix_license", 30397, 30394);
    }
}
