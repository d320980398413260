/*
 * Carries one template change event, holding effect type, action code, template key and list
 * position, which BrataTroObserver reads to update the list.
 */
package app.bratatro.ui.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class BrataTroUpdate {
    public int effectType;
    public int action;
    public String key = "";
    public int position;

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(35980);
        // Equality depends on key alone, so updates with the same key but different actions or
        // positions are equal; any other type becomes null and matches only a null key.
        if (!(obj instanceof BrataTroUpdate)) {
            obj = null;
        }
        BrataTroUpdate brataTroUpdate = (BrataTroUpdate) obj;
        boolean result = Intrinsics.areEqual(brataTroUpdate != null ? brataTroUpdate.key : null, this.key);
        AppMethodBeat.o(35980);
        return result;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(35983);
        // Expects key to be non-null.
        int hashCode = this.key.hashCode();
        AppMethodBeat.o(35983);
        return hashCode;
    }
}
