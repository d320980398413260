/*
 * Stores at most one in-progress recording draft in a preferences file and offers the user a way
 * to resume it. checkNotFinishCreation reads the draft through getCurrentCreation and loads a
 * cover from the first clip on the IO dispatcher. It then shows a dialog: the confirm path opens
 * the make-video screen, and the cancel or dismiss path calls clearDrafts. setCurrentCreation and
 * setLastPage write the keys that getCurrentCreation reads, and clearDrafts removes all of them.
 * The dialog callbacks share a local flag so that only one of them reports and acts.
 */
package app.video.draft

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.content.JsonUtils2
import app.coroutine.CoroutineProvider
import app.util.Prefs
import app.util.MediaFileUtil
import app.util.launchSafely
import app.util.withCoroutineContext
import app.util2.CommonUtils
import com.funnypuri.client.R
import com.google.gson.reflect.TypeToken
import com.minezo.player.video.scan.VideoInfo
import com.alnevia.video.draft.data.InCreationDraftData
import com.alnevia.video.upload.effects.duet.DuetData
import com.alnevia.video.upload.valnolio.bean.ValnoLio
import app.dialog.BaseDialogFragment
import com.alnevia.view.dialog.CommonDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.ArrayList

/**
 * Keeps the video in creation. Only one piece of data is stored at most.
 */
object CreationDraftManager {

    /**
     * A new Prefs wrapper is built on every access. Every access uses the same "sp_current_record"
     * name, so all methods below read and write one store.
     */
    private val recordPrefs: Prefs
        get() = Prefs("sp_current_record")

    interface DraftCallback {

    }

