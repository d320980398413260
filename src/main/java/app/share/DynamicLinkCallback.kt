/*
 * Handles a dynamic-link result: unless a normal share already took over, it cancels the toast,
 * stores the link, reports it with flag true, then resets the pending state.
 */
package app.share

import miui.common.log.LogRecorder

object DynamicLinkCallback : (String?) -> Unit {
    override fun invoke(resultUrl: String?) {
        if (ShareStyleHelper.isNormalShare) {
            LogRecorder.d(3, "ShareStyleHelper", "share normal before")
            return
        }
        LogRecorder.d(3, "ShareStyleHelper", "share dynamic link = $resultUrl")
        ShareStyleHelper.cancelToast()
        ShareStyleHelper.currentLink = resultUrl
        ShareStyleHelper.shareCallback?.let { (it as ShareUrlCallback).onShareUrlResult(resultUrl, true) }
        ShareStyleHelper.reset()
    }
}
