/*
 * Asks the Play install referrer service for the install referrer and turns its setup callback
 * into a flow that yields one response code. On OK it reads the referrer from the same client and
 * reports the first start. It then records in preferences that the fetch happened. The caller
 * stays suspended until a code is handled or the flow closes, and the connection is ended when the
 * flow closes.
 */
package app.wellefen

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.alnevia.NewsApplication
import com.alnevia.play.PlayCampaignReceiver
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.take
import miui.common.log.LogRecorder

object WelleFenFetcher {

    /**
     * Sends only the setup result code; the flow takes one value, so it emits at most one.
     */
    private class ReferrerStateListener(
        private val producer: ProducerScope<Int>
    ) :
        InstallReferrerStateListener {
        override fun onInstallReferrerSetupFinished(responseCode: Int) {
            LogRecorder.d(4, "PlayInstallReferrerManager", "referrerSetupFinished")
            producer.trySend(responseCode)
        }

        /**
         * Nothing is sent here, so a disconnect alone does not complete the flow.
         */
        override fun onInstallReferrerServiceDisconnected() {
            LogRecorder.d(4, "PlayInstallReferrerManager", "referrerServiceDisconnected")
        }
    }

    suspend fun fetchReferrer() {
        // Declared outside the flow so the collector can read the referrer from the same client
        // that got the code.
        var referrerClient: InstallReferrerClient? = null
        // Turns the callback into a flow; this function returns once the code is handled or the
        // channel closes.
        channelFlow<Int> {
            runCatching {
                referrerClient = InstallReferrerClient.newBuilder(NewsApplication.getAppContext()).build()
                referrerClient?.startConnection(ReferrerStateListener(this))
            }.onFailure {
                LogRecorder.d(6, "PlayInstallReferrerManager", "startConnection: $it")
                // Closing without a value ends the flow empty, so the collect block never runs and
                // the fetched flag is not set.
                close()
            }
            // Runs when the flow closes or is cancelled, which includes after take(1) has its
            // value.
            awaitClose { referrerClient?.endConnection() }
        }.take(1).collect { value ->
            runCatching {
                when (value) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        val refer = referrerClient?.installReferrer?.installReferrer
                        LogRecorder.d(4, "PlayInstallReferrerManager", "installReferrer: $refer")
                        PlayCampaignReceiver.reportFirstStart(refer)
                    }
                    InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                        LogRecorder.d(4, "PlayInstallReferrerManager", "unavailable")
                    }
                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                        LogRecorder.d(4, "PlayInstallReferrerManager", "not support")
                    }
                    else -> {
                        LogRecorder.d(6, "PlayInstallReferrerManager", "unknown code $value")
                    }
                }
                // Set for every code, including unavailable, unsupported and unknown, but skipped
                // if an earlier step throws, since runCatching swallows the error.
                ReferrerHolder.setPrefsHasFetchReferrer(true)
            }
        }
    }

}
