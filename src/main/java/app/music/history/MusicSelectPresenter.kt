/*
 * Loads one music list for a selection page and routes item taps to a Listener. requestData picks
 * the source by mode: the network loader with page, maxId or keyword paging for modes 1, 2, 4 and
 * 6, the history cache for mode 5, and local files for any other mode. Results reach the view
 * through applyData or handleResult only while a target is attached. onDetach cuts the listener,
 * cancels the loader and disposes subscriptions.
 */
package app.music.history

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.account.AccountManager2
import app.ralridex.VeltatixSoLoader
import app.status.LanguageSettings
import app.ui.refresh.BaseRefreshPresenter
import app.ui.refresh.RefreshView
import app.util.CoroutineUtils
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import app.web.report.ListLoadCallbacks
import com.funnypuri.client.R
import net.gardanex.NetworkException
import app.ralridex.InstallCallback

/**
 * 音乐选择页面 Presenter
 */
class MusicSelectPresenter @JvmOverloads constructor(
    var mode: Int = 1,
    var listener: Listener?,
    var tag: MusicTag? = null,
    var keyword: String? = "",
    var key: String? = ""
) : BaseRefreshPresenter<MusicResourceInfo>() {
    /**
     * Built on first use from the constructor values, so later changes to mode, tag, keyword or
     * key do not reach an existing loader; it also keeps the cursor and maxId between requests.
     */
    private val model: MusicListLoader by lazy { MusicListLoader(mode, tag, keyword, key) }
    private val repository = MusicListContract
    interface Listener {
        fun onToggle(mode: Int, position: Int, item: MusicResourceInfo)
        fun onApply(mode: Int, position: Int, item: MusicResourceInfo)
        fun onCrop(mode: Int, position: Int, item: MusicResourceInfo)
        fun onFavorite(mode: Int, position: Int, item: MusicResourceInfo)
        fun onClose()
        fun onClear()
        fun onSelectionChanged(mode: Int, added: List<MusicResourceInfo>, removed: List<MusicResourceInfo>)
        fun onUnavailable()
        /** A login from the list's prompt succeeded; the list has already reloaded. */
        fun onLoginSuccess() {}
    }

    override fun requestData(refresh: Boolean) {
        when (mode) {
            1, 2, 4, 6 -> {
                // The favorites list needs a signed-in user; without a user ID the page shows
                // empty and ends the refresh without sending any request.
                if (mode == 2 && TextUtils.isEmpty(AccountManager2.getInstance().userId)) {
                    target.showEmpty()
                    target.onRefreshStopped()
                    return
                }
                val callback = object : ListLoadCallbacks.ListCallback<MusicResourceInfo> {
                    override fun onSuccess(list: List<MusicResourceInfo>) {
                        // Results that arrive after the view has detached are dropped.
                        if (target != null) {
                            if (mode == 2) {
                                // 首次加载（maxId 为 0）时标记为空页
                                if (model.maxId == 0L) {
                                    applyData(refresh, list, true, true)
                                } else {
                                    applyData(refresh, list, true)
                                }
                            } else {
                                applyData(refresh, list, true)
                            }
                        }
                    }

                    override fun onError(error: NetworkException) {
                        if (target != null) {
                            handleResult(refresh, error)
                        }
                    }
                }
                // Every network request carries the content language and the user ID; the paging
                // keys below depend on the loader's listType, and any other listType sends only
                // these two.
                val params = HashMap<String, String>()
                params["contentL"] = LanguageSettings.getLanguage()
                params["userId"] = AccountManager2.getInstance().userId
                when (model.listType) {
                    1, 4 -> {
                        // Page numbers start at 0: a refresh sends page 0, and each load-more
                        // increments first, so the following calls send 1, 2 and so on, ten items
                        // per page.
                        if (refresh) {
                            model.cursor = 0
                        } else {
                            model.cursor++
                        }
                        params["page"] = model.cursor.toString()
                        params["size"] = "10"
                    }
                    2 -> {
                        // Only a refresh resets maxId; a load-more resends whatever maxId the
                        // loader holds.
                        if (refresh) {
                            model.maxId = 0L
                        }
                        params["maxId"] = model.maxId.toString()
                    }
                    6 -> {
                        // Search pages the same way as listTypes 1 and 4, adding type 2 and
                        // sending a null query as empty.
                        if (refresh) {
                            model.cursor = 0
                        } else {
                            model.cursor++
                        }
                        // The search key goes as typed; the request encodes its params.
                        params["key"] = model.query ?: ""
                        params["type"] = "2"
                        params["page"] = model.cursor.toString()
                        params["size"] = "10"
                    }
                }
                // The cursor has already moved by this point, so it stays advanced even if the
                // request fails.
                model.loadList(params, callback)
            }
            5 -> {
                // The fetched list replaces the stored history before the view check, so the store
                // is updated even after detach.
                MusicHistoryStore.loadCache(28, null, object : ListLoadCallbacks.ListCallback<MusicResourceInfo> {
                    override fun onSuccess(list: List<MusicResourceInfo>) {
                        MusicHistoryStore.replaceHistory(list)
                        if (target != null) {
                            applyData(refresh, list)
                        }
                    }

                    override fun onError(error: NetworkException) {
                        if (target != null) {
                            handleResult(refresh, error)
                        }
                    }
                })
            }
            else -> {
                // The subscription is kept so that onDetach can dispose it.
                addDisposable(repository.fetchLocal(object : MusicListContract.MusicListListener {
                    override fun onUpdated(list: List<MusicResourceInfo>) {
                        if (target != null) {
                            // An update is applied as a refresh, while onLoaded applies its list
                            // as a non-refresh page.
                            applyData(true, list)
                        }
                    }

                    override fun onLoaded(list: List<MusicResourceInfo>) {
                        if (target != null) {
                            applyData(false, list)
                        }
                    }

                    override fun onEmpty() {
                        if (target != null) {
                            applyData(false, null)
                        }
                    }

                    // Any error is reported as a failed refresh with no NetworkException attached.
                    override fun onError(e: Throwable?) {
                        if (target != null) {
                            handleResult(true, null)
                        }
                    }
                }))
            }
        }
    }

    override fun onItemChildClick(adapter: ItemAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // The position must fit both the adapter's list, which the row branch uses, and the
        // presenter's data, which the favorite, crop and apply branches use.
        if (position < 0 || position >= adapter.data.size || position >= data.size) {
            return
        }
        if (view.id == R.id.ll_root) {
            if (adapter is MusicSelectAdapter) {
                val menuAdapter = adapter
                val musicInfo = menuAdapter.data.get(position)
                // Only online, undeleted items can play; tapping any other row asks the listener
                // to close.
                if (musicInfo.online && !musicInfo.deleted) {
                    // A local item whose file is missing is reported as unavailable and is left
                    // unselected.
                    if (musicInfo.isLocal && !CoroutineUtils.isFileExists(musicInfo.localPath)) {
                        listener?.onUnavailable()
                        return
                    }
                    // The new row is selected before the toggle, so the flag flips on the
                    // now-current item; tapping the current row again just switches between play
                    // and pause.
                    if (position != menuAdapter.currentPosition) {
                        menuAdapter.selectItem(position)
                    }
                    val currentPlaying = menuAdapter.data.get(position).isPlaying
                    menuAdapter.data.get(position).isPlaying = !currentPlaying
                    listener?.onToggle(mode, position, menuAdapter.data.get(position))
                    // The marker is reset before the row is redrawn below, so the redraw shows it
                    // cleared.
                    if (menuAdapter.data.get(position).isTrackPointed()) {
                        menuAdapter.data.get(position).trackPoint = 0
                        // 标记红点为已点击
                        MusicRedDotPrefs.addClickedId(menuAdapter.data.get(position).musicId)
                    }
                    adapter.notifyItemChanged(position)
                    return
                }
                listener?.onClose()
                return
            }
            return
        }
        if (view.id == R.id.iv_favorite) {
            // Favoriting has no login gate, unlike crop and apply below.
            listener?.onFavorite(mode, position, data.get(position))
            return
        }
        if (view.id == R.id.iv_crop) {
            runWithLogin {
                listener?.onCrop(mode, position, data.get(position))
            }
            return
        }
        if (view.id == R.id.ll_apply) {
            runWithLogin {
                listener?.onApply(mode, position, data.get(position))
            }
        }
    }

    override fun onDetach(view: RefreshView<MusicResourceInfo>) {
        // The listener is cleared first so that later taps cannot reach the host.
        listener = null
        model.cancel()
        // Disposal ends the local-file subscription added in requestData.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }

    fun runWithLogin(action: () -> Unit) {
        // If the host is not a FragmentActivity, the action runs at once. Otherwise it runs only
        // when VeltatixSoLoader reports true; a false result drops it.
        val fragmentActivity = target.getHostContext() as? FragmentActivity
        if (fragmentActivity == null) {
            action()
        } else {
            VeltatixSoLoader.load(fragmentActivity, object : InstallCallback {
                override fun onResult(result: Boolean) {
                    if (result) {
                        action()
                    }
                }
            })
        }
    }
}
