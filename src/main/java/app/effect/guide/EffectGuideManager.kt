/*
 * Keeps an effect icon swapped into the third home tab. downloadEffectList and downloadEffectIcon
 * fetch icons on the IO dispatcher into an app files subdirectory. Each finished icon is recorded
 * in effectInfoMap, or as the promote entry, and an event is posted. showTabEffect picks the
 * matching entry, checks that its file still exists, updates the shared tab keys through
 * setTabEffect, reports an impression and animates the swap in setTabIcon. updateTabShowEffect
 * works out what to show from the selected tab and inner fragment. The map and the in-flight table
 * are locked with synchronized because downloads write them off the main thread while tab code
 * reads them.
 */
package app.effect.guide

import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import app.content.JsonUtils2
import app.coroutine.CoroutineProvider
import app.download.task.AppUtils
import app.effect.Report
import common.core.event.EventBus
import app.home.feed.PopularVideoFragment
import app.util.MediaFileUtil
import app.util.Prefs
import com.funnypuri.client.R
import com.alnevia.NewsApplication
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.homepage.HomePageActivity
import com.alnevia.homepage.fragment.HomeVideoFragment
import com.alnevia.video.norteria.NorteRiaFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import miui.common.log.LogRecorder
import java.io.File

object EffectGuideManager {

    /**
     * Created on first use; holds the serialized promote EffectInfo and the time it was saved,
     * written only by promote downloads that did not come from cache.
     */
    private val spStore by lazy { Prefs("sp_guide_effect") }

    /**
     * Effect key last committed by setTabEffect with its reset flag set; updateTabShowEffect reads
     * it to restore the tab, so passes with saveStatus false leave it alone.
     */
    private var effectKey: String? = null
    /**
     * Key most recently given to setTabEffect whatever the flag, and an empty string after a reset
     * to default; showTabEffect compares requests against it to skip redundant updates.
     */
    private var currentEffectKey: String? = null

    private var musicKey: String? = null
    private var pendingMusicKey: String? = null

    private var docId: String? = null

    /**
     * Set only by downloads with isPromote true; showTabEffect prefers it only for upload-guide
     * requests whose key matches.
     */
    private var promoteEffectInfo: EffectInfo? = null
    /**
     * Effect key to info, filled only once the icon file exists, so a hit here has localPath set.
     */
    private var effectInfoMap = HashMap<String, EffectInfo>()
    /**
     * Key to target path for icons being fetched; it works as an in-flight set so concurrent calls
     * for one key download it once, and each early return after the insert removes the key.
     */
    private var downloadingPaths = HashMap<String, String>()

    private var guideJob: Job? = null

    private fun logDebug(msg: String) {
    }

    private fun clearDownloading(key: String) {
        synchronized(downloadingPaths) { downloadingPaths.remove(key) }
    }

    /**
     * With shouldResetMusicKey true, commits effectKey and resolves the music key. It is null
     * unless isPopularTab is true and the key is non-empty; then a non-empty pendingMusicKey wins,
     * else the promote entry's musicKey if keys match. Example: true, "a", "" with promote key "a"
     * and musicKey "m" gives "m" for both fields. With the flag false only pendingMusicKey
     * changes.
     */
    private fun setTabEffect(
        isPopularTab: Boolean,
        effectKey: String?,
        pendingMusicKey: String?,
        shouldResetMusicKey: Boolean,
    ) {
        if (shouldResetMusicKey) {
            this.effectKey = effectKey
            musicKey = if (!isPopularTab || effectKey.isNullOrEmpty()) {
                null
            } else {
                val musicKey = pendingMusicKey
                if (musicKey.isNullOrEmpty()) {
                    if (effectKey == promoteEffectInfo?.key) {
                        promoteEffectInfo?.musicKey
                    } else {
                        null
                    }
                } else {
                    musicKey
                }
            }
            this.pendingMusicKey = musicKey
        } else {
            this.pendingMusicKey = pendingMusicKey
        }

        // Updated in both branches, which the early returns in showTabEffect rely on.
        currentEffectKey = effectKey
    }

