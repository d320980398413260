/*
 * Asks on the work dispatcher whether the inter ad is due; the ad SDK is started only if it is
 * not.
 */
package app.startup

import android.app.Activity
import app.ad.tracking.SlideAdLoadManager
import app.coroutine.AppDispatchers
import kotlinx.coroutines.withContext

suspend fun initAd(activity: Activity) {
    val isDefaultInit = withContext(AppDispatchers.workDispatcher) {
        SlideAdLoadManager.instance.isInterAdDue()
    }
    if (!isDefaultInit) {
        SlideAdLoadManager.instance.initSdk(activity)
    }
}
