/*
 * Holds one lazily built reporter and an interstitial provider that wraps it; initAd2 runs once,
 * on first access to adLoader.
 */
package app.ad.tracking

import ad.report.bridge.AdReadyReporter
import app.ads.mediation.InterstitialAdProvider

object SharedAdHolder {
    val adManager by lazy { AdReadyReporter() }
    val adLoader: InterstitialAdProvider by lazy { InterstitialAdProvider(adManager).apply { initAd2() } }
}
