/*
 * Keeps the signed-in user's video drafts. It reads, counts, inserts and deletes draft rows
 * through a DraftDao on the IO dispatcher, deletes the media files a draft owns, moves cover
 * images into a draft folder, and rebuilds an upload task from a saved draft. The read and count
 * helpers catch exceptions, log them and return an empty list or zero, and the other public
 * suspend methods build on them. A file counts as owned by a draft only when its path contains
 * DraftVideo, DraftAudio or DraftCover, the same names given to the three external subdirectories.
 * startUploadTask starts nothing unless a streaming context, the intent data and the timeline can
 * all be obtained.
 */
package app.video.draft

import app.account.AccountManager2
import app.coroutine.CoroutineProvider
import app.download.task.AppUtils
import app.util.Prefs
import app.util.awaitOrDefault
import app.util.withCoroutineContext
import app.util2.CommonUtils
import app.image.loader.StreamingContextHolder
import app.video.upload.VideoTypeUtils
import app.video.upload.VideoUploadManager
import app.video.upload.VideoUploadTask
import app.upload.tag.TagInTitle
import app.solvirex.DraftDao
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.alnevia.at.bean.AtLabelBean
import com.alnevia.data.VideoDatabase
import com.alnevia.data.beans.VideoDraftEntity
import com.alnevia.video.draft.data.TimeLineData
import com.alnevia.video.draft.data.TimeLineDataAudioTrack
import com.alnevia.video.upload.base.BaseIntentData
import com.alnevia.video.upload.base.VideoReportExtraData
import com.alnevia.video.upload.effects.teltalio.bean.TeltaLioData
import miui.common.log.LogRecorder
import java.io.File

object VideoDraftManager {
    /**
     * Built lazily, so the sp_video_draft preferences are opened only on the first getDraftPrefs
     * call. In this object only removeUserOldData reads them.
     */
    private val draftPrefsLazy: Lazy<Prefs>

    init {
        AppMethodBeat.i(33956)
        draftPrefsLazy = lazy { Prefs("sp_video_draft") }
        AppMethodBeat.o(33956)
    }

    /**
     * Looks up the database from the application context on every call and takes its DraftDao from
     * openingPageDao. The paired AppMethodBeat calls nest inside each other.
     */
    private fun getDraftDao(): DraftDao {
        AppMethodBeat.i(33961)
        val c1: VideoDatabase = VideoDatabase.getDatabase(NewsApplication.getAppContext())
        AppMethodBeat.i(33901)
        val c: DraftDao = c1.openingPageDao()
        AppMethodBeat.o(33901)
        AppMethodBeat.o(33961)
        return c
    }

    private fun getDraftPrefs(): Prefs {
        AppMethodBeat.i(33959)
        val value: Prefs = draftPrefsLazy.value
        AppMethodBeat.o(33959)
        return value
    }

    /**
     * removeDraftAndFile deletes an audio clip only when its path contains this folder's name.
     */
    @JvmStatic
    fun getDraftAudioDir(): File {
        AppMethodBeat.i(33910)
        val c: File = AppUtils.getExternalFilesSubdir(NewsApplication.getAppContext(), "DraftAudio")
        AppMethodBeat.o(33910)
        return c
    }

    /**
     * ensureCoverInDraftDir moves covers into this folder, and removeDraftAndFile deletes only
     * covers whose path contains its name.
     */
    @JvmStatic
    fun getDraftCoverDir(): File {
        AppMethodBeat.i(33907)
        val c: File = AppUtils.getExternalFilesSubdir(NewsApplication.getAppContext(), "DraftCover")
        AppMethodBeat.o(33907)
        return c
    }

    /**
     * removeDraftAndFile deletes video and page clips only when their path contains this folder's
     * name.
     */
    @JvmStatic
    fun getDraftVideoDir(): File {
        AppMethodBeat.i(33903)
        val c: File = AppUtils.getExternalFilesSubdir(NewsApplication.getAppContext(), "DraftVideo")
        AppMethodBeat.o(33903)
        return c
    }

