package app.ad

/**
 * Where native ads go in the slide feed: the first position, the interval between ads and whether
 * they are shown at all. SlideAdLoadManager sets these from the ad config on each init.
 */
class NativeAdManager2 private constructor() {
    var position: Int = 0
    var interval: Int = 0
    var enabled: Boolean = false

    companion object {
        @get:JvmName("instanceValue")
        private val instance by lazy { NativeAdManager2() }

        @JvmStatic
        fun getInstance(): NativeAdManager2 = instance
    }
}
