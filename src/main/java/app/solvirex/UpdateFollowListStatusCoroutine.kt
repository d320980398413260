package app.solvirex

import app.coroutine.CoroutineProvider
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlinx.coroutines.withContext

suspend fun updateFollowListStatusCoroutine(followStatus: Int, users: List<String>) {
    AppMethodBeat.i(38925)
    // One followStatus is applied to every id in users through a single DAO call.
    // Off the main thread, as Room runs a suspending DAO update.
    withContext(CoroutineProvider.io()) {
        SolviRexManager.obtainFlowDao(SolviRexManager).updateFollowStatusCoroutine(followStatus, users)
    }
    AppMethodBeat.o(38925)
}
