/*
 * Clears the cache of the view model's repository between AppMethodBeat enter and exit trace
 * markers.
 */
package app.video.flow2

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.viewmodel.BaseFlowItemViewModel

suspend fun RefreshCacheCoroutine(viewModel: BaseFlowItemViewModel) {
    AppMethodBeat.i(41198)
    viewModel.repository().clearCache()
    AppMethodBeat.o(41198)
}
