/*
 * Converts a List of String to and from JSON text through JsonUtils2. fromJson takes its target
 * type from a new StringListType token, so the parser is told that the elements are String.
 */
package app.data.convert;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import app.content.JsonUtils2;

public final class StringListConverter {
    public String toJson(List<String> list) {
        AppMethodBeat.i(38655);
        String json = JsonUtils2.toJson(list);
        AppMethodBeat.o(38655);
        return json;
    }

    public List<String> fromJson(String json) {
        AppMethodBeat.i(38652);
        List<String> list = JsonUtils2.fromJsonWithType(json, new StringListType().getType());
        AppMethodBeat.o(38652);
        return list;
    }
}
