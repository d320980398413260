/*
 * Deletes files from the draft video, cover, audio and duet folders when no saved draft and no
 * in-progress creation refers to them, and runs at most once a week. It first checks the last run
 * time and saves the new time before any scanning. It then collects the referenced paths from each
 * draft and from the current creation. Next it lists the plain files in each folder and deletes
 * every file whose absolute path is missing from the matching reference list. Any exception stops
 * the sweep and is logged.
 */
package app.video.draft

import android.util.Log
import app.coroutine.CoroutineProvider
import app.download.task.FileUtils
import app.util2.CommonUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import kotlinx.coroutines.withContext
import miui.common.log.LogRecorder
import java.io.File

// 清除无效文件
suspend fun VideoDraftManager.clearInvalidFileByTiming() {

    AppMethodBeat.i(33981)
    try {
        // The last run time is read on the IO dispatcher.
        val lastClearTime = withContext(CoroutineProvider.instance.ioDispatcher) {
            getLastClearTime()
        }
        val currentTime = System.currentTimeMillis()
        // clean up at most once a week
        if (currentTime - lastClearTime < 604_800_000L) {
            AppMethodBeat.o(33981)
            return
        }
        // The time is saved before any scanning, so a later early return or exception still delays
        // the next sweep by a full week.
        withContext(CoroutineProvider.instance.ioDispatcher) {
            setLastClearTime(currentTime)
        }
        //视频数据
        val videoDataList = ArrayList<String>()
        //封面数据
        val coverDataList = ArrayList<String>()
        //背景音数据
        val audioDataList = ArrayList<String>()
        //合拍的原视频数据
        val duetDataList = ArrayList<String?>()
        // blockingGet waits for the DAO result on the current thread; if there are no drafts at
        // all, the sweep stops without deleting anything.
        VideoDraftManager.getDraftDao().getDraftData().blockingGet().let {
            if (it.isNullOrEmpty()) {
                LogRecorder.d(
                    Log.ERROR,
                    "VideoDraftManager",
                    "clearInvalidFileByTiming getDraftData isNullOrEmpty"
                )
                AppMethodBeat.o(33981)
                return
            }
            // Only non-null paths are collected; page clips and reversed page clips both count as
            // video references, and a duet source path may be added as null.
            for (videoDraftEntity in it) {
                val timelineData = videoDraftEntity.timeLineData
                videoDraftEntity.coverPath?.run {
                    coverDataList.add(this)
                }
                timelineData?.videoList?.forEach {
                    it.filePath?.run {
                        videoDataList.add(this)
                    }
                }
                timelineData?.pageClipList?.forEach {
                    it.filePath?.run {
                        videoDataList.add(this)
                    }
                }
                timelineData?.pageReverseClipList?.forEach {
                    it.filePath?.run {
                        videoDataList.add(this)
                    }
                }
                timelineData?.audioTrackList?.forEach { audioTrackVO ->
                    audioTrackVO.clipList?.forEach {
                        it.filePath?.run {
                            audioDataList.add(this)
                        }
                    }
                }
                timelineData?.duetData?.run {
                    duetDataList.add(this.originLocalPath)
                }
            }
        }
        // Clips of the creation still being edited are kept too; if there is no current creation,
        // the sweep stops before any deletion.
        InCreationDraftManager.getCurrentCreation()?.also { creationData ->
            creationData.list?.forEach { videoClip ->
                videoDataList.add(videoClip.filePath)
            }
            creationData.duetData?.run {
                duetDataList.add(this.originLocalPath)
            }
        } ?: kotlin.run {
            LogRecorder.d(
                Log.ERROR,
                "VideoDraftManager",
                "clearInvalidFileByTiming getCreationData isNull",
                *emptyArray<Any>()
            )
            AppMethodBeat.o(33981)
            return
        }

        // Only the direct files of each folder are listed, so subdirectories are never deleted.
        val videoDirFiles = ArrayList<String>()
        val coverDirFiles = ArrayList<String>()
        val audioDirFiles = ArrayList<String>()
        val duetDirFiles = ArrayList<String>()
        VideoDraftManager.getDraftVideoDir().apply {
            if (this.exists()) {
                this.listFiles()?.forEach {
                    if (it.isFile) {
                        videoDirFiles.add(it.absolutePath)
                    }
                }
            }
        }
        VideoDraftManager.run {
            // Reversed clips sit in this subfolder and are checked against the same video
            // reference list.
            val videoReverseDir = File(getDraftVideoDir(), "Reverse")
            if (videoReverseDir.exists()) {
                videoReverseDir.listFiles()?.forEach {
                    if (it.isFile) {
                        videoDirFiles.add(it.absolutePath)
                    }
                }
            }
        }
        VideoDraftManager.getDraftCoverDir().apply {
            if (this.exists()) {
                this.listFiles()?.forEach {
                    if (it.isFile) {
                        coverDirFiles.add(it.absolutePath)
                    }
                }
            }
        }
        VideoDraftManager.getDraftAudioDir().apply {
            if (this.exists()) {
                this.listFiles()?.forEach {
                    if (it.isFile) {
                        audioDirFiles.add(it.absolutePath)
                    }
                }
            }
        }
        // Duet source files are listed from a separate sub-directory that is resolved from the
        // application context.
        FileUtils.getSubFileDirectory(
            NewsApplication.context,
            "DuetVideo"
        ).apply {
            if (this.exists()) {
                this.listFiles()?.forEach {
                    if (it.isFile) {
                        duetDirFiles.add(it.absolutePath)
                    }
                }
            }
        }
        // Matching uses exact string equality, so a file survives only if some reference stores
        // the same absolute path that listFiles produced.
        videoDirFiles.forEach {
            if (!videoDataList.contains(it)) {
                CommonUtils.deleteFileByPath(it)
            }
        }
        coverDirFiles.forEach {
            if (!coverDataList.contains(it)) {
                CommonUtils.deleteFileByPath(it)
            }
        }
        audioDirFiles.forEach {
            if (!audioDataList.contains(it)) {
                CommonUtils.deleteFileByPath(it)
            }
        }
        duetDirFiles.forEach {
            if (!duetDataList.contains(it)) {
                CommonUtils.deleteFileByPath(it)
            }
        }
    } catch (e: Exception) {
        LogRecorder.e(
            Log.ERROR,
            "VideoDraftManager",
            "clearInvalidFileByTiming",
            e
        )
    }
    // Each early return above also calls o, so every i is matched by exactly one o.
    AppMethodBeat.o(33981)
}
