/*
 * Shows a paged list of recommended images fetched from a remote image-list endpoint. It passes a
 * tapped or checked image to the hosting screen's listeners, and downloads the image first when no
 * local URI is recorded. attach takes those listeners from the view's context. requestData chooses
 * between a cache-reading first request and loadData's network paging. Both paths share pageIndex
 * and keyword, and the click handlers and loadData share loader's disposable so each can cancel a
 * pending page request.
 */
package app.imagepicker.recommend

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.CheckedTextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.alnevia.imagepicker.internal.entity.Item
import com.alnevia.imagepicker.internal.ui.adapter.AlbumMediaAdapter
import app.coroutine.AppDispatchers
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import app.imagepicker.config.ConfigManager
import lib.api.error.ApiError
import app.network.request.RemoteRequest
import app.status.LanguageSettings
import app.ui.refresh.BaseRefreshPresenter
import app.ui.refresh.RefreshView
import ui.binding.api.AttachTarget
import app.util.ImageLoader
import app.util.UserUtils
import app.util3.AppUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 推荐图片列表Presenter.
 */
class ImageRecommendPresenter : BaseRefreshPresenter<ImageItem>() {
    var checkListener: AlbumMediaAdapter.OnMediaListener? = null
    var mediaListener: AlbumMediaAdapter.OnMediaClickListener? = null
    var context: Context? = null
    /**
     * Next page number to request: loadData resets it to 0 on refresh and adds 1 after each
     * success, so page 0 loaded means the next load-more asks for page 1.
     */
    private var pageIndex: Int = 0
    /**
     * Sent as the keyword parameter and also used as the cache key on both request paths.
     */
    private var keyword: String = ""
    private var itemClickJob: Job? = null
    private var itemChildClickJob: Job? = null

    /**
     * Holds the disposable of the latest loadData request so a new page request or a click
     * download can dispose it.
     */
    private val loader: ImageRecommendParser by lazy { ImageRecommendParser() }

    override fun attach(v: AttachTarget?) {
        super.attach(v)
        val target = v as RefreshView?
        context = target?.context
        if (context is AlbumMediaAdapter.OnMediaClickListener) {
            mediaListener = context as AlbumMediaAdapter.OnMediaClickListener
        }
        // Unlike the guarded check above, this cast is unconditional: a null context or one not
        // implementing OnMediaListener throws here.
        checkListener = context as AlbumMediaAdapter.OnMediaListener
    }

    /**
     * 子控件点击：勾选或打开推荐图片，未下载时先下载
     */
    override fun onItemChildClick(adapter: ItemAdapter, view: View, position: Int) {
        val item = adapter.data.getOrNull(position) as? ImageItem ?: return
        // A null or empty originalUri means the image has no local copy yet and must be downloaded
        // before it is handed on.
        if (item.originalUri?.toString().isNullOrEmpty()) {
            // Cancels earlier downloads and any pending page request so only this download reports
            // back.
            cancelJobs()
            // Runs only when the context is an AppCompatActivity; otherwise the job is null and
            // nothing happens.
            itemChildClickJob = (context as? AppCompatActivity)?.lifecycleScope?.launch {
                val file =
                    withContext(AppDispatchers.io()) {
                        // Downloads on the IO dispatcher; a null result skips the callbacks below.
                        ImageLoader.downloadFile(context, item.imagePath)
                    } as File?
                file?.also {
                    val contentItem = Item.fromUri(Uri.fromFile(file))
                    item.originalUri = contentItem.uri
                    // Records imagePath to local URI so the mapping stays in ConfigManager's
                    // recommend cache list.
                    ConfigManager.getInstance().recommendCacheList.put(item.imagePath, item.originalUri?.toString() ?: "")
                    // A CheckedTextView child is the check control and reports a selection; any
                    // other child opens the image with position -1.
                    if (view is CheckedTextView) {
                        checkListener?.onItemChecked(contentItem)
                    } else {
                        mediaListener?.onMediaClick(null, contentItem, -1)
                    }
                }
            }
        } else {
            // Already stored locally, so the item is reported at once without downloading.
            val contentItem = Item.fromUri(item.originalUri)
            if (view is CheckedTextView) {
                checkListener?.onItemChecked(contentItem)
            } else {
                mediaListener?.onMediaClick(null, contentItem, -1)
            }
        }
    }

