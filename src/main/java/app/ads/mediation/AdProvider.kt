package app.ads.mediation

import android.app.Activity

/**
 * One full-screen ad placement of the mediation layer. By default nothing is ever ready and
 * showing does nothing; a placement that loads through the SDK says otherwise.
 */
abstract class AdProvider {
    var initialized = false
        private set

    open fun initAd() {
        initialized = true
    }

    abstract fun loadAd(scene: String)

    open fun isReady(scene: String): Boolean = false

    open fun showAd(activity: Activity, scene: String) {}

    /** Frees the placement; it must be initialised again before the next load. */
    open fun destroy() {
        initialized = false
    }
}
