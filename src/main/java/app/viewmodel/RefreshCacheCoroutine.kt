package app.viewmodel

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.viewmodel.BaseFlowItemViewModel

/**
 * Only clears this view model's dataSource.
 */
suspend fun BaseFlowItemViewModel.refreshCache () {
    AppMethodBeat.i(32338)
    this.dataSource.clear()
    AppMethodBeat.o(32338)
}
