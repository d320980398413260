/*
 * Shows a dialog with a sliding switch for the personalization setting and reports that it was
 * shown. Callers build it with create, which stores the listener, then call showPersonalityDialog.
 * That method saves the initial switch state, shows the dialog and logs an imp_personalized_window
 * event. When the view is built, initViews copies the saved state into the switch and attaches the
 * switch and cancel-button listeners, each given the dialog itself.
 */
package app.privacy.switches

import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.FragmentManager
import com.funnypuri.client.R
import com.alnevia.view.SlidingButton
import app.dialog.BaseDialogFragment
import app.follow.anim.FollowThemeHelper
import app.report.ReportRequest
import app.report.SensorsDataWrapper

class PersonalityDialog : BaseDialogFragment() {
    @JvmField
    var listener: DuetStatusListener? = null

    @JvmField
    var switchButton: SlidingButton? = null

    var personalized: Boolean = true

    companion object {
        fun create(listener: DuetStatusListener): PersonalityDialog {
            val personalityDialog = PersonalityDialog().apply {
                this.listener = listener
            }
            return personalityDialog
        }
    }

    fun showPersonalityDialog(fragmentManager: FragmentManager?, personalized: Boolean) {
        // A null manager skips both showing the dialog and the exposure report.
        if (fragmentManager == null) {
            return
        }
        // This must be set before the views are built, since initViews copies it into the switch.
        this.personalized = personalized
        showAsync(fragmentManager, "PersonalityDialog")

        // 上报个性化弹窗曝光
        val map = HashMap<String, String>()
        val sensorsReportEnabled = SensorsDataWrapper.getInstance()
            .reportEnabled
        ReportRequest(
            "imp_personalized_window",
            map,
            null,
            null,
            null,
            null,
            null,
            null,
            false,
            false,
            true,
            sensorsReportEnabled,
            false,
            false
        ).let {
            it.silent = false
            it.reportIfEnabled()
        }
    }

    override fun initViews(view: View?) {
        val v = this.view?.findViewById<SlidingButton>(com.funnypuri.client.R.id.checkbox)
        switchButton = v
        v?.isChecked = personalized

        /**
         * 开关按钮状态变化监听器
         */
        val listener: CompoundButton.OnCheckedChangeListener =
            PrivacySwitchListener(this)

        // The listener is attached after the initial isChecked is set, so restoring the saved
        // state does not fire it.
        switchButton?.setOnCheckedChangeListener(listener)

        view?.findViewById<View>(R.id.cancel)?.setOnClickListener(PrivacyDismissListener(this))

        switchButton?.let { FollowThemeHelper.applySlidingButtonColor(it) }
    }

    override fun getLayoutId(): Int {
        return R.layout.personality_dialog
    }
}
