/*
 * Supplies an empty, insertion-ordered set of strings on each call; the shared instance is passed
 * to kotlin.LazyKt.lazy, so in that use the set is created once, on first access.
 */
package app.slide.guide;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DocIdSetFactory extends Lambda<Set<String>> implements Function0<Set<String>> {
    public static final DocIdSetFactory instance;

    static {
        AppMethodBeat.i(32867);
        instance = new DocIdSetFactory();
        AppMethodBeat.o(32867);
    }

    public DocIdSetFactory() {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Set<String> invoke() {
        AppMethodBeat.i(32856);
        AppMethodBeat.i(32861);
        // A LinkedHashSet keeps ids in the order added and ignores a second add of the same id.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        AppMethodBeat.o(32861);
        AppMethodBeat.o(32856);
        return linkedHashSet;
    }
}
