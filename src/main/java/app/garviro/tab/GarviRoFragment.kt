/*
 * Presents a paged, pull-to-refresh list of VideoGarviRoBean items for one tag, loading pages
 * through a lazily built VideoGarviRoListLoader and reordering refreshed pages against a per-tag
 * ParamMap. A refresh on an empty list first goes through a cache-first request for page 0 that
 * LastPageCallback handles; other refreshes and load-more calls go through requestPage and
 * RefreshCallback, which call loadData and then advance pageIndex. Each loadData call copies the
 * attached view's data and pageIndex into CollageTabStore under tagId, and openEditor installs a
 * store listener that writes changed data back here.
 */
package app.garviro.tab

import android.content.Context
import android.view.View
import app.account.AccountInfo
import app.account.AccountManager2
import account.login.LoginCallback
import app.collage.list.isPreviewEnabled
import app.common.CommonUtils
import app.deeplink.DeepLinkRouter
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import app.garviro.edit.CollageStats
import lib.api.error.ApiError
import app.network.request.RemoteRequest
import app.param.ParamMap
import app.report.ReportRequest
import app.report.SensorsDataWrapper
import app.status.LanguageSettings
import app.ui.refresh.BaseRefreshPresenter
import com.funnypuri.client.R
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoListLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import miui.common.log.LogRecorder

class GarviRoFragment : BaseRefreshPresenter<VideoGarviRoBean>() {

    /*  页索引  */
    var pageIndex: Int = 0
    /*  标签id */
    var tagId: Int = -1
    /*  频道  */
    var channel: String = ""
    /*  来源  */
    var source: String = ""
    /*  上游来源  */
    var referrer = ""
    /*  是否自动刷新  */
    var autoRefresh = true

    /**
     * Built on first access from the tagId at that moment, so tagId must be set before then;
     * changing tagId later does not rebuild the map.
     */
    private val tagParamsLazy = lazy {
        ParamMap(50,
                "$tagId")
    }

    val tagParams by tagParamsLazy

    private val loaderLazy = lazy {
        VideoGarviRoListLoader()
    }

    private val loader by loaderLazy

    /* 刷新/加载更多数据回调   */
    private inner class RefreshCallback(
            private val refresh: Boolean,
            private val fragment: GarviRoFragment
    ) : VideoGarviRoListLoader.LoadCallback {
        /**
         * Reorders only on a refresh with preview disabled; load-more pages keep server order. In
         * both cases the list goes to loadData and pageIndex moves one forward.
         */
        override fun onSuccess(result: VideoCollageBean, timestamp: Long) {
            val newList = result.list
                            /*  刷新时对列表排序：不在缓存中的排在前面，其余按缓存中的顺序  */
            if (refresh && !isPreviewEnabled()) {
                val targetList = newList?.toMutableList()
                val localParams = fragment.tagParams
                if (targetList != null) {
                    // Counts items whose id string is empty or already a key of the map; an empty
                    // map gives 0, which skips all reordering.
                    val cachedCount =
                            if (!localParams.isEmpty()) {
                                targetList.count {
                                    val id = "${it.id}"
                                    id.isEmpty() || id in localParams
                                }
                            } else {
                                0
                            }
                    if (cachedCount != 0) {
                        // When every item is already known, the map is reset instead of sorting; a
                        // single item needs no sort.
                        if (cachedCount == targetList.size) {
                            localParams.reset()
                        } else if (targetList.size > 1) {
                            targetList.sortWith(
                                    CachedOrderComparator(
                                            localParams
                                    )
                            )
                        }
                    }
                }

                val cached = fragment.tagParams
                cached.markRefreshed(true)
                result.list = targetList
            }

            // loadData stores pageIndex before the increment, so the store holds the index of the
            // page just loaded: a refresh stores 0 and leaves pageIndex at 1 for the next
            // load-more.
            fragment.loadData(refresh, result.list, true)
            fragment.pageIndex++
        }

        override fun onError(error: ApiError) {
            fragment.handleResult(refresh, error)
        }

        /*  不在缓存中的排在前面，缓存中的按缓存顺序，id为空的排在最后  */
        private inner class CachedOrderComparator(
                private val params: ParamMap
        ) : Comparator<VideoGarviRoBean> {
            /**
             * Sort key is -1 for ids not in the map, the key's position for known ids and
             * Int.MAX_VALUE for empty ids; with keys [a, b], items c, b, a, empty get -1, 1, 0,
             * MAX and end up as c, a, b, empty. sortWith is stable, so unknown items keep their
             * server order.
             */
            override fun compare(
                    lhs: VideoGarviRoBean,
                    rhs: VideoGarviRoBean
            ): Int {
                val lhsId = "${lhs.id}"
                val index0 = params.keys.indexOf(lhsId)
                val lhsKey =
                        if (lhsId.isEmpty()) Int.MAX_VALUE else if (index0 < 0) -1 else index0
                val rhsId = "${rhs.id}"
                val index1 = params.keys.indexOf(rhsId)
                val rhsKey =
                        if (rhsId.isEmpty()) Int.MAX_VALUE else if (index1 < 0) -1 else index1
                return compareValues(lhsKey, rhsKey)
            }
        }
    }

