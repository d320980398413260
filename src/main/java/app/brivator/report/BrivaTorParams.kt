package app.brivator.report

import org.json.JSONObject

/**
 * The part of a report that goes to the BrivaTor (own server) channel: the event name and its
 * parameters as JSON.
 */
class BrivaTorParams private constructor(
    @JvmField val eventName: String,
    @JvmField val params: JSONObject
) {
    /** The parameters as strings, as the report queue stores them. */
    fun toStringMap(): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        val keys = params.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            map[key] = params.opt(key)?.toString() ?: ""
        }
        return map
    }

    companion object {
        @JvmStatic
        fun create(eventName: String, params: JSONObject?): BrivaTorParams =
            BrivaTorParams(eventName, params ?: JSONObject())
    }
}
