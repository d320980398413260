/*
 * Per-caption touch settings, looked up by z value, that set how far a caption's hit region is
 * padded and whether a touch frames it and offers editing; equals, hashCode and toString all cover
 * the same three fields.
 */
package app.collage.edit;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class CaptionEditInfo {
    public float paddingLeftScale = 0.0f;
    /**
     * When false, touching the caption clears the frame, yet the caption still becomes the current
     * one.
     */
    public boolean canSelect = true;
    public boolean canEdit = false;

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(35027);
        boolean result;
        if (this == obj) {
            result = true;
        } else if (obj instanceof CaptionEditInfo) {
            CaptionEditInfo other = (CaptionEditInfo) obj;
            result = Float.compare(this.paddingLeftScale, other.paddingLeftScale) == 0 && this.canSelect == other.canSelect && this.canEdit == other.canEdit;
        } else {
            result = false;
        }
        AppMethodBeat.o(35027);
        return result;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(35024);
        // Agrees with equals, which uses Float.compare; for 0.0f, true, false it gives 0*31 = 0,
        // then (0 + 1)*31 = 31, then 31 + 0 = 31.
        int floatToIntBits = Float.floatToIntBits(this.paddingLeftScale) * 31;
        int i2 = (floatToIntBits + (this.canSelect ? 1 : 0)) * 31;
        int i3 = i2 + (this.canEdit ? 1 : 0);
        AppMethodBeat.o(35024);
        return i3;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(35019);
        StringBuilder n = new StringBuilder("CaptionEditInfo(paddingLeftScale=");
        n.append(this.paddingLeftScale);
        n.append(", canSelect=");
        n.append(this.canSelect);
        n.append(", canEdit=");
        n.append(this.canEdit);
        n.append(")");
        String sb = n.toString();
        AppMethodBeat.o(35019);
        return sb;
    }
}
