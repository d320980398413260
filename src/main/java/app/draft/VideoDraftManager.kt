/*
 * Stores a user's video drafts in the local database, keeps the files they point to in app-private
 * folders, and turns a saved draft back into an upload task. Database work goes through the draft
 * DAO inside a background dispatcher, awaiting its Rx results as coroutines. The query, delete and
 * save methods catch exceptions, log them and return an empty list, 0 or null instead. A lazily
 * built preference store records when leftover draft files were last cleared. Deleting a draft
 * removes only files whose paths contain a draft folder name, and starting an upload builds the
 * task from the draft's stored intent data and timeline before handing it to the upload manager.
 */
package app.draft

import app.account.AccountManager2
import app.common.FileUtils
import app.coroutine.AppDispatchers
import app.data.dao.VideoDraftDao
import app.hashtag.input.HashtagInput
import app.trace.util.TracedHelpers
import app.util.CoroutineUtils
import app.util.PrefStore
import kotlinx.coroutines.rx2.awaitSingleOrNull
import app.image.loader.StreamingContextHolder
import app.video.upload.VideoUploadManager
import app.video.upload.VideoTypeUtils
import app.video.upload.VideoUploadTask
import app.upload.tag.TagInTitle
import com.alnevia.NewsApplication
import com.alnevia.at.bean.AtLabelBean
import com.alnevia.data.VideoDatabase
import com.alnevia.data.beans.VideoDraftEntity
import java.io.File
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import miui.common.log.LogRecorder

object VideoDraftManager {
    /**
     * The preference store is only created the first time sp is read, for example by
     * getLastClearTime or setLastClearTime.
     */
    private val spLazy = lazy {
        TracedHelpers.newTracedHolder(
            42895,
            42889,
            "sp_video_draft",
            42889,
            42895
        )
    }

    /**
     * The DAO is looked up through the database on every call rather than kept in a field.
     */
    private fun getDraftDao(): VideoDraftDao =
        VideoDatabase.getDatabase(NewsApplication.getContext()).draftDao()

    private val sp: PrefStore
        get() = spLazy.value

    /** The draft table, as the cleanup of unreferenced draft files reads it. */
    val draftEntityDao: VideoDraftDao
        get() = getDraftDao()

    /** When unreferenced draft files were last cleared; 0 before the first run. */
    fun getLastClearTime(): Long = sp.getLong("last_clear_time", 0L)

    /**
     * Uses the same key that getLastClearTime reads, so the two must change together.
     */
    fun setLastClearTime(time: Long) {
        sp.putLong("last_clear_time", time)
    }

    /**
     * removeDraftAndFile matches stored paths against these three folder names as plain
     * substrings, so renaming a folder here leaves its files behind on deletion.
     */
    @JvmStatic
    fun getDraftAudioDir(): File =
        FileUtils.getSubFileDirectory(NewsApplication.getContext(), "DraftAudio")

    @JvmStatic
    fun getDraftCoverDir(): File =
        FileUtils.getSubFileDirectory(NewsApplication.getContext(), "DraftCover")

    @JvmStatic
    fun getDraftVideoDir(): File =
        FileUtils.getSubFileDirectory(NewsApplication.getContext(), "DraftVideo")

    /**
     * Returns null for a null or missing file, the same path when it already lies in the cover
     * folder, and otherwise the new path. The new name is the current time in milliseconds with a
     * .webp suffix, so a time of 1000 gives DraftCover/1000.webp.
     */
    @JvmStatic
    fun moveToCoverDir(path: String?): String? {
        if (path == null) return null
        val dir = getDraftCoverDir()
        val source = File(path)
        if (!source.exists()) return null
        // A plain prefix test on the absolute path, so a source already in the cover folder is
        // never renamed again.
        if (path.startsWith(dir.absolutePath)) return path
        val target = File(dir, "${System.currentTimeMillis()}.webp")
        // Two moves within the same millisecond get the same name, so an older file with that name
        // is removed first to let the rename go through.
        if (target.exists()) target.delete()
        if (!source.renameTo(File(target.absolutePath))) {
            // A rename across storage volumes fails, so the file is copied and the original
            // removed instead. If that also fails the original path is kept.
            try {
                source.copyTo(target, true)
                source.delete()
            } catch (e: Exception) {
                LogRecorder.e(6, "VideoDraftManager", "moveToCoverDir", e)
                return path
            }
        }
        return target.absolutePath
    }

