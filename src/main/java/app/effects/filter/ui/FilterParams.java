/*
 * Holds a filter's name, unset until assigned, and its strength, which starts at the full value
 * 1.0.
 */
package app.effects.filter.ui;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class FilterParams {
    public String name = null;
    public float strength = 1.0f;

    public void validateMode(int mode) {
        AppMethodBeat.i(23917);
        if (mode != 0 && mode != 1) {
            AppMethodBeat.o(23917);
            return;
        }
        AppMethodBeat.o(23917);
    }
}