    /**
     * Always passes false as isFirstPage to applyData, whatever the caller gave, then snapshots
     * the view's current data into CollageTabStore; nothing is stored while no view is attached.
     */
    override fun loadData(
            refresh: Boolean,
            dataList: List<VideoGarviRoBean>?,
            isSuccess: Boolean,
            isFirstPage: Boolean
    ) {
        applyData(refresh, dataList, isSuccess, false)
        viewAttached?.data?.let {
            CollageTabStore.getInstance().updateTabData(
                    tagId,
                    CollageTabStore.TabData(pageIndex, it.toMutableList())
            )
        }
    }

    override fun onItemChildClick(
            adapter: ItemAdapter,
            view: View,
            position: Int
    ) {
        // Clicks from adapters other than CollageAdapter, or positions with no item, are ignored;
        // only the two apply buttons act.
        val item = (adapter as? CollageAdapter)?.getItem(position) ?: return
        when (view.id) {
            R.id.tv_apply_new, R.id.tv_apply_old -> {
                trackClick(item, "apply")
                applyWithLogin(view.context, item)
            }
        }
    }

    override fun onItemClick(
            view: View,
            item: VideoGarviRoBean,
            position: Int
    ) {
        applyWithLogin(view.context, item)
        trackClick(item, "cover")
    }

    override fun requestData(refresh: Boolean) {
        // Three cases: a refresh with no data loads page 0 cache-first through LastPageCallback, a
        // refresh with data restarts paging at 0, and load-more fetches the current pageIndex.
        if (refresh) if (data.isEmpty()) {
            /*  列表为空时直接请求第0页，结果交给LastPageCallback处理  */
            val callback = LastPageCallback(this)
            val params = CommonUtils.getBasicParams() as HashMap<String, String>
            params["contentL"] = LanguageSettings.getContentLanguage()
            params["page"] = "0"
            params["size"] = "8"
            params["tagId"] = "$tagId"
            // Asks for page 0 with 8 items, reading the cache keyed by tagId first and saving to
            // it; LastPageCallback then decides whether a network refresh follows.
            val request = RemoteRequest(0, 1)
            request.useCache = true
            request.cacheKey = "$tagId"
            request.cacheFirst = true
            request.saveCache = true
            request.setParams(params)
            request.requestTag = loader.requestTag
            val disposable = request.toObservable(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .map(CollageListMapper(loader))
                    .subscribe(LoadSuccessConsumer(callback), LoadErrorConsumer(callback))
            loader.disposables.add(disposable)
        } else {
            requestPage(true)
        } else {
            requestPage(false)
        }
    }

    /**
     * A null context does nothing; without a logged-in session the login flow runs first and opens
     * the item only on success.
     */
    fun applyWithLogin(
            context: Context?,
            item: VideoGarviRoBean
    ) {
        if (context == null) {
            return
        }
        val session = AccountManager2.getInstance()
        if (session.isLoggedIn) {
            openEditor(item)
        } else {
            session.checkLogin(context, "collage_list", context.resources.getString(R.string.no_videos_guide),
                    object : LoginCallback {
                        override fun onSuccess(
                                type: Int,
                                info: AccountInfo
                        ) {
                            openEditor(item)
                        }

                        // A failed login only logs the account type; the item is not opened.
                        override fun onError(type: Int) {
                            LogRecorder.d(6, "LoginUtils",
                                    "VideoGarviRo->checkLogin->source=collage_list, onLoginError->accountType=$type")
                        }
                    })
        }
    }

    /**
     * A refresh resets pageIndex to 0 before loading; load-more uses the current value, which
     * RefreshCallback advanced after the last success.
     */
    fun requestPage(refresh: Boolean) {
        if (refresh) {
            pageIndex = 0
        }
        loader.load(pageIndex, tagId, RefreshCallback(refresh, this))
    }

    fun openEditor(item: VideoGarviRoBean) {
        DeepLinkRouter.bindSourceReferrer(item, source, referrer)
        CollageTabStore.getInstance().tagId = tagId
        CollageTabStore.getInstance().select("$tagId")
        // Assigning replaces any earlier listener, so only the list that opened an item last gets
        // updates; each update resets pageIndex and replaces both the view's data and the
        // presenter's data list.
        CollageTabStore.getInstance().listener = object : CollageTabStore.OnTabDataChangedListener {
            override fun onDataChanged(
                    index: Int,
                    newList: List<VideoGarviRoBean>
            ) {
                pageIndex = index
                viewAttached?.setNewData(newList)
                data.clear()
                data.addAll(newList)
            }
        }
    }

    /**
     * Sends a click_collage_list event with the item's type, template and status tag plus this
     * list's source and channel; position is apply or cover, from the click handlers.
     */
    fun trackClick(item: VideoGarviRoBean, position: String) {
        val params = HashMap<String, String>()
        params["type"] = CollageStats.resolveType(item.type)
        params["content_template"] = item.contentTemplate
        params["source"] = source
        params["channel"] = channel
        params["status_tag"] = CommonUtils.formatStatusTag(item.statusTag)
        params["position"] = position
        val sensorsEnabled = SensorsDataWrapper.getInstance().enabled
        val report = ReportRequest("click_collage_list", params, null, null, null, null, null, null,
                false, false, true, sensorsEnabled, false, false)
        report.reportImmediately = false
        report.send()
    }
}
