/*
 * Loads a bundled list of videos from the app assets and, after a four-second wait, hands it to a
 * task supplied by the caller. The nested helper parses the asset list and marks entries with a
 * matching local video file as preset. The manager caches that list in presetItems so later runs
 * reuse it. A separate call stores an embed strategy once for new users.
 */
package app.norteria

import app.coroutine.AppDispatchers
import app.report.SensorsDataWrapper
import app.status.PrefsHelper
import app.util.CoroutineUtils
import app.util.UserUtils
import app.util4.JsonUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream

class PresetVideoManager {
    /**
     * Each doDelay call replaces this job, which lets a caller cancel the pending wait.
     */
    var job: Job? = null
    @JvmField
    var presetItems: List<ZalsaViaItem>? = null
    var presetPending = false
    var presetLoaded = false

    fun doDelay(delayTask: (List<ZalsaViaItem>) -> Boolean) {
        job = AppDispatchers.mainScope().launch {
            AppMethodBeat.i(42562);
            //等待4秒执行
            CoroutineUtils.delay(4000)
            // Assets are parsed only when nothing is cached, so the file is read again only if the
            // last list was null or empty.
            if (presetItems.isNullOrEmpty()) {
                presetItems = PresetHelper.parseVideoList()
            }
            if (!presetItems.isNullOrEmpty()) {
                // A false result from the task ends the preset state by clearing the pending flag
                // and turning off the first_preset_video preference. With an empty list, nothing
                // changes.
                if (!delayTask(presetItems!!)) {
                    presetPending = false
                    PrefsHelper.putBoolean("first_preset_video", false)
                }
            }
            AppMethodBeat.o(42562);
        }
    }

    object PresetHelper {
        private const val FEED_TYPE_PRESET = "preset"
        private const val VIDEO_LIST_FILE = "video/video.json"

        private const val PREF_KEY_EMBED_STRATEGY = "preset_video_strategy"
        private const val PREF_VALUE_NOT_EMBED = -1

        fun isPreset(item: BaseFlowItem): Boolean {
            AppMethodBeat.i(42447);
            // Items that are not ZalsaViaItem never count as preset.
            val result = (item as? ZalsaViaItem)?.let {
                it.feedType == FEED_TYPE_PRESET
            } ?: false
            AppMethodBeat.o(42447);
            return result
        }

        suspend fun parseVideoList(): List<ZalsaViaItem> {
            AppMethodBeat.i(42450);
            val result = kotlinx.coroutines.withContext(AppDispatchers.dispatcher) {
                AppMethodBeat.i(42496);
                val json = NewsApplication.context.assets.open(VIDEO_LIST_FILE).use {
                    val buffer = ByteArray(1024)
                    val sb = ByteArrayOutputStream()
                    var len = 0
                    // Copies the asset stream in 1024-byte chunks until read returns -1, then
                    // decodes the whole buffer as UTF-8.
                    while (it.read(buffer).also { len = it } != -1) {
                        sb.write(buffer, 0, len)
                    }
                    String(sb.toByteArray(), Charsets.UTF_8)
                }
                val itemList = JsonUtils.parseList(json.toString(), ZalsaViaItem::class.java)
                val videoList = NewsApplication.context.assets.list("video")
                itemList.onEach { item->
                    if (!videoList.isNullOrEmpty() && videoList.contains("${item.docId}.mp4")) {
                        item.feedType = FEED_TYPE_PRESET
                        item.playUrl = "file:///android_asset/video/${item.docId}.mp4"
                        item.sourceIcon = "file:///android_asset/video/${item.docId}.webp"
                        item.bindChannel("ssss_popular", "ssss_popular")
                    }
                }
                AppMethodBeat.o(42496);
                return@withContext itemList
            }
            AppMethodBeat.o(42450);
            return result
        }

        fun initPresetStrategy() {
            AppMethodBeat.i(42439);
            // Runs only for a new user with no stored strategy. Once a value is written, the -1
            // default no longer comes back, so later calls do nothing.
            if (UserUtils.INSTANCE.isNewUserSync() && getEmbedStrategy() == PREF_VALUE_NOT_EMBED) {
                setEmbedStrategy(7)
                SensorsDataWrapper.getInstance().setInt("ab_video_embed", 7)
            }
            AppMethodBeat.o(42439);
        }

        private fun getEmbedStrategy(): Int {
            AppMethodBeat.i(42444);
            val defaultValue = PREF_VALUE_NOT_EMBED
            val result = PrefsHelper.getInt(PREF_KEY_EMBED_STRATEGY, defaultValue)
            AppMethodBeat.o(42444);
            return result
        }

        private fun setEmbedStrategy(strategy: Int) {
            PrefsHelper.putInt(PREF_KEY_EMBED_STRATEGY, strategy)
        }
    }
}