    /**
     * Counts the current account's drafts in every upload state, because uploading is passed as
     * null. With 19 drafts this returns false and with 20 it returns true. A failed count comes
     * back as 0, so a failure reads as not full.
     */
    suspend fun checkSaveCountIsMax(): Boolean {
        AppMethodBeat.i(33936)
        val result: Boolean = withCoroutineContext(CoroutineProvider.instance.getIoDispatcher()) {
            getCountByUserId(AccountManager2.getInstance().userId, null) >= 20
        }
        AppMethodBeat.o(33936)
        return result
    }

    /**
     * saveToDraft calls this with the draft's remark before it inserts, when asked to clear other
     * uploads.
     */
    suspend fun clearUploadingStatus(userId: String?) {
        AppMethodBeat.i(33925)
        withCoroutineContext(CoroutineProvider.instance.getIoDispatcher()) {
            getDraftDao().clearUploadingStatus(userId)
        }
        AppMethodBeat.o(33925)
    }

    /**
     * A null uploading value selects all of the user's drafts, and any other value filters on it.
     * An exception yields an empty list, so an empty result can mean either that the user has no
     * drafts or that the query failed.
     */
    suspend fun getAllByUserId(userId: String?, uploading: Int?): List<VideoDraftEntity> {
        AppMethodBeat.i(33914)
        val c1: List<VideoDraftEntity> = withCoroutineContext(CoroutineProvider.instance.getIoDispatcher()) {
            try {
                if (uploading == null) {
                    getDraftDao().getAllByUserId(userId).awaitOrDefault(emptyList())
                } else {
                    getDraftDao().getAllByUserIdUploading(userId, uploading).awaitOrDefault(emptyList())
                }
            } catch (exception: Exception) {
                LogRecorder.e(6, "VideoDraftManager", "getAllByUserId", exception)
                emptyList()
            }
        }
        AppMethodBeat.o(33914)
        return c1
    }

    /**
     * Follows the same branching as getAllByUserId. A failed query or an awaited default gives 0.
     */
    suspend fun getCountByUserId(userId: String?, uploading: Int?): Int {
        AppMethodBeat.i(33911)
        val c: Int = withCoroutineContext(CoroutineProvider.instance.getIoDispatcher()) {
            try {
                if (uploading == null) {
                    getDraftDao().getCountByUserId(userId).awaitOrDefault(0)
                } else {
                    getDraftDao().getCountByUserIdUploading(userId, uploading).awaitOrDefault(0)
                }
            } catch (exception: Exception) {
                LogRecorder.e(6, "VideoDraftManager", "getCountByUserId", exception)
                0
            }
        }
        AppMethodBeat.o(33911)
        return c
    }

    /**
     * Asks for drafts with uploading value 1 and takes the first. It returns null when there are
     * none or when the query failed. Which row comes first depends on the DAO's query order.
     */
    suspend fun getUploadingDraft(userId: String?): VideoDraftEntity? {
        AppMethodBeat.i(33943)
        val next: VideoDraftEntity? = getAllByUserId(userId, 1).firstOrNull()
        AppMethodBeat.o(33943)
        return next
    }

