/*
 * Receives the outcome of one message page request started by MsgCenterPresenter.refresh and
 * passes it back: errors go to updateStatus and results go to loadData, both with the refresh flag
 * captured when the request was made.
 */
package app.msgcenter

import app.message.model.MsgItem
import app.web.report.ListLoadCallbacks.ListCallback
import net.gardanex.NetworkException
import com.tencent.matrix.trace.core.AppMethodBeat

class PageLoadCallback(
    private val presenter: MsgCenterPresenter,
    private val refresh: Boolean,
    private val msgTypes: List<Int>
): ListCallback<MsgItem> {
    override fun onError(error: NetworkException?) {
        AppMethodBeat.i(53889);
        presenter.updateStatus(refresh, error)
        AppMethodBeat.o(53889);
    }

    override fun onSuccess(data: List<MsgItem>) {
        AppMethodBeat.i(53884);
        presenter.loadData(refresh, data, false, false)
        // Runs only after a successful load, reporting the requested types with the fixed tag "4".
        NotificationReporter.INSTANCE.reportMsgType("4", msgTypes)
        AppMethodBeat.o(53884);
    }
}
