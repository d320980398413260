package app.ui.state.item;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class HeaderItem extends ListItem {
    public final int position;
    public boolean expanded;
    public boolean highlighted;
    public boolean pinned;
    public final String docId;
    /** Set once a follow has been started for this header event, so it is not sent twice. */
    public boolean handled;
    public final boolean visible;

    /**
     * expanded, highlighted and pinned start false, and neither constructor sets them.
     */
    public HeaderItem(int position, String docId, boolean visible, boolean reserved) {
        this.position = position;
        this.docId = docId;
        this.visible = visible;
    }

    // bit 2 of defaultsMask resets visible to false
    public HeaderItem(int position, String docId, boolean visible, boolean reserved, int defaultsMask) {
        // Only the 4 bit is read: mask 4 or 5 forces visible false, while mask 0 or 3 keeps the
        // passed value.
        this(position, docId, (defaultsMask & 4) != 0 ? false : visible, reserved);
        AppMethodBeat.i(31747);
        AppMethodBeat.o(31747);
    }
}
