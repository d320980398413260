/*
 * Drives the share-URL flow in ShareUrlManager on the given looper. Message 0 shows a weakly held
 * "generating" toast, and message 1 marks a normal share, cancels the toast and finishes with the
 * pending package. Other values are ignored.
 */
package app.share

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.util.CoroutineUtils
import java.lang.ref.WeakReference

class ShareUrlHandler(looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // 显示生成链接的提示
            0 -> {
                ShareUrlManager.toastRef = WeakReference(CoroutineUtils.createToast("Generating Sharing URL"))
            }

            1 -> {
                ShareUrlManager.isNormalShare = true
                ShareUrlManager.cancelToast()
                ShareUrlManager.finishWithLink(ShareUrlManager.pendingPackage)
            }
        }
    }

}
