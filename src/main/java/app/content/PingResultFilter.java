/*
 * Mapping step that receives an Object array and returns a List of its ParamsBuilder elements in
 * their original order. Nulls and elements of other types are dropped.
 */
package app.content;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class PingResultFilter implements g1.a.x.e {

    // Keeps only the ping results from the combined array.
    @Override
    public Object apply(Object o) throws Exception {
        AppMethodBeat.i(49695);
        Object[] objArray = ((Object[]) o);
        AppMethodBeat.i(49690);
        List<ParamsBuilder> params = new ArrayList<>(objArray.length);
        for (Object param : objArray) {
            if (param instanceof ParamsBuilder) {
                params.add((ParamsBuilder) param);
            }
        }
        AppMethodBeat.o(49690);
        AppMethodBeat.o(49695);
        return params;
    }
}
