package app.play.referrer

import android.util.Log
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import miui.common.log.LogRecorder

class ReferrerConnectCoroutine(val referrerClient: Ref.ObjectRef<InstallReferrerClient?>) {

    suspend operator fun invoke(scope: ProducerScope<Int>) {

        AppMethodBeat.i(39448)
        try {
            referrerClient.element = InstallReferrerClient.newBuilder(NewsApplication.ApplicationContextHolder.getContext()).build()
            referrerClient.element?.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    AppMethodBeat.i(39441)
                    LogRecorder.d(Log.INFO, "PlayInstallReferrerManager", "referrerSetupFinished")
                    // Sends the setup code once; the flow takes that one value, so it completes
                    // after the collector handles it.
                    scope.trySend(responseCode)
                    AppMethodBeat.o(39441)
                }

                // Only logs; the channel is not closed here.
                override fun onInstallReferrerServiceDisconnected() {
                    AppMethodBeat.i(39444)
                    LogRecorder.d(Log.INFO, "PlayInstallReferrerManager", "referrerServiceDisconnected")
                    AppMethodBeat.o(39444)
                }

            })
        } catch (e: Throwable) {
            LogRecorder.d(Log.ERROR, "PlayInstallReferrerManager", "startConnection: $e")
            // The channel closes with no value, so the collector never runs.
            scope.close()
        }

        // Suspends until the collector has handled the code or the channel closes, then ends the
        // connection on both the success and the failure path.
        scope.awaitClose { referrerClient.element?.endConnection() }
        AppMethodBeat.o(39448)
    }
}
