package app.viewmodel

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.viewmodel.BaseFlowItemViewModel

/**
 * Only calls b() on this view model's dataSource.
 */
suspend fun BaseFlowItemViewModel.refreshCache () {
    AppMethodBeat.i(32338)
    this.dataSource.b()
    AppMethodBeat.o(32338)
}
