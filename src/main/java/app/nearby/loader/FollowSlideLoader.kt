/*
 * Loads follow-feed pages of video items into the inherited item store through a
 * FollowVideoListParser bound to the follow channel. loadPage clears the parser cache and sets
 * finished before it fires a fetch. On success the callback replaces the items on a pull or adds
 * unique items otherwise, then notifies listeners. On error it notifies the error state instead.
 * loadFirstPage only clears the cache and resets finished, without fetching.
 */
package app.nearby.loader

import app.account.AccountManager2
import app.follow.FollowVideoListParser
import app.web.report.ListCallback
import app.report.refresh.RefreshCountManager
import app.ad.PlayerSources
import app.coroutine.AppDispatchers
import base.network.data.ErrorType
import base.network.data.error.ApiError
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.BaseFlowItem
import kotlinx.coroutines.launch

class FollowSlideLoader : FlowItemStore() {

    val dataSource =
        FollowVideoListParser("ssss_follow")

    override fun loadPage(param: Any) {
        AppMethodBeat.i(42303)
        // The caller must pass a LoadParams; any other type fails this cast.
        val loadParams = param as LoadParams
        finished = true
        dataSource.cache.clear()
        // LoadParams.docId reads as "0" when no id is set, so both a null and an explicit "0" are
        // sent as an empty docId.
        if (loadParams.docId == "0") {
            loadParams.docId = ""
        }

        val cacheKey = loadParams.docId
        object : ListCallback<BaseFlowItem>() {

            override fun onSuccess(list: List<BaseFlowItem>?) {
                AppMethodBeat.i(42276)
                // The list updates and the notification run on the main scope, and finished is
                // cleared only after they are applied.
                AppDispatchers.mainScope().launch {
                    val items = list ?: emptyList()
                    RefreshCountManager.increaseFollow(items)
                    if (loadParams.isPull) {
                        setItems(items)
                    } else {
                        addUnique(items)
                    }
                    notifyData(loadParams.isPull, false, items as MutableList<BaseFlowItem>)
                    finished = false
                }
                AppMethodBeat.o(42276)
            }
            override fun onError(error: ApiError?) {
                AppMethodBeat.i(42279)
                finished = false
                notifyState(
                    loadParams.isPull,
                    error ?: ApiError(null, ErrorType.UNKNOWN))
                AppMethodBeat.o(42279)
            }

        }.let { callback ->
            AppMethodBeat.i(51899)
            // The tab is set on the parser and also sent as a string parameter, so tab 2 goes out
            // as "2".
            dataSource.channelType = loadParams.tab
            dataSource.fetch(
                hashMapOf(
                    "bitRate" to PlayerSources.getMaxBufferMs().toString(),
                    "docId" to cacheKey,
                    "count" to "8",
                    "rId" to AccountManager2.getInstance().getUserIcon(),
                    "tab" to loadParams.tab.toString(),
                    ),callback)

            AppMethodBeat.o(51899)
        }
        AppMethodBeat.o(42303)
    }

    override fun loadFirstPage() {
        AppMethodBeat.i(42306)
        dataSource.cache.clear()
        finished = false
        AppMethodBeat.o(42306)
    }

}
