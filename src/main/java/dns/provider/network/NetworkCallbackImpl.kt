/*
 * Tracks the device's network type for NetworkMonitor by registering a ConnectivityManager network
 * callback and mapping the active network's transports into the shared state field. Construction
 * registers the callback and schedules a first query on SolnoLorRegistry.monitor. After that,
 * validated capability changes on the active network, losses and unavailability update state
 * through setNetworkType, which notifies the listener only when the code changes. While the
 * available flag is set, getNetworkType reports -2 and isConnected queries on the calling thread;
 * a query that completes without error clears that flag. A state of -1 means no network.
 */
package dns.provider.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.solnolor.SolnoLorRegistry
import com.tencent.matrix.trace.core.AppMethodBeat

class NetworkCallbackImpl(context: Context) : NetworkMonitor(context) {

    private val connectivityManager: ConnectivityManager

    /**
     * Set true only when registerNetworkCallback succeeds, and isSupported reports it; volatile so
     * reads from other threads see the latest value.
     */
    @Volatile
    var registered = false
        private set

    private val refreshRunnable: Runnable = Runnable {
        AppMethodBeat.i(48440)
        queryNetwork()
        AppMethodBeat.o(48440)
    }

    init {
        AppMethodBeat.i(48463)
        connectivityManager = this.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        registerCallback()
        queryNetworkAsync()
        AppMethodBeat.o(48463)
    }

    override fun getNetworkType(): Int {
        AppMethodBeat.i(48441)
        if (available.get()) {
            AppMethodBeat.o(48441)
            return -2
        }
        AppMethodBeat.o(48441)
        return state
    }

    override fun isSupported(): Boolean = registered

    /**
     * A state other than -1 answers at once. Otherwise a refresh runs: synchronously while
     * available is set, so the check below reflects it, or launched on the monitor, in which case
     * the query may not have run when state is read on the next line.
     */
    override fun isConnected(): Boolean {
        AppMethodBeat.i(48437)
        // -1 means no network
        if (state != -1) {
            AppMethodBeat.o(48437)
            return true
        }
        if (available.get()) {
            queryNetwork()
        } else {
            queryNetworkAsync()
        }
        val result = state != -1
        AppMethodBeat.o(48437)
        return result
    }

    /**
     * Each call builds and registers a new ConnectivityCallback.
     */
    public override fun startMonitoring() {
        AppMethodBeat.i(48417)
        registerCallback()
        AppMethodBeat.o(48417)
    }

    /**
     * The listener fires only on a real change: for example, wifi reported again (1 to 1) is
     * silent, while wifi to lost (1 to -1) fires once.
     */
    private fun setNetworkType(type: Int) {
        AppMethodBeat.i(48459)
        if (state != type) {
            state = type
            listener?.onNetworkTypeChanged(state)
        }
        AppMethodBeat.o(48459)
    }

    // Codes: 0 mobile, 1 wifi, 3 bluetooth, 4 ethernet, 5 vpn, 6 other
    private fun updateFromCapabilities(capabilities: NetworkCapabilities) {
        // Transports are tested in order, so a network reporting both wifi and VPN maps to 1, not
        // 5; one with none of the listed transports maps to 6.
        AppMethodBeat.i(48455)
        setNetworkType(
            when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    1
                }
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    0
                }
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> {
                    3
                }
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                    4
                }
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> {
                    5
                }
                else -> 6
            }
        )
        AppMethodBeat.o(48455)
    }

    /**
     * With no active network or no capabilities, state is left unchanged but available is still
     * cleared. A ConnectivityManager exception is only logged, and it skips the compareAndSet, so
     * available stays set.
     */
    private fun queryNetwork() {
        AppMethodBeat.i(48450)
        connectivityManager?.run {
            try {
                activeNetwork?.let { activeNetwork ->
                    getNetworkCapabilities(activeNetwork)?.let {
                        updateFromCapabilities(it)
                        logMessage("networkCallback invalidate, currentNetworkType=$state , Thread=${Thread.currentThread()}")
                    }
                }
                available.compareAndSet(true, false)
            } catch (e: Exception) {
                logMessage("queryNetwork error$e")
            }
        }
        AppMethodBeat.o(48450)
    }

    /**
     * Moves the query off the caller's thread onto SolnoLorRegistry.monitor; refreshRunnable only
     * forwards to queryNetwork.
     */
    private fun queryNetworkAsync() {
        AppMethodBeat.i(48444)
        SolnoLorRegistry.monitor.launch {
            AppMethodBeat.i(48421)
            refreshRunnable.run()
            AppMethodBeat.o(48421)
        }
        AppMethodBeat.o(48444)
    }

    private fun registerCallback() {
        AppMethodBeat.i(48425)
        connectivityManager?.let {
            val connectivityCallback = ConnectivityCallback()
            val request = NetworkRequest.Builder().build()
            try {
                it.registerNetworkCallback(request, connectivityCallback)
                registered = true
                logMessage("registerNetworkCallback...")
            } catch (e: Exception) {
                // 6 is the "other" code, so after a failed registration isConnected returns true,
                // because state is no longer -1.
                state = 6
                logMessage("registerNetworkCallback err$e")
            }
        }
        AppMethodBeat.o(48425)
    }

    private inner class ConnectivityCallback : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            AppMethodBeat.i(48476)
            super.onCapabilitiesChanged(network, networkCapabilities)
            // Capability changes without validation, or on a network other than the active one, are
            // ignored, so the type changes only once the active network is validated.
            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                network == connectivityManager.activeNetwork
            ) {
                updateFromCapabilities(networkCapabilities)
            }
            AppMethodBeat.o(48476)
        }

        override fun onLost(network: Network) {
            AppMethodBeat.i(48467)
            super.onLost(network)
            // Losing the active network, and unavailable, both set -1, which isConnected treats as
            // no network. When another network is active, its type is read.
            val active = connectivityManager.activeNetwork
            if (active == null || active == network) {
                setNetworkType(-1)
            } else {
                queryNetwork()
            }
            logMessage("onLost")
            AppMethodBeat.o(48467)
        }

        /**
         * Unlike onLost, no query is made: state goes straight to -1.
         */
        override fun onUnavailable() {
            AppMethodBeat.i(48470)
            super.onUnavailable()
            setNetworkType(-1)
            logMessage("onUnavailable")
            AppMethodBeat.o(48470)
        }
    }
}
