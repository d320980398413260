/*
 * Keeps opening-page ads on the device: it saves pages through openingPageDao, downloads each
 * page's image or video with Glide, and records open and click events. savePages stores the list.
 * downloadMissingResources then starts a download for any file not yet on disk.
 * ResourceDownloadListener copies each downloaded file to local storage and writes its path back
 * into the page and the database: coverUrl for images, description for videos. findFirstReadyPage
 * picks a page whose local file exists, and resolvePage fills its display fields. Page objects are
 * changed in place, and OpeningPagePreference.haveCache is set once a usable file is stored.
 */
package ad.openingpage.db

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.alnevia.data.VideoDatabase
import app.coroutines.coroutineDispatchers
import app.data.dao.SolviRexManager
import app.util4.JsonUtils
import android.os.SystemClock
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import miui.common.log.LogRecorder
import java.io.File

object OpeningPageManager2 {

    private const val TAG = "OpeningPageManager"
    private const val DOWNLOAD_TYPE_URL = 1
    private const val DOWNLOAD_TYPE_VIDEO = 2
    private const val RETRY_COUNT_MAX = 3
    private const val FILE_DIRECTORY = "OpeningFile"
    private const val FILE_NAME_SUFFIX_URL = ".jpg"
    private const val FILE_NAME_SUFFIX_VIDEO = ".mp4"

    // First usable page whose local resource file is already on disk.
    suspend fun findFirstReadyPage(): OpeningPage? {
        AppMethodBeat.i(49788)
        // Returns null both when loadAllUsable yields null and when no page has its file on disk;
        // the DAO's ordering decides which ready page comes first.
        return VideoDatabase.getInstance(NewsApplication.context)
                .openingPageDao()
                .loadAllUsable()
                ?.firstOrNull {
                    // Form type two is ready when its video path in description exists; every
                    // other form is checked by its image path in coverUrl.
                    val path = if (it.isFormTypeTwo()) it.description else it.coverUrl
                    !path.isNullOrEmpty() && File(path).exists()
                }
                .also { AppMethodBeat.o(49788) }
    }

    fun resolvePage(page: OpeningPage): OpeningPage {
        AppMethodBeat.i(49793)
        // Each JSON list is parsed only when its source string is non-empty, so an empty link
        // leaves any existing urlList or sourceList unchanged.
        if (!page.adTrackLink.isNullOrEmpty()) {
            page.urlList = JsonUtils.parseList(page.adTrackLink, String::class.java)
        }

        if (!page.adClickLink.isNullOrEmpty()) {
            page.sourceList = JsonUtils.parseList(page.adClickLink, String::class.java)
        }

        if (page.isFormTypeTwo()) {
            // If no item is found, zalsaViaItem is set to null.
            var item = SolviRexManager.findItem(page.videoJson)
            item?.apply {
                // description holds the local video path written by onResourceReady, so the item
                // plays from disk rather than from the network.
                playUrl = page.description
                followStatus = page.followStatus
                if (!page.coverUrl.isNullOrEmpty() && File(page.coverUrl).exists()) {
                    // The local cover is appended to the existing imgsList, or to a new list when
                    // it is null.
                    imgsList = (imgsList ?: arrayListOf()).also { it.add(page.coverUrl) }
                }

                // Keep the switch time at least 2200 ms before the end of the video.
                if (page.switchTime > duration - 2200) {
                    page.switchTime = (duration - 2200).toInt()
                    if (page.switchTime < 0) {
                        page.switchTime = 0
                    }
                }
            }
            page.zalsaViaItem = item
        }

        return page.also { AppMethodBeat.o(49793) }
    }

    fun setAdClick(adId: Long, lifecycleOwner: LifecycleOwner) {
        AppMethodBeat.i(49728)
        // lifecycleScope is cancelled when the owner is destroyed, so the write may never run;
        // AppMethodBeat.o below runs before the write finishes.
        lifecycleOwner.lifecycleScope.launch {
            withContext(coroutineDispatchers.IO) { saveAdClick(adId) }
        }
        AppMethodBeat.o(49728)
    }

    fun setAdShow(adId: Long, lifecycleOwner: LifecycleOwner) {
        AppMethodBeat.i(49724)
        lifecycleOwner.lifecycleScope.launch {
            withContext(coroutineDispatchers.IO) { saveAdShow(adId) }
        }
        AppMethodBeat.o(49724)
    }

    private suspend fun saveAdClick(adId: Long) {
        AppMethodBeat.i(49742)
        VideoDatabase.getInstance(NewsApplication.context).openingPageDao().updateClick(adId)
        LogRecorder.d(3, TAG, "save clickCount to db $adId")
        AppMethodBeat.o(49742)
    }

