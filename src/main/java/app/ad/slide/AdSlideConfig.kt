package app.ad.slide

import app.abtest2.ABTestKey
import app.abtest2.RemoteConfig

/**
 * The slide feed's ad timing settings from the remote config; a setting that has not arrived
 * reads as its defaults.
 */
object AdSlideConfig {
    @JvmStatic
    fun scrollConfig(): ScrollConfig = RemoteConfig.configStore.getConfig("ad_scroll", ScrollConfig::class.java)

    @JvmStatic
    fun nativeStrategy(): NativeDurationStrategy =
        RemoteConfig.configStore.getConfig("ad_native_duration", NativeDurationStrategy::class.java)

    /** A pending ad is inserted on scroll only after the current video played longer than this (ms). */
    @ABTestKey(key = "ad_scroll")
    class ScrollConfig {
        var minPlayTime = 0L

        fun minPlayTime() = minPlayTime
    }

    /** How long the ad player shows a video ad and an image ad (seconds). */
    @ABTestKey(key = "ad_native_duration")
    class NativeDurationStrategy {
        var videoDuration = 0
        var imageDuration = 0

        fun videoDuration() = videoDuration
        fun imageDuration() = imageDuration
    }
}
