/*
 * Responds to three callbacks from a settings dialog on the video publish screen, reading and
 * writing state held on the VideoPublishActivity. onHidden and onShown each dismiss the current
 * dialog at once. After 300 ms on the activity's lifecycle scope, each then opens a follow-up
 * dialog seeded with the activity's current value (mPrivacyType or mAllowDownload). The
 * follow-up's callback writes the user's choice back to that same field. onChanged stores the
 * original flag and reloads the cover at the current cover position.
 */
package app.video.upload

import app.dialog.BaseDialogFragment
import app.settings.personality.PersonalityCallback
import app.privacy.items.PrivateSettingDialog
import app.privacy.items.SettingChangeCallback
import app.privacy.switches.DuetStatusListener
import app.privacy.switches.DuetStatusTracker
import app.privacy.switches.PersonalityDialog
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.VideoPublishActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PublishSettingsListener(val activity: VideoPublishActivity) :
        PersonalityCallback {
    override fun onHidden(dialogFragment: BaseDialogFragment) {
        // Matrix trace markers: i opens and o closes a traced section under the same id, and each
        // method pairs them.
        AppMethodBeat.i(46308);
        activity.lifecycleScope.launch {
            // launch returns at once, so dismissSafely below runs before this delay ends and the
            // new dialog is shown.
            delay(300)
            PrivateSettingDialog.newInstance(object : SettingChangeCallback {
                override fun onPrivateSettingChanged(type: Int) {
                    AppMethodBeat.i(46291);
                    activity.mPrivacyType = type
                    AppMethodBeat.o(46291);
                }
            }).show(activity.supportFragmentManager, activity.mPrivacyType)
        }
        dialogFragment.dismissSafely()
        AppMethodBeat.o(46308);
    }

    override fun onShown(dialogFragment: BaseDialogFragment) {
        AppMethodBeat.i(46313);
        activity.lifecycleScope.launch {
            delay(300)
            PersonalityDialog.create(object :
                    DuetStatusListener {
                override fun onStatusChanged(yes: Boolean) {
                    AppMethodBeat.i(46372);
                    activity.mAllowDownload = yes
                    // The choice is stored on the activity first and then reported with the
                    // "publish" source.
                    DuetStatusTracker.reportPersonality(yes, "publish")
                    AppMethodBeat.o(46372);
                }
            }).showPersonalityDialog(activity.supportFragmentManager, activity.mAllowDownload)
        }
        dialogFragment.dismissSafely()
        AppMethodBeat.o(46313);
    }

    override fun onChanged(
            original: Boolean,
            dialogFragment: BaseDialogFragment
    ) {
        AppMethodBeat.i(46319);
        activity.mOriginalVideo = original
        // The cover is reloaded at the unchanged mCoverPosition so it reflects the new original
        // flag.
        activity.loadCover(activity.mCoverPosition)
        dialogFragment.dismissSafely()
        AppMethodBeat.o(46319);
    }
}
