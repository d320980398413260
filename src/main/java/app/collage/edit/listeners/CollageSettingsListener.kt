/*
 * Relays the choices made in a settings dialog back to the collage fragment. Each callback
 * dismisses the dialog it came from. The click and reset callbacks also start a coroutine in the
 * fragment's lifecycle scope. After a pause, that coroutine opens a follow-up dialog seeded with
 * the fragment's current value and writes the user's pick back into the same fragment field.
 */
package app.collage.edit.listeners

import androidx.lifecycle.lifecycleScope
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
import com.alnevia.video.upload.effects.garviro.edit.fragment.CollageVerFragment

class CollageSettingsListener(private val fragment: CollageVerFragment) :
    PrivacyActionListener {

    override fun onItemClick(dialogFragment: BaseDialogFragment) {
        AppMethodBeat.i(36340);
        // The work is tied to the fragment's lifecycleScope, so the follow-up dialog belongs to
        // the fragment's lifecycle rather than to the dialog being dismissed below.
        fragment.lifecycleScope.launchSafely {
            AppMethodBeat.i(36358);
            // Short pause before the personality dialog is shown
            delayCoroutine(300)
            // With no fragment manager available, the personality dialog is skipped and
            // sortEnabled keeps its current value.
            fragment.getActivityFragmentManager()?.let {
                PersonalityDialog
                    .newInstance(object : PersonalizedToggleListener {
                        override fun onToggle(enabled: Boolean) {
                            AppMethodBeat.i(36264);
                            // The toggle writes straight into the fragment, and the same value
                            // goes to the tracker tagged as coming from the publish flow.
                            fragment.sortEnabled = enabled
                            PersonalizedTracker.reportPersonalizedClick(enabled, "publish")
                            AppMethodBeat.o(36264);
                        }
                    }).show(
                        it,
                        fragment.sortEnabled
                    )
            }
            AppMethodBeat.o(36358);
        }
        dialogFragment.dismissSafely()
        AppMethodBeat.o(36340);
    }

    override fun onItemToggle(settingsFlag: Boolean, dialogFragment: BaseDialogFragment) {
        AppMethodBeat.i(36343);
        // Unlike the other two callbacks, this one opens no follow-up dialog: it stores the flag
        // and closes the dialog.
        fragment.settingsFlag = settingsFlag
        dialogFragment.dismissSafely()
        AppMethodBeat.o(36343);
    }

    override fun onItemReset(dialogFragment: BaseDialogFragment) {
        AppMethodBeat.i(36338);
        fragment.lifecycleScope.launchSafely {
            AppMethodBeat.i(36357);
            // Short pause before the private setting dialog is shown
            delayCoroutine(300)
            fragment.getActivityFragmentManager()?.let {
                PrivateSettingDialog.newInstance(object : IndexSelectListener {
                    override fun onIndexSelected(index: Int) {
                        AppMethodBeat.i(36267);
                        // The selected index becomes the fragment's settingsType, which is also
                        // the value the dialog is opened with next time.
                        fragment.settingsType = index
                        AppMethodBeat.o(36267);
                    }
                }).show(
                    it,
                    fragment.settingsType
                )
            }
            AppMethodBeat.o(36357);
        }
        dialogFragment.dismissSafely()
        AppMethodBeat.o(36338);
    }
}