    /**
     * Counts every draft of the signed-in user whatever its upload state, and is true from 20
     * drafts upward. A failed count reads as 0, which reports the limit as not reached.
     */
    suspend fun checkSaveCountIsMax(): Boolean = withContext(AppDispatchers.background()) {
        getCountByUserId(AccountManager2.getInstance().userId, null) >= 20
    }

    /**
     * Unlike the methods below, this has no try block, so a DAO failure reaches the caller.
     */
    suspend fun clearUploadingStatus(userId: String?) {
        withContext(AppDispatchers.background()) {
            getDraftDao().clearUploadingStatus(userId)
        }
    }

    /**
     * A null uploading selects all of the user's drafts, and any other value selects only rows
     * whose uploading state matches it. An empty Rx result becomes an empty list.
     */
    suspend fun getAllByUserId(userId: String?, uploading: Int?): List<VideoDraftEntity> {
        return withContext(AppDispatchers.background()) {
            try {
                if (uploading == null) {
                    getDraftDao().getAllByUserId(userId).awaitSingleOrNull() ?: emptyList()
                } else {
                    getDraftDao().getAllByUserId(userId, uploading).awaitSingleOrNull() ?: emptyList()
                }
            } catch (e: Exception) {
                LogRecorder.e(6, "VideoDraftManager", "getAllByUserId", e)
                emptyList()
            }
        }
    }

    /**
     * Same split on uploading as getAllByUserId, with 0 returned for an empty result or a failure.
     */
    suspend fun getCountByUserId(userId: String?, uploading: Int?): Int {
        return withContext(AppDispatchers.background()) {
            try {
                if (uploading == null) {
                    getDraftDao().getCountByUserId(userId).awaitSingleOrNull() ?: 0
                } else {
                    getDraftDao().getCountByUserId(userId, uploading).awaitSingleOrNull() ?: 0
                }
            } catch (e: Exception) {
                LogRecorder.e(6, "VideoDraftManager", "getCountByUserId", e)
                0
            }
        }
    }

    /**
     * Takes the first draft whose uploading state is 1, or null when there is none.
     */
    suspend fun getUploadingDraft(userId: String?): VideoDraftEntity? {
        return getAllByUserId(userId, 1).firstOrNull()
    }

    interface DraftCallback
    interface DraftListener
    interface DraftObserver