    /**
     * Returns without showing a dialog when no draft is stored or its list has no first element.
     * Because getCurrentCreation drops clips whose files are missing, a draft whose files are all
     * gone also ends here.
     */
    suspend fun checkNotFinishCreation(activity: FragmentActivity) {
        DraftPreparer.prepare()
        val draftData = getCurrentCreation() ?: return
        val videoInfo = draftData.list?.getOrNull(0) ?: return
        // The cover is loaded once, before the dialog is built, so every listener below reuses the
        // same bitmap.
        val coverBitmap = withCoroutineContext(CoroutineProvider.instance.ioDispatcher) {
            BitmapLoader.loadLocalVideoCoverBitmap(videoInfo.filePath)
        }

        // Shared by the positive, negative and dismiss callbacks. The first one to run sets it and
        // later ones return early, so a button tap that leads to onDismiss does not also report a
        // cancel and clear the draft after the user chose to continue.
        var dismiss = false

        val title = activity.getString(R.string.dialog_title_continue_editing)
        val confirmText = activity.getString(R.string.continue_editing_confirm)
        val cancelText = activity.getString(R.string.continue_editing_cancel)

        val dialog = CommonDialogFragment()
        // The continue-editing prompt is passed as the message with the title left null, and the
        // custom layout supplies the view with the draft_cover_iv id.
        dialog.arguments = Bundle().apply {
            putString("title", null)
            putString("message", title)
            putString("positive", confirmText)
            putString("negative", cancelText)
            putString("more", null)
            putInt("customLayout", R.layout.layout_dialog_creation_recover)
            putBoolean("rightTopClose", false)
        }
        dialog.gravity = Gravity.CENTER
        dialog.cancelable = false
        dialog.clickListener = object : CommonDialogFragment.ClickListener {
            override fun onClickPositive(dialog: BaseDialogFragment) {
                (dialog.contentView.findViewById<ImageView>(R.id.draft_cover_iv)).loadAsGif(coverBitmap)

                dialog.dismiss()

                if (dismiss) {
                    return
                }
                dismiss = true

                EventReporter.run("feed_window") {
                    "continue_editing_popup_cont_click"()
                }

                // The editor opens only when the recording permission check passes. Otherwise the
                // dialog is closed and the flag is set, but the stored draft is kept.
                if (PermissionUtils.checkRecordingPermissions(activity)) {
                    GlobalScope.launch(Dispatchers.Main) {

                        // The full-screen support status decides only which success event is
                        // reported. Both branches then open the editor with the same bundle.
                        if (SystemUtil.getFullScreenSupportedStatus(activity)) {
                            EventReporter.run {
                                "inv_add_continue_success"()
                            }
                        } else {
                            EventReporter.run {
                                "inv_round_continue_success"()
                            }
                        }

                        // draftData is the snapshot read before the dialog was shown, not a fresh
                        // read of the preferences.
                        val bundle = draftData.toBundle()
                        val intentToMake = MainShortVideoActivity.getMakeVideo(activity, bundle)
                        activity.startActivity(intentToMake)
                    }
                }
            }

            override fun onClickNegative(dialog: BaseDialogFragment) {
                (dialog.contentView.findViewById<ImageView>(R.id.draft_cover_iv)).loadAsGif(coverBitmap)

                dialog.dismiss()

                if (dismiss) {
                    return
                }
                dismiss = true
                EventReporter.run("feed_window") {
                    "continue_editing_popup_cancel_click"()
                }
                // Runs in GlobalScope, so it is not tied to the activity. Passing true deletes the
                // clip files as well when the draft's videoType is 0.
                GlobalScope.launch {
                    clearDrafts(true)
                }

            }

            override fun onClickMore(dialog: BaseDialogFragment) {

            }
        }

        dialog.viewReadyListener = object : CommonDialogFragment.ViewReadyListener {
            override fun onViewReady(contentView: View, dialog: BaseDialogFragment) {
                contentView.findViewById<TextView>(R.id.positive).gravity = Gravity.CENTER
                contentView.findViewById<TextView>(R.id.title).gravity = Gravity.CENTER
                contentView.findViewById<ImageView>(R.id.draft_cover_iv).loadAsGif(coverBitmap)

                (contentView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    val dp12 = 12.dp()
                    it.topMargin = dp12
                    val dp20 = 20.dp()
                    it.leftMargin = dp20
                    it.rightMargin = dp20
                    it.bottomMargin = 0
                    contentView.layoutParams = it
                }
            }
        }

        // Any dismissal not preceded by a button tap is handled like cancel: the same cancel event
        // is sent and the draft is cleared together with its files.
        dialog.dismissListener3 = object : CommonDialogFragment.DismissListener3 {
            override fun onDismiss(dialog: BaseDialogFragment, reason: Int) {
                if (dismiss) {
                    return
                }
                dismiss = true

                EventReporter.run("feed_window") {
                    "continue_editing_popup_cancel_click"()
                }
                GlobalScope.launch {
                    clearDrafts(true)
                }
            }
        }

        dialog.showDialog(activity.supportFragmentManager, "BaseDialogFragment")


        // The show event is reported right after showDialog is called, whatever the user later
        // picks.
        DraftDialogReporter.reportShow("feed_window")
    }

    /**
     * Returns null when the list key is absent or when any read or parse throws. Missing duet or
     * follow-shot keys leave those fields null, and missing ints default to 0.
     */
    @JvmStatic
    suspend fun getCurrentCreation(): InCreationDraftData? {
        return withCoroutineContext(CoroutineProvider.instance.ioDispatcher) {
            val prefs = recordPrefs

            try {
                val videoListJson: String = prefs.getString("record_video_list", null) ?: return@withCoroutineContext null
                // Picks the parser by content. A string containing both a "b": key and a "k": key
                // goes to VideoEditInfo.fromCompatJson, and any other string is parsed as a plain
                // VideoInfo list.
                val videoInfoList: ArrayList<VideoInfo>? = if (videoListJson.contains("\"b\":") && videoListJson.contains("\"k\":")) {
                    // With compat.
                    VideoEditInfo.fromCompatJson(videoListJson)
                } else {
                    JsonUtils2.fromJsonWithType(videoListJson, object : TypeToken<ArrayList<VideoInfo>>() {}.type)
                }
                // Drops the videos whose files are gone.
                videoInfoList?.removeAll { !MediaFileUtil.fileExists(it.filePath) }

                var duetData: DuetData? = null
                var valnoLio: ValnoLio? = null
                val duetDataJson = prefs.getString("record_duet_data", null)
                if (!duetDataJson.isNullOrEmpty()) {
                    duetData = JsonUtils2.fromJsonWithType(duetDataJson, object : TypeToken<DuetData>() {}.type)
                }
                val valnoLioJson = prefs.getString("record_follow_shot", null)
                if (!valnoLioJson.isNullOrEmpty()) {
                    valnoLio = JsonUtils2.fromJsonWithType(valnoLioJson, object : TypeToken<ValnoLio>() {}.type)
                }

                // All three default to 0 when absent. clearDrafts deletes files only for videoType
                // 0, so a draft saved without a videoType is treated as type 0 there.
                val lastPage = prefs.getInt("last_page", 0)
                val videoType = prefs.getInt("video_type", 0)
                val recordType = prefs.getInt("record_type", 0)

                InCreationDraftData(videoInfoList, duetData, valnoLio, lastPage, videoType, recordType)
            } catch (t: Throwable) {
                null
            }
        }
    }

