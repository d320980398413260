/*
 * Comparator that orders ABTestItem objects by key alone, leaving null keys to
 * AppUtilsKt.compareNullable.
 */
package app.abtest;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.AppUtilsKt;

import java.util.Comparator;

public final class ABTestItemComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object o1, Object o2) {
        AppMethodBeat.i(45133);
        // Both arguments are cast to ABTestItem, so any other element type throws
        // ClassCastException.
        int compareNullable = AppUtilsKt.compareNullable(((ABTestItem) o1).key, ((ABTestItem) o2).key);
        AppMethodBeat.o(45133);
        return compareNullable;
    }
}
