/*
 * Drives the home recommend list. requestPage builds the query, the data source fetches it, and
 * RefreshCallback reorders a refreshed page before handing it to the view. The callback also
 * stores a refresh timestamp and rewrites the local recommend table on a coroutine. The presenter
 * owns one lazily created data source whose pageNumber is shared by requestPage and the error
 * path, so paging depends on each request and its callback staying in step. Clicking a type 2 item
 * turns every loaded collage entry into a collage tab list before the item url is opened. A user
 * who is not logged in is sent to login instead.
 */
package app.home.recommend

import android.net.Uri
import android.view.View

import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.homepage.fragment.collage.recommend.HomeRecommendListFragment
import com.alnevia.video.upload.effects.CheckUpdateDialog
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean

import app.account.AccountManager2
import app.homepage.EventReporter
import app.garviro.tab.CollageTabStore
import app.data.dao.recommend.RecommendDatabase
import app.status.LanguageSettings
import app.status.PrefsHelper
import app.ui.refresh.BaseRefreshPresenter
import app.ui.refresh.RefreshView
import app.web.report.ListLoadCallbacks
import app.coroutine.AppDispatchers
import net.gardanex.NetworkException as ApiError
import app.deeplink.DeepLinkHelper

import kotlinx.coroutines.launch

import miui.common.log.LogRecorder

class HomeRecommendListPresenter : BaseRefreshPresenter<HomeRecommendItem>() {

    /**
     * Created on the first getModel call through RecommendModelFactory and then reused, so
     * pageNumber persists across every refresh and load-more of this presenter.
     */
    private val model = lazy(RecommendModelFactory)
    /**
     * Appended as the topicKey query parameter to type 2 collage urls on click, and only when it
     * is non-empty.
     */
    @JvmField
    var topicKey: String? = null

    /**
     * Builds a new HomeRecommendDataSource on each call; the lazy model invokes it at most once
     * per presenter.
     */
    object RecommendModelFactory : () -> HomeRecommendDataSource {

        init {
            AppMethodBeat.i(49420);
            AppMethodBeat.o(49420);
        }

        override fun invoke(): HomeRecommendDataSource {
            AppMethodBeat.i(49414);
            AppMethodBeat.i(49408);
            val createModelApp = HomeRecommendDataSource()
            AppMethodBeat.o(49408);
            AppMethodBeat.o(49414);
            return createModelApp
        }

    }

    /**
     * Handles the result of one page request. isPull says whether the request was a refresh, and
     * the outer callback, if any, is told after the presenter has handled the result.
     */
    class RefreshCallback(private val isPull: Boolean, private val presenter: HomeRecommendListPresenter, private val callback: ListLoadCallbacks.ListCallback<HomeRecommendItem>?) : ListLoadCallbacks.ListCallback<HomeRecommendItem> {
        override fun onSuccess(list: MutableList<HomeRecommendItem>?) {
            AppMethodBeat.i(49386);
            if (isPull) {
                AppMethodBeat.i(49347);
                if (!list.isNullOrEmpty()) {
                    // look for an item whose id is not among the stored ids
                    var recommendItem: HomeRecommendItem? = null
                    // Stops at the first item that is neither listed in RecommendHolder.tags by
                    // its id string nor equal to RecommendHolder.LIMIT. A null tags set counts as
                    // not containing the id.
                    run loop@{
                        list.forEach {
                            if (RecommendHolder.tags?.contains(it.id.toString()) != true && it.id != RecommendHolder.LIMIT) {
                                recommendItem = it
                                return@loop
                            }
                        }
                    }
                    // In this branch the list keeps the server order and is not sorted.
                    if (recommendItem == null) {
                        // every item is already stored: reset the stored ids
                        if (!RecommendHolder.tags.isNullOrEmpty()) {
                            RecommendHolder.tags?.clear()
                            RecommendHolder.account?.putString("imp_home_recommend_ids", null)
                        }
                    } else {
                        // sort the list, keeping the first type 101 item at its index
                        var templateIndex: Int? = null
                        // Only the first type 101 item whose id is not RecommendHolder.LIMIT is
                        // pinned; any later type 101 items are sorted like the rest.
                        run loop@{
                            list.forEachIndexed { index, item ->
                                if (item.type == 101 && item.id != RecommendHolder.LIMIT) {
                                    templateIndex = index
                                    return@loop
                                }
                            }
                        }
                        var templateItem: HomeRecommendItem? = null
                        val index = templateIndex
                        if (index != null) {
                            templateItem = list.removeAt(index)
                        }
                        // With the pinned item removed, sorting moves only the other items. For
                        // example, [A, T, B] with T at index 1 becomes [A, B], sorts to [B, A],
                        // and T goes back at index 1 to give [B, T, A].
                        list.sortWith(CategoryComparator.INSTANCE)
                        if (templateItem != null) {
                            // templateIndex is non-null whenever templateItem is set, since both
                            // come from the same search.
                            list.add(templateIndex ?: 0, templateItem)
                        }
                    }
                }
                AppMethodBeat.o(49347);
            }
            // The view is updated only while a target is attached, but the timestamp, the database
            // save and the outer callback below run either way.
            val target = presenter.target
            if (target != null) {
                presenter.loadData(isPull, list, true)
                (target as RefreshView<HomeRecommendItem>).showLoadMoreEnd()
            }
            PrefsHelper.putLong("pref_new_home_recommend_last_refresh_time", System.currentTimeMillis())
            // The list passed here is the instance reordered above, so its rows are inserted in
            // the displayed order.
            AppDispatchers.scope().launch { RecommendDbSaveTask(isPull, list) }
            callback?.onSuccess(list)
            AppMethodBeat.o(49386);
        }

