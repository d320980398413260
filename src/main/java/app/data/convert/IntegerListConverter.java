/*
 * Converts a List of Integer to and from JSON text through JsonUtils2. fromJson takes its target
 * type from a new IntegerListType token, so the parser is told that the elements are Integer.
 */
package app.data.convert;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import app.content.JsonUtils2;

public final class IntegerListConverter {
    public String toJson(List<Integer> list) {
        AppMethodBeat.i(38656);
        String json = JsonUtils2.toJson(list);
        AppMethodBeat.o(38656);
        return json;
    }

    public List<Integer> fromJson(String json) {
        AppMethodBeat.i(38653);
        List<Integer> list = JsonUtils2.fromJsonWithType(json, new IntegerListType().getType());
        AppMethodBeat.o(38653);
        return list;
    }
}
