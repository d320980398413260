/*
 * Keeps the in-memory music history, newest first and capped at 30 entries, and loads and caches
 * it through BaseRequest in a file under the video effect directory. parseResponse turns the
 * cached text into entries, loads their download states and drops local entries whose files are
 * missing. replaceHistory installs a loaded list and marks the history as loaded. addHistory moves
 * an item to the front and saves a snapshot in the background.
 */
package app.music.history

import app.download.task.AppUtils
import app.effect.asset.EffectAssetManager
import app.music.edit.MusicDownloadManager
import app.status.LanguageSettings
import app.util.CoroutineUtils
import app.web.report.BaseRequest
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import java.io.File

object MusicHistoryStore : BaseRequest<MusicResourceInfo>() {

    /** The history as last loaded or edited, newest first. */
    val data: MutableList<MusicResourceInfo> = ArrayList()

    /**
     * Set by replaceHistory even when it is passed null, so it means a load has finished, not that
     * data holds results.
     */
    var historyLoaded = false

    override fun getCachePath(): String? {
        AppMethodBeat.i(43465);
        val dirFile = EffectAssetManager.getVideoEffectDir(NewsApplication.getAppContext())
        // Without the effect directory there is no cache path, and no fileRes folder is created.
        if (!dirFile.exists()) {
            AppMethodBeat.o(43465);
            return null
        }

        val dir = (dirFile.absolutePath + File.separator + "fileRes" + File.separator).also { AppUtils.ensureDirectory(it) }
        val result = "${dir}musicHistoryList"
        AppMethodBeat.o(43465);
        return result
    }

    override fun parseResponse(raw: String?): Any? {
        AppMethodBeat.i(43497);
        if (raw.isNullOrEmpty()) {
            AppMethodBeat.o(43497);
            return emptyList<MusicResourceInfo>()
        }
        val historyList = MusicResourceInfo.parseList(raw, LanguageSettings.getLanguage(), MusicListFragment.sourceName(5, null))
        MusicDownloadManager.getInstance().loadLocalStates(historyList)
        val result = ArrayList<MusicResourceInfo>()
        historyList.forEach {
            // local entries whose file is gone are dropped
            if (it.isLocal && !CoroutineUtils.isFileExists(it.localPath)) {
                return@forEach
            }
            result.add(it)
        }
        AppMethodBeat.o(43497);
        return result
    }

    fun addHistory(item: MusicResourceInfo) {
        AppMethodBeat.i(43472);
        // Removing first keeps an item that is already present from appearing twice; when a 31st
        // item is added, the oldest entry at the end is dropped.
        data.remove(item)
        data.add(0, item)
        if (data.size > 30) {
            data.removeAt(data.size - 1)
        }
        // Saving is asynchronous and is given a copy of the list.
        CoroutineUtils.runAsync(MusicDataSaveTask(ArrayList(data)))
        AppMethodBeat.o(43472);
    }

    fun replaceHistory(history: List<MusicResourceInfo>?) {
        AppMethodBeat.i(43481);
        if (history != null) {
            data.clear()
            data.addAll(history)
        }
        historyLoaded = true
        AppMethodBeat.o(43481);
    }
}
