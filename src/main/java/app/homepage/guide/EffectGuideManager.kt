/*
 * Downloads effect icons for feed items and for a promoted effect, caches them as PNG files and in
 * memory, and swaps the home tab icon with a short animation to show the active effect.
 * downloadEffectList sends each qualifying item to downloadEffectIcon, which fills effectMap or
 * promoteEffect with a local path and posts an event when a download succeeds. refreshTabEffect
 * chooses what the tab should show from the selected tab and inner fragment, then hands off to
 * updateTabShowEffect. That method matches the effect against the cached data, skips unchanged
 * requests and missing files, updates the shared effect and music fields through
 * updateEffectState, and animates the icon.
 */
package app.homepage.guide

import android.content.Context
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.funnypuri.client.R
import com.alnevia.NewsApplication
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.homepage.HomePageActivity
import app.homepage.EventReporter
import com.alnevia.BaseFragment
import com.alnevia.homepage.fragment.HomeVideoFragment
import com.alnevia.video.norteria.NorteRiaFragment
import app.util.CoroutineUtils
import app.util.await
import app.util.MediaFiles
import app.util.PrefStore
import app.coroutine.AppDispatchers
import common.core.event.EventBus
import app.util4.JsonUtils
import app.router.DeepLinkRouter
import miui.common.log.LogRecorder
import okhttp3.ResponseBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

object EffectGuideManager {

    /**
     * Created on first use; it only receives the serialized promote effect and the time it was
     * saved, both written from downloadEffectIcon.
     */
    private val store by lazy {
        PrefStore("sp_guide_effect")
    }

    // Debug logging is disabled: messages are discarded.
    private fun logDebug(msg: String) {
    }

    /**
     * Uses the same lock as the check-and-insert in downloadEffectIcon, so a cleared key can be
     * claimed again by the next caller.
     */
    private fun clearDownloading(key: String) {
        synchronized(downloadingPaths) { downloadingPaths.remove(key) }
    }

    /**
     * Assigned only after its icon file exists, so localPath is set whenever this is non-null;
     * updateTabShowEffect matches it only for upload-guide requests.
     */
    var promoteEffect: EffectData? = null
    /**
     * Maps effect key to data whose icon is already on disk; every read and write goes through
     * synchronized(effectMap).
     */
    var effectMap: HashMap<String, EffectData> = HashMap()
    /**
     * Maps an effect key to the cache path of a download in flight.
     */
    private var downloadingPaths = HashMap<String, String>()
    /**
     * Last effect passed to updateEffectState; a reset stores "" so hasLastEffect reads false
     * afterwards.
     */
    private var lastEffect: String? = null
    private var currentEffect: String? = null
    private var currentMusic: String? = null
    var effectMusic: String? = null
    private var updateJob: Job? = null
    var currentDocId: String? = null

    /**
     * With showUpload, music falls back to the promote effect's musicKey; e.g. e="a", m=null,
     * promoteEffect key "a" with musicKey "b" gives currentMusic "b". Without showUpload only
     * effectMusic changes and currentEffect is left as it was.
     */
    private fun updateEffectState(isVisible: Boolean, e: String?, m: String? = null, showUpload: Boolean) {
        if (showUpload) {
            currentEffect = e
            currentMusic = if (!isVisible || e.isNullOrEmpty()) {
                null
            } else if (m.isNullOrEmpty()) {
                if (e == promoteEffect?.key) promoteEffect?.musicKey else null
            } else {
                m
            }
            effectMusic = currentMusic
        } else {
            effectMusic = m
        }
        lastEffect = e
    }

    @JvmStatic
    fun downloadEffectList(items: List<BaseFlowItem>?, index: Int?) {
        // Rejects out-of-range indexes; e.g. with 5 items, index 5 or -1 returns.
        if (items.isNullOrEmpty() || index == null || index > (items.size - 1) || index < 0) {
            return
        }
        // Only the first item's channel decides whether the whole list is processed.
        if ((items[0] as? ZalsaViaItem)?.channelId != "ssss_popular") {
            return
        }
        // Copies the tail into a new list, so 5 items from index 2 give 3 entries, and later edits
        // to items do not reach the background loop.
        val downList = items.subList(index, items.size).toMutableList()
        logDebug("go upload guide, download effect list, size:${downList.size}")

        // A single coroutine downloads the icons one after another, because each
        // downloadEffectIcon call suspends until it finishes.
        AppDispatchers.scope.launch(AppDispatchers.IO) {
            downList.forEach {
                (it as? ZalsaViaItem)?.let {
                    val icon = it.effectIcon
                    val key = it.tagInfo.effectKey
                    // Here return@forEach only skips the current item and moves on to the next.
                    if (icon.isNullOrEmpty() || key.isNullOrEmpty()) return@forEach
                    val musicKey = it.tagInfo.musicTagInfo?.effectKey
                    val effectData = EffectData().also { effect ->
                        effect.key = key
                        effect.icon = icon
                        effect.musicKey = musicKey
                    }
                    // isPromote false sends the result into effectMap instead of promoteEffect.
                    downloadEffectIcon(effectData, false, false)
                }
            }
        }
    }

