/*
 * Passes only non-null, non-empty lists; loadData filters the merged source results with it, so
 * empty reads never count as the first result.
 */
package app.data.loader;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import io.reactivex.functions.Predicate;

public class NonEmptyPredicate implements Predicate {

    /**
     * The loader argument is not used.
     */
    public NonEmptyPredicate(BaseDataLoader baseDataLoader) {
    }

    @Override
    public boolean test(Object obj) throws Exception {
        AppMethodBeat.i(24582);
        List list = (List) obj;
        AppMethodBeat.i(24578);
        boolean nonEmpty = false;
        if (list != null && !list.isEmpty()) {
            nonEmpty = true;
        }
        AppMethodBeat.o(24578);
        AppMethodBeat.o(24582);
        return nonEmpty;
    }
}
