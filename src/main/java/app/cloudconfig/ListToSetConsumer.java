/*
 * Replaces the contents of the shared ActionStore.pendingActions set with an incoming list.
 * Clearing the set first drops ids missing from the list, and duplicates collapse.
 */
package app.cloudconfig;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Set;

public final class ListToSetConsumer implements Consumer<List<Integer>> {
    public static final ListToSetConsumer instance = new ListToSetConsumer();

    @Override
    public final void accept(List<Integer> list) {
        AppMethodBeat.i(48760);
        Set pendingActions = ActionStore.pendingActions;
        pendingActions.clear();
        pendingActions.addAll(list);
        AppMethodBeat.o(48760);
    }
}