    @JvmStatic
    fun findTabIconView(activity: HomePageActivity?): ImageView? {
        // The upload tab sits at fixed position 2; a missing activity, tab or custom view yields
        // null.
        val goUploadTab = activity?.tabLayout?.getTabAt(2)
        val tabCustomView = goUploadTab?.customView ?: return null
        return tabCustomView.findViewById(R.id.home_tab_image)
    }

    @JvmStatic
    fun refreshTabEffect(activity: HomePageActivity?) {
        activity ?: return
        activity.tabLayout?.let {
            // The effect is only shown on tab 0 while the inner fragment is a NorteRiaFragment.
            // Any other case resets the tab to default.
            if (it.selectedTabPosition == 0 && currentEffect != null) {
                val fragment = activity.currentTabFragment
                var effectFragment: BaseFragment? = null
                // effectFragment stays null unless the tab fragment is a HomeVideoFragment whose
                // current child is a BaseFragment.
                if (fragment != null && fragment is HomeVideoFragment) {
                    effectFragment = fragment.currentFragment as? BaseFragment
                }
                val showEffect: String? = if (effectFragment != null && effectFragment is NorteRiaFragment) currentEffect else null
                val showMusic: String? = if (effectFragment != null && effectFragment is NorteRiaFragment) currentMusic else null
                updateTabShowEffect(activity, showEffect, showMusic)
            } else {
                updateTabShowEffect(activity)
            }
        }
    }

    @JvmStatic
    fun updateTabShowEffect(activity: HomePageActivity, effect: String? = null, music: String? = null, docId: String? = null, isUploadGuide: Boolean = false, saveStatus: Boolean = false) {
        // Cancelling the previous job means that only the latest request can finish; a cancelled
        // job stops at its next suspension point.
        updateJob?.cancel()
        updateJob = activity.lifecycleScope?.launch {
            // While the publish menu is open, neither the state nor the icon changes.
            if (activity.isPublishMenuShowing) return@launch
            var effectData: EffectData? = null
            var shootStatus = 0
            var showEffect = !effect.isNullOrEmpty()
            val hasLastEffect = !lastEffect.isNullOrEmpty()
            var localPath: String? = null
            if (showEffect) {
                // Shoot status is 1 for the promote effect, 2 for an effectMap hit and 0
                // otherwise, and is reported below.
                if (promoteEffect != null && promoteEffect?.key == effect && isUploadGuide) {
                    logDebug("show promote effect icon, $effect")
                    effectData = promoteEffect
                    shootStatus = 1
                } else if (effect != null && synchronized(effectMap) { effectMap.containsKey(effect) }) {
                    logDebug("show need leakage effect icon, $effect")
                    effectData = synchronized(effectMap) { effectMap[effect] }
                    shootStatus = 2
                } else {
                    logDebug("no special effects matched, $effect")
                    showEffect = false
                }
            } else {
                logDebug("set tab to default")
            }
            // No previous effect and nothing to show means the tab is already default.
            if (!hasLastEffect && !showEffect) {
                logDebug("is same false, return")
                return@launch
            }
            // Same effect as last time: only the music is refreshed and the icon is not animated
            // again.
            if (hasLastEffect && lastEffect == effect) {
                currentMusic = music
                logDebug("is same true, return")
                return@launch
            }
            if (showEffect) {
                // If the cached file has been deleted, the request ends without touching any
                // state.
                val fileExist = withContext(AppDispatchers.IO) {
                    effectData?.localPath?.let { File(it).exists() } ?: false
                }
                if (!fileExist) return@launch
            }
            if (showEffect) {
                updateEffectState(true, effect, music, saveStatus)
            } else {
                // A reset stores "" rather than null, so with saveStatus currentEffect becomes ""
                // and still passes the null check in refreshTabEffect.
                updateEffectState(false, "", "", saveStatus)
            }
            currentDocId = docId
            EventReporter.instance.impImageShoot(shootStatus, effect ?: "", docId ?: "")
            localPath = effectData?.localPath
            findTabIconView(activity)?.let { iconView ->
                iconView.clearAnimation()
                // The tag ends up holding whichever animation is currently running on the icon.
                iconView.tag = null
                AnimationSet(false).apply {
                    addAnimation(AlphaAnimation(1f, 0.2f))
                    // Fades to 0.2 alpha and shrinks to half size around the centre over 150 ms;
                    // the listener receives showEffect and localPath.
                    addAnimation(ScaleAnimation(1f, 0.5f, 1f, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f))
                    this.duration = 150L
                    setAnimationListener(TabIconAnimationListener(iconView, showEffect, localPath))
                }.also { anim ->
                    iconView.tag = anim
                    iconView.startAnimation(anim)
                }
            }
        }
    }

