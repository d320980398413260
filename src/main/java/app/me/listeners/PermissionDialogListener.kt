/*
 * Tracks the choices on a permission bottom dialog: showing logs a permission_back click, while
 * hiding logs go_setting and opens the app's system settings using the dialog fragment's context.
 */
package app.me.listeners

import app.permission.PermissionUtils
import app.settings.SettingsTracker
import app.ui.listener.StateListener
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.dialog.CommonBottomDialogFragment

class PermissionDialogListener(private val fragment: CommonBottomDialogFragment) :
    StateListener {

    override fun onShow() {
        AppMethodBeat.i(54296)
        SettingsTracker.trackContactSettingClick("permission_back")
        AppMethodBeat.o(54296)
    }

    override fun onHide() {
        AppMethodBeat.i(54302)
        SettingsTracker.trackContactSettingClick("go_setting")
        PermissionUtils.openAppSettings(fragment.context)
        AppMethodBeat.o(54302)
    }

    override fun onError() {
        AppMethodBeat.i(54305)
        AppMethodBeat.o(54305)
    }
}
