/*
 * Holds the per-user share entries and the share and guide flags, and builds the share dialog.
 * requestAltenoShare takes a list from the repository cache if it is under a day old; otherwise it
 * resets the video counters and fetches remotely through loadRemote. Both paths end in
 * finishRequest, which clears the request guard, stores the list and starts background image
 * downloads. Each download saves a private copy and writes its path to the list and the database.
 * onZalsaViaItemShown counts shown items against the persisted counters to send the guide event.
 */
package app.alteno.share

import android.util.Log
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.funnypuri.client.R
import com.alnevia.NewsApplication
import com.alnevia.data.VideoDatabase
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.data.beans.ShareInfo
import com.alnevia.video.alteno.share.AltenoShareDialog
import app.account.AccountManager2
import app.coroutine.CoroutineProvider
import app.download.task.AppUtils
import common.core.event.EventBus
import app.share.ShareHelper
import app.util.DateUtils2
import app.util.UrlUtils
import app.util.MediaFileUtil
import kotlinx.coroutines.withContext as withCoroutineContext
import app.util.launchSafely
import app.util.launchCoroutineDefault
import app.util.awaitSingle
import app.cache.result.CacheResult
import app.alteno.PointsSpHolder
import app.alteno.repository.AltenoShareRepository
import alteno.model.AltenoMoneyData
import alteno.model.AltenoShareEntity
import miui.common.log.LogRecorder
import kotlinx.coroutines.Dispatchers
import java.io.File

/**
 * A singleton, so its fields are shared by every caller and the init block runs on first access.
 */
object AltenoShareManager2 {
    var isProfileShareAllowed = false
    var isVideoShareAllowed = false // 是否分享过视频
    var isVideoGuideShareAllowed = false // 是否分享过视频引导
    var shareList: List<AltenoShareEntity>? = null

    /**
     * isLoaded and isRequesting together stop requestAltenoShare from starting a second load; only
     * finishRequest or a refresh clears them.
     */
    private var isLoaded = false
    private var isRequesting = false
    /**
     * videoCount is stored capped at 80; guideStatus is compared with 0, 1 and 2, and in this
     * object is only reset to 0 or read back from the store.
     */
    private var videoCount = 0
    private var guideStatus = 0

    /**
     * The flags are computed once, from the stored timestamps, when the object is first touched.
     * The window is under one day for profile and video and under three days for the video guide.
     * Nothing in this object recomputes them later.
     */
    init {
        val curTime = System.currentTimeMillis()
        PointsSpHolder.INSTANCE.spStore.getLong(KEY_PROFILE_SHARE_TIME, 0L).apply {
            isProfileShareAllowed = DateUtils2.getDaysBetween(curTime, this) < 1
        }
        PointsSpHolder.INSTANCE.spStore.getLong(KEY_VIDEO_SHARE_TIME, 0L).apply {
            isVideoShareAllowed =
                DateUtils2.getDaysBetween(curTime, this) < 1
        }
        PointsSpHolder.INSTANCE.spStore.getLong(KEY_VIDEO_GUIDE_SHARE_TIME, 0L).apply {
            isVideoGuideShareAllowed =
                DateUtils2.getDaysBetween(curTime, this) < 3
        }
    }

    /**
     * Called only when the cache is stale, before a remote fetch, so a new list starts the guide
     * thresholds from zero both in memory and in the store.
     */
    private fun newVideoSession() {
        videoCount = 0
        guideStatus = 0
        PointsSpHolder.INSTANCE.spStore.putInt(KEY_VEDIO_COUNT, videoCount)
        PointsSpHolder.INSTANCE.spStore.putInt(KEY_GUIDE_STATUS, guideStatus)
    }

    /**
     * True only when sharing is enabled, a non-empty list is loaded and isProfileShareAllowed is
     * false.
     */
    fun isShareGuideAvailable(): Boolean {
        return AltenoShareHelper.isShareEnabled() && !shareList.isNullOrEmpty() && !isProfileShareAllowed
    }


