/*
 * Supplies the initializer for AccountGroup.lazyPrefs. Each invoke builds a new Prefs named
 * "ABTest", but the Kotlin Lazy wrapper calls it only on first access, so AccountGroup shares one
 * instance.
 */
package app.account;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GroupNameSupplier extends Lambda implements Function0 {
    public static final GroupNameSupplier INSTANCE;

    static {
        AppMethodBeat.i(42024);
        INSTANCE = new GroupNameSupplier();
        AppMethodBeat.o(42024);
    }

    public GroupNameSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(42013); AppMethodBeat.i(42016);
        app.util.Prefs prefs = new app.util.Prefs("ABTest");
        AppMethodBeat.o(42016); AppMethodBeat.o(42013);
        return prefs;
    }
}
