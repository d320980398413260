/*
 * Shows a list of recommended images, loads its pages from ImageRecommendApi, and hands each
 * picked image to the hosting context as a local file. setItem must run first: it stores the view
 * and takes its context as both the media-click listener and the selection listener. An item that
 * already has a local URI is passed on at once. Otherwise it is downloaded on the IO dispatcher
 * inside the activity's lifecycleScope, and the result is cached on the item and in SelectionSpec
 * before dispatch. The page counter is shared between refresh and loadImages.
 */
package app.imagepicker.recommend

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.CheckedTextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.alnevia.view.adapter.BaseQuickAdapter
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.imagepicker.internal.entity.Item
import com.alnevia.imagepicker.internal.ui.adapter.AlbumMediaAdapter
import app.trend.list.BaseListPresenter
import app.trend.list.ListView
import app.ui.marker.ItemMarker
import app.util.ImageLoadUtils
import app.collage.edit.CollageUtils
import app.coroutine.CoroutineProvider
import com.alnevia.imagepicker.internal.entity.SelectionSpec
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.gardanex.NetworkException

class ImageRecommendListPresenter : BaseListPresenter<ImageItem>() {

    /**
     * Sent with both the host recommendation request and every paged list request.
     */
    @JvmField
    var keyword: String

    /**
     * Stays null when the context does not implement the click listener, and media clicks are then
     * dropped.
     */
    private var mediaListener: AlbumMediaAdapter.MediaClickListener? = null
    private var selectListener: AlbumMediaAdapter.SelectionListener? = null

    /**
     * loadJob belongs to click downloads and itemJob to bind downloads; cancelJobs stops both, so
     * at most one download runs at a time.
     */
    private var loadJob: Job? = null
    private var itemJob: Job? = null

    init {
        AppMethodBeat.i(43797)
        keyword = ""
        AppMethodBeat.o(43797)
    }

    /**
     * Index of the next page to request; it only advances after a successful load.
     */
    private var page = 0
    private var context: Context? = null

    private val repository: ImageRecommendApi by lazy {
        ImageRecommendApi()
    }

    override fun setItem(view: ListView<ImageItem>?) {
        AppMethodBeat.i(43755)
        AppMethodBeat.i(43752)
        item = view
        context = item?.viewContext
        (context as? AlbumMediaAdapter.MediaClickListener)?.let {
            mediaListener = it
        }
        // throws when the hosting context does not implement the listener
        selectListener = context as AlbumMediaAdapter.SelectionListener
        AppMethodBeat.o(43752)
        AppMethodBeat.o(43755)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        AppMethodBeat.i(43787)
        handleItemClick(view, adapter.data.getOrNull(position) as? ImageItem)
        AppMethodBeat.o(43787)
    }

    /**
     * Binding does not draw the row; it acts on the item at once, either selecting it or opening
     * it.
     */
    override fun onBindItem(itemView: View, item: ImageItem, position: Int) {
        AppMethodBeat.i(43779)
        AppMethodBeat.i(43774)
        //本地数据
        if (item.originalUri?.toString()?.isNotEmpty() == true) {
            val mediaItem = Item.fromUri(item.originalUri)
            if (CollageUtils.isPhotoClipEnabled()) {
                handleItemClick(itemView.findViewById<View>(R.id.check_view), item)
            } else {
                mediaListener?.onMediaClick(null, mediaItem, -1)
            }
        } else {
            //下载
            cancelJobs()
            // If the context is not an AppCompatActivity, nothing is launched, itemJob becomes
            // null, and the bind does nothing.
            itemJob = (context as? AppCompatActivity)?.lifecycleScope?.launch {
                withContext(CoroutineProvider.instance.ioDispatcher) {
                    ImageLoadUtils.downloadFile(context, item.image)
                }?.let {
                    val mediaItem = Item.fromUri(Uri.fromFile(it))
                    //缓存到本地记录
                    item.originalUri = mediaItem.uri
                    // Maps the remote image to its local URI string, using an empty string when no
                    // URI was set.
                    SelectionSpec.getInstance().recommendCacheList.put(
                        item.image,
                        item.originalUri?.toString() ?: ""
                    )
                    if (CollageUtils.isPhotoClipEnabled()) {
                        handleItemClick(itemView.findViewById<View>(R.id.check_view), item)
                    } else {
                        mediaListener?.onMediaClick(null, mediaItem, -1)
                    }
                }
            }
        }
        AppMethodBeat.o(43774)
        AppMethodBeat.o(43779)
    }

