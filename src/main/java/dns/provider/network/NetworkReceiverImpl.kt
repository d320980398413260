/*
 * Tracks network type and connectivity for NetworkMonitor through the legacy CONNECTIVITY_ACTION
 * broadcast and NetworkInfo. Each broadcast schedules updateNetworkInfo on
 * SolnoLorRegistry.monitor. That method reads the active NetworkInfo, updates state, notifies the
 * listener on a change, and posts the info to a main-looper handler, which is the only writer of
 * the cached networkInfo field. The cache therefore lags a fresh lookup until the main thread
 * handles the message. While the available flag is set, getNetworkType reports -2 and isConnected
 * refreshes synchronously.
 */
package dns.provider.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.solnolor.SolnoLorRegistry
import app.dns.doh.util.network.NetworkUtils
import com.tencent.matrix.trace.core.AppMethodBeat

class NetworkReceiverImpl(context: Context) : NetworkMonitor(context) {

    /**
     * Each registerReceiver call overwrites this with a newly registered instance.
     */
    private var receiver: NetworkChangeReceiver? = null

    /**
     * Assigned only on the main thread by NetworkInfoHandler and not volatile, so other threads
     * may read a value from before the latest lookup.
     */
    private var networkInfo: NetworkInfo? = null

    private val handler: NetworkInfoHandler = NetworkInfoHandler()
    private val refreshRunnable: Runnable = Runnable {
        AppMethodBeat.i(48490)
        updateNetworkInfo()
        AppMethodBeat.o(48490)
    }

    init {
        AppMethodBeat.i(48487)
        registerReceiver()
        queryNetworkAsync()
        AppMethodBeat.o(48487)
    }

    /**
     * With no cached info, the active NetworkInfo is looked up directly and its code returned at
     * once. The same info is posted to the handler so that later calls can use the cache.
     */
    override fun getNetworkType(): Int {
        AppMethodBeat.i(48447)
        if (available.get()) {
            AppMethodBeat.o(48447)
            return -2
        }
        var networkInfo = networkInfo
        if (networkInfo == null) {
            networkInfo = NetworkUtils.getActiveNetworkInfo(context)
            AppMethodBeat.i(48453)
            Message.obtain().apply {
                what = 0
                obj = networkInfo
            }.run { handler.sendMessage(this) }
            AppMethodBeat.o(48453)
            return getNetworkTypeOf(networkInfo).also {
                AppMethodBeat.o(48447)
            }
        }
        return getNetworkTypeOf(networkInfo).also {
            AppMethodBeat.o(48447)
        }
    }

    /**
     * A cached NetworkInfo that is connected answers true at once. Otherwise, while available is
     * set, the refreshed result is returned. If available is not set, a refresh is launched and
     * the cached field is checked, and that field is not necessarily updated yet.
     */
    override fun isConnected(): Boolean {
        AppMethodBeat.i(48458)
        val networkInfo = networkInfo
        if (networkInfo != null) {
            if (isNetworkInfoOk(networkInfo)) {
                AppMethodBeat.o(48458)
                return true
            }
        } else {
            logMessage("isNetworkOk mNetworkInfo null")
        }
        if (available.get()) {
            return updateNetworkInfo().also {
                AppMethodBeat.o(48458)
            }
        } else {
            queryNetworkAsync()
            return isNetworkInfoOk(this.networkInfo).also {
                AppMethodBeat.o(48458)
            }
        }
    }

    public override fun startMonitoring() {
        AppMethodBeat.i(48433)
        registerReceiver()
        AppMethodBeat.o(48433)
    }

    /**
     * The connected check runs on the fresh lookup before anything is cached. A null lookup
     * changes nothing: state, cache and the available flag stay as they were, and false is
     * returned.
     */
    private fun updateNetworkInfo(): Boolean {
        AppMethodBeat.i(48474)
        val networkInfo = NetworkUtils.getActiveNetworkInfo(context)
        val ok = isNetworkInfoOk(networkInfo)
        networkInfo?.let {
            Message.obtain().apply {
                what = 0
                obj = networkInfo
            }.run { handler.sendMessage(this) }

            AppMethodBeat.i(48484)
            getNetworkTypeOf(networkInfo).also { type ->
                if (state != type) {
                    logMessage("updateNetWorkInfo onReceive old: $state, new: $type")
                    state = type
                    listener?.onNetworkTypeChanged(state)
                }
            }
            AppMethodBeat.o(48484)
            available.compareAndSet(true, false)
        }
        AppMethodBeat.o(48474)
        return ok
    }

    /**
     * Null gives false, and so does an available network whose state is still CONNECTING.
     */
    private fun isNetworkInfoOk(nw: NetworkInfo?): Boolean {
        AppMethodBeat.i(48479)
        val ok = nw?.let {
            nw.isAvailable && nw.state == NetworkInfo.State.CONNECTED
        } ?: false
        AppMethodBeat.o(48479)
        return ok
    }

    private fun queryNetworkAsync() {
        AppMethodBeat.i(48466)
        SolnoLorRegistry.monitor.launch {
            AppMethodBeat.i(48488)
            refreshRunnable.run()
            AppMethodBeat.o(48488)
        }
        AppMethodBeat.o(48466)
    }

    private fun registerReceiver() {
        AppMethodBeat.i(48438)
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        receiver = NetworkChangeReceiver().also { context.registerReceiver(it, filter) }
        logMessage("registerReceiver...")
        AppMethodBeat.o(48438)
    }

    // Codes: -1 none, 0 mobile, 1 wifi, 2 wimax, 3 bluetooth, 4 ethernet, 5 vpn, 6 other
    private fun getNetworkTypeOf(networkInfo: NetworkInfo?): Int {
        AppMethodBeat.i(48462)
        if (networkInfo == null) {
            AppMethodBeat.o(48462)
            return -1
        }
        // Starts at 6, so a type not matched below, for example TYPE_MOBILE_DUN, maps to "other".
        var netType = 6
        when (networkInfo.type) {
            ConnectivityManager.TYPE_ETHERNET -> {
                netType = 4
            }
            ConnectivityManager.TYPE_MOBILE -> {
                netType = 0
            }
            ConnectivityManager.TYPE_WIFI -> {
                netType = 1
            }
            ConnectivityManager.TYPE_WIMAX -> {
                netType = 2
            }
            ConnectivityManager.TYPE_BLUETOOTH -> {
                netType = 3
            }
            ConnectivityManager.TYPE_VPN -> {
                netType = 5
            }
        }
        AppMethodBeat.o(48462)
        return netType
    }

    /**
     * The intent's extras are ignored; every detail comes from the scheduled updateNetworkInfo
     * query.
     */
    inner class NetworkChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            AppMethodBeat.i(48449)
            queryNetworkAsync()
            AppMethodBeat.o(48449)
        }
    }

    /**
     * Bound to the main looper, so networkInfo is assigned only on the main thread. Messages whose
     * what is not 0 are ignored, and an obj that is not a NetworkInfo stores null.
     */
    private inner class NetworkInfoHandler() : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            AppMethodBeat.i(48475)
            if (msg.what == 0) {
                networkInfo = msg.obj as? NetworkInfo
            }
            AppMethodBeat.o(48475)
        }
    }
}