    /**
     * Deletes the files the timeline refers to first and the database row last. It returns the
     * DAO's result, or 0 when nothing is stored or something throws. Files deleted before an
     * exception stay deleted.
     */
    suspend fun removeDraftAndFile(data: VideoDraftEntity, removeCover: Boolean): Int {
        AppMethodBeat.i(33930)
        val c: Int = withCoroutineContext(CoroutineProvider.instance.getIoDispatcher()) {
            try {
                val timeLineData: TimeLineData? = data.getTimeLineData()
                // A null timeline or a null list becomes an empty list, so the loop simply does
                // nothing.
                val videoList = timeLineData?.videoList ?: ArrayList()
                for (videoData in videoList) {
                    // Clips whose paths point outside the DraftVideo folder are left on disk, so
                    // media the draft only references is kept.
                    if (videoData.filePath?.contains("DraftVideo") == true) {
                        CommonUtils.deleteFileByPath(videoData.filePath)
                    }
                }
                val pageClipList = timeLineData?.pageClipList ?: ArrayList()
                for (clipData in pageClipList) {
                    if (clipData.filePath?.contains("DraftVideo") == true) {
                        CommonUtils.deleteFileByPath(clipData.filePath)
                    }
                }
                val pageReverseClipList = timeLineData?.pageReverseClipList ?: ArrayList()
                for (clipData2 in pageReverseClipList) {
                    if (clipData2.filePath?.contains("DraftVideo") == true) {
                        CommonUtils.deleteFileByPath(clipData2.filePath)
                    }
                }
                var audioEffect: TimeLineDataAudioTrack? = null
                // The audio track list is read twice through the nullable getter. A null or empty
                // list skips audio cleanup.
                if (timeLineData?.audioTrackList != null) {
                    val size: Int = timeLineData.audioTrackList?.size ?: 0
                    if (size > 0) {
                        // only the clips of the last audio track are removed
                        audioEffect = timeLineData.audioTrackList?.get(size - 1)
                        val audioList = audioEffect?.clipList ?: ArrayList()
                        for (clip in audioList) {
                            if (clip.filePath?.contains("DraftAudio") == true) {
                                CommonUtils.deleteFileByPath(clip.filePath)
                            }
                        }
                    }
                }
                // The cover is deleted only when the caller asks for it and the path lies in a
                // folder named DraftCover.
                if (removeCover && !data.coverPath.isNullOrEmpty()) {
                    if (data.coverPath?.contains("DraftCover") == true) {
                        CommonUtils.deleteFileByPath(data.coverPath)
                    }
                }
                // A draftTime of 0 means the draft was never given a key by saveToDraft's insert.
                // In that case files are still removed but no row is touched, and the method
                // returns 0.
                if (data.draftTime == 0L) {
                    0
                } else {
                    getDraftDao().remove(data.draftTime).awaitOrDefault(0)
                }
            } catch (exception: Exception) {
                LogRecorder.e(6, "VideoDraftManager", "removeDraftAndFile", exception)
                0
            }
        }
        AppMethodBeat.o(33930)
        return c
    }

    /**
     * Returns the key produced by the insert, which is also written into draft.draftTime. It
     * returns null when the insert yields nothing or throws.
     */
    suspend fun saveToDraft(draft: VideoDraftEntity, clearOtherUploading: Boolean): Long? {
        AppMethodBeat.i(33920)
        val c: Long? = withCoroutineContext(CoroutineProvider.instance.getIoDispatcher()) {
            var result: Long? = null
            try {
                // The remark is used as the user id both here and in removeUserOldData. Clearing
                // happens before the insert, so the draft being saved keeps its own uploading
                // state.
                if (clearOtherUploading) {
                    val remark: String? = draft.remark
                    if (remark != null) {
                        clearUploadingStatus(remark)
                    }
                }
                // createTime is set only for drafts without a key yet. updateTime and dataType 2
                // are stamped on every save.
                if (draft.draftTime == 0L) {
                    draft.createTime = System.currentTimeMillis()
                }
                draft.dataType = 2
                draft.updateTime = System.currentTimeMillis()
                // Whether inserting a draft that already has a draftTime replaces the old row is
                // up to the DAO.
                val draftTime: Long? = getDraftDao().insert(draft).awaitOrDefault(null)
                if (draftTime != null) {
                    draft.draftTime = draftTime
                    val remark2: String? = draft.remark
                    if (remark2 != null) {
                        // The user's preference entry is removed only after the insert has
                        // produced a key.
                        removeUserOldData(remark2)
                    }
                    result = draftTime
                }
            } catch (exception: Exception) {
                LogRecorder.e(6, "VideoDraftManager", "saveToDraft", exception)
            }
            result
        }
        AppMethodBeat.o(33920)
        return c
    }

