/*
 * Kotlin Function0 singleton used as the initializer of PopularVideoManager's lazy sp$delegate.
 * invoke builds the preferences store named "sp_god_utils" through TraceHelper, and
 * PopularVideoManager casts the result to Prefs.
 */
package app.god;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PopularSpUtilsProvider extends Lambda implements Function0 {
    public static final PopularSpUtilsProvider INSTANCE;

    static {
        AppMethodBeat.i(41576);
        INSTANCE = new PopularSpUtilsProvider();
        AppMethodBeat.o(41576);
    }

    public PopularSpUtilsProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return TraceHelper.newPrefsTraced(41566, 41570, "sp_god_utils", 41570, 41566);
    }
}