    /**
     * The image is saved under the public image folder first, then copied to the private
     * "AltenoFile" folder. If the private file already exists, nothing is fetched but imgPath and
     * the database row are still refreshed.
     */
    suspend fun download(altenoShare: AltenoShareEntity, retryCount: Int) {
        withCoroutineContext(CoroutineProvider.instance.ioDispatcher) {
            val name = "${altenoShare.docId}.png"
            val folder =
                AppUtils.getExternalFilesSubdir(NewsApplication.ApplicationContextHolder.getContext(), "AltenoFile")
            val file = File(folder, name)
            // An existing private file skips the network entirely, so a file left by an earlier
            // run is reused.
            if (!file.exists()) {
                val response = try {
                    // A null img ends the call with no path or database update.
                    AppUtils.downloadFromStart(altenoShare.img ?: return@withCoroutineContext, null)
                        ?.awaitSingle()
                } catch (exception: Exception) {
                    LogRecorder.e(
                        Log.ERROR,
                        "AltenoShareManager",
                        "download error count:${(retryCount + 1)}", exception
                    )
                    // Retries start at 0, so failures at counts 0, 1 and 2 recurse and count 3
                    // stops, giving at most four attempts with no delay. Each caller returns after
                    // the nested call, so only the innermost successful attempt updates the path.
                    if (retryCount < 3) {
                        download(altenoShare, retryCount + 1)
                    }
                    return@withCoroutineContext
                }
                if (response == null) {
                    return@withCoroutineContext
                }
                if (!response.isSuccessful) {
                    LogRecorder.d(
                        Log.ERROR,
                        "AltenoShareManager",
                        "response code: ${response.raw().code()}"
                    )
                    return@withCoroutineContext
                }
                // The image is written to the public folder first and then copied, so the public
                // copy stays after the private one is made.
                val destination = MediaFileUtil.getPublicDirFile("image/png", name, true)
                if (!AppUtils.downloadToFile(response.body(), destination)) {
                    LogRecorder.d(
                        Log.ERROR,
                        "AltenoShareManager",
                        "write response body to file fail"
                    )
                    return@withCoroutineContext
                }
                if (!AppUtils.copyFile(destination, file)) {
                    LogRecorder.d(
                        Log.ERROR,
                        "AltenoShareManager",
                        "copyFile fail"
                    )
                    return@withCoroutineContext
                }
            }
            LogRecorder.d(
                Log.DEBUG,
                "AltenoShareManager",
                "download success, file: ${file.absolutePath}"
            )
            altenoShare.imgPath = file.absolutePath
            // shareList may have been replaced by a later finishRequest since the download list
            // was copied. Entries are therefore matched by docId, on the main thread, instead of
            // by reference.
            withCoroutineContext(Dispatchers.Main) {
                shareList?.filter { it.docId == altenoShare.docId }?.forEach {
                    it.imgPath = altenoShare.imgPath
                }
            }
            val context = NewsApplication.ApplicationContextHolder.getContext()
            // The path is persisted synchronously on the IO context, after the in-memory update.
            app.alteno.callback.UpdateImgPathCallable(app.alteno.callback.AltenoShareDaoImpl(VideoDatabase.getDatabase(context)),
                altenoShare.imgPath, altenoShare.docId).call()
        }
    }

    /**
     * Every entry is downloaded in turn. finishRequest returns before this when the list is null
     * or empty.
     */
    private suspend fun downLoadList(allList: List<AltenoShareEntity>) {
        allList.forEach { download(it, 0) }
    }

    suspend fun finishRequest(
        repository: AltenoShareRepository,
        list: List<AltenoShareEntity>?,
        fromCache: Boolean
    ) {
        // The state is updated before the empty check, so a failed or empty result still counts as
        // loaded. It is not fetched again until requestAltenoShare(true).
        shareList = list
        isRequesting = false
        isLoaded = true
        if (list.isNullOrEmpty()) {
            return
        }
        // A cached list restores the stored counters. A fresh list was preceded by
        // newVideoSession, so its counters are already zero.
        if (fromCache) {
            videoCount = PointsSpHolder.INSTANCE.spStore.getInt(KEY_VEDIO_COUNT, 0)
            guideStatus = PointsSpHolder.INSTANCE.spStore.getInt(KEY_GUIDE_STATUS, 0)
        } else {
            // The current time stored here is later read back through the first element's time to
            // judge whether the cache is fresh.
            repository.setCache(System.currentTimeMillis(), list)
        }
        // A snapshot is taken so the background loop is unaffected if the caller's list changes.
        val toDownLoadList = ArrayList(list)
        LogRecorder.d(
            Log.DEBUG,
            "AltenoShareManager",
            "downLoadList, size=${toDownLoadList.size}"
        )
        // The downloads are not awaited, so finishRequest returns before any image is ready.
        CoroutineProvider.instance.ioScope.launchSafely {
            downLoadList(toDownLoadList)
        }
    }

    fun onZalsaViaItemShown(zalsaViaItem: ZalsaViaItem) {
        // Ads are not counted, and counting stops entirely once guideStatus reaches 2.
        if (!AltenoShareHelper.isShareEnabled() || zalsaViaItem.isAd() || guideStatus >= 2) {
            return
        }
        // The count stops at 80, the highest threshold, so the stored value never goes past it.
        if (videoCount < 80) {
            videoCount++
            PointsSpHolder.INSTANCE.spStore.putInt(KEY_VEDIO_COUNT, videoCount)
        }
        if (isShareGuideAvailable()) {
            // With guideStatus 0 the event is sent from the 20th counted item on, and with status
            // 1 from the 80th. Because nothing here changes guideStatus, it is sent again for
            // every later item while the condition holds.
            if ((guideStatus == 0 && videoCount >= 20) || (guideStatus == 1 && videoCount >= 80)) {
                EventBus.getInstance().event(EVENT_ALTENO_SHARE_ME_GUIDE_SHOW).send()
            }
        }
    }

