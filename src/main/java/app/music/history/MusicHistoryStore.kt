package app.music.history

import app.common.io.FileUtils
import app.effects.assetload.DownloadManager
import app.status.NewsSettings
import app.ui.music.MusicResourceManager
import app.util.CoroutineUtils
import app.web.report.BaseRequest
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import java.io.File

object MusicHistoryStore : BaseRequest() {

    var historyLoaded = false

    override fun getFilePath(): String? {
        AppMethodBeat.i(43465);
        val dirFile = DownloadManager.getDownloadDir(NewsApplication.AppCompanion.getContext())
        // With no download dir there is no history file path.
        if (!dirFile.exists()) {
            AppMethodBeat.o(43465);
            return null
        }

        val dir = (dirFile.absolutePath + File.separator + "fileRes" + File.separator).also { FileUtils.ensureDir(it) }
        val result = "${dir}musicHistoryList"
        AppMethodBeat.o(43465);
        return result
    }

    override fun parseData(raw: String?): Any? {
        AppMethodBeat.i(43497);
        if (raw.isNullOrEmpty()) {
            AppMethodBeat.o(43497);
            return emptyList<MusicResourceInfo>()
        }
        val historyList = MusicResourceInfo.parseList(raw, NewsSettings.getLanguage(), MusicListFragment.forMode(5, null))
        MusicResourceManager.getInstance().update(historyList)
        val result = ArrayList<MusicResourceInfo>()
        historyList.forEach {
            // local entries whose file is gone are dropped
            if (it.isLocal && !CoroutineUtils.fileExists(it.localPath)) {
                return@forEach
            }
            result.add(it)
        }
        AppMethodBeat.o(43497);
        return result
    }

    fun addHistory(item: MusicResourceInfo) {
        AppMethodBeat.i(43472);
        // Removing before inserting moves an existing item to the front instead of duplicating it.
        data.remove(item)
        data.add(0, item)
        // Only one entry is dropped, so the cap of 30 holds only if the list was already within
        // it.
        if (data.size > 30) {
            data.removeAt(data.size - 1)
        }
        // Saving is asynchronous and is given the live list.
        CoroutineUtils.runAsync(MusicDataSaveTask(data))
        AppMethodBeat.o(43472);
    }

    fun replaceHistory(history: List<MusicResourceInfo>?) {
        AppMethodBeat.i(43481);
        if (history != null) {
            data.clear()
            data.addAll(history)
        }
        // Set even when history is null, so a failed load still counts as loaded.
        historyLoaded = true
        AppMethodBeat.o(43481);
    }
}
