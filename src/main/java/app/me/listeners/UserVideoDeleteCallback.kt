package app.me.listeners

import app.norteria.LoadCallback
import app.norteria.report.NorteRiaDataReportHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.mepage.MeFragment
import app.model.ApiResponse as HttpResponse

/**
 * Callback implementation for handling user video deletion responses.
 *
 * @param fragment Reference to the MeFragment
 * @param item The ZalsaViaItem being deleted
 */
class UserVideoDeleteCallback(
    private val fragment: MeFragment,
    private val item: ZalsaViaItem
) : LoadCallback, app.norteria.RequestCallback {

    /**
     * Handles successful video deletion response.
     * Removes the item from the video list, decrements the user video count and reports the deletion.
     *
     * @param response The HTTP response from the deletion request
     */
    override fun onSuccess(response: HttpResponse) {
        AppMethodBeat.i(54716)
        fragment.worksViewModel?.let { viewModel ->
            AppMethodBeat.i(54536)
            viewModel.removeItem(item)
            viewModel.worksCount.value?.let { currentCount ->
                if (currentCount > 0) {
                    viewModel.worksCount.value = currentCount - 1
                }
            }
            AppMethodBeat.o(54536)
        }
        // Reported even when the view model is null.
        NorteRiaDataReportHelper.reportClick(item, -1, "delete")
        AppMethodBeat.o(54716)
    }

    /**
     * Handles error response from video deletion request.
     *
     * @param throwable The error that occurred during deletion
     */
    override fun onError(throwable: Throwable) {
        AppMethodBeat.i(54722)
        AppMethodBeat.o(54722)
    }
}