    /**
     * Deletes the draft's own files first and the row last, returning the DAO's delete result, or
     * 0 on failure. Clips whose paths lie outside the draft folders are left in place.
     */
    suspend fun removeDraftAndFile(data: VideoDraftEntity, removeCover: Boolean): Int {
        return withContext(AppDispatchers.background()) {
            try {
                val timeLineData = data.getTimeLineData()
                // A missing timeline or list falls back to an empty list, so the loop simply does
                // nothing.
                for (video in timeLineData?.videoList ?: ArrayList()) {
                    if (video.filePath?.contains("DraftVideo") == true) {
                        CoroutineUtils.deleteFile(video.filePath)
                    }
                }
                for (video in timeLineData?.pageClipList ?: ArrayList()) {
                    if (video.filePath?.contains("DraftVideo") == true) {
                        CoroutineUtils.deleteFile(video.filePath)
                    }
                }
                for (video in timeLineData?.pageReverseClipList ?: ArrayList()) {
                    if (video.filePath?.contains("DraftVideo") == true) {
                        CoroutineUtils.deleteFile(video.filePath)
                    }
                }
                if (timeLineData?.audioTrackList != null) {
                    val size = timeLineData.audioTrackList?.size ?: 0
                    if (size > 0) {
                        // Only the clips of the last audio track are removed
                        val lastTrack = timeLineData.audioTrackList?.get(size - 1)
                        for (clip in lastTrack?.clipList ?: ArrayList()) {
                            if (clip.filePath?.contains("DraftAudio") == true) {
                                CoroutineUtils.deleteFile(clip.filePath)
                            }
                        }
                    }
                }
                // Here title holds the cover path, and it is deleted only when asked for and when
                // it lies in the cover folder.
                if (removeCover && data.title?.isNotEmpty() == true && data.title?.contains("DraftCover") == true) {
                    CoroutineUtils.deleteFile(data.title)
                }
                // A draftId of 0 marks a draft that was never saved, so there is no row to delete
                // and the result is 0.
                if (data.draftId == 0L) 0 else getDraftDao().deleteDraftById(data.draftId).awaitSingleOrNull() ?: 0
            } catch (e: Exception) {
                LogRecorder.e(6, "VideoDraftManager", "removeDraftAndFile", e)
                0
            }
        }
    }

    /**
     * Returns the new row id, or null when the DAO gives none or the write fails. When
     * clearOtherUploading is set, draft.extra is passed as the user id so that user's other drafts
     * lose their uploading state before this one is written.
     */
    suspend fun saveToDraft(draft: VideoDraftEntity, clearOtherUploading: Boolean): Long? {
        return withContext(AppDispatchers.background()) {
            try {
                if (clearOtherUploading) {
                    draft.extra?.let { clearUploadingStatus(it) }
                }
                // createTime is set only for a draft not yet saved, while updateTime changes on
                // every save.
                if (draft.draftId == 0L) {
                    draft.createTime = System.currentTimeMillis()
                }
                draft.dataFormat = 2
                draft.updateTime = System.currentTimeMillis()
                val draftId = getDraftDao().add(draft).awaitSingleOrNull()
                if (draftId == null) {
                    null
                } else {
                    // The id is written back into the entity, so saving the same object again
                    // keeps its createTime.
                    draft.draftId = draftId
                    draft.extra?.let {
                        withContext(AppDispatchers.background()) {
                            HashtagInput.cleanTags(it)
                        }
                    }
                    draftId
                }
            } catch (e: Exception) {
                LogRecorder.e(6, "VideoDraftManager", "saveToDraft", e)
                null
            }
        }
    }