        override fun onError(error: ApiError) {
            AppMethodBeat.i(49392);
            if (!isPull) {
                // A failed load-more undoes the increment made in requestPage, so a retry asks for
                // the same page again. A failed refresh leaves pageNumber at 0.
                presenter.getModel().pageNumber = presenter.getModel().pageNumber - 1
            }
            if (presenter.target != null) {
                presenter.handleResult(isPull, error)
            }
            callback?.onError(error)
            AppMethodBeat.o(49392);
        }

        /**
         * For a refresh it first deletes every row of the current language, so those stale rows
         * are gone before the new page is inserted; a load-more only appends. Each step locks the
         * shared database instance. Exceptions are logged and not rethrown, so one failing insert
         * skips the remaining inserts of that page without reaching the caller.
         */
        private fun RecommendDbSaveTask(isPull: Boolean, list: List<HomeRecommendItem>?) {
            AppMethodBeat.i(49411);
            if (isPull) {
                val helper = RecommendDatabase.getInstance()
                val language = LanguageSettings.getLanguage()
                synchronized(helper) {
                    AppMethodBeat.i(34701);
                    try {
                        LogRecorder.d(3, "HomeRecommendDbHelper", "deleteDb, language: $language")
                        helper.writableDatabase.delete("recommend", "( language = ? )", arrayOf(language))
                    } catch (e: Exception) {
                        LogRecorder.d(6, "HomeRecommendDbHelper", "deleteDb Exception: $e")
                    }
                    AppMethodBeat.o(34701);
                }
            }
            val database = RecommendDatabase.getInstance()
            synchronized(database) {
                AppMethodBeat.i(34672);
                if (list != null) {
                    try {
                        if (!list.isEmpty()) {
                            for (item in list) {
                                database.insert(item)
                            }
                        }
                    } catch (e: Exception) {
                        LogRecorder.e(6, "HomeRecommendDbHelper", "saveToDb: ", e)
                    }
                }
                AppMethodBeat.o(34672);
            }
            AppMethodBeat.o(49411);
        }

    }

    /**
     * Returns the shared data source, creating it on the first call.
     */
    fun getModel(): HomeRecommendDataSource {
        AppMethodBeat.i(49336);
        val homeRecommendDataSource = model.value
        AppMethodBeat.o(49336);
        return homeRecommendDataSource
    }

    /**
     * shortResponse controls whether the fragment may scroll; true, as passed with placeholder
     * pages, turns scrolling off.
     */
    public override fun loadData(isPull: Boolean, list: List<HomeRecommendItem>?, loadFromDb: Boolean, shortResponse: Boolean) {
        AppMethodBeat.i(49377);
        applyData(isPull, list, loadFromDb, false)
        if (shortResponse) {
            (target as HomeRecommendListFragment?)?.scrollable = false
        } else {
            (target as HomeRecommendListFragment?)?.scrollable = true
        }
        AppMethodBeat.o(49377);
    }

    /**
     * Passes no outer callback, so only the presenter reacts to the result.
     */
    override fun requestData(isPull: Boolean) {
        AppMethodBeat.i(49351);
        requestPage(isPull, null)
        AppMethodBeat.o(49351);
    }

