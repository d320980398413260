package app.report.params

import org.json.JSONObject

/** The string parameters of a report event, taken from its JSON properties. */
object EventParams {
    @JvmStatic
    fun build(eventName: String, properties: JSONObject?): MutableMap<String, String> {
        val params = LinkedHashMap<String, String>()
        params["event_name"] = eventName
        properties?.keys()?.forEach { key ->
            val value = properties.opt(key)
            if (value != null && value != JSONObject.NULL) {
                params[key] = value.toString()
            }
        }
        return params
    }
}
