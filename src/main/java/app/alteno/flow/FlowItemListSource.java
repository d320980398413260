/*
 * Declares a final DataParser over lists of BaseFlowItem; its static initializer only records
 * trace enter and exit markers.
 */
package app.alteno.flow;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.BaseFlowItem;

import app.data.DataParser;

import java.util.List;

public final class FlowItemListSource implements DataParser<List<BaseFlowItem>> {
    static {
        AppMethodBeat.i(38433);
        AppMethodBeat.o(38433);
    }
}