    fun requestPage(isRefresh: Boolean, callback: ListLoadCallbacks.ListCallback<HomeRecommendItem>?) {
        AppMethodBeat.i(49357);
        val model = getModel()
        val refreshCallback = RefreshCallback(isRefresh, this, callback)
        AppMethodBeat.i(49334);
        // contentL carries the current language, and size asks for up to 100 items per page.
        val paramsMap = HashMap<String, String>()
        paramsMap["contentL"] = LanguageSettings.getLanguage()
        if (isRefresh) {
            // Refresh restarts at page 0. Load-more bumps the page before the request, and a
            // failed load-more steps it back. The first request is page 0, the next load-more
            // is page 1.
            model.pageNumber = 0
        } else {
            model.pageNumber = model.pageNumber + 1
        }
        paramsMap["page"] = model.pageNumber.toString()
        paramsMap["size"] = "100"
        model.requestList(paramsMap, refreshCallback)
        AppMethodBeat.o(49334);
        AppMethodBeat.o(49357);
    }

    override fun onItemClick(itemView: View, item: HomeRecommendItem, position: Int) {
        AppMethodBeat.i(49404);
        AppMethodBeat.i(49387);
        // An item without a url is ignored entirely, and no click is reported for it.
        if (!item.url.isNullOrEmpty()) {
            var schemeUrl = item.url
            if (item.type == 2) {
                //跳转集合列表组装数据
                val schemeUri = Uri.parse(schemeUrl).buildUpon()
                schemeUri.appendQueryParameter("image_url", item.img)
                if (!topicKey.isNullOrEmpty()) {
                    schemeUri.appendQueryParameter("topicKey", topicKey)
                }
                schemeUrl = schemeUri.toString()
                val list = ArrayList<VideoGarviRoBean>()
                // Each loaded item passing CollageItemFilter whose url has a key query parameter
                // becomes one collage tab entry, so the tab holds the whole collage set rather
                // than only the clicked item. Items without key are skipped.
                data.asSequence().filter(CollageItemFilter).forEach {
                    val uri = Uri.parse(it.url)
                    val type = uri.getQueryParameter("key")
                    if (type != null) {
                        val videoGarviRoBean = VideoGarviRoBean()
                        videoGarviRoBean.setId(it.id)
                        videoGarviRoBean.setIcon(it.img)
                        videoGarviRoBean.setKey(type)
                        videoGarviRoBean.setIconType(it.imgType)
                        videoGarviRoBean.setCollageType(it.collageType)
                        list.add(videoGarviRoBean)
                    }
                }
                // The list is stored under tab -3, which is also made the current index and key
                // before the url is opened.
                CollageTabStore.getInstance().setTabData(-3, CollageTabStore.TabData(0, list))
                CollageTabStore.getInstance().currentIndex = -3
                CollageTabStore.getInstance().setKey("-3")
            }
            // Nothing is opened when the item view has no context, but the click below is still
            // reported.
            schemeUrl?.let { url ->
                itemView.context?.let { context ->
                    AppMethodBeat.i(49393);

                    // A logged-in user opens the url directly. Otherwise login starts with a
                    // RecommendLoginCallback that holds this presenter and the url.
                    if (AccountManager2.getInstance().isLoggedIn()) {
                        showUpdateDialog(url)
                    } else {
                        AccountManager2.getInstance().login(context, "collage_list", context.resources.getString(R.string.no_videos_guide), RecommendLoginCallback(this, url))
                    }
                    AppMethodBeat.o(49393);

                }
            }
            EventReporter.instance.reportClickList(item.getTypeName(), item, position)
        }
        AppMethodBeat.o(49387);
        AppMethodBeat.o(49404);
    }

    fun showUpdateDialog(url: String) {
        AppMethodBeat.i(49399);
        // The dialog appears only when DeepLinkHelper.openUrl returns false and the target is a
        // HomeRecommendListFragment.
        if (!DeepLinkHelper.openUrl(url, "recommend", 102)) {
            (target as? HomeRecommendListFragment)?.let {
                AppMethodBeat.i(49413);
                CheckUpdateDialog().showAsync(it.fragmentManager, "BaseDialogFragment")
                AppMethodBeat.o(49413);
            }
        }
        AppMethodBeat.o(49399);
    }

}