    /**
     * With an empty list a refresh runs the host load, and the next load-more asks for page 1.
     * With a filled list a refresh reloads from page 0. A non-refresh call fetches the current
     * page.
     */
    override fun refresh(isRefresh: Boolean) {
        AppMethodBeat.i(43763)
        if (isRefresh) {
            if (dataList.isEmpty()) {
                // The host load shows page 0, so load-more goes on from page 1; a reload resets it.
                page = 1
                addDisposable(
                    repository.loadHostRecommend(
                        keyword, ImageRecommendListener(
                            this
                        )
                    )
                )
            } else {
                loadImages(true)
            }
        } else {
            loadImages(false)
        }
        AppMethodBeat.o(43763)
    }

    private fun cancelJobs() {
        AppMethodBeat.i(43783)
        itemJob?.let {
            it.cancel()
        }
        loadJob?.let {
            it.cancel()
        }
        repository.cancel()
        AppMethodBeat.o(43783)
    }

    /**
     * A null item returns early, and the extra trace-out call on that path keeps the entry and
     * exit markers paired.
     */
    fun handleItemClick(view: View, t: ImageItem?) {
        AppMethodBeat.i(43792)
        if (t == null) {
            AppMethodBeat.o(43792)
            return
        }
        if (t.originalUri?.toString()?.isNotEmpty() == true) {
            val item = Item.fromUri(t.originalUri)
            // A click on the check box selects the item; a click on any other view opens it as
            // media.
            if (view is CheckedTextView) {
                selectListener?.onItemSelected2(item)
            } else {
                mediaListener?.onMediaClick(null, item, -1)
            }
        } else {
            //下载
            cancelJobs()
            loadJob = (context as? AppCompatActivity)?.lifecycleScope?.launch {
                withContext(CoroutineProvider.instance.ioDispatcher) {
                    ImageLoadUtils.downloadFile(context, t.image)
                }?.let {
                    val item = Item.fromUri(Uri.fromFile(it))
                    //缓存到本地记录
                    t.originalUri = item.uri
                    SelectionSpec.getInstance().recommendCacheList.put(
                        t.image,
                        t.originalUri?.toString() ?: ""
                    )
                    if (view is CheckedTextView) {
                        selectListener?.onItemSelected2(item)
                    } else {
                        mediaListener?.onMediaClick(null, item, -1)
                    }
                }
            }
        }
        AppMethodBeat.o(43792)
    }

    /**
     * For example, a refresh sets page to 0, a successful load shows page 0 and moves page to 1,
     * so the next load-more asks for page 1. An error leaves page unchanged, so a retry asks for
     * the same page.
     */
    fun loadImages(isRefresh: Boolean) {
        AppMethodBeat.i(43769)
        if (isRefresh) {
            page = 0
        }
        addDisposable(repository.listImages(page, keyword, object : ImageRecommendApi.Listener {
            override fun onError(e: NetworkException) {
                AppMethodBeat.i(43678)
                updateStatus(isRefresh, e)
                AppMethodBeat.o(43678)
            }

            override fun onSuccess(data: MutableList<ImageItem>, timestamp: Long) {
                AppMethodBeat.i(43675)
                loadData(isRefresh, data, true, false)
                page++
                AppMethodBeat.o(43675)
            }
        }))
        AppMethodBeat.o(43769)
    }
}
