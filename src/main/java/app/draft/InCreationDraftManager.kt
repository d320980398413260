/*
 * Keeps one unfinished recording draft in the "sp_current_record" preference store and offers to
 * resume it. setCurrentCreation serializes the clip list, optional duet and follow-shot data, and
 * three ints. getCurrentCreation reads these back, accepts two list formats and drops clips whose
 * files are gone, while clear removes the keys and can also delete the clip files.
 * checkNotFinishCreation ties them together: it prunes stale files, loads the draft and shows a
 * resume dialog whose listeners share one recovered flag. Storage work runs on the IO dispatcher,
 * and the paired AppMethodBeat i/o calls stay balanced on every exit path, early returns included.
 */
package app.draft

import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import app.coroutine.AppDispatchers
import app.util.CoroutineUtils
import app.util.MediaFiles
import app.util.PrefStore
import app.util4.JsonUtils
import com.funnypuri.client.R
import com.google.gson.reflect.TypeToken
import com.tencent.matrix.trace.core.AppMethodBeat
import com.minezo.player.video.scan.VideoInfo
import com.alnevia.video.draft.data.InCreationDraftData
import com.alnevia.video.upload.effects.duet.DuetData
import com.alnevia.video.upload.valnolio.bean.ValnoLio
import com.alnevia.view.dialog.CommonDialogFragment
import kotlin.jvm.internal.Ref

/**
 * Holds no state of its own; all draft state lives in the preference store, which
 * getDraftPreferences reopens by name on each call.
 */
object InCreationDraftManager {
    interface DraftCallback {
    }

    @JvmStatic
    suspend fun clear(removeFile: Boolean) {
        AppMethodBeat.i(42839);
        CoroutineUtils.withContext(AppDispatchers.CoroutineDispatchers.io()) {
            AppMethodBeat.i(42745);
            try {
                if (removeFile) {
                    // Files are deleted before the keys are removed because the paths come from
                    // the stored draft; removing the keys first would make getCurrentCreation
                    // return null and leave the files behind.
                    getCurrentCreation()?.let { data ->
                        // only drafts of video type 0 own their source files
                        if (data.videoType == 0) {
                            data.list?.forEach { info ->
                                CoroutineUtils.deleteFile(info.filePath)
                            }
                        }
                    }
                }
                // These are the six keys that getCurrentCreation and setCurrentCreation use, so
                // afterwards the draft reads as absent.
                getDraftPreferences().run {
                    remove("record_video_list")
                    remove("record_duet_data")
                    remove("record_follow_shot")
                    remove("last_page")
                    remove("video_type")
                    remove("record_type")
                }
            } catch (ignored: Throwable) {
            }
            AppMethodBeat.o(42745);
        }
        AppMethodBeat.o(42839);
    }

    @JvmStatic
    fun clearJava(removeFile: Boolean) {
        AppMethodBeat.i(42864);
        // Fire-and-forget entry for non-suspending callers: it returns at once, and the deletion
        // may still be running.
        CoroutineUtils.launch(AppDispatchers.CoroutineDispatchers.scope()) { clear(removeFile) }
        AppMethodBeat.o(42864);
    }

    @JvmStatic
    suspend fun getCurrentCreation(): InCreationDraftData? {
        AppMethodBeat.i(42837);
        val withContext = CoroutineUtils.withContext(AppDispatchers.CoroutineDispatchers.io()) {
            AppMethodBeat.i(43040);
            var result: InCreationDraftData? = null
            try {
                val preferences = getDraftPreferences()
                val recordVideoText = preferences.getString("record_video_list", null)
                if (recordVideoText == null) {
                    AppMethodBeat.o(43040);
                    return@withContext null
                }
                // older drafts were stored in a different format
                val videInfos: java.util.ArrayList<VideoInfo>? =
                    if (recordVideoText.contains("\"b\":") && recordVideoText.contains("\"k\":")) {
                        VideoInfoParser.parseVideoInfos(recordVideoText)
                    } else {
                        val listType = object : TypeToken<java.util.ArrayList<VideoInfo>>() {
                        }.type
                        JsonUtils.fromJson<java.util.ArrayList<VideoInfo>>(recordVideoText, listType)
                    }
                // Filters in place, so if every file is missing the draft still comes back
                // non-null with an empty list.
                videInfos?.removeAll { file ->
                    !MediaFiles.fileExists(file.filePath)
                }
                val duetDataText = preferences.getString("record_duet_data", null)
                var duetData: DuetData? = null
                // An empty string is treated like an absent key, leaving duetData null.
                if (duetDataText != null && duetDataText.isNotEmpty()) {
                    val duetDataType = object : TypeToken<DuetData>() {
                    }.type
                    duetData = JsonUtils.fromJson(duetDataText, duetDataType)
                }
                val valnoLioDataText = preferences.getString("record_follow_shot", null)
                var valnoLio: ValnoLio? = null
                if (valnoLioDataText != null && valnoLioDataText.isNotEmpty()) {
                    val valnoLioDataType = object : TypeToken<ValnoLio>() {
                    }.type
                    valnoLio = JsonUtils.fromJson(valnoLioDataText, valnoLioDataType)
                }
                // The ints are read under last_page, video_type and record_type and passed in that
                // order.
                result = InCreationDraftData(
                        videInfos, duetData, valnoLio,
                        preferences.getInt("last_page", 0),
                        preferences.getInt("video_type", 0),
                        preferences.getInt("record_type", 0)
                )
            } catch (t: Throwable) {
            }
            AppMethodBeat.o(43040);
            result
        }
        AppMethodBeat.o(42837);
        return withContext
    }

