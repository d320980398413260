package base.json

import com.google.gson.Gson
import com.google.gson.JsonParser

/** JSON to objects and back with one shared Gson. Text that does not parse gives null or an empty list. */
object JsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)

    @JvmStatic
    fun <T> fromJson(json: String?, type: Class<T>): T? {
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson(json, type)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun <T> fromJsonList(json: String?, type: Class<T>): List<T> {
        if (json.isNullOrEmpty()) return emptyList()
        return try {
            JsonParser.parseString(json).asJsonArray.map { gson.fromJson(it, type) }
        } catch (e: Exception) {
            emptyList()
        }
    }
}
