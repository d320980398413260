/*
 * Holds a single int constant, DEFAULT, set to 0.
 */
package app.glide;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class Constants {
  public static final int DEFAULT = 0;

    static {
        AppMethodBeat.i(41814);
        AppMethodBeat.o(41814);
    }
}
