/*
 * Decides, each time the hosting activity resumes, whether to restart a failed video upload
 * automatically or to check for an unfinished creation draft instead. The constructor registers
 * the instance as a lifecycle observer. onResume adds a network listener and runs
 * checkUploadingOrNotFinishCreation, and onPause removes that listener. A retry candidate is
 * either the holder's current task or the user's uploading draft. canRetryUpload must accept it,
 * and decreaseRetryAndSave then charges it one attempt. The shared firstResume flag limits the
 * unfinished-creation check to the first resume.
 */
package com.alnevia.video.upload

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.account.AccountManager2
import app.abtest.RemoteConfigHelper
import app.util.CoroutineUtils
import app.draft.InCreationDraftManager
import app.draft.VideoDraftManager
import app.video.upload.DownloadManagerHolder
import app.video.upload.UploadRetryCallback
import app.upload.limit.UploadLimitManager
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.BaseActivity
import com.alnevia.NewsApplication
import com.alnevia.data.beans.VideoDraftEntity
import kotlinx.coroutines.launch
import common.core.event.EventBus
import lib.common.network.ListenerRemovalTask
import miui.common.network.NetworkManager

class VideoUploadRetryManager(private val activity: BaseActivity) : DefaultLifecycleObserver {
    /**
     * Stays true until the first onResume returns; both unfinished-creation checks require it.
     */
    private var firstResume = true
    private val networkListener = UploadRetryCallback(this)

    init {
        // Each method is bracketed by AppMethodBeat i and o calls with matching ids, and every
        // early return calls o before leaving.
        AppMethodBeat.i(46581)
        activity.lifecycle.addObserver(this)
        AppMethodBeat.o(46581)
    }

    fun checkUploadingOrNotFinishCreation() {
        AppMethodBeat.i(46600)
        if (DownloadManagerHolder.getInstance().isUploading) {
            AppMethodBeat.o(46600)
            return
        }
        // Captured before launching because onResume sets the field to false right after this call
        // returns, while the coroutine may run later.
        val firstResume = this.firstResume
        val hasNetwork = NetworkManager.getInstance(NewsApplication.getContext()).isNetworkAvailable()
        val userId = AccountManager2.getInstance().userId
        val autoUploadConfig = RemoteConfigHelper.configStore.getConfig("upload_retry", RemoteConfigHelper.AutoUploadConfig::class.java)
        val autoUpload = autoUploadConfig.isEnabled()
        activity.lifecycleScope.launch {
            AppMethodBeat.i(46333)
            // On the first resume with an empty user id, no network or auto upload disabled, no
            // retry is attempted and only unfinished creation is checked.
            if (firstResume && (userId.length == 0 || !hasNetwork || !autoUpload)) {
                InCreationDraftManager.checkNotFinishCreation(activity)
                AppMethodBeat.o(46333)
            } else if (hasNetwork && autoUpload) {
                val currentTask = DownloadManagerHolder.getInstance().currentTask
                // The current task is reused only if it is non-null, canRetryUpload accepts its
                // draft and its tag list is not limited; otherwise the stored uploading draft is
                // tried.
                val draft = if (!(currentTask == null || !canRetryUpload(currentTask.draftEntity) || UploadLimitManager.isTagLimited(currentTask.userTagList))) currentTask else null
                if (draft != null) {
                    draft.retrying = true
                    decreaseRetryAndSave(draft.draftEntity)
                    DownloadManagerHolder.getInstance().setCurrentTask(draft)
                    CoroutineUtils.showToastRes(R.string.automatic_upload_start)
                    AppMethodBeat.o(46333)
                    return@launch
                }
                val entity = VideoDraftManager.getUploadingDraft(userId)
                // When no draft is usable, the first resume still falls back to the
                // unfinished-creation check, and later resumes do nothing.
                if (entity == null || !canRetryUpload(entity) || UploadLimitManager.isCoverLimited(entity.coverImage)) {
                    if (firstResume) {
                        InCreationDraftManager.checkNotFinishCreation(activity)
                    }
                    AppMethodBeat.o(46333)
                    return@launch
                }
                decreaseRetryAndSave(entity)
                VideoDraftManager.startUploadTask(entity, true)
                CoroutineUtils.showToastRes(R.string.automatic_upload_start)
                AppMethodBeat.o(46333)
            } else {
                AppMethodBeat.o(46333)
            }
        }
        AppMethodBeat.o(46600)
    }

    override fun onResume(owner: LifecycleOwner) {
        AppMethodBeat.i(46589)
        // Paired with the listener removal in onPause, so registration follows the foreground
        // lifecycle.
        NetworkManager.getInstance(NewsApplication.getContext()).addListener(this.networkListener)
        checkUploadingOrNotFinishCreation()
        this.firstResume = false
        AppMethodBeat.o(46589)
    }

    override fun onPause(owner: LifecycleOwner) {
        AppMethodBeat.i(46595)
        val networkManager = NetworkManager.getInstance(NewsApplication.getContext())
        networkManager.execute(ListenerRemovalTask(networkManager, this.networkListener))
        AppMethodBeat.o(46595)
    }

    /**
     * Spends one retry by decrementing height while it is positive. When height reaches 0, width
     * is cleared, so canRetryUpload rejects the draft afterwards. For example, height 2 becomes 1
     * and the draft stays retryable, while height 1 becomes 0 with width 0. The updated draft is
     * saved and a draft_save event is posted.
     */
    private suspend fun decreaseRetryAndSave(localDraft: VideoDraftEntity?) {
        AppMethodBeat.i(46622)
        AppMethodBeat.i(46610)
        if (localDraft == null) {
            AppMethodBeat.o(46610)
            AppMethodBeat.o(46622)
            return
        }
        if (localDraft.height > 0) {
            localDraft.height = localDraft.height - 1
        }
        if (localDraft.height == 0) {
            localDraft.width = 0
        }
        VideoDraftManager.saveToDraft(localDraft, true)
        EventBus.getInstance().get<Any>("draft_save").post()
        AppMethodBeat.o(46610)
        AppMethodBeat.o(46622)
    }

    /**
     * A draft is retryable only if it exists, its width is exactly 1 and its height is positive;
     * null returns false.
     */
    private fun canRetryUpload(draft: VideoDraftEntity?): Boolean {
        AppMethodBeat.i(46617)
        AppMethodBeat.i(46604)
        val canRetry = draft != null && draft.width == 1 && draft.height > 0
        AppMethodBeat.o(46604)
        AppMethodBeat.o(46617)
        return canRetry
    }
}