    /**
     * Results are delivered only through side effects: localPath, effectMap or promoteEffect, the
     * store and an event.
     */
    suspend fun downloadEffectIcon(info: EffectData, isPromote: Boolean, isFromCache: Boolean, failCount: Int = 0): Unit = withContext(AppDispatchers.IO) {
        val key = info.key
        if (key == null) {
            logDebug("effect key is empty")
            return@withContext
        }
        val context: Context = NewsApplication.getContext()
        // Cached icons live in the "GuideEffectIcon" directory as "<key>.png"; an existing file
        // skips the network entirely.
        val cachePath = DeepLinkRouter.getFileDir(context, "GuideEffectIcon")
        val fileName = "$key.png"
        val file = File(cachePath, fileName)
        if (file.exists()) {
            logDebug("effect:$key file exist, no need download")
            info.localPath = file.absolutePath
            if (isPromote) {
                promoteEffect = info
                // Data loaded from the store is not written back into it.
                if (!isFromCache) {
                    store.putString("promote_effect", JsonUtils.toJson(info))
                    store.putLong("promote_last_time", System.currentTimeMillis())
                }
            } else {
                synchronized(effectMap) { effectMap[key] = info }
            }
            return@withContext
        }
        // Keeps two callers from fetching the same key at once. The entry is added before the
        // request and removed when the download ends, whether it succeeds or fails.
        val alreadyDownloading = synchronized(downloadingPaths) {
            downloadingPaths.containsKey(key).also { if (!it) downloadingPaths[key] = file.absolutePath }
        }
        if (alreadyDownloading) {
            logDebug("effect:$key icon downloading, return")
            return@withContext
        }
        logDebug("start download icon effect:$key")
        // A null icon URL or a null call gives a null response, which the elvis below turns into
        // clear-and-return.
        val response = try {
            info.icon?.let { url ->
                DeepLinkRouter.createCall(url, null)?.let { call ->
                    call.await()
                }
            }
        } catch (e: Exception) {
            LogRecorder.e(6, "EffectGuideManager", "download error count:${failCount + 1}", e)
            clearDownloading(key)
            // Retries at most once: failCount 0 retries with 1, and a second failure stops because
            // 1 < 1 is false. The key is cleared first, so the retry is not blocked as a
            // duplicate.
            if (failCount < 1) {
                downloadEffectIcon(info, isPromote, isFromCache, failCount + 1)
            }
            null
        } ?: run { clearDownloading(key); return@withContext }
        // A failed status closes the response and releases the key.
        if (!response.isSuccessful) {
            LogRecorder.d(6, "EffectGuideManager", "response code: ${response.code()}")
            response.close()
            clearDownloading(key)
            return@withContext
        }
        // The body is first written to an app media file and then copied into the cache directory
        // that the existence check reads.
        val destFile = MediaFiles.getAppFile("image/png", fileName, true)
        val fileWrite = DeepLinkRouter.writeToFile(response.body() as ResponseBody?, destFile)
        if (!fileWrite) {
            LogRecorder.d(6, "EffectGuideManager", "write response body to file fail")
            clearDownloading(key)
            return@withContext
        }
        val copyFile = DeepLinkRouter.copyFile(destFile, file)
        if (!copyFile) {
            LogRecorder.d(6, "EffectGuideManager", "copyFile fail")
            clearDownloading(key)
            return@withContext
        }
        logDebug("download success, file: ${file.absolutePath}")
        clearDownloading(key)
        // localPath is set only after the copy succeeds, so stored entries always point to a
        // complete file.
        info.localPath = file.absolutePath
        if (isPromote) {
            promoteEffect = info
            if (!isFromCache) {
                store.putString("promote_effect", JsonUtils.toJson(info))
                store.putLong("promote_last_time", System.currentTimeMillis())
            }
        } else {
            synchronized(effectMap) { effectMap[key] = info }
        }
        if (isPromote && !isFromCache) {
            store.putString("promote_effect", JsonUtils.toJson(info))
            store.putLong("promote_last_time", System.currentTimeMillis())
        }
        // The event is posted from the main thread so that observers can refresh the tab once the
        // new icon is available.
        withContext(Dispatchers.Main) {
            EventBus.get().with<Any?>("effect_tab_icon_download_success").postValue(null)
        }
    }
}
