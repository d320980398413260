/*
 * Loads comment GIFs page by page for CommentGifFragment and feeds the results into the base
 * refresh list. Only the callback's onResult updates the paging state (sinceFlag, totalCount,
 * hasMore), and once hasMore is false requestData does nothing. While totalCount is zero, the
 * request is sent as a signed RemoteRequest on the IO scheduler, mapped by GifRefreshMapper and
 * delivered on the main thread to handlers that share one callback. Later pages go through
 * CommentGifLoader.loadGifs. The callback also drives the fragment's footer: it is shown after a
 * cache load, hidden on success, and shown with a logo once no pages remain.
 */
package app.comment

import android.text.TextUtils
import android.view.View
import app.comment2.CommentGifInfo
import app.comment2.CommentGifLoader
import app.comment2.GifRefreshErrorHandler
import app.comment2.GifRefreshMapper
import app.comment2.GifRefreshSuccessHandler
import lib.api.error.ApiError
import app.network.request.RemoteRequest
import app.status.LanguageSettings
import app.ui.refresh.BaseRefreshPresenter
import app.ui.refresh.RefreshView
import app.util3.AppUtils
import app.util.ImageLoader
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.comment.data.CommentGifItem
import app.util3.AppUtils as RequestParams
import miui.common.log.LogRecorder

class CommentGifPresenter : BaseRefreshPresenter<CommentGifItem>() {

    /**
     * The loader is created on first use; onDetach reads its value, so detaching creates it even
     * if no request ever ran.
     */
    private val modelLazy = kotlin.lazy { CommentGifLoader() }
    /**
     * Cursor returned by the last response and sent as the since parameter; it is empty before any
     * result arrives.
     */
    private var sinceFlag: String = ""
    /**
     * Item count after the last result. Zero marks the next request as the first page.
     */
    private var totalCount: Int = 0
    /**
     * Cleared when a response reports no more pages. After that, requestData returns without
     * loading anything.
     */
    private var hasMore = true

    init {
        AppMethodBeat.i(48766)
        AppMethodBeat.o(48766)
    }

    override fun onDetach(view: RefreshView<CommentGifItem>) {
        AppMethodBeat.i(48778)
        // Both the presenter's subscriptions and the loader's container are released, so requests
        // still pending no longer deliver results to a detached view.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
        modelLazy.value.disposables?.clear()
        AppMethodBeat.o(48778)
    }

    override fun onItemClick(view: View, data: CommentGifItem, pos: Int) {
        AppMethodBeat.i(48789)
        val img: CommentGifItem = data as CommentGifItem
        // Items that are not ready only show a loading toast. A ready item goes to the listener,
        // and only if the target is a CommentGifFragment.
        if (!img.isReady) {
            app.util.CoroutineUtils.showToastRes(R.string.news_loading)
        } else {
            ((target as? CommentGifFragment)
                ?: null)?.listener?.onGifSelected(img)
        }
        AppMethodBeat.o(48789)
    }

    override fun requestData(refresh: Boolean) {
        AppMethodBeat.i(48780)
        if (hasMore) {
            val loader = modelLazy.value
            val since = sinceFlag
            val totalSize = totalCount
            // This depends on totalCount, not on the refresh argument. For example, after a first
            // page of 20 items totalCount is 20, so the next call goes through loadGifs even when
            // refresh is true.
            val isRefresh = totalSize == 0

            val callback = object : CommentGifLoader.GifLoadCallback {
                override fun onError(error: ApiError) {
                    AppMethodBeat.i(48752)
                    LogRecorder.d(4, "CommentGifPresenter", "onError $error")
                    handleResult(false, app.util.ExceptionHandle.handleException(error))
                    AppMethodBeat.o(48752)
                }

                override fun onSuccess(info: CommentGifInfo) {
                    AppMethodBeat.i(48742)
                    LogRecorder.d(3, "CommentGifPresenter", "onLoadCacheFinished $info")
                    // Cache results are always loaded with refresh true and show the footer, but
                    // they leave the paging state unchanged.
                    loadData(true, info.gifItemList)
                    ((target as? CommentGifFragment)
                        ?: null)?.setFooterVisibility(View.VISIBLE)
                    AppMethodBeat.o(48742)
                }

                override fun onResult(info: CommentGifInfo, success: Boolean) {
                    AppMethodBeat.i(48748)
                    LogRecorder.d(3, "CommentGifPresenter", "onLoadFinished, enable= $success, info=$info")
                    loadData(refresh, info.gifItemList)
                    // This is taken from the whole list after loading, so it counts every page
                    // shown, not only this response.
                    totalCount = data?.size ?: 0
                    sinceFlag = info.nextFlag
                    hasMore = info.hasMore
                    ((target as? CommentGifFragment)
                        ?: null)?.let {
                        // On success the footer is hidden. When hasMore is false it is shown
                        // again, with the logo only if logoUrl is non-empty, so the last page
                        // always ends with a visible footer.
                        if (success) {
                            it.setFooterVisibility(View.GONE)
                        }
                        if (!hasMore) {
                            val imgUrl = info.logoUrl
                            if (!TextUtils.isEmpty(imgUrl)) {
                                ImageLoader.loadImage(it.gifFooterImg, imgUrl)
                            }
                            it.setFooterVisibility(View.VISIBLE)
                        }
                    }
                    AppMethodBeat.o(48748)
                }

            }

            val params = RequestParams.getBasicParams()
            // The cast lets since, a page size of 20, totalSize and the content language be
            // written into the basic parameter map.
            val paramMap = params as HashMap<String, String>
            paramMap["since"] = since
            paramMap["pageSize"] = "20"
            paramMap["totalSize"] = totalSize.toString()
            paramMap["contentL"] = LanguageSettings.getContentLanguage()
            if (isRefresh) {
                // first page goes through the request pipeline with its own mapper and handlers
                val requestParams = HashMap<String, String>()
                // The request gets a copy made after those keys were added, while the success and
                // error handlers get the original map.
                requestParams.putAll(params)
                val disposables = loader.disposables
                // When the loader has no disposable container, no first-page request is sent and
                // no callback fires.
                if (disposables != null) {
                    val request = RemoteRequest(1)
                    request.decodeEnabled = false
                    request.processEnabled = true
                    request.needSign = true
                    request.setParams(requestParams)
                    request.url = "/puri/v1/comment/gif/list"
                    val scheduler = io.reactivex.schedulers.Schedulers.io()
                    // The request runs on the IO scheduler and mapping happens before the switch,
                    // so the handlers and the callback run on the main thread.
                    val observable = request.subscribeOn(scheduler)
                        .map(GifRefreshMapper(loader)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    // Adding the subscription to the loader's container lets the clear in onDetach
                    // cancel it.
                    disposables.add(
                        io.reactivex.Observable.wrap(observable).subscribe(
                            GifRefreshSuccessHandler(callback, loader, params, isRefresh),
                            GifRefreshErrorHandler(loader, params, isRefresh, callback),
                            io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                            io.reactivex.internal.functions.Functions.emptyConsumer()
                        )
                    )
                }
            } else {
                // Later pages pass the same parameter map, cast to nullable types, with isRefresh
                // false.
                loader.loadGifs(params as MutableMap<String?, String?>, isRefresh, callback)
            }
        }
        AppMethodBeat.o(48780)
    }
}