    fun requestAltenoShare(refresh: Boolean) {
        // A refresh clears both guards, so a new load starts even if one is still in flight.
        if (refresh) {
            isLoaded = false
            isRequesting = false
        }
        val accountManager = AccountManager2.InstanceHolder.instance
        // A logged-out user gets no request and no state change.
        if (!accountManager.isLoggedIn() || isRequesting || isLoaded) {
            return
        }
        isRequesting = true
        val userId = accountManager.getUserId()
        val repository = AltenoShareRepository(userId)
        CoroutineProvider.instance.mainScope.launchCoroutineDefault {
            runCatching {
                val cacheList = repository.getCache()
                // A null or empty cache gives time 0L, and its freshness then rests on
                // getDaysBetween with that value.
                val cacheTime = cacheList?.elementAtOrNull(0)?.time ?: 0L
                val cacheUseful = DateUtils2.getDaysBetween(System.currentTimeMillis(), cacheTime) < 1
                if (cacheUseful) {
                    finishRequest(repository, cacheList, true)
                    return@runCatching
                }
                // The counters are reset and the old cache cleaned before fetching, so a failed
                // fetch still leaves them at zero.
                newVideoSession()
                repository.cleanCache(cacheList)
                loadRemote(repository, 0)
            }.onFailure {
                LogRecorder.e(Log.ERROR, "AltenoShareManager", "requestAltenoShare->error", it)
                finishRequest(repository, null, false)
            }
        }
    }

    suspend fun loadRemote(
        repository: AltenoShareRepository,
        retryCount: Int
    ) {
        when (val cacheResult = repository.fetch(true)) {
            is CacheResult.Success -> {
                finishRequest(repository, cacheResult.data, false)
            }
            is CacheResult.Failure -> {
                // Starting at 0, attempts 0 to 3 recurse and attempt 4 gives up, so there are at
                // most five fetches back to back.
                if (retryCount > 3) {
                    LogRecorder.d(Log.ERROR, "AltenoShareManager", "requestAltenoShare -> loadRemote -> error=")
                    finishRequest(repository, null, false)
                    return
                }
                loadRemote(repository, retryCount + 1)
            }
        }
    }

    /**
     * These keys name values in the PointsSpHolder store; the counters and guide status persist
     * across restarts through them.
     */
    private const val KEY_VEDIO_COUNT = "me_video_count" // 视频个数
    private const val KEY_GUIDE_STATUS = "me_guide_status" // 引导状态,0:未显示过，1:显示过一次，2:交互过
    private const val KEY_PROFILE_SHARE_TIME = "profile_share_time"
    private const val KEY_VIDEO_SHARE_TIME = "video_share_time"
    private const val KEY_VIDEO_GUIDE_SHARE_TIME = "video_guide_share_time"

    /**
     * Sent by onZalsaViaItemShown when a guide threshold is met.
     */
    const val EVENT_ALTENO_SHARE_ME_GUIDE_SHOW = "alteno_share_me_guide_show"


    /**
     * Returns null without an activity. The title uses the points string when the channel is
     * eligible and the money string otherwise, each formatted with one value from
     * AltenoShareHelper.
     */
    fun createShareDialog(activity: FragmentActivity?, profile: String, data: AltenoMoneyData?, shareDismissListener: AltenoShareDialog.DismissListener?) : AltenoShareDialog? {
        activity ?: return null
        val fragmentManager = activity.supportFragmentManager ?: return null
        val shareInfo = ShareInfo().apply {
            shareUrl = UrlUtils.buildUrl("/alteNo/manage", "share")
            isShareStyleUrl = false
            title = if (AltenoShareHelper.isChannelEligible()) {
                String.format(activity.getString(R.string.alteno_share_profile_ugc), AltenoShareHelper.formatPoints())
            } else {
                String.format(activity.getString(R.string.alteno_share_profile_pgc), AltenoShareHelper.formatMoney())
            }
            altenoShareSource = profile
        }
        val config = ShareHelper.buildShareConfig(activity, shareInfo)
        return AltenoShareDialog().apply {
            poster = data
            height = ViewGroup.LayoutParams.MATCH_PARENT
            // The dialog is already showing when returned, and the dismiss listener is assigned
            // after show.
            show(fragmentManager, config)
            dismissListener5 = shareDismissListener
        }
    }

    /** Whether the Z-points share is offered at all (for the web page bridge). */
    fun isShareEnabled(): Boolean = AltenoShareHelper.isShareEnabled()

    /** Shows the share dialog; the same as createShareDialog. */
    fun showShareDialog(activity: FragmentActivity?, profile: String, data: AltenoMoneyData?, shareDismissListener: AltenoShareDialog.DismissListener?): AltenoShareDialog? =
        createShareDialog(activity, profile, data, shareDismissListener)
}
