package app.search;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class SearchSection {
    public int count;
    public boolean expanded;
    public int type;

    public SearchSection(int type, int count, boolean expanded, int mask) {
        // Bit 4 of mask discards expanded, so expanded starts false in that case.
        expanded = (mask & 4) != 0 ? false : expanded;
        this.type = type;
        this.count = count;
        this.expanded = expanded;
        AppMethodBeat.i(44472);
        AppMethodBeat.o(44472);
    }
}
