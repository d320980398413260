/*
 * A Kotlin one-argument predicate over weak listener references, such as the entries of
 * FeedDataManager.listeners. It returns true when the reference's current referent equals the
 * listener it was built with. Because it compares through Intrinsics.areEqual, a cleared reference
 * matches only if that stored listener is null.
 */
package app.norteria.loader;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListenerMatchFilter extends Lambda<Boolean> implements Function1<WeakReference<FeedDataManager.Listener>, Boolean> {
    public final FeedDataManager.Listener listener;

    public ListenerMatchFilter(FeedDataManager.Listener listener) {
        super(1);
        this.listener = listener;
    }

    @Override
    public final Boolean invoke(WeakReference<FeedDataManager.Listener> weakReference) {
        AppMethodBeat.i(33371);
        AppMethodBeat.i(33377);
        Intrinsics.checkNotNullParameter(weakReference, "it");
        Boolean valueOf = Boolean.valueOf(Intrinsics.areEqual(weakReference.get(), this.listener));
        AppMethodBeat.o(33377);
        AppMethodBeat.o(33371);
        return valueOf;
    }
}
