/*
 * Decides whether a push may go out by combining settings loaded once from an optional factory, a
 * random bucket stored per install, and a check of the hour slot in which the app was last active.
 * Each setting is cached lazily on first access, so configFactory must be assigned before anything
 * reads config. The stored bucket and the last active timestamp live in ClickDateStore.prefs and
 * persist across calls.
 */
package app.push.config

import android.util.Log
import app.push.util.ClickDateStore
import app.push2.settings.PushSettings
import app.util.DateUtils2
import common.provider.factory.Factory
import miui.common.log.LogRecorder
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.random.Random

/**
 * 推送配置管理器
 */
object PushConfigManager {

    /**
     * Read only on the first access to config; assigning it later has no effect, and a null
     * factory yields default PushSettings.
     */
    @JvmField
    var configFactory: Factory<PushSettings>? = null

    val config: PushSettings by lazy {
        configFactory?.create() ?: PushSettings()
    }

    /**
     * 判断是否为新安装
     */
    @JvmStatic
    val isFreshInstall: Boolean
        get() = config.pushCount == 0

    /**
     * 格式化日期为 yyyy-MM-dd
     *
     * @param ms 时间戳（毫秒）
     * @return 格式化后的日期字符串
     */
    @JvmStatic
    fun formatDate(ms: Long): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        return sdf.format(ms)
    }

    /**
     * On the first read with blocking enabled, the stored "block_percent" is compared with the
     * threshold. If a previously stored value (0 or more) differs, "push_block" is removed so that
     * a new bucket is drawn; on the very first run only the percent is saved.
     */
    private val blockEnabled by lazy {
        val enabled = config.enabled
        val newPercent = blockThreshold

        // 阻断百分比变化时，清除已保存的分桶值
        if (enabled) {
            val savedPercent = ClickDateStore.prefs.getInt("block_percent", -1)
            if (savedPercent != newPercent) {
                ClickDateStore.prefs.putInt("block_percent", newPercent)
                if (savedPercent >= 0) ClickDateStore.prefs.remove("push_block")
            }
        }

        enabled
    }

    private val blockThreshold by lazy {
        config.blockThreshold
    }

    val hourSlots: List<Int> by lazy {
        config.hourSlots.toList()
    }

    private val activeWindowEnabled by lazy {
        config.activeWindowEnabled
    }

    private val fallbackRate by lazy {
        config.fallbackRate
    }

    val activeHours: List<Int> by lazy {
        config.activeHours.toList()
    }

    private val hitRate by lazy {
        config.hitRate
    }

    private val recentWindowSize by lazy {
        config.recentWindowSize
    }

    private val hitThreshold by lazy {
        config.hitThreshold
    }

    /**
     * 按阻断百分比分桶判断；未启用或分桶值不低于阈值时返回 true
     */
    fun shouldBlockPush(): Boolean {
        // The bucket is drawn once in 0..99 and then reused, so a threshold of 30 returns true for
        // buckets 30..99, about 70% of installs.
        if (!blockEnabled) return true

        var percent = ClickDateStore.prefs.getInt("push_block", -1)
        if (percent < 0) {
            percent = Random.nextInt(100)
            ClickDateStore.prefs.putInt("push_block", percent)
        }

        return percent >= blockThreshold
    }

    /**
     * 获取时间戳对应的小时（0-23）
     */
    fun getHourOfDay(ms: Long): Int {
        val sdf = SimpleDateFormat("HH", Locale.US)
        // The "HH" pattern gives 00..23, and 0 is returned if parsing fails.
        return try {
            sdf.format(ms).toInt()
        } catch (e: NumberFormatException) {
            LogRecorder.e(Log.ERROR, "PushConfig", "getTimeHour", e)
            0
        }
    }

    /**
     * 基于配置频率判断是否允许推送
     */
    val isPushCountAboveLimit: Boolean
        get() = config.rateLimit > Random.nextInt(100)

    /**
     * 判断是否在活跃时间窗口内，必要时按概率决定是否推送
     */
    val isInActiveWindow: Boolean
        get() {
            // Returns true with no rate check when the feature is off, no hours are configured, no
            // activity is recorded, or the recorded activity was not today.
            if (!activeWindowEnabled || activeHours.isEmpty())
                return true

            val activeTime = ClickDateStore.prefs.getLong("active_time", 0L)

            if (activeTime == 0L || formatDate(activeTime) != formatDate(System.currentTimeMillis()))
                return true

            val activeHour = getHourOfDay(activeTime)
            val currentHour = getHourOfDay(System.currentTimeMillis())

            LogRecorder.d(Log.DEBUG, "PushConfig", "activeHour=$activeHour, curHour=$currentHour")

            // activeHours is treated as ascending slot boundaries. With [8,12,18], activity at 9
            // and the current hour 14, index 2 matches; since 9 is below 12, active_time is
            // cleared and true is returned. Activity at 13 would lead to a rate check instead.
            for (i in activeHours.indices) {
                if (i == 0 && currentHour < activeHours[i])
                    return shouldAllowByRate()

                if (currentHour < activeHours[i]) {
                    if (activeHour < activeHours[i - 1])
                        ClickDateStore.prefs.remove("active_time")
                    else
                        return shouldAllowByRate()
                    return true
                }
            }

            // This handles a current hour past the last boundary, using the same comparison
            // against the final slot.
            if (activeHour < activeHours[activeHours.size - 1])
                ClickDateStore.prefs.remove("active_time")
            else
                return shouldAllowByRate()
            return true
        }

    /**
     * 按最近记录的日期距今天数选择命中概率或兜底概率
     */
    fun shouldAllowByRate(): Boolean {
        // Takes the click date recentWindowSize entries from the end. getOrNull gives null when
        // the list is shorter than that, so the fallback rate applies.
        val windowDate = ClickDateStore.getClickDates().getOrNull(ClickDateStore.getClickDates().size - recentWindowSize)
        val hasHit = windowDate != null && DateUtils2.daysBetween(windowDate, DateUtils2.getCurrentDate()) <= hitThreshold

        return if (hasHit) {
            hitRate > Random.nextInt(100)
        } else {
            fallbackRate > Random.nextInt(100)
        }
    }
}
