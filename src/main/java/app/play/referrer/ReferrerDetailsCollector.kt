/*
 * Handles the single setup code from the install referrer connection. On OK it reads the referrer
 * string from the client that the connection step stored in the shared reference, then reports it
 * as the first start. Other codes are only logged. Every handled code marks the referrer as
 * fetched, unless reading or reporting throws.
 */
package app.play.referrer

import android.util.Log
import app.cloudconfig.KvPrefs
import com.android.installreferrer.api.InstallReferrerClient
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.play.PlayCampaignReceiver
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import miui.common.log.LogRecorder

class ReferrerDetailsCollector(val referrerClient: Ref.ObjectRef<InstallReferrerClient?>) : FlowCollector<Int?> {

    override suspend fun emit(value: Int?) {
        AppMethodBeat.i(39431)
        try {
            when (value) {
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    // This is null if no client was built. A failing read, such as a
                    // RemoteException from the service, goes to the catch.
                    val details = referrerClient.element?.installReferrer
                    val referrer = details?.installReferrer
                    LogRecorder.d(Log.INFO, "PlayInstallReferrerManager", "installReferrer: $referrer")
                    PlayCampaignReceiver.reportFirstStart(referrer)
                }
                InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                    LogRecorder.d(Log.INFO, "PlayInstallReferrerManager", "not support")
                }
                InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                    LogRecorder.d(Log.INFO, "PlayInstallReferrerManager", "unavailable")
                }
                else -> {
                    LogRecorder.d(Log.ERROR, "PlayInstallReferrerManager", "unknown code $value")
                }
            }

            // This line is also reached for unsupported, unavailable and unknown codes. It is not
            // reached when reading or reporting throws, since the catch returns first.
            KvPrefs.putBoolean("referrer_fetched", true)
        } catch (e: Throwable) {
            LogRecorder.d(Log.ERROR, "PlayInstallReferrerManager", "read referrer failed: $e")
            AppMethodBeat.o(39431)
            return
        }

        AppMethodBeat.o(39431)
    }
}
