/*
 * Handles the task-update dialog's button. onShow finishes the activity for the account task and
 * otherwise opens the task-center sign-in page; hide and error do nothing.
 */
package app.norteria.status

import androidx.fragment.app.FragmentActivity
import app.ui.listener.StateListener
import app.util.UrlUtils

class SignInDialogListener(private val taskName: String?, private val activity: FragmentActivity) : StateListener {
    override fun onShow() {
        when (taskName) {
            "ssss_taskcenter_account" -> {
                activity.finish()
            }
            else -> {
                UrlUtils.openUrl("/creator/taskCenter/signIn", "person_window")
            }
        }
    }

    override fun onHide() {
    }

    override fun onError() {
    }
}