    /**
     * Returns without starting anything when there is no streaming context, intent data or
     * timeline. The task is built on a background dispatcher, and startUpload runs on the caller's
     * context.
     */
    suspend fun startUploadTask(data: VideoDraftEntity, automaticUpload: Boolean) {
        val streamingContext = StreamingContextHolder.getStreamingContext() ?: return
        val task = withContext(AppDispatchers.background()) {
            val intentData = data.getIntentData() ?: return@withContext null
            val timeline = data.getTimeline() ?: return@withContext null
            val coverImage = data.coverImage ?: ""
            val atLabels = AtLabelBean.CREATOR.parseList(data.atLabels)
            val isOriginal = data.flags == 1
            // Tags that are not a MutableList are replaced by a new empty list.
            val reportExtraTags: MutableList<String> =
                (intentData.mVideoReportExtraData?.tags as? MutableList<String>) ?: ArrayList()
            // Default tags are only added when the report carries none
            val tagList: MutableList<String>? = if (reportExtraTags.isEmpty()) {
                reportExtraTags
            } else {
                null
            }
            // tagList is the same list as reportExtraTags, so these additions change it too. For a
            // draft with no report tags and a type other than 1, reportExtraTags becomes
            // ssss_submit, ssss_upload before it reaches addTags and mergedLabels.
            if (tagList != null) {
                tagList.add("ssss_submit")
                tagList.add(if (data.type == 1) "ssss_shoot" else "ssss_upload")
            }
            val labelTags = ArrayList<String>()
            // Tags are read from the typed title, and the first character of each is dropped, so a
            // tag read as #cat is kept as cat.
            for (tag in TagInTitle.parseTags(coverImage, false)) {
                val name = tag.tag
                labelTags.add(name.substring(1))
            }
            // Merged order is the report tags, then the title tags, then the template id when it
            // is not empty.
            val mergedLabels = ArrayList<String>()
            mergedLabels.addAll(reportExtraTags)
            mergedLabels.addAll(labelTags)
            val templateId = intentData.mTemplateId
            if (templateId != null && !templateId.isEmpty()) {
                mergedLabels.add(templateId)
            }
            val speedList = intentData.mVideoReportExtraData?.reportSpeedNamesList
            val effectList = intentData.mVideoReportExtraData?.effectFeatures
            val uploadOriginalSound =
                intentData.mVideoReportExtraData?.uploadOriginalSound == true
            val musicKey = intentData.mVideoReportExtraData?.musicKey
            val stickerId = intentData.mVideoReportExtraData?.stickerId
            val textColor = intentData.mVideoReportExtraData?.textColor
            val effectKeyList = intentData.mVideoReportExtraData?.effectKeyList
            val filterKeyList = intentData.mVideoReportExtraData?.filterKeyList
            val makeupKeyList = intentData.mVideoReportExtraData?.makeupKeyList
            val teltaLioData = intentData.mTeltaLioData
            val textIds = intentData.mVideoReportExtraData?.textIds
            // musicSize is 1 without a template id and 0 with one. It only decides the third
            // publish argument: null for 1, "public" for 0.
            val musicSize =
                if (intentData.mTemplateId.isNullOrEmpty()) 1 else 0
            val entranceType = VideoTypeUtils.getVideoType(intentData.mTemplateId)
            val shootType = VideoTypeUtils.getEditType(intentData.mTemplateId)
            VideoUploadTask(
                intentData,
                streamingContext,
                timeline,
                false,
                data.musicPath,
                data.type
            ).apply {
                // The draft keeps the typed title in coverImage and the cover's path in title.
                setCoverImage(data.title)
                setAtLabels(atLabels)
                setTitle(coverImage)
                // The title counts as present only when lastUsedTime is positive and coverImage is
                // not empty.
                setHasTitle(
                    data.lastUsedTime > 0 && data.coverImage != null && !data.coverImage!!.isEmpty()
                )
                addTags(reportExtraTags)
                addLabelTags(labelTags)
                addExtraTags(mergedLabels)
                addTagList(speedList)
                setEffectNames(effectList)
                setUploadOriginalSound(uploadOriginalSound)
                setOriginal(isOriginal)
                setDraftEntity(data)
                setPrivateMode(data.ratioMode)
                setAudioEnabled(data.audioMode == 1)
                setAutomaticUpload(automaticUpload)
                setSourceType(2)
                setPublishDetails(
                    entranceType,
                    shootType,
                    if (musicSize != 0) null else "public",
                    null,
                    musicKey,
                    stickerId,
                    textColor,
                    effectKeyList,
                    filterKeyList,
                    makeupKeyList,
                    textIds,
                    0
                )
                setTeltaLioData(teltaLioData)
            }
        } ?: return
        // Runs after the background block has returned the finished task.
        VideoUploadManager.getInstance().startUpload(task)
    }

    /** Counts the user's drafts off the main thread and hands the count to [callback]. */
    @JvmStatic
    fun countByUserId(userId: String?, callback: DraftCallback) {
        // Returns before the count is taken, and the work runs in a coroutine launched on
        // AppDispatchers.appScope.
        AppDispatchers.appScope.launch { countByUserIdCoroutine(userId, null, callback) }
    }
}
