/*
 * Handles the results of a settings dialog for CollageVerFragment. Two callbacks dismiss that
 * dialog and, after a 300 ms delay in the fragment's lifecycleScope, open a follow-up dialog whose
 * listener writes the choice back onto the fragment; the third only stores a flag. Each follow-up
 * listener is a private nested class holding the fragment.
 */
package app.collage.edit.fragment.callback

import androidx.lifecycle.lifecycleScope
import app.dialog.BaseDialogFragment
import app.privacy.items.PrivateSettingDialog
import app.privacy.items.SettingChangeCallback
import app.privacy.switches.DuetStatusListener
import app.privacy.switches.DuetStatusTracker
import app.privacy.switches.PersonalityDialog
import app.settings.personality.PersonalityCallback
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.garviro.edit.fragment.CollageVerFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SettingsDialogListener(
    private val fragment: CollageVerFragment
) : PersonalityCallback {
    override fun onShown(fragment: BaseDialogFragment) {
        AppMethodBeat.i(45330)
        // The parameter named fragment is the dialog, so the labelled this is needed to reach the
        // CollageVerFragment and its scope; the launched work is cancelled with that lifecycle.
        this@SettingsDialogListener.fragment.lifecycleScope.launch {
            PersonalityClickCoroutine(this@SettingsDialogListener.fragment)()
        }
        // Dismissal happens at once; the launched coroutine shows the next dialog only after its
        // delay.
        fragment.dismissSafely()
        AppMethodBeat.o(45330)
    }

    override fun onHidden(fragment: BaseDialogFragment) {
        AppMethodBeat.i(45325)
        this@SettingsDialogListener.fragment.lifecycleScope.launch {
            PrivateClickCoroutine(this@SettingsDialogListener.fragment)()
        }
        fragment.dismissSafely()
        AppMethodBeat.o(45325)
    }

    override fun onChanged(visible: Boolean, fragment: BaseDialogFragment) {
        AppMethodBeat.i(45334)
        // Only records the flag; this path opens no follow-up dialog.
        this@SettingsDialogListener.fragment.settingsEnabled = visible
        fragment.dismissSafely()
        AppMethodBeat.o(45334)
    }

    private class PrivateClickCoroutine(
        private val fragment: CollageVerFragment
    ) {
        suspend operator fun invoke() {
            AppMethodBeat.i(45337)
            delay(300)
            // If no fragment manager is available after the delay, no dialog appears and
            // visibility stays unchanged.
            fragment.getActivityFragmentManager()?.let { fragmentManager ->
                val privateListener = PrivacyLevelListener(fragment)
                val dialog = PrivateSettingDialog.factory.create(privateListener)
                // The current visibility is handed to the dialog, and PrivacyLevelListener writes
                // any change back to that same property.
                dialog.show(fragmentManager, fragment.visibility)
            }
            AppMethodBeat.o(45337)
        }
    }

    private class PrivacyLevelListener(
        private val collageVideoFragment: CollageVerFragment
    ) : SettingChangeCallback {
        override fun onPrivateSettingChanged(visibility: Int) {
            AppMethodBeat.i(45238)
            collageVideoFragment.visibility = visibility
            AppMethodBeat.o(45238)
        }
    }

    private class PersonalityClickCoroutine(
        private val fragment: CollageVerFragment
    ) {
        suspend operator fun invoke() {
            AppMethodBeat.i(45341)
            delay(300)
            fragment.getActivityFragmentManager()?.let { fragmentManager ->
                val listener = PersonalityResultListener(fragment)
                val dialog = PersonalityDialog.FACTORY.create(listener)
                // The dialog receives the current isCropEnabled; PersonalityResultListener writes
                // the new value back to that flag and reports it under the publish label.
                dialog.showPersonalityDialog(fragmentManager, fragment.isCropEnabled)
            }
            AppMethodBeat.o(45341)
        }

        private class PersonalityResultListener(
            private val collageVideoFragment: CollageVerFragment
        ) : DuetStatusListener {
            override fun onStatusChanged(status: Boolean) {
                AppMethodBeat.i(45373)
                collageVideoFragment.isCropEnabled = status
                DuetStatusTracker.reportDuetStatus(status, "publish")
                AppMethodBeat.o(45373)
            }
        }
    }
}