    @JvmStatic
    suspend fun setCurrentCreation(
            list: java.util.ArrayList<VideoInfo>?,
            duetData: DuetData?,
            valnoLio: ValnoLio?,
            videoType: Int?,
            recordType: Int?,
            lastPage: Int?
    ): Unit? {
        AppMethodBeat.i(42827);
        val result = CoroutineUtils.withContext(AppDispatchers.CoroutineDispatchers.io()) {
            AppMethodBeat.i(42874);
            val preferences = getDraftPreferences()
            preferences.putString("record_video_list", JsonUtils.toJson(list))
            if (duetData != null) {
                preferences.putString("record_duet_data", JsonUtils.toJson(duetData))
            } else {
                preferences.remove("record_duet_data")
            }
            if (valnoLio != null) {
                preferences.putString("record_follow_shot", JsonUtils.toJson(valnoLio))
            } else {
                preferences.remove("record_follow_shot")
            }
            videoType?.let {
                AppMethodBeat.i(42832);
                // Nested withContext on the same IO dispatcher writes to a fresh store for the
                // same name.
                CoroutineUtils.withContext(AppDispatchers.CoroutineDispatchers.io()) { getDraftPreferences().putInt("video_type", it) }
                AppMethodBeat.o(42832);
            }
            recordType?.let {
                AppMethodBeat.i(42833);
                CoroutineUtils.withContext(AppDispatchers.CoroutineDispatchers.io()) { setRecordType(it) }
                AppMethodBeat.o(42833);
            }
            val lastPageResult = lastPage?.let { setLastPage(lastPage) }
            AppMethodBeat.o(42874);
            lastPageResult
        }
        AppMethodBeat.o(42827);
        return result
    }

    @JvmStatic
    suspend fun setLastPage(lastPage: Int) {
        AppMethodBeat.i(42830);
        CoroutineUtils.withContext(AppDispatchers.CoroutineDispatchers.io()) {
            AppMethodBeat.i(42922);
            getDraftPreferences().putInt("last_page", lastPage)
            AppMethodBeat.o(42922);
        }
        AppMethodBeat.o(42830);
    }

    suspend fun checkNotFinishCreation(activity: FragmentActivity) {
        AppMethodBeat.i(42844);
        // Runs before the read so files cleared here are then filtered out by the existence check
        // in getCurrentCreation.
        CoroutineUtils.withContext(AppDispatchers.CoroutineDispatchers.io()) { clearInvalidFileByTiming() }

        val data = getCurrentCreation()
        data ?: run {
            AppMethodBeat.o(42844);
            return
        }
        // Also exits when every clip file was pruned, so no dialog is shown for an empty draft.
        val info = data.list?.getOrNull(0) ?: run {
            AppMethodBeat.o(42844);
            return
        }
        val videoFilePath = info.filePath
        // May be null; the same value is passed to both the cover binder and the dismiss listener.
        val bitmap: Bitmap? =
            CoroutineUtils.withContext(AppDispatchers.CoroutineDispatchers.io()) { getVideoFileBitmap(videoFilePath) }
        val title = activity.getString(R.string.dialog_title_continue_editing)
        val positive = activity.getString(R.string.continue_editing_confirm)
        val negative = activity.getString(R.string.continue_editing_cancel)
        // shared between the button and dismiss listeners
        val isRecovered = Ref.BooleanRef()
        AppMethodBeat.i(36819);
        val commonDialog = CommonDialogFragment()
        commonDialog.arguments = Bundle().apply {
            // The title slot is left null and the continue-editing text is sent as the message.
            putString("title", null)
            putString("message", title)
            putString("positive", positive)
            putString("negative", negative)
            putString("more", null)
            putInt("customLayout", R.layout.layout_dialog_creation_recover)
            putBoolean("rightTopClose", false)
        }
        commonDialog.gravity = Gravity.CENTER
        AppMethodBeat.o(36819);
        // Outside touches don't close the dialog, so it closes only through its buttons.
        commonDialog.cancelOnTouchOutside = false
        commonDialog.buttonListener = DismissFlagListener(isRecovered)
        commonDialog.contentListener = CoverBinder(bitmap)
        commonDialog.dismissListener4 = DraftDismissListener(isRecovered, activity, data, "feed_window", bitmap)
        commonDialog.showAsync(activity.supportFragmentManager, "BaseDialogFragment")
        // The impression is reported right after the async show is requested, not after the dialog
        // appears.
        DraftReport.reportImpDraftWindow("feed_window")
        AppMethodBeat.o(42844);
    }

    internal fun getDraftPreferences(): PrefStore {
        AppMethodBeat.i(42866);
        AppMethodBeat.i(42825);
        // A new PrefStore is built on every call, so all instances address the same store only
        // through this shared name.
        val result = PrefStore("sp_current_record")
        AppMethodBeat.o(42825);
        AppMethodBeat.o(42866);
        return result
    };
}
