package app.search;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class SearchSection {
    public int count;
    public boolean expanded;
    public int type;

    public SearchSection(int i, int i2, boolean z, int i3) {
        // Bit 4 of i3 discards z, so expanded starts false in that case.
        z = (i3 & 4) != 0 ? false : z;
        this.type = i;
        this.count = i2;
        this.expanded = z;
        AppMethodBeat.i(44472);
        AppMethodBeat.o(44472);
    }
}