    private suspend fun removeUserOldData(userId: String) {
        AppMethodBeat.i(33927)
        withCoroutineContext(CoroutineProvider.instance.getIoDispatcher()) {
            getDraftPrefs().remove(userId)
        }
        AppMethodBeat.o(33927)
    }

    /**
     * Returns at once when no streaming context exists. The task is built on the IO dispatcher and
     * handed to VideoUploadManager only when building succeeded.
     */
    suspend fun startUploadTask(data: VideoDraftEntity, automaticUpload: Boolean) {
        AppMethodBeat.i(33950)
        val streamingContext: NvsStreamingContext? = StreamingContextHolder.getStreamingContext()
        if (streamingContext == null) {
            AppMethodBeat.o(33950)
            return
        }
        val uploader: VideoUploadTask? = withCoroutineContext(CoroutineProvider.instance.getIoDispatcher()) {
            AppMethodBeat.i(33940)
            val params: BaseIntentData? = data.getIntentData()
            // Every early return calls AppMethodBeat.o first, so each i call stays paired even
            // when no task is built.
            if (params == null) {
                AppMethodBeat.o(33940)
                return@withCoroutineContext null
            }
            val timeline: NvsTimeline? = data.getTimeline()
            if (timeline == null) {
                AppMethodBeat.o(33940)
                return@withCoroutineContext null
            }
            val title: String = data.title ?: ""
            val atTags: List<AtLabelBean> = AtLabelBean.CREATOR.parseList(data.tag)
            // Only version 1 marks the draft as an original video. Any other value gives false.
            val isOriginalVideo: Boolean = data.version == 1
            val reportExtraData: VideoReportExtraData? = params.mVideoReportExtraData
            // When the report data already has tags, they are used as they are. Otherwise this is
            // the same list held by the report data, so the defaults added below go into it as
            // well.
            val tags: MutableList<String> = reportExtraData?.tags ?: ArrayList()
            // With empty tags and sourceType 1 the list becomes ssss_submit and ssss_shoot. Any
            // other sourceType gives ssss_submit and ssss_upload.
            if (tags.isEmpty()) {
                tags.add("ssss_submit")
                if (data.sourceType == 1) {
                    tags.add("ssss_shoot")
                } else {
                    tags.add("ssss_upload")
                }
            }
            val newTagList = ArrayList<String>()
            val tagsInTitle = TagInTitle.parseTags(title, false)
            // tags in the title keep their text without the leading marker character
            tagsInTitle.mapTo(newTagList) { it.tag.substring(1) }
            // The order is base tags, then title tags, then the template id. For example, tags [a,
            // b], title tag [c] and template t give [a, b, c, t], which goes to addEffects.
            val mergedTagList = ArrayList<String>()
            mergedTagList.addAll(tags)
            mergedTagList.addAll(newTagList)
            val cleanFaceEffectId: String? = params.mTemplateId
            if (cleanFaceEffectId != null && !cleanFaceEffectId.isEmpty()) {
                mergedTagList.add(cleanFaceEffectId)
            }
            val speedTags: List<String>? = reportExtraData?.reportSpeedNamesList
            val editFeatures = reportExtraData?.effectFeatures
            val useOriMusic: Boolean = reportExtraData?.uploadOriginalSound ?: false
            val uploadMusicKey: String? = reportExtraData?.musicKey
            val stickerId: String? = reportExtraData?.stickerId
            val textColor: String? = reportExtraData?.textColor
            val effectKeyList: List<String>? = reportExtraData?.effectKeyList
            val filterKeyList: List<String>? = reportExtraData?.filterKeyList
            val makeupKeyList: List<String>? = reportExtraData?.makeupKeyList
            val mTeltaLioData: TeltaLioData? = params.mTeltaLioData
            val textIds: String? = reportExtraData?.textIds
            val videoType: String? = VideoTypeUtils.getVideoType(params.mTemplateId)
            val editType: String? = VideoTypeUtils.getEditType(params.mTemplateId)
            // effects is public whenever a template id is present, and null otherwise.
            val effects: String? = if (params.mTemplateId.isNullOrEmpty()) null else "public"
            // A retry is handled only when the draft has a positive duration and a non-empty cover
            // path.
            val handleRetry: Boolean = data.duration > 0 && !data.coverPath.isNullOrEmpty()
            val videoUploadTask = VideoUploadTask(params, streamingContext, timeline, false, data.extra, data.sourceType)
            videoUploadTask.title = title
            videoUploadTask.atLabels = atTags
            videoUploadTask.coverPath = data.coverPath
            videoUploadTask.handleRetry = handleRetry
            videoUploadTask.addTags(tags)
            videoUploadTask.addFilterTags(newTagList)
            videoUploadTask.addEffects(mergedTagList)
            videoUploadTask.addTopicTags(speedTags)
            videoUploadTask.effectsFeatures = editFeatures
            videoUploadTask.enable = useOriMusic
            videoUploadTask.isOriginalVideo = isOriginalVideo
            videoUploadTask.draftEntity = data
            videoUploadTask.visibility = data.editMode
            // Only an enabled value of 1 turns the task on. Any other number gives false.
            videoUploadTask.isEnabled = data.enabled == 1
            videoUploadTask.isAutomaticUpload = automaticUpload
            videoUploadTask.uploadMode = 2
            // The null and trailing 0 are fixed here, and the other upload parameters all come
            // from the template id or the report data.
            videoUploadTask.setUploadParams(videoType, editType, effects, null, uploadMusicKey, stickerId, textColor, effectKeyList, filterKeyList, makeupKeyList, textIds, 0)
            videoUploadTask.mTeltaLioData = mTeltaLioData
            AppMethodBeat.o(33940)
            videoUploadTask
        }
        if (uploader != null) {
            VideoUploadManager.getInstance().startUpload(uploader)
        }
        AppMethodBeat.o(33950)
    }

