/*
 * Plain holder for one dislike reason: its display text in two forms and whether the user has
 * ticked it.
 */
package app.dislike;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class DislikeReason {
    public boolean checked;
    public String reason = "";
    public String reasonEn = "";

    public DislikeReason() {
    }

    public DislikeReason(int i, String reason, String reasonEn) {
        AppMethodBeat.i(32556);
        this.reason = reason;
        this.reasonEn = reasonEn;
        AppMethodBeat.o(32556);
    }
}
