/*
 * Manages locally cached opening-page ads. It downloads missing images and videos through Glide,
 * copies them into an app files subdirectory and writes their paths back to the database. For
 * display, it picks the first stored page whose local media file exists. Show, click and
 * follow-status changes go to the same DAO through coroutines or RxJava on IO threads. prepareItem
 * parses the JSON link fields and, for form-two pages, builds a feed item and caps switchTime.
 */
package app.homepage.opening

import android.os.SystemClock
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.download.task.AppUtils
import app.solvirex.SolviRexManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.alnevia.data.VideoDatabase
import app.coroutine.AppDispatchers
import app.content.JsonUtils2
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import miui.common.log.LogRecorder

/**
 * Holds no state of its own besides TAG; every call reaches the DAO afresh through
 * VideoDatabase.getDatabase.
 */
object OpeningPageManager {

    private const val TAG = "OpeningPageManager"

    // 获取可以展示的广告, 过滤本地文件不存在的广告
    suspend fun getAvailableData(): OpeningPage? {
        AppMethodBeat.i(40779)
        var result: OpeningPage? = null
        // Pages are scanned in the order the DAO returns them, and the first whose needed file is
        // on disk wins; a null list or no match leaves result null, so callers must handle having
        // no ad.
        val pages: List<OpeningPage>? = VideoDatabase.getDatabase(NewsApplication.context)
            .openingPageDao().queryOpeningPages()
        pages?.let {
            for (page in it) {
                // Form-two pages need their downloaded video and every other form needs the image;
                // a page whose path is recorded but whose file is gone is skipped.
                val filePath = if (page.isFormTwo()) {
                    page.videoPath
                } else {
                    page.imagePath
                }
                if (!filePath.isNullOrEmpty() && File(filePath).exists()) {
                    result = page
                    break
                }
            }
        }
        AppMethodBeat.o(40779)
        return result
    }

    // 广告展示之后保存到本地 更新展示次数 更新展示时间
    fun setAdShow(adId: Long, lifecycleOwner: LifecycleOwner) {
        AppMethodBeat.i(40794)
        // This method returns at once and the update runs later on the IO dispatcher; the
        // coroutine is cancelled if the owner's lifecycle is destroyed first.
        lifecycleOwner.lifecycleScope.launch {
            withContext(AppDispatchers.io()) {
                VideoDatabase.getDatabase(NewsApplication.context).openingPageDao()
                    .updateShowStats(SystemClock.elapsedRealtime(), adId)
                LogRecorder.d(3, TAG, "save time and showCount to db $adId")
            }
        }
        AppMethodBeat.o(40794)
    }

    // 广告点击之后保存到本地 更新点击次数
    fun setAdClick(adId: Long, lifecycleOwner: LifecycleOwner) {
        AppMethodBeat.i(40798)
        // Same fire-and-forget pattern as setAdShow, here only incrementing the click count for
        // adId.
        lifecycleOwner.lifecycleScope.launch {
            withContext(AppDispatchers.io()) {
                VideoDatabase.getDatabase(NewsApplication.context).openingPageDao()
                    .incrementClickCount(adId)
                LogRecorder.d(3, TAG, "save clickCount to db $adId")
            }
        }
        AppMethodBeat.o(40798)
    }

    // 以 item 创建异步任务的 Observable
    fun fetchAdObservable(item: OpeningPage): Observable<Long> {
        AppMethodBeat.i(40836)
        // fromCallable defers the work: OpeningPageSaveTask runs only when the Observable is
        // subscribed, on the subscriber's chosen scheduler, and again for each subscription.
        val observable: Observable<Long> = Observable.fromCallable(OpeningPageSaveTask<Long>(item))
        AppMethodBeat.o(40836)
        return observable
    }

