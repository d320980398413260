/*
 * Settings dialog offering a privacy row, a personalized-settings row and an original-video upload
 * switch, with choices passed back through a PersonalityCallback. A caller builds it with
 * newInstance, which stores the callback, the source and the switch state in fields, and then
 * calls show, which displays the dialog and sends an impression event. initViews binds the rows
 * and the switch and hands cancel clicks and switch changes to separate listeners. Each row click
 * calls the callback and reports the source. Each method brackets its work with matching
 * AppMethodBeat i and o calls.
 */
package com.alnevia.video.settings

import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.report.ReportEvent
import app.report.SensorsDataWrapper
import app.image.loader.VideoTimelineUtils
import app.settings.personality.DismissClickListener
import app.settings.personality.PersonalityCallback
import app.settings.personality.reportClickSettings
import app.settings.personality.UploadOriginalSwitchListener
import app.follow.anim.FollowThemeHelper
import app.dialog.BaseDialogFragment
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.SlidingButton

class VideoSettingsDialog : BaseDialogFragment(), View.OnClickListener {

    var listener: PersonalityCallback? = null
    private lateinit var mPrivateLayout: RelativeLayout
    private lateinit var mPersonalityLayout: RelativeLayout
    private lateinit var mOriginalVideoLayout: ConstraintLayout
    private lateinit var mOriginalVideoCheckBox: SlidingButton
    /**
     * Initial switch state from newInstance; it applies only when the strategy is enabled.
     */
    private var originalVideoChecked: Boolean = false

    private val views: MutableMap<Int, View> = mutableMapOf()
    /**
     * Label sent with each row-click report.
     */
    private var source: String = ""

    companion object {
        fun newInstance(
            index: Int,
            originalVideoChecked: Boolean,
            source: String,
            listener: PersonalityCallback
        ): VideoSettingsDialog {
            AppMethodBeat.i(41225)
            // Values are set directly on the instance rather than in fragment arguments.
            return VideoSettingsDialog().apply {
                this.listener = listener
                this.source = source
                this.originalVideoChecked = originalVideoChecked
            }.also {
                AppMethodBeat.o(41225)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_video_settings
    }

    override fun initViews(contentView: View) {
        AppMethodBeat.i(41245)
        mPrivateLayout = contentView.findViewById(R.id.private_layout)
        mPersonalityLayout = contentView.findViewById(R.id.personality_layout)
        mOriginalVideoLayout = contentView.findViewById(R.id.original_video_layout)
        mOriginalVideoCheckBox = contentView.findViewById(R.id.cb_original_video)

        // The original-video switch is only offered when the strategy is enabled
        if (VideoTimelineUtils.isStrategyEnabled()) {
            mOriginalVideoLayout.visibility = View.VISIBLE
            mOriginalVideoCheckBox.isChecked = originalVideoChecked
        } else {
            mOriginalVideoLayout.visibility = View.GONE
            // With the strategy off, the switch is forced off whatever the caller passed.
            mOriginalVideoCheckBox.isChecked = false
        }
        mPrivateLayout.setOnClickListener(this)
        mPersonalityLayout.setOnClickListener(this)
        contentView.findViewById<View>(R.id.cancel).setOnClickListener(DismissClickListener(this))
        // The listener is attached after the initial checked state is set, so that setup never
        // reaches it.
        mOriginalVideoCheckBox.setOnCheckedChangeListener(UploadOriginalSwitchListener(this))
        FollowThemeHelper.applySlidingButtonColor(mOriginalVideoCheckBox)
        AppMethodBeat.o(41245)
    }

    fun show(manager: FragmentManager) {
        AppMethodBeat.i(41261)
        // The dialog is shown asynchronously under the tag BaseDialogFragment, and the impression
        // event is sent right after without waiting for it to appear.
        showAsync(manager, "BaseDialogFragment")
        val params = HashMap<String, String>()
        val enabled = SensorsDataWrapper.getInstance().enabled
        // The impression event carries empty params and takes its enabled flag from
        // SensorsDataWrapper; instant is then set to false before sending.
        val event = ReportEvent(
            "imp_settings_window", params, null, null, null, null, null, null,
            false, false, true, enabled, false, false
        )
        event.instant = false
        event.send()
        AppMethodBeat.o(41261)
    }

    override fun onClick(view: View?) {
        AppMethodBeat.i(41264)
        when (view?.id) {
            R.id.private_layout -> {
                // The privacy row calls onHidden and the personality row calls onShown; with no
                // listener set, the click is still reported.
                listener?.onHidden(this)
                reportClickSettings("privacy_settings", source)
            }
            R.id.personality_layout -> {
                listener?.onShown(this)
                reportClickSettings("personalized_settings", source)
            }
        }
        // Auto-tracking runs for every click, including ids that the when does not match.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        AppMethodBeat.o(41264)
    }

    override fun onDestroyView() {
        AppMethodBeat.i(41307)
        super.onDestroyView()
        // Clears cached view references so none outlive the destroyed view.
        views.clear()
        AppMethodBeat.o(41307)
    }
}
