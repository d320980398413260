/*
 * Loads one content detail item off the main thread and hands the outcome to the attached view.
 * queryNewsDetail runs the request on the IO scope with the presenter's channelId, parses the
 * payload, stamps the parsed item, then switches to the main scope to call exactly one of the
 * three view callbacks. setChannelId should be called before querying, and detachView cancels
 * whichever request is still running.
 */
package app.config

import app.account.AccountManager2
import app.coroutine.CoroutineProvider
import app.ui.holder.ItemHolder
import app.ui.marker.ItemMarker
import app.solvirex.SolviRexManager
import com.alnevia.data.beans.ZalsaViaItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ContentDetailPresenter: ItemHolder<ContentDetailPresenter.ContentDetailView>() {
    private var job: Job? = null
    @JvmField internal var channelId: String = ""

    interface ContentDetailView: ItemMarker {
        fun setDetailView(item: ZalsaViaItem)
        fun showDetailError()
        fun showDetailEmpty()
    }

    /** The screen that shows the result; the activity sets it and clears it on detach. */
    @JvmField
    var view: ContentDetailView? = null

    fun detachView(marker: ContentDetailView) {
        job?.cancel()
    }

    fun queryNewsDetail(docId: String, type: Int) {
        // The launched job is stored so detachView can cancel it.
        job = CoroutineProvider.instance.ioScope.launch {
            val userId = AccountManager2.getInstance().userId
            val result = DetailRequestUtil.requestDetail(docId, type, userId, channelId)
            val content = result.data
            // A failed response and a null or empty body both end in the error callback, and no
            // parsing is attempted.
            if (!result.isSuccess || content.isNullOrEmpty()) {
                CoroutineProvider.instance.mainScope.launch {
                    view?.showDetailError()
                }
                return@launch
            }
            // A successful response that does not parse gives a null item and leads to the empty
            // callback rather than the error one.
            val item = SolviRexManager.parseItem(content, "")
            item?.run {
                // The channel id is passed as both arguments, and the requested docId also becomes
                // the stockId.
                bindChannel(channelId, channelId)
                this.docId = docId
                stockId = docId
            }
            // The view is read on the main thread at delivery time, so a view cleared by then
            // receives nothing.
            CoroutineProvider.instance.mainScope.launch {
                if (item != null) {
                    view?.setDetailView(item)
                } else {
                    view?.showDetailEmpty()
                }
            }
        }
    }

    fun setChannelId(string: String?) {
        channelId = string ?: ""
    }
}
