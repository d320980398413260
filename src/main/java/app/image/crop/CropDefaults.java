/*
 * Holds one integer constant, set to zero in a static initializer.
 */
package app.image.crop;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class CropDefaults {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        AppMethodBeat.i(27190);
        AppMethodBeat.o(27190);
    }
}
