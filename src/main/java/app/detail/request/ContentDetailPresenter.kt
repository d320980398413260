/*
 * Loads a content item's detail on the IO coroutine scope and hands the result to the attached
 * DetailView on the main scope. queryNewsDetail fetches with the session user id and channelId,
 * parses the data into a ZalsaViaItem, then shows it, shows an empty state, or hides loading. Call
 * setChannelId first, because the channel is read when the coroutine runs. Detaching cancels the
 * latest load job.
 */
package app.detail.request

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem
import app.util.CoroutineUtils
import app.data.dao.SolviRexManager
import app.account.UserInfoStore
import ui.binding.Attachable
import ui.binding.api.AttachTarget
import kotlinx.coroutines.Job
import app.coroutine.CoroutineProvider

class ContentDetailPresenter : Attachable<ContentDetailPresenter.DetailView>() {

    private var loadJob: Job? = null
    @JvmField internal var channelId: String = ""

    override fun onDetach(view: DetailView?) {
        AppMethodBeat.i(48698)
        AppMethodBeat.i(48684)
        loadJob?.let { it.cancel() }
        AppMethodBeat.o(48684)
        AppMethodBeat.o(48698)
    }

    fun queryNewsDetail(docId: String, type: Int) {
        AppMethodBeat.i(48691)
        loadJob = CoroutineUtils.launch(CoroutineProvider.instance.ioScope) {
            AppMethodBeat.i(48683)
            val userId = UserInfoStore.SessionHolder.instance.userId
            val fetchResult = app.config.DetailRequestUtil.requestDetail(docId, type, userId, channelId)

            // A failed fetch, or data that is null or empty, only hides loading and returns
            // without parsing.
            if (!fetchResult.isSuccess || fetchResult.data.isNullOrEmpty()) {
                CoroutineUtils.launch(CoroutineProvider.instance.mainScope) {
                    AppMethodBeat.i(48708)
                    target?.hideLoading()
                    AppMethodBeat.o(48708)
                }
                AppMethodBeat.o(48683)
                return@launch
            }

            // A null parse result leads to showEmptyState below; otherwise the item gets the
            // channel and the requested docId for both id fields.
            val item = SolviRexManager.parseItem(fetchResult.data, "")?.apply {
                bindChannel(channelId, channelId)
                this.docId = docId
                stockId = docId
            }

            CoroutineUtils.launch(CoroutineProvider.instance.mainScope) {
                AppMethodBeat.i(48692)
                item?.let {
                    target?.setDetailView(it)
                } ?: target?.showEmptyState()
                AppMethodBeat.o(48692)
            }
            AppMethodBeat.o(48683)
        }
        AppMethodBeat.o(48691)
    }

    fun setChannelId(id: String?) {
        channelId = id ?: ""
    }

    interface DetailView : AttachTarget {
        fun hideLoading()
        fun showEmptyState()
        fun setDetailView(item: ZalsaViaItem)
    }
}
