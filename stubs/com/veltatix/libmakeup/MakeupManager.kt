/* Stand-in for the makeup manager of the video engine's makeup library (an engine SDK the registry does
 * not serve), under the name this app gives it. Only the members the app calls: the beauty/makeup
 * effect parameters the library holds, keyed by parameter name, value as text. */
package com.veltatix.libmakeup

class MakeupManager private constructor() {
    /** Beauty/makeup parameter values by name; empty until the library sets any. */
    val mapFxMap: MutableMap<String, String> = LinkedHashMap()

    companion object {
        private val instance by lazy { MakeupManager() }

        // The library spells it this way.
        @JvmStatic
        fun getInstacne(): MakeupManager = instance
    }
}
