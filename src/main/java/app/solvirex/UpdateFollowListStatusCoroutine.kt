package app.solvirex

import com.tencent.matrix.trace.core.AppMethodBeat

suspend fun updateFollowListStatusCoroutine(followStatus: Int, users: List<String>) {
    AppMethodBeat.i(38925)
    // One followStatus is applied to every id in users through a single DAO call.
    SolviRexManager.obtainFlowDao(SolviRexManager).updateFollowStatusCoroutine(followStatus, users)
    AppMethodBeat.o(38925)
}
