/*
 * Turns duets on or off for one document and reports the result through a callback. The class is
 * itself a suspend function of a CoroutineScope, so it can be passed where such a lambda is
 * expected, and both invoke forms run the same body. A blank docId reports false at once and sends
 * no request. Otherwise the request in GetChangeStatusCoroutine runs on the provider's IO
 * dispatcher, and its Boolean result goes to resultCallback.
 */
package app.personality

import android.text.TextUtils
import app.coroutine.CoroutineProvider
import app.util.withCoroutineContext
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ChangeDuetStatusCoroutine(
    private val docId: String,
    private val resultCallback: ((Any?) -> Unit),
    private val isAllow: Boolean
) : suspend (CoroutineScope) -> Unit {
    // Java callers pass a completion as a fourth argument (a suspend lambda's constructor); unused.
    constructor(docId: String, resultCallback: ((Any?) -> Unit), isAllow: Boolean,
                @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?) : this(docId, resultCallback, isAllow)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        AppMethodBeat.i(32359)
        // This path sends no request, so the callback receives false rather than a network result.
        if (TextUtils.isEmpty(docId)) {
            resultCallback.invoke(false)
            AppMethodBeat.o(32359)
            return
        }
        AppMethodBeat.i(32362)
        val success = withCoroutineContext(CoroutineProvider.instance.ioDispatcher) {
            return@withCoroutineContext GetChangeStatusCoroutine(
                isAllow,
                docId
            ).invoke()
        }
        AppMethodBeat.o(32362)
        // Runs only after the IO block has finished, so the callback always gets the final
        // Boolean.
        resultCallback.invoke(success)
        AppMethodBeat.o(32359)
    }
}