    private suspend fun saveAdShow(adId: Long) {
        AppMethodBeat.i(49773)
        VideoDatabase.getInstance(NewsApplication.context).openingPageDao()
                .updateShow(SystemClock.elapsedRealtime(), adId)
        LogRecorder.d(3, TAG, "save time and showCount to db $adId")
        AppMethodBeat.o(49773)
    }

    fun downloadResource(page: OpeningPage, downloadType: Int, retryCount: Int) {
        AppMethodBeat.i(49752)
        with(NewsApplication.context) {
            // Any type other than DOWNLOAD_TYPE_URL is treated as video and downloads playUrl.
            val url = if (downloadType == DOWNLOAD_TYPE_URL) page.imageUrl else page.playUrl
            Glide.with(this).downloadOnly()
                    .load(url)
                    .listener(ResourceDownloadListener(retryCount, url, page, downloadType))
                    .submit()
        }
        AppMethodBeat.o(49752)
    }

    fun downloadMissingResources(pages: List<OpeningPage>) {
        AppMethodBeat.i(49745)
        for (page in pages) {
            // One page can start both an image and a video download; each starts at retry count 0.
            if (!page.imageUrl.isNullOrEmpty() &&
                (page.coverUrl.isNullOrEmpty() || !File(page.coverUrl).exists())
            ) {
                downloadResource(page, DOWNLOAD_TYPE_URL, 0)
            }

            if (!page.playUrl.isNullOrEmpty() &&
                (page.description.isNullOrEmpty() || !File(page.description).exists())
            ) {
                downloadResource(page, DOWNLOAD_TYPE_VIDEO, 0)
            }
        }
        AppMethodBeat.o(49745)
    }

    fun savePages(pageList: List<OpeningPage>): p.a.g<List<Long>> {
        AppMethodBeat.i(49758)
        return VideoDatabase.getInstance(NewsApplication.context).openingPageDao()
                .insertPages(pageList)
                .also { AppMethodBeat.o(49758) }
    }

    /**
     * One listener is made per request and carries the page, URL and type, so a failure can
     * restart the same download and a success can record the file for the right page.
     */
    private class ResourceDownloadListener(
        private val retryCount: Int,
        private val url: String,
        private val page: OpeningPage,
        private val type: Int
    ) : RequestListener<File> {
        override fun onLoadFailed(
            e: GlideException?, model: Any?, target: Target<File>?,
            isFirstResource: Boolean
        ): Boolean {
            AppMethodBeat.i(49810)
            val error = e?.message ?: "null"
            OpeningPageReporter.reportRefreshCache(false, "download_error_$retryCount:$error")
            LogRecorder.d(6, TAG, "onLoadFailed url:$url, error:$error")
            // Retries are chained with counts 0, 1, 2 and 3, giving at most four attempts; a
            // failure at count 3 stops.
            if (retryCount < RETRY_COUNT_MAX) {
                downloadResource(page, type, retryCount + 1)
            }
            AppMethodBeat.o(49810)
            // Returning true tells Glide the event is handled, so the target is not notified.
            return true
        }

        override fun onResourceReady(
            resource: File, model: Any?, target: Target<File>?,
            dataSource: DataSource?, isFirstResource: Boolean
        ): Boolean {
            AppMethodBeat.i(49819)
            // Example: pageId 42 with an image download is saved as 42.jpg, and the same page's
            // video as 42.mp4; any earlier copy is overwritten.
            val fileDir = File(NewsApplication.context.getDirectory(FILE_DIRECTORY), "${page.pageId}${if (type == DOWNLOAD_TYPE_URL) FILE_NAME_SUFFIX_URL else FILE_NAME_SUFFIX_VIDEO}")
            resource.copyTo(fileDir, overwrite = true)
            LogRecorder.d(3, TAG, "download success, copy file to ${fileDir.absolutePath}")

            var haveCache = false
            if (type == DOWNLOAD_TYPE_URL) {
                // The in-memory page gets the local path before the database write, so holders of
                // this page object see it at once.
                page.coverUrl = fileDir.absolutePath
                VideoDatabase.getInstance(NewsApplication.context).openingPageDao()
                        .updateString(page.coverUrl, page.pageId)
                        .g(p.a.a0.a.c)
                        .d()
                // haveCache is only set when the stored file is the one the form displays: the
                // image for type one, the video for type two.
                if (page.isFormTypeOne()) {
                    haveCache = true
                }
            } else {
                page.description = fileDir.absolutePath
                VideoDatabase.getInstance(NewsApplication.context).openingPageDao()
                        .updateStringByKey(page.description, page.pageId)
                        .g(p.a.a0.a.c)
                        .d()

                if (page.isFormTypeTwo()) {
                    haveCache = true
                }
            }

            // The flag is only ever set to true here, never cleared.
            if (haveCache) {
                OpeningPagePreference.haveCache = true
            }
            AppMethodBeat.o(49819)
            return true
        }
    }
}
