/*
 * Holds one int constant, VALUE, which the static initializer sets to 0.
 */
package app.content;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class Defaults {
    static {
        AppMethodBeat.i(49763);
        VALUE = 0;
        AppMethodBeat.o(49763);
    }


    public static final int VALUE;
}
