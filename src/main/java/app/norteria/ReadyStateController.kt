/*
 * Feed controller that sets the fragment's load status to 1 and then runs the inherited refresh.
 */
package app.norteria

import com.tencent.matrix.trace.core.AppMethodBeat

class ReadyStateController(
    private val flowManager: NorteRiaFragment,
    flowList: BaseFlowList,
    holder: SlideControllerHolder
) : NorteRiaFeedController(flowManager, flowList, holder) {

    init {
        AppMethodBeat.i(42491)
        AppMethodBeat.o(42491)
    }

    override fun onRefresh() {
        AppMethodBeat.i(42494)
        // This is set before super.onRefresh, so anything the inherited refresh reads already sees
        // status 1.
        flowManager.loadStatus.status = 1
        super.onRefresh()
        AppMethodBeat.o(42494)
    }

}