    // 对item所需要的字段进行处理
    fun prepareItem(item: OpeningPage): OpeningPage {
        AppMethodBeat.i(40838)
        // The tracking and click link fields hold JSON arrays of strings and are parsed only when
        // non-empty; otherwise the lists keep their previous values.
        if (!item.adTrackLink.isNullOrEmpty()) {
            item.primaryStrings = JsonUtils2.fromJsonArray(item.adTrackLink, String::class.java)
        }
        if (!item.adClickLink.isNullOrEmpty()) {
            item.secondaryStrings = JsonUtils2.fromJsonArray(item.adClickLink, String::class.java)
        }
        if (item.isFormTwo()) {
            // Only form-two pages get a parsed feed item; if parsing gives null, zalsaViaItem
            // becomes null and switchTime is not capped.
            var feed = SolviRexManager.parseItem(item.videoInfoJson)
            feed?.let {
                it.playUrl = item.videoPath
                it.followStatus = item.followStatus
                // The cover image is appended to the feed's image list only if its file is on
                // disk, creating the list when the feed has none.
                if (!item.imagePath.isNullOrEmpty() && File(item.imagePath).exists()) {
                    val list = it.imgsList ?: ArrayList<String>()
                    list.add(item.imagePath)
                    it.imgsList = list
                }
                val maxTime = 2200 //广告预留时间2.2s
                // switchTime is capped so at least 2200 remain before the video ends. Duration
                // 5000 gives a cap of 2800, so 4000 becomes 2800; duration 1500 gives -700, which
                // is then raised to 0.
                val defaultMax = it.duration - maxTime
                if(item.switchTime > defaultMax){
                    item.switchTime = (defaultMax).toInt()
                    if(item.switchTime < 0){
                        item.switchTime = 0
                    }
                }
            }
            item.zalsaViaItem = feed
        }
        AppMethodBeat.o(40838)
        return item
    }

    // 保存广告数据到数据库
    fun saveOpeningPages(pages: List<OpeningPage>): Maybe<*> {
        AppMethodBeat.i(40831)
        // The DAO's Maybe is returned untouched with no scheduler applied, so the caller decides
        // where it runs.
        val instance =
            VideoDatabase.getDatabase(NewsApplication.context).openingPageDao().save(pages)
        AppMethodBeat.o(40831)
        return instance
    }

    // 下载回调
    internal class DownloadRequestListener(
        private val count: Int,
        private val url: String?,
        private val openingPage: OpeningPage,
        private val type: Int
    ) :
        RequestListener<File> {

        /**
         * Each failure is reported with its attempt number and retried with count plus one while
         * count is below 3. Downloads start at 0, so one file gets at most four attempts;
         * returning true tells Glide the failure is handled.
         */
        override fun onLoadFailed(
            e: GlideException?, model: Any?,
            target: com.bumptech.glide.request.target.Target<File?>?, isFirstResource: Boolean
        ): Boolean {
            AppMethodBeat.i(40854)
            val errorMsg = e?.message ?: "null"
            OpeningReportHelper.reportRefresh(false, "download_error_$count:$errorMsg")
            LogRecorder.d(6, TAG, "onLoadFailed url:$url, error:$errorMsg")
            if (count < 3) {
                downloadFile(openingPage, type, count + 1)
            }
            AppMethodBeat.o(40854)
            return true
        }

        override fun onResourceReady(
            resource: File?, model: Any?,
            target: com.bumptech.glide.request.target.Target<File?>?,
            dataSource: DataSource?, isFirstResource: Boolean
        ): Boolean {
            AppMethodBeat.i(40857)
            // Glide's downloaded file is copied into the OpeningFile subdirectory as adId.jpg for
            // type 1 or adId.mp4 otherwise, so stored paths are named by the ad.
            val file: File = resource as File
            var isFormTwo = false
            val cacheDir =
                AppUtils.getExternalFilesSubdir(NewsApplication.context, "OpeningFile")
            val copyFile =
                File(cacheDir, "${openingPage.adId}${if (type == 1) ".jpg" else ".mp4"}")
            AppUtils.copyFile(file, copyFile)
            LogRecorder.d(3, TAG, "download success, copy file to ${copyFile.absolutePath}")
            // The path is set on the in-memory page and written to the database, which is what
            // getAvailableData later checks.
            if (type == 1) {
                openingPage.imagePath = copyFile.absolutePath
                updateImagePath(
                    openingPage.adId,
                    openingPage.imagePath
                )
                if (openingPage.isFormOne()) {
                    isFormTwo = true
                }
            } else {
                openingPage.videoPath = copyFile.absolutePath
                updateVideoPath(
                    openingPage.adId,
                    openingPage.videoPath
                )
                if (openingPage.isFormTwo()) {
                    isFormTwo = true
                }
            }
            // The have-cache flag is set only when the saved file is the main media for the page's
            // form: an image for form one or a video for form two.
            if (isFormTwo) {
                OpeningPrefs.putHaveCache(true)
            }
            AppMethodBeat.o(40857)
            return true
        }
    }

