/*
 * Reads number fields leniently in Gson. For Float, Double, Integer and Long fields it wraps
 * Gson's own adapter: reading accepts a number or numeric text, and writing is left to Gson's
 * normal adapter.
 */
package app.core.data.json

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Gson factory for the rerank fields on feed items: numbers may arrive as JSON numbers or as
 * strings ("0.5"), and an empty or unreadable value leaves the field at its default instead of
 * failing the whole parse.
 */
class LanguageGridAdapter : TypeAdapterFactory {

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val raw = type.rawType
        val parse: ((String) -> Any)? = when (raw) {
            java.lang.Float.TYPE, java.lang.Float::class.java -> { s -> s.toFloat() }
            java.lang.Double.TYPE, java.lang.Double::class.java -> { s -> s.toDouble() }
            java.lang.Integer.TYPE, java.lang.Integer::class.java -> { s -> s.toDouble().toInt() }
            java.lang.Long.TYPE, java.lang.Long::class.java -> { s -> s.toDouble().toLong() }
            else -> null
        }
        // Returning null for any other type makes Gson fall through to its other factories.
        if (parse == null) return null
        // The delegate is the adapter Gson would use if this factory were absent.
        val delegate = gson.getDelegateAdapter(this, type)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) {
                delegate.write(out, value)
            }

            @Suppress("UNCHECKED_CAST")
            override fun read(reader: JsonReader): T? {
                return when (reader.peek()) {
                    // The null token is consumed so the reader stays in step.
                    JsonToken.NULL -> {
                        reader.nextNull()
                        null
                    }
                    JsonToken.NUMBER, JsonToken.STRING -> {
                        // nextString also returns a NUMBER token as text. " 0.5 " trims to 0.5;
                        // "abc" throws NumberFormatException, which runCatching turns into null.
                        val text = reader.nextString().trim()
                        if (text.isEmpty()) null else runCatching { parse(text) as T }.getOrNull()
                    }
                    else -> {
                        // Objects, arrays and booleans are skipped whole, so parsing resumes at
                        // the next field.
                        reader.skipValue()
                        null
                    }
                }
            }
        }
    }
}
