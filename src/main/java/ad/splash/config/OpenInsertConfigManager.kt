/*
 * Persists splash show times and counts for cold and warm starts in a PrefStore, and exposes the
 * remote open-insert config. The accessors read and write storage directly. The init block clears
 * both counts when neither stored time is today, so the counts reflect the current day.
 */
package ad.splash.config

import app.abtest2.AbTestLazy
import app.abtest2.RemoteConfig as FirebaseRemoteConfigHelper
import app.util.DateUtils2
import app.util.PrefStore

object OpenInsertConfigManager {
    // 冷启动时间和次数
    var coldStartTime: Long
        get() = storage.getLong("cs_time", 0L)
        set(value) { storage.putLong("cs_time", value) }
    var coldStartCount: Int
        set(value) { storage.putInt("cs_count", value) }
        get() = storage.getInt("cs_count", 0)

    // 暖启动时间和次数
    var warmStartTime: Long
        get() = storage.getLong("ws_time", 0L)
        set(value) { storage.putLong("ws_time", value) }
    var warmStartCount: Int
        set(value) { storage.putInt("ws_count", value) }
        get() = storage.getInt("ws_count", 0)

    /**
     * Declared before init, so the accessors and the init block both reach this one store.
     */
    val storage by lazy {
        PrefStore("mint_open_insert")
    }

    private val openInsertConfig = AbTestLazy(true, FirebaseRemoteConfigHelper.MintOpenInsertConfig::class.java)
    val mOpenInsertConfig: FirebaseRemoteConfigHelper.MintOpenInsertConfig
        get() = openInsertConfig.getValue(::mOpenInsertConfig)

    init {
        // Counts are removed only when both times are from earlier days; the times themselves
        // remain stored.
        if (!DateUtils2.isToday(coldStartTime) && !DateUtils2.isToday(warmStartTime)) {
            storage.remove("ws_count")
            storage.remove("cs_count")
        }
    }

    fun isRemoteEnabled(): Boolean {
        return mOpenInsertConfig.isEnabled()
    }
}
