/*
 * Handles the login result from the video publish screen: a failure is only logged, while a
 * success checks whether the draft store is full before the activity finishes editing. When the
 * draft count is at its limit, a centred dialog is shown instead, its button clicks go to
 * DraftMaxSizeDialogListener, and an impression is reported under the same source tag.
 */
package app.video.upload

import android.view.Gravity
import androidx.core.os.bundleOf
import app.account.AccountInfo
import account.login.LoginCallback
import app.draft.DraftReport
import app.draft.VideoDraftManager
import app.util.CoroutineUtils
import com.funnypuri.client.R
import com.alnevia.video.upload.VideoPublishActivity
import androidx.lifecycle.lifecycleScope
import com.alnevia.view.dialog.CommonDialogFragment
import miui.common.log.LogRecorder

class DraftLoginCallback(private val activity: VideoPublishActivity) : LoginCallback {
    override fun onError(accountType: Int) {
        LogRecorder.d(
            6,
            "VideoPublishActivity",
            "login error accountType: $accountType"
        )
    }

    override fun onSuccess(accountType: Int, info: AccountInfo) {
        // Launched on the activity's lifecycleScope, which is cancelled when the activity is
        // destroyed.
        CoroutineUtils.launch(activity.lifecycleScope) {
            if (VideoDraftManager.checkSaveCountIsMax()) {
                val message = activity.getString(R.string.draft_limit_remove)
                val positive = activity.getString(R.string.continue_editing_confirm)
                val negative = activity.getString(R.string.continue_editing_cancel)
                val dialog = CommonDialogFragment()
                dialog.arguments = bundleOf(
                    "title" to null,
                    "message" to message
                ).apply {
                    putString("positive", positive)
                    putString("negative", negative)
                    putString("more", null)
                    putInt("customLayout", 0)
                    putBoolean("rightTopClose", false)
                }
                dialog.gravity = Gravity.CENTER
                // The listener and the impression report both get "publish_window_2" as their
                // source tag.
                dialog.buttonListener = DraftMaxSizeDialogListener(activity,"publish_window_2")
                dialog.showAsync(activity.supportFragmentManager, "BaseDialogFragment")
                DraftReport.reportImpDraftWindow("publish_window_2")
            } else {
                // Below the limit, editing finishes directly with no dialog.
                activity.finishEditing()
            }
        }
    }
}
