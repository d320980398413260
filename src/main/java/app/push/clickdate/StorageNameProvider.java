/*
 * Lazy initializer that opens the Prefs store named sp_push. ClickDateManager uses that store for
 * click dates, activity times and switches, and other push classes reach it through
 * ClickDateManager.
 */
package app.push.clickdate;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.Prefs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StorageNameProvider extends Lambda implements Function0 {
    public static final StorageNameProvider INSTANCE;

    static {
        AppMethodBeat.i(48129);
        INSTANCE = new StorageNameProvider();
        AppMethodBeat.o(48129);
    }

    public StorageNameProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(48120);
        AppMethodBeat.i(48124);
        // Each invoke creates a new Prefs, but the lazy wrapper runs this only once and caches the
        // result.
        Prefs prefs = new Prefs("sp_push");
        AppMethodBeat.o(48124);
        AppMethodBeat.o(48120);
        return prefs;
    }
}
