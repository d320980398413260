/*
 * Deletes draft media, cover, audio and duet files on disk that neither a saved draft nor the
 * current creation still references, and does so only when seven days have passed since the stored
 * last clear time. It reads and then updates that time before doing any work. It then gathers the
 * paths referenced by every stored draft and by the current creation into four keep lists. Next it
 * lists the files in four matching directories and deletes each file whose absolute path is not in
 * its list. Any exception ends the run and is only logged.
 */
package app.draft

import app.common.FileUtils
import app.util.CoroutineUtils
import com.alnevia.NewsApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import miui.common.log.LogRecorder
import java.io.File

/**
 * A file is kept only if its path string equals File.absolutePath exactly, so a draft that records
 * a relative or otherwise differently written path does not protect its file.
 */
suspend fun CoroutineScope.clearInvalidFileByTiming() {
    try {
        val lastClearTime = withContext(Dispatchers.IO) { VideoDraftManager.getLastClearTime() }
        val currentTimeMillis = System.currentTimeMillis()
        // 7 days
        val isClearFile = currentTimeMillis - lastClearTime >= 604800000L
        if (!isClearFile) {
            //无需清理
            return
        }
        // The new time is stored before any scanning, so a run that later returns early or throws
        // still postpones the next attempt by a full week.
        withContext(Dispatchers.IO) {
            VideoDraftManager.setLastClearTime(currentTimeMillis)
        }
        // blockingGet waits for the query result on the current dispatcher, not inside the IO
        // context used above.
        val allRoomDraftData = VideoDraftManager.draftEntityDao
            .allRoomDraftData()
            .blockingGet()
        // The lists hold String?, so null paths from creation or duet data can be added; these
        // never equal a listed file path and so protect nothing.
        val videoMediaFileList = mutableListOf<String?>()
        val videoCoverFileList = mutableListOf<String?>()
        val videoAudioFileList = mutableListOf<String?>()
        val videoDuetFileList = mutableListOf<String?>()
        // With no stored drafts, nothing is deleted, even if unreferenced files exist.
        if (!allRoomDraftData.isNullOrEmpty()) {
            for (draftEntity in allRoomDraftData) {
                val timeLineDraftData = draftEntity.getTimeLineData()
                // The draft's title value is what is treated as its cover file path.
                draftEntity.title?.let { videoCoverFileList.add(it) }
                timeLineDraftData?.let {
                    // Normal clips, page clips and reversed page clips all feed the one media keep
                    // list, which is also used for the Reverse subfolder below.
                    timeLineDraftData.videoList?.forEach {
                        it.filePath?.let { it1 -> videoMediaFileList.add(it1) }
                    }
                    timeLineDraftData.pageClipList?.forEach {
                        it.filePath?.let { it1 -> videoMediaFileList.add(it1) }
                    }
                    timeLineDraftData.pageReverseClipList?.forEach {
                        it.filePath?.let { it1 -> videoMediaFileList.add(it1) }
                    }
                    timeLineDraftData.audioTrackList?.forEach {
                        it.clipList?.forEach { clipData ->
                            clipData.filePath?.let { it1 -> videoAudioFileList.add(it1) }
                        }
                    }
                    if (timeLineDraftData.duetData != null) {
                        videoDuetFileList.add(timeLineDraftData.duetData?.originLocalPath)
                    }
                }
            }
        } else {
            LogRecorder.d(
                6,
                "VideoDraftManager",
                "clearInvalidFileByTiming getDraftData isNullOrEmpty"
            )
            return
        }
        // Without a current creation the run stops before deleting, so cleanup needs both stored
        // drafts and a creation.
        val creationVideoData = InCreationDraftManager.getCurrentCreation()
        if (creationVideoData == null) {
            LogRecorder.d(
                6,
                "VideoDraftManager",
                "clearInvalidFileByTiming getCreationData isNull"
            )
            return
        }
        creationVideoData.list?.let {
            it.forEach { itMedia ->
                videoMediaFileList.add(itMedia.filePath)
            }
        }
        // A missing duet here is only logged; the run continues with the keep lists gathered so
        // far.
        if (creationVideoData.duetData == null) {
            LogRecorder.d(
                6,
                "VideoDraftManager",
                "clearInvalidFileByTiming getCreationData isNull"
            )
        } else {
            videoDuetFileList.add(creationVideoData.duetData?.originLocalPath)
        }
        val localMediaFileList = mutableListOf<String?>()
        val localCoverFileList = mutableListOf<String?>()
        val localAudioFileList = mutableListOf<String?>()
        val localDuetFileList = mutableListOf<String?>()
        val fileVideoDraft = VideoDraftManager.getDraftVideoDir()
        // Only regular files directly inside each folder are listed; subfolders are skipped, and
        // Reverse is the only nested folder scanned.
        if (fileVideoDraft.exists()) {
            fileVideoDraft.listFiles()?.let { files ->
                for (file in files) {
                    if (file.isFile) {
                        val filePath = file.absolutePath
                        localMediaFileList.add(filePath)
                    }
                }
            }
        }
        // exist sub reverse dir
        val fileReverseSubDir = File(fileVideoDraft, "Reverse")
        // Files in the Reverse subfolder are checked against the media keep list.
        if (fileReverseSubDir.exists()) {
            fileReverseSubDir.listFiles()?.let { files ->
                for (file in files) {
                    if (file.isFile) {
                        val filePath = file.absolutePath
                        localMediaFileList.add(filePath)
                    }
                }
            }
        }
        val fileCoverRoot = VideoDraftManager.getDraftCoverDir()
        if (fileCoverRoot.exists()) {
            fileCoverRoot.listFiles()?.let { files ->
                for (file in files) {
                    if (file.isFile) {
                        val filePath = file.absolutePath
                        localCoverFileList.add(filePath)
                    }
                }
            }
        }
        val fileAudioRoot = VideoDraftManager.getDraftAudioDir()
        if (fileAudioRoot.exists()) {
            fileAudioRoot.listFiles()?.let { files ->
                for (file in files) {
                    if (file.isFile) {
                        val filePath = file.absolutePath
                        localAudioFileList.add(filePath)
                    }
                }
            }
        }
        val context = NewsApplication.getContext()
        // The duet folder comes from FileUtils under the application context rather than from
        // VideoDraftManager.
        val fileDuetDir: File = FileUtils.getSubFileDirectory(context, "DuetVideo")
        if (fileDuetDir.exists()) {
            fileDuetDir.listFiles()?.let { files ->
                for (file in files) {
                    if (file.isFile) {
                        val filePath = file.absolutePath
                        localDuetFileList.add(filePath)
                    }
                }
            }
        }
        // For each local file, contains scans the matching keep list in full, and the file is
        // passed to CoroutineUtils.deleteFile only when no entry matches.
        for (filePath in localMediaFileList) {
            if (!videoMediaFileList.contains(filePath)) {
                CoroutineUtils.deleteFile(filePath)
            }
        }
        for (filePath in localCoverFileList) {
            if (!videoCoverFileList.contains(filePath)) {
                CoroutineUtils.deleteFile(filePath)
            }
        }
        for (filePath in localAudioFileList) {
            if (!videoAudioFileList.contains(filePath)) {
                CoroutineUtils.deleteFile(filePath)
            }
        }
        for (filePath in localDuetFileList) {
            if (!videoDuetFileList.contains(filePath)) {
                CoroutineUtils.deleteFile(filePath)
            }
        }
    } catch (e: Exception) {
        // A failure in the query, a listing or a deletion stops the remaining deletions without
        // retry, and the already saved clear time defers the next run.
        LogRecorder.e(6, "VideoDraftManager", "clearInvalidFileByTiming", e)
    }
}
