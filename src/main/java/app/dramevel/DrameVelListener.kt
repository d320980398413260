/*
 * Routes ad SDK callbacks into DrameVelManager: clicks and request results are reported, a failure
 * starts another loadDrameVel, and each finished request passes one queued ad to insertFloatAd;
 * load, impression and close events do nothing.
 */
package app.dramevel

import com.adsdk.mint.bean.AdInfo2
import com.adsdk.mint.loader.callback.AdCallback
import app.ad.tracking.AdReporter
import miui.common.log.LogRecorder

class DrameVelListener(private val manager: DrameVelManager) : AdCallback {

    companion object {
        private const val TAG = "DrameVelManager"
    }

    override fun onAdLoaded(pid: String, scene: String, pageDestroy: Boolean) {
    }

    override fun onAdImpression(pid: String, scene: String) {
    }

    override fun onAdClick(pid: String, scene: String) {
        AdReporter.reportAdPageClick(pid, "", "instory_ad")
    }

    override fun onAdFailed(pid: String) {
        // Each failure polls the next item from the popular queue.
        manager.loadDrameVel()
    }

    override fun onAdRequest(pid: String, scene: String, success: Boolean, errMsg: String?) {
        AdReporter.reportAdRequest(pid, "", success, errMsg)
        LogRecorder.d(3, TAG, "onAdRequest() -> success=$success, errMsg=$errMsg")
        var adInfo: AdInfo2? = null
        if (manager.drameVelLoader != null) {
            adInfo = manager.drameVelLoader!!.adQueue.poll()
        }
        // Runs whatever the request outcome; a null ad still inserts the item, only without
        // spacing checks.
        manager.insertFloatAd(adInfo, null)
    }

    override fun onAdClosed(pid: String, scene: String) {
    }
}
