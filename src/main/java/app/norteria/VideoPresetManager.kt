/*
 * Decides once per install whether a new user gets bundled preset videos, then starts a delayed
 * coroutine and lets the feed claim the preset at most once. loadFirstPreset checks the new-user
 * flag and a one-shot preference, records a strategy value through Helper, and keeps the launched
 * Job in loadJob. consumePresetAt reads flowItems and the presetApplied and handled flags to make
 * that single claim. Helper also builds the preset list from assets and identifies preset items by
 * their feedType.
 */
package app.norteria

import app.coroutine.CoroutineProvider
import app.content.JsonUtils2
import app.cloudconfig.KvPrefs
import app.report.SensorsDataWrapper
import app.util.UserUtils
import app.util.arrayContains
import app.util.launchSafely
import app.util.withCoroutineContext
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class VideoPresetManager {

    /**
     * Their size is the bound that consumePresetAt compares against; null counts as zero.
     */
    var flowItems: List<ZalsaViaItem>? = null
    var presetApplied = false
    /**
     * Set by the first consumePresetAt call, so any later call returns false.
     */
    var handled = false
    var loadJob: Job? = null

    fun loadFirstPreset(lifecycleScope: CoroutineScope, delayTask: (List<ZalsaViaItem>) -> Boolean) {
        AppMethodBeat.i(33613)
        AppMethodBeat.i(33461)
        // Both a new user and an unset or true "first_preset_video" preference are required; the
        // preference defaults to true.
        val presetFlag = UserUtils.INSTANCE.isNewUserSync() &&
                KvPrefs.getBoolean("first_preset_video", true)
        AppMethodBeat.o(33461)
        if (presetFlag) {
            Helper.initPresetStrategy()
            presetApplied = true
            // The flag is cleared before the coroutine runs, so a later launch never retries the
            // preset even if this load fails.
            KvPrefs.putBoolean("first_preset_video", false)
            if (presetApplied) {
                AppMethodBeat.i(33625)
                AppMethodBeat.i(33622)
                loadJob = launchSafely(lifecycleScope) { VideoPresetDelayCoroutine(this@VideoPresetManager, delayTask)() }
                AppMethodBeat.o(33622)
                AppMethodBeat.o(33625)
            }
        }
        AppMethodBeat.o(33613)
    }

    /**
     * Returns true at most once per instance: only on the first call, only after a preset was
     * applied, and only when itemCount is below the flowItems size.
     */
    fun consumePresetAt(itemCount: Int): Boolean {
        AppMethodBeat.i(33618)
        if (handled) {
            AppMethodBeat.o(33618)
            return false
        }
        // Marked handled before the other checks, so a first call that returns false still uses up
        // the only chance.
        handled = true
        if (!presetApplied) {
            AppMethodBeat.o(33618)
            return false
        }
        val size = flowItems?.size ?: 0
        // Example: with 5 flow items, itemCount 3 returns true, while itemCount 5 returns false.
        if (itemCount >= size) {
            AppMethodBeat.o(33618)
            return false
        }
        presetApplied = false
        AppMethodBeat.o(33618)
        return true
    }

    object Helper {
        fun initPresetStrategy() {
            AppMethodBeat.i(33454)
            AppMethodBeat.i(33457)
            // The strategy value is written only while the stored value is still -1, so it is
            // recorded once for a new user and also registered as the analytics super property
            // "ab_video_embed".
            val needInit = UserUtils.INSTANCE.isNewUserSync() &&
                    KvPrefs.getInt("preset_video_strategy", -1) == -1
            AppMethodBeat.o(33457)
            if (needInit) {
                KvPrefs.putInt("preset_video_strategy", 7)
                SensorsDataWrapper.getInstance().registerSuperProperty(
                    "ab_video_embed",
                    7
                )
            }
            AppMethodBeat.o(33454)
        }

        suspend fun parseVideoList(): List<ZalsaViaItem> {
            AppMethodBeat.i(33469)
            // Asset reading and JSON parsing run on the IO dispatcher, and the result is returned
            // to the caller's context.
            val result = withCoroutineContext(CoroutineProvider.INSTANCE.ioDispatcher) {
                AppMethodBeat.i(33518)
                val stream = NewsApplication.context
                    .assets
                    .open("video/video.json")
                val buffer = ByteArray(1024)
                val builder = java.io.ByteArrayOutputStream()
                try {
                    while (true) {
                        val read = stream.read(buffer)
                        if (read == -1) break
                        builder.write(buffer, 0, read)
                    }
                } finally {
                    stream.close()
                }
                // The bytes are decoded with the platform default charset before being parsed as
                // an array.
                val items = JsonUtils2.fromJsonArray(
                    String(builder.toByteArray()),
                    ZalsaViaItem::class.java
                )
                val assetFiles = NewsApplication.context
                    .assets
                    .list("video")
                // Only items with a matching "<docId>.mp4" under assets/video are retagged as
                // "preset" and pointed at local asset URLs. The others are returned unchanged, and
                // none are marked when the folder listing is null or empty.
                items.forEach { item ->
                    if (!assetFiles.isNullOrEmpty() &&
                        assetFiles.arrayContains("${item.docId}.mp4")
                    ) {
                        item.feedType = "preset"
                        item.playUrl = "file:///android_asset/video/${item.docId}.mp4"
                        item.sourceIcon =
                            "file:///android_asset/video/${item.docId}.webp"
                        item.bindChannel("ssss_popular", "ssss_popular")
                    }
                }
                AppMethodBeat.o(33518)
                items
            }
            AppMethodBeat.o(33469)
            return result
        }

        fun isPresetItem(item: BaseFlowItem): Boolean {
            AppMethodBeat.i(33465)
            // Anything other than a ZalsaViaItem is never preset.
            val isPreset = (item as? ZalsaViaItem)?.feedType == "preset"
            AppMethodBeat.o(33465)
            return isPreset
        }
    }
}
