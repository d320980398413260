/*
 * Holds one search response: count statistics plus the ordered list of result rows, with
 * value-style equals, hashCode and toString over both fields. The constructor can substitute a
 * fresh empty list through a mask bit, so callers may omit the list.
 */
package app.search.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SearchResult {
    public SearchResultStat resultStat;
    public ArrayList<SearchResultItem> resultList;

    // bit 2 of the mask replaces the given list with a new empty one
    public SearchResult(SearchResultStat searchResultStat, ArrayList resultList, int mask) {
        ArrayList<SearchResultItem> items;
        // For example, mask 2 or 3 discards even a non-null list, while mask 0 keeps the given
        // one.
        if ((mask & 2) != 0) {
            items = new ArrayList<>();
        } else {
            items = resultList;
        }
        // Both checks run after the mask is applied, so a null stat, or a null list with bit 2
        // unset, throws here.
        Intrinsics.checkNotNullParameter(searchResultStat, "resultStat");
        Intrinsics.checkNotNullParameter(items, "resultList");
        AppMethodBeat.i(44385);
        this.resultStat = searchResultStat;
        this.resultList = items;
        AppMethodBeat.o(44385);
        AppMethodBeat.i(44387);
        AppMethodBeat.o(44387);
    }

    public boolean equals(Object other) {
        AppMethodBeat.i(44405);
        // Identity short-circuits to true; otherwise both fields are compared with null-aware
        // equality.
        if (this != other) {
            if ((other instanceof SearchResult) && Intrinsics.areEqual(this.resultStat, ((SearchResult) other).resultStat) && Intrinsics.areEqual(this.resultList, ((SearchResult) other).resultList)) {
                AppMethodBeat.o(44405);
                return true;
            }
            AppMethodBeat.o(44405);
            return false;
        }
        AppMethodBeat.o(44405);
        return true;
    }

    public int hashCode() {
        AppMethodBeat.i(44400);
        SearchResultStat searchResultStat = this.resultStat;
        int i = 0;
        // Null fields count as 0. For example, a stat hash of 5 and a list hash of 7 give 5*31+7 =
        // 162.
        int hashCode = (searchResultStat != null ? searchResultStat.hashCode() : 0) * 31;
        ArrayList<SearchResultItem> list = this.resultList;
        if (list != null) {
            i = list.hashCode();
        }
        AppMethodBeat.o(44400);
        return hashCode + i;
    }

    @Override
    public String toString() {
        String sb = TraceHelper.startBuilder(44396, "SearchResult(resultStat=").append(this.resultStat)
                .append(", resultList=").append(this.resultList).append(")").toString();
        AppMethodBeat.o(44396);
        return sb;
    }
}
