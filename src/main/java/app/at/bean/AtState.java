/*
 * Immutable pair of a visibility flag and a count. The no-argument form means hidden with count
 * -1.
 */
package app.at.bean;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class AtState {
    public final int count;
    public final boolean visible;

    public AtState() {
        this.visible = false;
        this.count = -1;
        AppMethodBeat.i(29670);
        AppMethodBeat.o(29670);
    }

    public AtState(boolean visible, int count) {
        this.visible = visible;
        this.count = count;
    }
}
