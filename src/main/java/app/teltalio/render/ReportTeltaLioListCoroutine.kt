/*
 * Reports the last visible item position to ReportTeltaLioListSuspend, run through
 * CoroutineUtils.withDispatcher on the io dispatcher.
 */
package app.teltalio.render

import app.coroutine.AppDispatchers
import app.video.upload.effects.teltalio.viewmodel.ReportTeltaLioListSuspend
import app.util.CoroutineUtils
import com.alnevia.video.upload.effects.teltalio.TeltaLioActivity

suspend fun reportTeltaLioList(activity: TeltaLioActivity, lastVisibleItemPosition: Int) {
    val viewModel = TeltaLioActivity.viewModelOf(activity)
    // The view model's current list is copied into a new ArrayList first, so the report works on a
    // snapshot.
    CoroutineUtils.withDispatcher(
        AppDispatchers.CoroutineDispatchers.io(),
        ReportTeltaLioListSuspend(
            lastVisibleItemPosition = lastVisibleItemPosition,
            currentList = ArrayList(viewModel.currentList),
            viewModel = viewModel
        )
    )
}
