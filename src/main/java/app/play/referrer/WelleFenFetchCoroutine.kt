/*
 * Runs one install referrer lookup. A channel flow connects the client and sends its setup code,
 * take(1) keeps that one code for the collector, and both share the client reference created here.
 */
package app.play.referrer

import com.android.installreferrer.api.InstallReferrerClient
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.take

class WelleFenFetchCoroutine {
    suspend operator fun invoke() {
        AppMethodBeat.i(39430)
        val referrerClient = Ref.ObjectRef<InstallReferrerClient?>()
        referrerClient.element = null
        channelFlow<Int> { ReferrerConnectCoroutine(referrerClient)(this) }.take(1).collect(ReferrerDetailsCollector(
            referrerClient))
        AppMethodBeat.o(39430)
    }
}
