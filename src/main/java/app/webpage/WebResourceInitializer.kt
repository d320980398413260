/*
 * Sets up web resources and arranges a retry on network change when they are not current. init
 * stops early if the config is disabled or checkNewest returns true. Otherwise it registers
 * NetworkChangeListener, then checks resources at once only on Wi-Fi.
 */
package app.webpage

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import miui.common.log.LogRecorder
import miui.common.network.NetworkManager
import net.syrovel.NetworkMonitor
import app.util.NetCheckUtils

object WebResourceInitializer { 

    object NetworkChangeListener : NetworkMonitor.StateListener {
        override fun onStateChanged(state: Int) {
            AppMethodBeat.i(44274);
            // The state value is ignored; any network change triggers a recheck while a retry is
            // pending.
            if (WebResourceManager.isRetryPending) {
                WebResourceManager.checkWebResourceOnNetChanged()
            }
            AppMethodBeat.o(44274);
        }

    }

    suspend fun init() {
        AppMethodBeat.i(44280);
        if (!WebResourceManager.getConfig().isEnabled()) {
            AppMethodBeat.o(44280);
            return
        }
        LogRecorder.d(3, "WebResourceManager", "init")
        WebResourceManager.initServiceWorker()
        if (WebResourceManager.checkNewest()) {
            AppMethodBeat.o(44280);
            return
        }
        NetworkManager.e(NewsApplication.contextHolder.getContext()).b(NetworkChangeListener)
        if (NetCheckUtils.isWifi()) {
            WebResourceManager.checkWebResource(true)
        }
        AppMethodBeat.o(44280);
    }
}
