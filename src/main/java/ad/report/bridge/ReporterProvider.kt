/*
 * Declares a module-internal source that supplies a NativeAdManager2.
 */
package ad.report.bridge

import app.ad.nativead.NativeAdManager2

internal interface ReporterProvider {
    fun getReporter(): NativeAdManager2
}
