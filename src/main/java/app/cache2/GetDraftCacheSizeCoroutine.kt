/*
 * Returns, in megabytes, the disk size of the files the current user's video drafts point to.
 * These are the cover, video, page, reversed-page and audio clips and the duet source. Paths are
 * collected first and then sized, so a file shared by several drafts counts each time.
 */
package app.cache2

import app.account.AccountManager2
import app.util.DeviceStorageInfo
import app.video.draft.VideoDraftManager
import com.tencent.matrix.trace.core.AppMethodBeat
import java.io.File
import miui.common.log.LogRecorder

suspend fun GetDraftCacheSizeCoroutine(): Double {
    AppMethodBeat.i(44974)
    val draftEntities = VideoDraftManager.getAllByUserId(AccountManager2.getInstance().userId, null)
    // A null or empty draft list returns 0.0 without touching the disk.
    if (draftEntities.isNullOrEmpty()) {
        LogRecorder.d(3, "ZiliCacheManager", "no draft")
        AppMethodBeat.o(44974)
        return 0.0
    }
    val draftCachePaths = mutableListOf<String>()
    draftEntities.forEach {
        val timeLineData = it.timeLineData
        // Null paths are skipped at every level, including null clip lists.
        it.coverPath?.let { draftCachePaths.add(it) }
        timeLineData?.videoList?.forEach {
            it.filePath?.let { draftCachePaths.add(it) }
        }
        timeLineData?.pageClipList?.forEach {
            it.filePath?.let { draftCachePaths.add(it) }
        }
        timeLineData?.pageReverseClipList?.forEach {
            it.filePath?.let { draftCachePaths.add(it) }
        }
        timeLineData?.audioTrackList?.forEach {
            it.clipList?.forEach {
                it.filePath?.let { draftCachePaths.add(it) }
            }
        }
        timeLineData?.duetData?.run {
            draftCachePaths.add(originLocalPath)
        }
    }
    var cacheSize = 0L
    draftCachePaths.forEach {
        // Bytes are summed across all paths and converted to megabytes only once at the end.
        cacheSize += File(it).getFileOrDirectorySize()
    }
    LogRecorder.d(3, "ZiliCacheManager", "cache:$cacheSize")
    AppMethodBeat.o(44974)
    return DeviceStorageInfo.bytesToMb(cacheSize)
}