    /**
     * Always overwrites the list key. A null duetData or valnoLio removes its key, but a null
     * videoType, recordType or lastPage keeps the earlier stored value, so a later read can
     * combine new clips with older ints.
     */
    @JvmStatic
    suspend fun setCurrentCreation(list: ArrayList<VideoInfo>?,
                                   duetData: DuetData?,
                                   valnoLio: ValnoLio?,
                                   videoType: Int?,
                                   recordType: Int?,
                                   lastPage: Int?) {
        withCoroutineContext(CoroutineProvider.instance.ioDispatcher) {
            val prefs = recordPrefs
            prefs.putString("record_video_list", JsonUtils2.toJson(list))

            if (duetData != null) {
                prefs.putString("record_duet_data", JsonUtils2.toJson(duetData))
            } else {
                prefs.remove("record_duet_data")
            }

            if (valnoLio != null) {
                prefs.putString("record_follow_shot", JsonUtils2.toJson(valnoLio))
            } else {
                prefs.remove("record_follow_shot")
            }

            // This nested switch targets the same IO dispatcher the enclosing block already runs
            // on.
            videoType?.let { type ->
                withCoroutineContext(CoroutineProvider.instance.ioDispatcher) {
                    val prefs = recordPrefs
                    prefs.putInt("video_type", type)
                }
            }

            recordType?.let { type ->
                withCoroutineContext(CoroutineProvider.instance.ioDispatcher) {
                    val prefs = recordPrefs
                    prefs.putInt("record_type", type)
                }
            }

            lastPage?.let {
                setLastPage(lastPage)
            }
        }
    }

    /**
     * Writes only the last_page key, so it can be updated without rewriting the rest of the draft.
     */
    @JvmStatic
    suspend fun setLastPage(lastPage: Int) {
        withCoroutineContext(CoroutineProvider.instance.ioDispatcher) {
            val prefs = recordPrefs
            prefs.putInt("last_page", lastPage)
        }
    }

    /**
     * When deleteFile is true, the draft is read first so its clip files can be deleted, but only
     * for videoType 0 and before the keys go. getCurrentCreation has already removed missing paths
     * from the list. All six keys are then removed. Any throwable is swallowed, so a failure
     * partway can leave some keys in place.
     */
    @JvmStatic
    suspend fun clearDrafts(deleteFile: Boolean) {
        withCoroutineContext(CoroutineProvider.instance.ioDispatcher) {
            try {
                if (deleteFile) {
                    val draftData = getCurrentCreation()
                    if (draftData != null && draftData.videoType == 0) {
                        draftData.list?.forEach { videoInfo ->
                            CommonUtils.deleteFileByPath(videoInfo.filePath)
                        }
                    }
                }

                val recordPrefs = recordPrefs
                recordPrefs.remove("record_video_list")
                recordPrefs.remove("record_duet_data")
                recordPrefs.remove("record_follow_shot")
                recordPrefs.remove("last_page")
                recordPrefs.remove("video_type")
                recordPrefs.remove("record_type")
            } catch (t: Throwable) {
                // Failures are ignored.
            }
        }
    }

    /**
     * Non-suspending variant for callers outside coroutines. It launches clearDrafts on the
     * provider's IO scope through launchSafely and returns immediately.
     */
    @JvmStatic
    fun clearDraftsAsync(deleteFile: Boolean) {
        CoroutineProvider.instance.ioScope.launchSafely {
            clearDrafts(deleteFile)
        }
    }

}
