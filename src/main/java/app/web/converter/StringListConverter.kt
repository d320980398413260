/*
 * Converts lists of strings to JSON text and back through JsonUtils. The nested TypeToken subclass
 * keeps the generic element type available at runtime, which erasure would otherwise lose.
 */
package app.web.converter

import com.google.gson.reflect.TypeToken
import com.tencent.matrix.trace.core.AppMethodBeat
import app.util4.JsonUtils

class StringListConverter {
    fun toJson(list: List<String?>?): String {
        AppMethodBeat.i(47628)
        val json = JsonUtils.toJson(list)
        AppMethodBeat.o(47628)
        return json
    }

    fun fromJson(json: String?): List<String> {
        AppMethodBeat.i(47625)
        var list = JsonUtils.fromJson(json, StringListTypeToken().getType()) as List<String>
        AppMethodBeat.o(47625)
        return list
    }

    /**
     * The subclass lets Gson recover List<String> as its target type.
     */
    class StringListTypeToken : TypeToken<List<String>>()
}
