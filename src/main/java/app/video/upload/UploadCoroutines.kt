@file:JvmName("UploadCoroutines")

package app.video.upload

import app.draft.DraftSaveCoroutine
import app.draft.VideoDraftManager
import app.draft.removeDraftAndFileCoroutine
import app.upload.limit.UploadSuccessCoroutine
import com.alnevia.data.beans.VideoDraftEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Java entry points for the upload's draft and topic-count coroutines. */

/** Saves [draft] in [scope]; the listener gets the new id on the main thread. */
fun launchDraftSave(
    scope: CoroutineScope,
    draft: VideoDraftEntity,
    clearOtherUploading: Boolean,
    callback: VideoDraftManager.DraftListener?,
): Job = scope.launch { DraftSaveCoroutine(draft, clearOtherUploading, callback).invoke() }

/** Removes [data] and its file in [scope], then announces "draft_delete". */
fun launchRemoveDraftAndFile(
    scope: CoroutineScope,
    data: VideoDraftEntity,
    removeCover: Boolean,
    callback: VideoDraftManager.DraftObserver,
): Job = scope.launch { removeDraftAndFileCoroutine(data, removeCover, callback) }

/** Counts one upload for each distinct tag of [userTagList] in [scope]. */
fun launchUploadSuccess(scope: CoroutineScope, userTagList: List<String>): Job =
    scope.launch { UploadSuccessCoroutine(userTagList) }