    /**
     * Does nothing unless the list is non-empty, currentPos is a valid index and the first item's
     * channelId equals "ssss_popular".
     */
    @JvmStatic
    fun downloadEffectList(effectItemList: List<BaseFlowItem>?, currentPos: Int?) {
        if (effectItemList.isNullOrEmpty() || currentPos == null || currentPos > effectItemList.size - 1 || currentPos < 0) {
            return
        }
        val channelId = (effectItemList[0] as? ZalsaViaItem)?.channelId
        if ("ssss_popular" != channelId) return

        // Copies the tail from currentPos into a new list, so the coroutine iterates a snapshot
        // rather than a view of the caller's list; size 10 with currentPos 7 keeps items 7 to 9.
        val effectList = ArrayList(effectItemList.subList(currentPos, effectItemList.size))

        logDebug("effectList size: ${effectList.size}")

        // One coroutine walks the items in order, each download finishing before the next begins.
        CoroutineProvider.instance.ioScope.launch(CoroutineProvider.instance.ioDispatcher) {
            for (item in effectList) {
                val zalsaViaItem = item as? ZalsaViaItem ?: continue
                val iconUrl = zalsaViaItem.effectIcon
                val effectKey = zalsaViaItem.tagInfo.effectKey
                // Items without both an icon URL and an effect key are skipped; the music key may
                // stay null.
                if (iconUrl.isNullOrEmpty() || effectKey.isNullOrEmpty()) continue
                val info = EffectInfo()
                info.key = effectKey
                info.icon = iconUrl
                info.musicKey = zalsaViaItem.tagInfo.musicTagInfo?.effectKey
                // Non-promote, so results land in effectInfoMap; failCount 0 allows one retry.
                downloadEffectIcon(info, false, false, 0)
            }
        }
    }

    @JvmStatic
    fun getTabIcon(ctx: HomePageActivity?): ImageView? {
        // Yields null if the activity, tab layout, tab at index 2, its custom view or the image
        // view is missing.
        return ctx?.tabLayout?.getTabAt(2)?.customView?.findViewById(R.id.home_tab_image)
    }

    @JvmStatic
    fun updateTabShowEffect(ctx: HomePageActivity?) {
        // Effect keys are passed on only when tab 0 is selected, an effect is committed and the
        // inner fragment is one of the two feed types; every other case sends null keys, which
        // resets the tab to default.
        if (ctx?.tabLayout == null) return
        if (ctx.tabLayout.selectedTabPosition == 0 && effectKey != null) {
            val homeVideoFragment = ctx.currentFragment as? HomeVideoFragment
            val currentFragment = homeVideoFragment?.currentFragment
            var tabEffectKey: String? = null
            var tabMusicKey: String? = null
            if (currentFragment is NorteRiaFragment || currentFragment is PopularVideoFragment) {
                tabEffectKey = effectKey
                tabMusicKey = musicKey
            }
            // saveStatus false keeps effectKey and musicKey unchanged, so a later call can restore
            // the effect after the tab was shown as default.
            showTabEffect(ctx, tabEffectKey, tabMusicKey, null, isUploadGuide = false, saveStatus = false)
        } else {
            showTabEffect(ctx, null, null, null, isUploadGuide = false, saveStatus = false)
        }
    }