    private fun downloadFile(item: OpeningPage, type: Int, count: Int) {
        AppMethodBeat.i(40812)
        // Type 1 selects the image URL and any other type selects the video URL, matching the
        // extension chosen in onResourceReady.
        val url = if (type == 1) item.imageUrl else item.videoUrl
        // SIZE_ORIGINAL fetches the file unchanged; the returned future is dropped, so results
        // arrive only through the listener.
        Glide.with(NewsApplication.context).downloadOnly().load(url)
            .listener(DownloadRequestListener(count, url, item, type))
            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
        AppMethodBeat.o(40812)
    }

    // 更新本地文件绝对路径
    private fun updateImagePath(adId: Long, absolutePath: String?) {
        AppMethodBeat.i(40843)
        VideoDatabase.getDatabase(NewsApplication.context).openingPageDao()
            .updateImagePathSync(absolutePath, adId).subscribeOn(Schedulers.io()).subscribe()
        AppMethodBeat.o(40843)
    }

    // 更新本地文件绝对路径
    private fun updateVideoPath(adId: Long, absolutePath: String?) {
        AppMethodBeat.i(40844)
        VideoDatabase.getDatabase(NewsApplication.context).openingPageDao()
            .updateVideoPathSync(absolutePath, adId).subscribeOn(Schedulers.io()).subscribe()
        AppMethodBeat.o(40844)
    }

    // 检查没有下载的图和视频, 补充下载
    fun downloadMissingMedia(pages: MutableList<OpeningPage>) {
        AppMethodBeat.i(40833)
        pages?.let {
            for (page in it) {
                // Media is fetched when a URL exists but the recorded path is empty or its file is
                // missing; one page can start both an image and a video download.
                if (!TextUtils.isEmpty(page.imageUrl) &&
                    (TextUtils.isEmpty(page.imagePath) || !File(page.imagePath).exists())
                ) {
                    downloadFile(page, 1, 0)
                }
                if (!TextUtils.isEmpty(page.videoUrl) &&
                    (TextUtils.isEmpty(page.videoPath) || !File(page.videoPath).exists())
                ) {
                    downloadFile(page, 2, 0)
                }
            }
        }
        AppMethodBeat.o(40833)
    }

    // 关注状态变化后, 同步更新本地开屏广告里该用户的关注状态
    suspend fun updateFollowStatus(userId: String?, followStatus: Int) {
        VideoDatabase.getDatabase(NewsApplication.context).openingPageDao()
            .updateFollowStatus(userId, followStatus)
    }

    // 批量关注之后, 同步更新这些用户的关注状态
    suspend fun updateFollowStatusForUsers(userIds: List<String>, followStatus: Int) {
        // An empty list returns early, so no update is sent to the DAO.
        if (userIds.isEmpty()) {
            return
        }
        VideoDatabase.getDatabase(NewsApplication.context).openingPageDao()
            .updateFollowStatusForUsers(userIds, followStatus)
    }
}
