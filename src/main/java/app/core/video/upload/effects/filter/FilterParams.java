/*
 * Holds a filter name, which starts null, and a scale, which starts at 1.0.
 */
package app.core.video.upload.effects.filter;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class FilterParams {
    public String name = null;
    public float scale = 1.0f;

    public void setMode(int i) {
        AppMethodBeat.i(34178);
        // Both branches only close the trace marker, and no field is changed for any mode value.
        if (i == 0 || i == 1) {
            AppMethodBeat.o(34178);
            return;
        }
        AppMethodBeat.o(34178);
    }
}
