package app.msgcenter

import app.official.message.MsgItem
import app.web.report.ListCallback
import base.core.network.model.ApiError
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * Hands a page result to the presenter together with its refresh flag. Message types are reported
 * only on success.
 */
class PageLoadCallback(
    private val presenter: MsgCenterPresenter,
    private val refresh: Boolean,
    private val msgTypes: List<Int>
): ListCallback<MsgItem> {
    override fun onError(error: ApiError?) {
        AppMethodBeat.i(53889);
        presenter.handleResult(refresh, error)
        AppMethodBeat.o(53889);
    }

    override fun onSuccess(data: List<MsgItem>) {
        AppMethodBeat.i(53884);
        presenter.loadData(refresh, data)
        MsgTracker.reportMsgType("4", msgTypes = msgTypes)
        AppMethodBeat.o(53884);
    }
}
