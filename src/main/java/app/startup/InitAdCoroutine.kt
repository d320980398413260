package app.startup

import android.app.Activity
import app.ad.tracking.SlideAdLoadManager
import app.util.CoroutineUtils
import base.coroutines.AppDispatchers

suspend fun initAd(activity: Activity) {
    // The due check runs on the work dispatcher, and the SDK is initialized only when it returns
    // false.
    val isDefaultInit = CoroutineUtils.withContext(AppDispatchers.workDispatcher()) {
        SlideAdLoadManager.getInstance().isInterAdDue()
    }
    if (!isDefaultInit) {
        SlideAdLoadManager.getInstance().initSdk(activity)
    }
}
