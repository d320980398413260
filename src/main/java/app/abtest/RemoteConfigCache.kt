package app.abtest

import app.abtest2.ConfigStore
import app.abtest2.RemoteConfig

/**
 * The fetched remote configs as typed objects, by key; a config not fetched yet reads as its
 * defaults. It reads the same store as RemoteConfig.
 */
object RemoteConfigCache {
    @JvmField
    val configStore: ConfigStore = RemoteConfig.configStore

    @JvmStatic
    fun <T> getOrCreate(key: String, clazz: Class<T>): T = configStore.getOrCreate(key, clazz)

    /** A video-play feature switch, such as the follow guide in the feed ("follow_guide2"). */
    class VideoPlayConfig {
        @JvmField
        var enabled: Boolean = false

        fun isEnabled(): Boolean = enabled
    }
}
