package app.solvirex

import app.coroutine.CoroutineProvider
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlinx.coroutines.withContext

suspend fun updateFollowStatusCoroutine(followStatus: Int, userId: String?) {
    AppMethodBeat.i(38977)
    // A null userId is passed to the DAO unchanged.
    // Off the main thread, as Room runs a suspending DAO update.
    withContext(CoroutineProvider.io()) {
        SolviRexManager.obtainFlowDao(SolviRexManager).updateFollowStatusCoroutine(followStatus, userId)
    }
    AppMethodBeat.o(38977)
}
