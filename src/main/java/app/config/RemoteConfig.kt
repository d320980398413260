package app.config

import app.abtest2.ConfigStore
import app.abtest2.RemoteConfig as AppRemoteConfig

/**
 * The feed's remote settings, read from the app's one store of fetched remote config values
 * (the same store as app.abtest2.RemoteConfig). Unfetched settings read as their defaults.
 */
object RemoteConfig {
    @JvmField
    val store: ConfigStore = AppRemoteConfig.configStore

    /** "contact": whether, and from which feed page, the app offers to find friends in contacts. */
    class ContactConfig {
        var enabled = false
        var forceEnabled = false
        var showPosition = -1

        fun isEnabled(): Boolean = enabled
        fun isForceEnabled(): Boolean = forceEnabled
        fun showPosition(): Int = showPosition
    }

    /** "feed_language": whether, and from which feed page, the video language dialog is offered. */
    class LanguageConfig {
        var enabled = false
        var showPosition = 3

        fun isEnabled(): Boolean = enabled
        fun showPosition(): Int = showPosition
    }

    /** "clear_watched": whether videos already watched are dropped from a reloaded feed list. */
    class ClearWatchedConfig {
        var enabled = false

        fun isEnabled(): Boolean = enabled
    }

    @JvmStatic
    fun getContactConfig(): ContactConfig = store.getConfig("contact", ContactConfig::class.java)

    @JvmStatic
    fun getLanguageConfig(): LanguageConfig = store.getConfig("feed_language", LanguageConfig::class.java)

    @JvmStatic
    fun getClearWatchedConfig(): ClearWatchedConfig = store.getConfig("clear_watched", ClearWatchedConfig::class.java)
}
