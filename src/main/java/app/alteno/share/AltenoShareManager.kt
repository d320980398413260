/*
 * Keeps one process-wide copy of the daily share list and its poster images, and opens the share
 * dialog. loadShareList is the entry point: isRequesting and isLoaded stop concurrent or repeated
 * loads. It then either reuses a cache stamped the same day, or clears the counters and cache and
 * fetches the list remotely with retries. finishRequest publishes the list, restores the saved
 * counters or re-stamps the cache, and starts image downloads on the IO scope. Each download saves
 * a PNG named after docId, then writes the path into the current shareList on the main thread and
 * into the database.
 */
package app.alteno.share

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.account.AccountManager2
import app.router.DeepLinkRouter
import app.coroutines.CoroutineDispatchers
import app.result.Result
import app.share.ShareHelper
import app.util.CoroutineUtils
import app.util.await
import app.util.DateUtils2 as DateUtils
import app.util.MediaFiles
import app.util.UrlUtils
import app.alteno.AltenoPrefsHolder
import app.alteno.data.AltenoMoneyData
import app.alteno.data.AltenoShareEntity
import com.alnevia.data.beans.ZalsaViaItem
import alteno.share.repository.AltenoShareRepository
import com.funnypuri.client.R
import com.alnevia.NewsApplication
import com.alnevia.data.VideoDatabase
import com.alnevia.data.beans.ShareInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import miui.common.log.LogRecorder
import java.io.File

object AltenoShareManager {
    private const val TAG = "AltenoShareManager"

    // newest share list
    @JvmField
    var shareList: List<AltenoShareEntity>? = null
    /**
     * Set before the coroutine starts and cleared only in finishRequest, so a second call while a
     * load runs returns early.
     */
    @JvmField
    var isRequesting: Boolean = false
    /**
     * Set by every finishRequest, even for an empty or null list, so no further load runs until
     * loadShareList(true).
     */
    @JvmField
    var isLoaded: Boolean = false

    // counters persisted in preferences
    @JvmField
    var videoCount: Int = 0
    /**
     * Within this object, videoCount and guideStatus are written only by resetCounters on a day
     * change, and restored from preferences when a same-day cache is reused.
     */
    @JvmField
    var guideStatus: Int = 0

    /**
     * canShowShareEntry shows the entry only while this is false.
     */
    @JvmField
    var profileShareAllowed = false
    @JvmField
    var videoShareAllowed = false
    @JvmField
    var videoGuideShareAllowed = false

    // each flag is set while the last share lies within its day window
    init {
        // Computed once, when the object is first used, so the flags do not change as time passes
        // in a running process; the guide flag uses a three-day window, the other two one day.
        profileShareAllowed =
            DateUtils.getDaysBetween(
                System.currentTimeMillis(),
                AltenoPrefsHolder.prefs.getLong("profile_share_time", 0L)
            ) < 1
        videoShareAllowed =
            DateUtils.getDaysBetween(
                System.currentTimeMillis(),
                AltenoPrefsHolder.prefs.getLong("video_share_time", 0L)
            ) < 1
        videoGuideShareAllowed =
            DateUtils.getDaysBetween(
                System.currentTimeMillis(),
                AltenoPrefsHolder.prefs.getLong("video_guide_share_time", 0L)
            ) < 3
    }

