/*
 * Estimates the disk space used by the current user's video drafts. It gathers the paths each
 * draft references (video clips, page clips, reversed page clips, audio-track clips and the duet
 * source, plus the title), sums the sizes of those that exist as regular files, and returns the
 * total in megabytes. Missing paths and directory paths count as zero.
 */
package app.cache

import app.account.AccountManager2
import app.draft.VideoDraftManager
import app.util.StorageUtils
import com.alnevia.data.beans.VideoDraftEntity
import miui.common.log.LogRecorder
import java.io.File

/**
 * 当前草稿缓存大小
 */
suspend fun currentDraftCacheSizeCoroutine(): Double {
    val userId = AccountManager2.getInstance().userId
    val videoDrafts: List<VideoDraftEntity>? =
        VideoDraftManager.getAllByUserId(userId, null)
    // A null or empty draft list returns 0.0 without touching the file system.
    if (videoDrafts == null || videoDrafts.isEmpty()) {
        LogRecorder.d(3, "ZiliCacheManager", "no draft")
        return 0.0
    }
    // Paths are kept in a list, not a set, so a file referenced twice, by two drafts or two clips,
    // is counted twice.
    val list = ArrayList<String>()
    for (videoDraftEntity in videoDrafts) {
        val timeLineData = videoDraftEntity.timeLineData
        val title = videoDraftEntity.title
        if (title != null) {
            list.add(title)
        }
        // Each null list or null filePath is skipped, so a draft without timeline data adds only
        // its title to the list.
        if (timeLineData != null) {
            val videoList = timeLineData.videoList
            if (videoList != null) {
                for (timeLineDataVideo in videoList) {
                    val filePath = timeLineDataVideo.filePath
                    if (filePath != null) {
                        list.add(filePath)
                    }
                }
            }
        }
        if (timeLineData != null) {
            val pageClipList = timeLineData.pageClipList
            if (pageClipList != null) {
                for (timeLineDataVideo2 in pageClipList) {
                    val filePath2 = timeLineDataVideo2.filePath
                    if (filePath2 != null) {
                        list.add(filePath2)
                    }
                }
            }
        }
        if (timeLineData != null) {
            val pageReverseClipList = timeLineData.pageReverseClipList
            if (pageReverseClipList != null) {
                for (timeLineDataVideo3 in pageReverseClipList) {
                    val filePath3 = timeLineDataVideo3.filePath
                    if (filePath3 != null) {
                        list.add(filePath3)
                    }
                }
            }
        }
        if (timeLineData != null) {
            val audioTrackList = timeLineData.audioTrackList
            if (audioTrackList != null) {
                for (timeLineDataAudioTrack in audioTrackList) {
                    val clipList = timeLineDataAudioTrack.clipList
                    if (clipList != null) {
                        for (timeLineDataAudioClip in clipList) {
                            val filePath4 = timeLineDataAudioClip.filePath
                            if (filePath4 != null) {
                                list.add(filePath4)
                            }
                        }
                    }
                }
            }
        }
        if (timeLineData != null) {
            val duetData = timeLineData.duetData
            if (duetData != null) {
                list.add(duetData.originLocalPath)
            }
        }
    }
    var j = 0L
    for (str in list) {
        val file = File(str)
        val size: Long
        // Only existing regular files count: paths to a 2,000,000-byte clip and a deleted file add
        // 2,000,000 to j.
        size = if (file.exists() && file.isFile) {
            file.length()
        } else {
            0L
        }
        j += size
    }
    LogRecorder.d(3, "ZiliCacheManager", "cache:$j")
    // The byte total j goes through StorageUtils.bytesToMegabytes, so the result is in megabytes,
    // not bytes.
    return StorageUtils.bytesToMegabytes(j)
}
