package app.core.language

/**
 * Whether a change of the content language is under way: the language page keeps itself open (back
 * key and back button) until it ends. One state at a time, dropped with the page that held it.
 */
class LanguageConfig private constructor() {
    @Volatile
    var isChanging = false

    companion object {
        private var instance: LanguageConfig? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): LanguageConfig = instance ?: LanguageConfig().also { instance = it }

        @JvmStatic
        @Synchronized
        fun destroy() {
            instance = null
        }
    }
}
