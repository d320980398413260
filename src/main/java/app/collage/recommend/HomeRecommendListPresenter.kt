/*
 * Loads recommendation items for the home list, shows them, and turns a tapped item's url into a
 * navigation. A refresh goes through refreshInternal to the lazily built RecommendRequest, and
 * results come back through RefreshCallback. That callback sorts a refreshed page, hands it to
 * loadData, stores the refresh time and rewrites the cached rows off the main thread. onBindItem
 * reads the shared dataList: for a type 2 item it rebuilds the template list in CollageTabCache
 * before asking for login or opening the url.
 */
package app.collage.recommend

import android.net.Uri
import android.view.View
import app.account.AccountManager2
import app.cloudconfig.KvPrefs
import app.cloudconfig.NewsSettings
import app.collage.list2.CollageTabCache
import app.coroutine.CoroutineProvider
import app.data.loader.BaseDataLoader
import app.deeplink.DeepLinkHelper
import app.homepage.HomeReporter
import app.zalsavia.db.HomeRecommendDbHelper
import app.trend.list.BaseListPresenter
import app.trend.list.ListView
import app.util.launchSafely
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.homepage.fragment.collage.recommend.HomeRecommendListFragment
import com.alnevia.video.upload.effects.CheckUpdateDialog
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean
import net.gardanex.NetworkException

class HomeRecommendListPresenter : BaseListPresenter<RecommendItem>() {

    /**
     * Added to type 2 urls as the topicKey query parameter, and only when it is neither null nor
     * empty.
     */
    var topicKey: String? = null

    val dataSource by lazy { RecommendRequest() }

    override fun loadData(
        refresh: Boolean,
        list: List<RecommendItem>?,
        isFaked: Boolean,
        noMore: Boolean
    ) {
        AppMethodBeat.i(40414)
        // noMore is not passed on to showData; it only switches fragment scrolling, off when true
        // and back on when false.
        showData(refresh, list, isFaked, false)
        if (noMore) {
            (view as HomeRecommendListFragment?)?.scrollEnabled = false
        } else {
            (view as HomeRecommendListFragment?)?.scrollEnabled = true
        }
        AppMethodBeat.o(40414)
    }


    override fun onBindItem(itemView: View, item: RecommendItem, position: Int) {
        AppMethodBeat.i(40428)
        AppMethodBeat.i(40422)
        val itemUrl = item.url
        // With a null or empty url nothing happens, not even the click report.
        if (!itemUrl.isNullOrEmpty()) {
            var url: String = itemUrl
            if (item.type == 2) {
                // A type 2 url keeps its own query and gains image_url and then topicKey, so a url
                // carrying key=k ends with key=k, image_url, topicKey.
                val builder = Uri.parse(url).buildUpon()
                builder.appendQueryParameter("image_url", item.img)
                if (!topicKey.isNullOrEmpty()) {
                    builder.appendQueryParameter("topicKey", topicKey)
                }
                url = builder.toString()
                val garviRoList = mutableListOf<VideoGarviRoBean>()
                // The whole current list is scanned, not just the tapped item. Each type 2 entry
                // whose url has a key parameter becomes one template, and entries without one are
                // skipped.
                dataList.asSequence()
                    .filter { it.type == 2 }
                    .forEach {
                        val key = Uri.parse(it.url).getQueryParameter("key")
                        key?.let { collageKey ->
                            val imgTemplate = VideoGarviRoBean()
                            imgTemplate.id = it.id
                            imgTemplate.icon = it.img
                            imgTemplate.key = collageKey
                            imgTemplate.iconType = it.imgType
                            imgTemplate.collageType = it.collageType
                            garviRoList.add(imgTemplate)
                        }
                    }
                // 缓存模板列表
                CollageTabCache.instance.updateTab(
                    -3,
                    CollageTabCache.CollageTabInfo(0, garviRoList)
                )
                // The same -3 is used as tab id, current tab and source, keeping the cached list
                // and the selection matched.
                CollageTabCache.instance.currentTab = -3
                CollageTabCache.instance.source = (-3).toString()
            }
            val context = itemView.context
            AppMethodBeat.i(40431)
            context?.run {
                val accountManager = AccountManager2.getInstance()
                // Logged-in users go straight to the url; others get the login prompt, with the
                // rebuilt url handed to CollageLoginCallback.
                if (accountManager.isLoggedIn) {
                    showCheckUpdateDialog(url)
                } else {
                    accountManager.startLoginWithTips(
                        this,
                        "collage_list",
                        getString(R.string.no_videos_guide),
                        CollageLoginCallback(this@HomeRecommendListPresenter, url)
                    )
                }
            }
            AppMethodBeat.o(40431)
            // Reported whenever the url is non-empty, whether or not the user is logged in.
            HomeReporter.reportClickListTemplate(
                item.typeName(),
                item,
                position
            )
        }
        AppMethodBeat.o(40422)
        AppMethodBeat.o(40428)
    }

