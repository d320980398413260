package app.solvirex

import com.tencent.matrix.trace.core.AppMethodBeat

suspend fun updateFollowStatusCoroutine(followStatus: Int, userId: String?) {
    AppMethodBeat.i(38977)
    // A null userId is passed to the DAO unchanged.
    SolviRexManager.obtainFlowDao(SolviRexManager).updateFollowStatusCoroutine(followStatus, userId)
    AppMethodBeat.o(38977)
}