    /**
     * item点击
     */
    override fun onItemClick(itemView: View, item: ImageItem, position: Int) {
        // Same download-then-report flow as onItemChildClick, but always opens the image rather
        // than checking it.
        if (item.originalUri?.toString().isNullOrEmpty()) {
            cancelJobs()
            itemClickJob = (context as? AppCompatActivity)?.lifecycleScope?.launch {
                val file =
                    withContext(AppDispatchers.io()) {
                        ImageLoader.downloadFile(context, item.imagePath)
                    } as File?
                file?.also {
                    val contentItem = Item.fromUri(Uri.fromFile(file))
                    item.originalUri = contentItem.uri
                    ConfigManager.getInstance().recommendCacheList.put(item.imagePath, item.originalUri?.toString() ?: "")
                    mediaListener?.onMediaClick(null, contentItem, -1)
                }
            }
        } else {
            val contentItem = Item.fromUri(item.originalUri)
            mediaListener?.onMediaClick(null, contentItem, -1)
        }
    }

    override fun requestData(refresh: Boolean) {
        if (refresh) {
            // The cache-reading request is used only for a refresh of an empty list; other
            // refreshes go straight to loadData(true).
            if (data.isEmpty()) {
                val callback = RecommendLoadCallback(this@ImageRecommendPresenter)
                val params: Map<String, String> = AppUtils.getBasicParams()
                val paramMap = params as HashMap<String, String>
                paramMap["contentL"] = LanguageSettings.getContentLanguage()
                paramMap["page"] = "0"
                paramMap["size"] = "12"
                paramMap["keyword"] = keyword
                paramMap["gaid"] = UserUtils.getGaid()
                val request = RemoteRequest(0, 1)
                request.cacheResult = true
                request.cacheKey = keyword
                // Only this path reads the cache; loadData never sets readCache.
                request.readCache = true
                request.needSign = true
                request.addParams(params)
                request.path = "/puri/v1/resource/image/list"
                val scheduler = Schedulers.io()
                val disposable = request.subscribeOn(scheduler).unsubscribeOn(scheduler)
                    .map { ImageRecommendParser.parse(it) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Page 0 has just been delivered, so the next load-more asks for page 1.
                        pageIndex = 1
                        callback.onSuccess(it.first, it.second)
                    }, { callback.onError(ApiError(it)) })
                // This disposable is not stored in loader, so cancelJobs and loadData do not
                // dispose it.
                addDisposable(disposable)
                return
            }
            loadData(true)
        } else {
            loadData(false)
        }
    }

    private fun cancelJobs() {
        itemChildClickJob?.cancel()
        itemClickJob?.cancel()
        val disposable = loader.disposable
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

    /**
     * Requests page pageIndex, 12 items, and on success applies the items and advances pageIndex.
     */
    fun loadData(refresh: Boolean) {
        if (refresh) {
            pageIndex = 0
        }
        val page = pageIndex
        val callback = object : ImageRecommendParser.ParseCallback {
            override fun onError(e: ApiError?) {
                handleResult(refresh, e)
            }

            override fun onSuccess(data: List<ImageItem>?, lifespan: Long) {
                applyData(refresh, data, true)
                pageIndex += 1
            }
        }
        // 取消上一次未完成的分页请求
        val lastDisposable = loader.disposable
        if (lastDisposable != null && !lastDisposable.isDisposed) {
            lastDisposable.dispose()
        }
        val params: Map<String, String> = AppUtils.getBasicParams()
        val paramMap = params as HashMap<String, String>
        paramMap["contentL"] = LanguageSettings.getContentLanguage()
        paramMap["page"] = page.toString()
        paramMap["size"] = "12"
        paramMap["keyword"] = keyword
        paramMap["gaid"] = UserUtils.getGaid()
        val request = RemoteRequest(0, 1)
        // Only the first page's result is cached, under the keyword as key.
        request.cacheResult = page == 0
        request.cacheKey = keyword
        request.needSign = true
        request.addParams(params)
        request.path = "/puri/v1/resource/image/list"
        val scheduler = Schedulers.io()
        // Parses on the IO scheduler and delivers the result on the main thread.
        val disposable = request.subscribeOn(scheduler).unsubscribeOn(scheduler)
            .map { ImageRecommendParser.parse(it) }
            .onTerminateDetach()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onSuccess(it.first, it.second) }, { callback.onError(ApiError(it)) })
        // Stored so the next loadData call or cancelJobs can dispose it if it is still running.
        loader.disposable = disposable
        addDisposable(disposable)
    }
}
