package ad.report.bridge

import app.ad.nativead.NativeAdManager2

/**
 * Exposes the NativeAdManager2 instance to code that reports through it.
 */
interface ReporterProvider {
    fun getReporter(): NativeAdManager2
}
