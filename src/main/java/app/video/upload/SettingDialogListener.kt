/*
 * Reacts to the choices made in a publish settings dialog, and every handler dismisses that
 * dialog. The original-video toggle writes straight to the activity and refreshes the cover. The
 * personality and private entries wait via delayCoroutine(300) and then open a follow-up dialog.
 * That dialog's callback writes allowShare or visibility back onto the activity.
 */
package app.video.upload

import app.dialog.BaseDialogFragment
import app.util.delayCoroutine
import app.util.launchSafely
import app.video.settings.PrivacyActionListener
import app.personality.PersonalizedToggleListener
import app.personality.PersonalizedTracker
import f.a.m1.privacysetting.ui.IndexSelectListener
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.settings.personality.PersonalityDialog
import com.alnevia.video.settings.privatesetting.PrivateSettingDialog
import com.alnevia.video.upload.VideoPublishActivity

class SettingDialogListener(private val activity: VideoPublishActivity) :
    PrivacyActionListener {

    override fun onPersonalityClickListener(dialogFragment: BaseDialogFragment) {
        AppMethodBeat.i(37379)
        // Because the launched block suspends in delayCoroutine, dismissSafely below runs first,
        // so the settings dialog is closed before the personality dialog appears.
        activity.lifecycleScopeOf().launchSafely {
            delayCoroutine(300)
            // The dialog receives the current allowShare, and each toggle stores the new value and
            // reports it with source "publish".
            PersonalityDialog.newInstance(object : PersonalizedToggleListener {
                override fun onToggle(checked: Boolean) {
                    AppMethodBeat.i(37458)
                    activity.allowShare = checked
                    PersonalizedTracker.reportPersonalizedClick(checked, "publish")
                    AppMethodBeat.o(37458)
                }
            }).show(activity.supportFragmentManager, activity.allowShare)
        }
        dialogFragment.dismissSafely()
        AppMethodBeat.o(37379)
    }

    override fun onItemToggle(checked: Boolean, dialogFragment: BaseDialogFragment) {
        AppMethodBeat.i(37384)
        // After the flag changes, updateCoverImage is called with the unchanged coverPosition so
        // the cover is rebuilt.
        activity.originalVideo = checked
        activity.updateCoverImage(activity.coverPosition)
        dialogFragment.dismissSafely()
        AppMethodBeat.o(37384)
    }

    override fun onPrivateClickListener(dialogFragment: BaseDialogFragment) {
        AppMethodBeat.i(37377)
        activity.lifecycleScopeOf().launchSafely {
            delayCoroutine(300)
            // Follows the same delayed pattern; the selected index is stored as-is in visibility,
            // and the current visibility is passed to show.
            PrivateSettingDialog.newInstance(object : IndexSelectListener {
                override fun onIndexSelected(index: Int) {
                    AppMethodBeat.i(37367)
                    activity.visibility = index
                    AppMethodBeat.o(37367)
                }
            }).show(activity.supportFragmentManager, activity.visibility)
        }
        dialogFragment.dismissSafely()
        AppMethodBeat.o(37377)
    }
}
