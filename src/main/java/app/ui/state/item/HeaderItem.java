package app.ui.state.item;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class HeaderItem extends ListItem {
    public final int count;
    public boolean expanded;
    public boolean highlighted;
    public boolean pinned;
    public final String text;
    public final boolean visible;

    /**
     * expanded, highlighted and pinned start false, and neither constructor sets them.
     */
    public HeaderItem(int count, String text, boolean visible, boolean reserved) {
        this.count = count;
        this.text = text;
        this.visible = visible;
    }

    // bit 2 of defaultsMask resets visible to false
    public HeaderItem(int count, String text, boolean visible, boolean reserved, int defaultsMask) {
        // Only the 4 bit is read: mask 4 or 5 forces visible false, while mask 0 or 3 keeps the
        // passed value.
        this(count, text, (defaultsMask & 4) != 0 ? false : visible, reserved);
        AppMethodBeat.i(31747);
        AppMethodBeat.o(31747);
    }
}