    /**
     * Returns null for a null path or a file that does not exist. A path already under the draft
     * cover folder is returned unchanged. Any other file is moved to a new name made of the
     * current milliseconds plus .webp, and the new absolute path is returned.
     */
    @JvmStatic
    fun ensureCoverInDraftDir(coverPath: String?): String? {
        AppMethodBeat.i(33952)
        var c: String? = null
        if (coverPath != null) {
            val draftCoverDir: File = getDraftCoverDir()
            val coverImgFile = File(coverPath)
            if (coverImgFile.exists()) {
                // This is a plain string prefix test against the folder's absolute path, so the
                // caller's path must be absolute to match.
                if (coverPath.startsWith(draftCoverDir.getAbsolutePath())) {
                    AppMethodBeat.o(33952)
                    return coverPath
                }
                val newPosterPath = File(draftCoverDir, java.lang.System.currentTimeMillis().toString() + ".webp")
                // A file with the same millisecond name is deleted first so the rename has a free
                // target.
                if (newPosterPath.exists()) {
                    newPosterPath.delete()
                }
                if (!coverImgFile.renameTo(File(newPosterPath.getAbsolutePath()))) {
                    // A rename across storage volumes fails, so the file is copied and the
                    // original removed instead. If that also fails the original path is kept.
                    try {
                        coverImgFile.copyTo(newPosterPath, true)
                        coverImgFile.delete()
                    } catch (exception: Exception) {
                        LogRecorder.e(6, "VideoDraftManager", "ensureCoverInDraftDir", exception)
                        AppMethodBeat.o(33952)
                        return coverPath
                    }
                }
                val absolutePath: String = newPosterPath.getAbsolutePath()
                AppMethodBeat.o(33952)
                return absolutePath
            }
            c = null
        }
        AppMethodBeat.o(33952)
        return c
    }


    interface DraftCallback {
    }


    interface DraftHandler {
    }


    interface DraftObserver {
    }
}
