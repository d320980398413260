/*
 * Converts lists of integers to JSON text and back through JsonUtils. The nested TypeToken
 * subclass keeps the generic element type available at runtime, which erasure would otherwise
 * lose.
 */
package app.web.converter

import com.google.gson.reflect.TypeToken
import com.tencent.matrix.trace.core.AppMethodBeat
import app.util4.JsonUtils

class IntegerListConverter {
    fun toJson(list: List<Int>?): String {
        AppMethodBeat.i(47629)
        val json = JsonUtils.toJson(list)
        AppMethodBeat.o(47629)
        return json
    }

    fun fromJson(json: String?): List<Int> {
        AppMethodBeat.i(47626)
        var list = JsonUtils.fromJson(json, IntegerListTypeToken().getType()) as List<Int>
        AppMethodBeat.o(47626)
        return list
    }

    /**
     * The subclass lets Gson recover List<Int> as its target type.
     */
    class IntegerListTypeToken : TypeToken<List<Int>>()
}
