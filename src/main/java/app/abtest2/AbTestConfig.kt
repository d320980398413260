/*
 * Exposes forced A/B values stored as a JSON object under "force_open_data" in the "ab_force"
 * preferences. The value is parsed once, on the first getForceOpenMap call, and every later call
 * shares that same concurrent map.
 */
package app.abtest2

import app.util.PrefStore
import app.util4.JsonUtils
import java.util.concurrent.ConcurrentHashMap

object AbTestConfig {
    private val helper = PrefStore("ab_force")
    private val forceOpenData = lazy {
        val result = ConcurrentHashMap<String, String>()
        val pairs = JsonUtils.fromJson(getForceOpenSettings(), Map::class.java)
        // If parsing yields null, the returned map is simply empty.
        if (pairs != null) {
            @Suppress("UNCHECKED_CAST")
            result.putAll(pairs as Map<String, String>)
        }
        result
    }

    private fun getForceOpenSettings() = helper.getString("force_open_data", "")
    fun getForceOpenMap(): ConcurrentHashMap<String, String> = forceOpenData.value

}