    @JvmStatic
    fun showTabEffect(
        ctx: HomePageActivity,
        effectKey: String?,
        musicKey: String?,
        docId: String?,
        isUploadGuide: Boolean,
        saveStatus: Boolean
    ) {
        // Cancels the previous request so only the newest one applies; lifecycleScope also cancels
        // it when the activity is destroyed.
        guideJob?.cancel()
        guideJob = ctx.lifecycleScope.launch {
            if (ctx.isUploadGuideShowing()) {// 上传引导气泡时，不更新特效引导
                return@launch
            }
            val hasPromoteEffect = promoteEffectInfo != null
            // True when the tab currently shows an effect, since currentEffectKey is empty after a
            // default reset.
            val newTabKeyHasChanged = !TextUtils.isEmpty(currentEffectKey) // 有无特效
            var hasEffect = !TextUtils.isEmpty(effectKey)

            var newEffectInfo: EffectInfo? = null
            var updateFlag = 0 // 0 所有 1 引流 2 普通广场
            if (hasEffect) {
                // Upload-guide requests matching the promote key use it with flag 1, a map hit
                // uses flag 2, and an unknown key falls back to default with flag 0.
                if (hasPromoteEffect && promoteEffectInfo?.key == effectKey && isUploadGuide) {
                    logDebug("show promote effect icon, $effectKey")
                    updateFlag = 1
                    newEffectInfo = promoteEffectInfo
                } else if (synchronized(effectInfoMap) { effectInfoMap.containsKey(effectKey) }) {
                    logDebug("show need leakage effect icon, $effectKey")
                    updateFlag = 2
                    newEffectInfo = synchronized(effectInfoMap) { effectInfoMap[effectKey] }
                } else {
                    logDebug("no special effects matched, $effectKey")
                    // an unknown effect is shown as the default tab
                    hasEffect = false
                }
            } else {
                logDebug("set tab to default")
            }

            // Tab already default and nothing to show, so no animation or report.
            if (!newTabKeyHasChanged && !hasEffect) { // 没变化没特效  不更新
                logDebug("is same false, return")
                return@launch
            }
            // Same effect already shown; only the music key is refreshed. Example: current "a",
            // request "a" with "m2" sets musicKey to "m2" and stops.
            if (newTabKeyHasChanged && currentEffectKey == effectKey) {
                this@EffectGuideManager.musicKey = musicKey
                logDebug("is same true, return")
                return@launch
            }

            if (hasEffect) {
                // Checked on the IO dispatcher; if the icon file is gone the request is dropped
                // and no keys change.
                val exist = withContext(CoroutineProvider.instance.ioDispatcher) {
                    val path = newEffectInfo?.localPath ?: return@withContext false
                    File(path).exists()
                }
                if (!exist) {
                    return@launch
                }
            }

            if (hasEffect) {
                // hasEffect is passed as isPopularTab, so this branch always resolves a music key.
                setTabEffect(hasEffect, effectKey, musicKey, saveStatus)
            } else {
                // Empty keys make currentEffectKey empty, so the next default request stops at the
                // first early return.
                setTabEffect(hasEffect, "", "", saveStatus)
            }
            this@EffectGuideManager.docId = docId

            // Default requests report flag 0 with an empty key when none was given.
            Report.reportImpShootEffectPicture(updateFlag, effectKey ?: "", docId)
            // On the default path newEffectInfo is null, so the icon reverts to the drawable.
            setTabIcon(ctx, hasEffect, newEffectInfo?.localPath)
        }
    }

    /**
     * Shrinks and fades the icon for 150 ms, swaps the image when that ends, then grows it back
     * for 150 ms. The view's tag holds the animation that owns the view; each end callback
     * compares against it, so when a newer call replaces the tag, stale callbacks return without
     * touching the image.
     */
    private fun setTabIcon(
        ctx: HomePageActivity,
        hasEffect: Boolean,
        localPath: String?
    ) {
        val tabView = getTabIcon(ctx)
        if (tabView == null) return

        // Stops any running swap; its end callback then finds the tag no longer matches.
        tabView.clearAnimation()
        tabView.tag = null

        val animationSet = AnimationSet(false)

        val alphaAnimation = AlphaAnimation(1.0f, 0.2f)

        // Scales from full to half size around the view's centre.
        val scaleAnimation = ScaleAnimation(
            1f, 0.5f, 1f, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )

        animationSet.addAnimation(alphaAnimation)
        animationSet.addAnimation(scaleAnimation)
        animationSet.duration = 150

        animationSet.setAnimationListener(object : Animation.AnimationListener {
            @Synchronized
            override fun onAnimationStart(animation: Animation?) {
                tabView.tag = animation
            }

            @Synchronized
            override fun onAnimationEnd(animation: Animation?) {
                tabView.clearAnimation()
                if (tabView.tag !== animation) { // another animation has replaced this one
                    return
                }
                if (hasEffect) {
                    // The file is decoded on the UI thread inside the callback.
                    tabView.setImageBitmap(BitmapFactory.decodeFile(localPath))
                } else {
                    tabView.setImageResource(R.drawable.live_home_tab_icon_released)
                }

                // grow the icon back after swapping the image
                val mirror = AnimationSet(false)
                mirror.addAnimation(AlphaAnimation(0.2f, 1.0f))
                mirror.addAnimation(
                    ScaleAnimation(
                        0.5f, 1f, 0.5f, 1f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                    )
                )
                mirror.duration = 150
                mirror.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}

                    @Synchronized
                    override fun onAnimationEnd(animation: Animation?) {
                        tabView.clearAnimation()
                        if (tabView.tag !== mirror) { // another animation has replaced this one
                            return
                        }
                        // A null tag marks that no swap is in progress.
                        tabView.tag = null
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                })

                // Tagged before starting so its own end check passes unless another call takes
                // over meanwhile.
                tabView.tag = mirror
                tabView.startAnimation(mirror)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })

        tabView.tag = animationSet
        tabView.startAnimation(animationSet)
    }

    /**
     * An existing file is reused at once. Otherwise the key is marked in flight, the body is
     * downloaded to a temp file and copied into place, and the info is registered. The tab event
     * is posted on main. A thrown error retries once: failCount 0 fails, 1 is tried, and a second
     * failure stops because 1 < 1 is false.
     */
    suspend fun downloadEffectIcon(info: EffectInfo, isPromote: Boolean, isFromCache: Boolean, failCount: Int) {
        withContext(CoroutineProvider.instance.ioDispatcher) {
            val key = info.key
            if (key == null) {
                logDebug("effect key is empty")
                return@withContext
            }
            val iconDir = AppUtils.getExternalFilesSubdir(NewsApplication.getContext(), "GuideEffectIcon")
            // Named by key alone, so a stored icon for a key is reused even if its URL changes.
            val iconName = "$key.png"
            val iconFile = File(iconDir, iconName)
            if (iconFile.exists()) {
                logDebug("effect:$key file exist, no need download")
                info.localPath = iconFile.absolutePath
                if (isPromote) {
                    promoteEffectInfo = info
                    // isFromCache means the info was read from prefs, so it is not written back.
                    if (!isFromCache) {
                        spStore.putString("promote_effect", JsonUtils2.toJson(info))
                        spStore.putLong("promote_last_time", System.currentTimeMillis())
                    }
                } else {
                    synchronized(effectInfoMap) { effectInfoMap[key] = info }
                }
                return@withContext
            }

            // Check and insert share one lock so two callers cannot both start downloading a key.
            val alreadyDownloading = synchronized(downloadingPaths) {
                downloadingPaths.containsKey(key).also { if (!it) downloadingPaths[key] = iconFile.absolutePath }
            }
            if (alreadyDownloading) {
                logDebug("effect:$key icon downloading, return")
                return@withContext
            }

            logDebug("start download icon effect:$key")

            val httpResult = try {
                // A missing URL or no download job aborts and releases the key.
                val iconUrl = info.icon ?: run { clearDownloading(key); return@withContext }
                val job = AppUtils.downloadFromStart(iconUrl, null) ?: run { clearDownloading(key); return@withContext }
                job.await()
            } catch (e: Exception) {
                LogRecorder.e(6, "EffectGuideManager", "download error count:${failCount + 1}", e)
                clearDownloading(key)
                // retry once
                if (failCount < 1) {
                    // Runs after the key is released, so the retry can mark it again.
                    downloadEffectIcon(info, isPromote, isFromCache, failCount + 1)
                }
                return@withContext
            }

            // A non-success response closes its error body and releases the key.
            if (!httpResult.isSuccessful) {
                LogRecorder.d(6, "EffectGuideManager", "response code: ${httpResult.raw().code()}")
                httpResult.errorBody()?.close()
                clearDownloading(key)
                return@withContext
            }

            // The body goes to a temp file first; the final iconFile is written only by the copy
            // after the whole body was saved.
            val tempFile = MediaFileUtil.getPublicDirFile("image/png", iconName, isTemp = true)
            val isDownloadSuccess = AppUtils.downloadToFile(httpResult.body(), tempFile)
            if (!isDownloadSuccess) {
                LogRecorder.d(6, "EffectGuideManager", "write response body to file fail")
                clearDownloading(key)
                return@withContext
            }

            val isCopySuccess = AppUtils.copyFile(tempFile, iconFile)
            if (!isCopySuccess) {
                LogRecorder.d(6, "EffectGuideManager", "copyFile fail")
                clearDownloading(key)
                return@withContext
            }

            logDebug("download success, file: ${iconFile.absolutePath}")
            clearDownloading(key)
            // localPath is set only after the copy succeeds.
            info.localPath = iconFile.absolutePath

            if (isPromote) {
                promoteEffectInfo = info
                if (!isFromCache) {
                    spStore.putString("promote_effect", JsonUtils2.toJson(info))
                    spStore.putLong("promote_last_time", System.currentTimeMillis())
                }
            } else {
                synchronized(effectInfoMap) { effectInfoMap[key] = info }
            }
            if (isPromote && !isFromCache) {
                spStore.putString("promote_effect", JsonUtils2.toJson(info))
                spStore.putLong("promote_last_time", System.currentTimeMillis())
            }

            // Posts a null payload on the main dispatcher to tell observers a new icon is ready.
            withContext(Dispatchers.Main) {
                EventBus.get().with<Unit?>("effect_tab_icon_download_success").postValue(null)
            }
        }
    }
}