    override fun refresh(showLoading: Boolean) {
        AppMethodBeat.i(40396)
        refreshInternal(showLoading, null)
        AppMethodBeat.o(40396)
    }

    fun showCheckUpdateDialog(url: String) {
        AppMethodBeat.i(40434)
        // The dialog appears only when the deep link helper could not open the url and the view is
        // still the recommend fragment.
        if (!DeepLinkHelper.openUrl(
                url,
                "recommend",
                102
            )
        ) {
            (view as? HomeRecommendListFragment)?.let {
                AppMethodBeat.i(40449)
                CheckUpdateDialog().showDialog(it.fragmentManager, "BaseDialogFragment")
                AppMethodBeat.o(40449)
            }
        }
        AppMethodBeat.o(40434)
    }

    fun refreshInternal(
        showLoading: Boolean,
        callback: BaseDataLoader.Callback<RecommendItem>?
    ) {
        AppMethodBeat.i(40401)
        dataSource.requestPage(
            showLoading,
            RefreshCallback(this, showLoading, callback)
        )
        AppMethodBeat.o(40401)
    }

    class RefreshCallback(
        private val presenter: HomeRecommendListPresenter,
        private val showLoading: Boolean,
        private val callback: BaseDataLoader.Callback<RecommendItem>?
    ) : BaseDataLoader.Callback<RecommendItem> {
        override fun onError(exception: NetworkException?) {
            AppMethodBeat.i(40466)
            // Status changes only while a view is attached, but the caller's callback hears of the
            // error either way.
            if (presenter.view != null) {
                presenter.updateStatus(showLoading, exception)
            }
            callback?.onError(exception)
            AppMethodBeat.o(40466)
        }

        override fun onLoadFinished(list: List<RecommendItem>?) {
            AppMethodBeat.i(40462)
            // showLoading doubles as the refresh flag: only a refreshed page is sorted, and it is
            // passed as refresh to loadData.
            if (showLoading) {
                CollageConfig.sortDataListWithCollageConfig(list)
            }
            val listView = presenter.view as ListView<RecommendItem>?
            if (listView != null) {
                presenter.loadData(showLoading, list, true)
                listView.loadMoreFail()
            }
            KvPrefs.putLong("pref_new_home_recommend_last_refresh_time", System.currentTimeMillis())
            CoroutineProvider.io().launchSafely {
                AppMethodBeat.i(40484)
                // On a refresh, rows for the current language are deleted before saving, so the
                // cache is replaced; other pages are added to it.
                if (showLoading) {
                    HomeRecommendDbHelper.getInstance().deleteDb(NewsSettings.getLanguage())
                }
                HomeRecommendDbHelper.getInstance().saveToDb(list)
                AppMethodBeat.o(40484)
            }
            // Runs without waiting for the database work launched above.
            callback?.onLoadFinished(list)
            AppMethodBeat.o(40462)
        }

    }
}