    fun showShareDialog(
        activity: FragmentActivity?,
        profile: String,
        data: AltenoMoneyData?,
        dismissListener: AltenoShareDialog.DismissListener?
    ): AltenoShareDialog? {
        val fragmentManager = activity?.supportFragmentManager
        // With no activity, nothing is shown and null is returned.
        return if (activity != null && fragmentManager != null) {
            val info = ShareInfo()
            info.url =
                UrlUtils.buildUrl("/alteNo/manage", "share")
            info.altenoShareSource = profile
            info.isFeed = false
            // Eligible channels get the points wording, others the money wording; each string
            // template takes one formatted value.
            val content = if (AltenoShareHelper.isChannelEligible()) {
                String.format(
                    activity.getString(R.string.alteno_share_profile_ugc),
                    AltenoShareHelper.formatPoints()
                )
            } else {
                String.format(
                    activity.getString(R.string.alteno_share_profile_pgc),
                    AltenoShareHelper.formatMoney()
                )
            }
            info.title = content
            val config = ShareHelper.buildShareConfig(activity, info)
            val dialog = AltenoShareDialog().apply {
                posterInfo = data
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            dialog.show(fragmentManager, config)
            dialog.dismissListener = dismissListener
            dialog
        } else {
            null
        }
    }

    fun loadShareList(forceRemote: Boolean) {
        // A forced load clears both guards, so it starts a fresh request even while one is running
        // or after the list was loaded.
        if (forceRemote) {
            isLoaded = false
            isRequesting = false
        }
        val session = AccountManager2.getInstance()
        // Logged-out users get no request, and shareList keeps its previous value.
        if (!session.isLoggedIn() || isRequesting || isLoaded) {
            return
        }
        isRequesting = true
        val repository = AltenoShareRepository(session.userId)
        CoroutineDispatchers.mainScope.launch {
            try {
                val cachedShareList = repository.getCache()
                val first = cachedShareList?.firstOrNull()
                // Only the first cached entry's time is checked; an empty or missing cache is
                // checked with time 0.
                val isCacheSameDay =
                    DateUtils.getDaysBetween(System.currentTimeMillis(), first?.time ?: 0L) < 1
                if (isCacheSameDay) {
                    finishRequest(repository, cachedShareList, true)
                } else {
                    // A new day restarts the counters and drops the old cache before the remote
                    // fetch.
                    resetCounters()
                    repository.cleanCache(cachedShareList)
                    requestRemote(repository = repository, count = 0)
                }
            } catch (e: Throwable) {
                // Errors from the cache or remote path still end the request through
                // finishRequest, which releases the isRequesting guard with a null list.
                LogRecorder.e(6, TAG, "requestAltenoShare->error", e)
                finishRequest(repository, null, false)
            }
        }
    }

    private fun resetCounters() {
        videoCount = 0
        guideStatus = 0
        AltenoPrefsHolder.prefs.putInt("me_video_count", videoCount)
        AltenoPrefsHolder.prefs.putInt("me_guide_status", guideStatus)
    }

    /**
     * count starts at 0 and a retry follows while count <= 3, so calls run with 0, 1, 2, 3 and 4.
     * That is five attempts before ending with a null list.
     */
    private suspend fun requestRemote(repository: AltenoShareRepository, count: Int) {
        val shareList = repository.loadRemote(true)
        if (shareList is Result.Success) {
            finishRequest(repository, shareList.data, false)
        } else if (shareList is Result.Failure) {
            if (count <= 3) {
                requestRemote(repository, count + 1)
            } else {
                LogRecorder.d(
                    6,
                    TAG,
                    "requestAltenoShare -> loadRemote -> error="
                )
                finishRequest(repository, null, false)
            }
        }
    }

    private suspend fun finishRequest(
        repository: AltenoShareRepository,
        list: List<AltenoShareEntity>?,
        isCacheSameDay: Boolean
    ) {
        // State is published before the empty check, so an empty result still counts as loaded.
        shareList = list
        isRequesting = false
        isLoaded = true
        if (list.isNullOrEmpty()) {
            return
        }
        // A same-day cache restores today's counters from preferences. A fresh remote list is
        // stored with the current time, which the next load compares against.
        if (isCacheSameDay) {
            // read video count
            videoCount = AltenoPrefsHolder.prefs.getInt("me_video_count", 0)
            guideStatus = AltenoPrefsHolder.prefs.getInt("me_guide_status", 0)
        } else {
            // update cache
            repository.setCache(System.currentTimeMillis(), shareList)
        }

        // The copy is a snapshot, so the IO loop does not change if a later load replaces
        // shareList; images download one after another.
        val items = ArrayList(list)
        LogRecorder.d(3, TAG, "downLoadList, size=${items.size}")
        // download
        CoroutineDispatchers.ioScope.launch {
            for (item in items) {
                download(item, 0)
            }
        }
    }

    /**
     * Retries only on exceptions from building or awaiting the call. failCount 0 allows retries
     * with 1, 2 and 3, four attempts in all. A missing image URL, a null call, a non-success
     * status or a failed write or copy ends without retry and leaves imgPath unset.
     */
    suspend fun download(info: AltenoShareEntity, failCount: Int) {
        withContext(CoroutineDispatchers.io) {
            val baseDir = DeepLinkRouter.getDirectory(
                NewsApplication.getContext(),
                "AltenoFile"
            )
            val fileName = info.docId + ".png"
            val file = File(baseDir, fileName)
            // An existing file skips the network and only records its path.
            if (!file.exists()) {
                val resp = try {
                    val url = info.img ?: return@withContext
                    val req = DeepLinkRouter.createCall(url, null)
                        ?: return@withContext
                    req.await()
                } catch (e: Exception) {
                    LogRecorder.e(6, TAG, "download error count:${failCount + 1}", e)
                    if (failCount < 3) {
                        download(info, failCount + 1)
                    }
                    return@withContext
                }
                if (!resp.isSuccessful) {
                    LogRecorder.d(6, TAG, "response code: ${resp.code()}")
                    return@withContext
                }
                // The body is written to an app media file first and then copied into the
                // AltenoFile directory.
                val cache = MediaFiles.getAppFile("image/png", fileName, true)
                if (!DeepLinkRouter.writeToFile(resp.body(), cache)) {
                    LogRecorder.d(6, TAG, "write response body to file fail")
                    return@withContext
                }
                if (!DeepLinkRouter.copyFile(cache, file)) {
                    LogRecorder.d(6, TAG, "copyFile fail")
                    return@withContext
                }
            }
            LogRecorder.d(3, TAG, "download success, file: ${file.absolutePath}")
            info.imgPath = file.absolutePath
            // Matched by docId in the current shareList, on the main thread, because a later load
            // may have replaced the list with other objects.
            withContext(Dispatchers.Main) {
                val subList = shareList?.filter { v -> v.docId == info.docId }
                subList?.forEach { v -> v.imgPath = info.imgPath }
            }
            // The database row keyed by docId gets the same path, so later cache reads carry it.
            VideoDatabase.getInstance(NewsApplication.getContext())
                .altenoShareDao().let { it as app.alteno.callback.AltenoShareDaoImpl }
                .updateImg(info.imgPath, info.docId)
        }
    }

    fun canShowShareEntry(): Boolean {
        // Needs the feature on, a non-empty list, and profileShareAllowed false.
        return AltenoShareHelper.isShareEnabled() && !shareList.isNullOrEmpty() && !profileShareAllowed
    }


    /** Whether source is one of the Z-points share scenes ("alteno_share", "alteno_share_guide"). */
    fun isShareTag(source: String?): Boolean = AltenoShareHelper.isShareScene(source)

    /** Whether the Z-points share switch is on. */
    fun isFeatureEnabled(): Boolean = AltenoShareHelper.isConfigEnabled()

    /** Whether the account's channel earns points (UGC, organics or zilistar). */
    fun isEligibleChannel(): Boolean = AltenoShareHelper.isChannelEligible()

    /**
     * The balance for display, from data or else the account: 0 or less shows "0", below 1000 the
     * shared decimal format, from 1000 up the short form of the whole amount (1234.56 as 1234).
     */
    fun formatMoney(data: alteno.model.AltenoMoneyData? = null): String {
        // A null data or a null totalMoney falls back to the account's total, then to 0.0.
        val money = data?.totalMoney ?: AccountManager2.getInstance().account?.totalMoney ?: 0.0
        return when {
            money <= 0.0 -> "0"
            money < 1000.0 -> app.util.NumberFormatter.mDecimalFormat.format(money)
            else -> app.util.NumberFormatter.formatCountShort(money.toLong())
        }
    }

    /** The points for display, from data or else the account, truncated (6000.9 as 6000). */
    fun formatPoints(data: alteno.model.AltenoMoneyData? = null): String {
        // A null data or a null alteno value falls back to the account's points, then to 0.0.
        val points = data?.alteno ?: AccountManager2.getInstance().account?.points ?: 0.0
        return app.util.NumberFormatter.formatCountShort(points.toLong())
    }

    /** Whether item is the one queued for the Z-points share (see AltenoShareHelper.isPendingItem). */
    fun isLastShareItem(item: ZalsaViaItem?): Boolean = AltenoShareHelper.isPendingItem(item)
}
