package e.session.report

import app.network.impl.NetworkImpl
import app.util.NetworkCheckUtil

/**
 * Sends the session reports still waiting once the network is back.
 */
class NetworkChangeListener(private val manager: SessionReportManager) : NetworkImpl.ConnectionEventListener {
    override fun onNetworkTypeChanged(type: Int) {
        if (NetworkCheckUtil.hasNetwork()) {
            manager.flushPending()
        }
    }
}
