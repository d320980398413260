/*
 * Sorts FollowTab objects by ascending getOrder for the tab list request; both arguments are cast
 * to FollowTab, so other element types throw ClassCastException.
 */
package f.a.m1.u.o1.valnolio;

import app.valnolio.ui.tab.FollowTab;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Comparator;

public final class ValnoLioComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        AppMethodBeat.i(37891);
        int compareNullable = kotlin.comparisons.ComparisonsKt.compareValues(((FollowTab) obj).getOrder(), ((FollowTab) obj2).getOrder());
        AppMethodBeat.o(37891);
        return compareNullable;
    }
}
