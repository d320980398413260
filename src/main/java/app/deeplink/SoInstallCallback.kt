package app.deeplink

import app.ralridex.InstallCallback
import com.alibaba.android.arouter.exception.HandlerException
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback

/** The held route goes on once the video engine's library is in, and is dropped when it can't be. */
class SoInstallCallback(private val callback: InterceptorCallback, private val postcard: Postcard) : InstallCallback {
    override fun onResult(success: Boolean) {
        if (success) {
            callback.onContinue(postcard)
        } else {
            callback.onInterrupt(HandlerException("The video engine's library is not installed"))
        }
    }
}
