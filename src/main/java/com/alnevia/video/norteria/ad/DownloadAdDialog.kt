/*
 * Shows a centred two-button dialog and reports the choice through callback: the positive button
 * calls onShow, the negative one calls onHide, and either then dismisses the dialog. When
 * withCountdown is true, the positive label shows the remaining seconds. A coroutine started on
 * the first onResume counts countdownSeconds down and then takes the positive path by itself.
 * initViews must set positiveButton first, or label updates do nothing.
 */
package com.alnevia.video.norteria.ad

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import app.dialog.BaseDialogFragment
import app.ui.listener.StateListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DownloadAdDialog(
    private val withCountdown: Boolean
) : BaseDialogFragment(), View.OnClickListener {

    private var positiveButton: TextView? = null
    /**
     * Seconds shown on the positive button in countdown mode; it is lowered once per second and
     * never below 1.
     */
    private var countdownSeconds = 5

    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Set once the timer starts, so later onResume calls do not launch a second countdown.
     */
    private var countdownJob: Job? = null

    var callback: StateListener? = null

    init {
        AppMethodBeat.i(41341)
        AppMethodBeat.o(41341)
    }

    override fun showAsync(manager: FragmentManager?, tag: String?) {
        AppMethodBeat.i(41525)
        gravity = Gravity.CENTER
        super.showAsync(manager, tag)
        AppMethodBeat.o(41525)
    }

    override fun getLayoutId(): Int {
        return R.layout.download_ad_dialog
    }

    private fun updateButtonText() {
        AppMethodBeat.i(41492)
        positiveButton?.text = if (withCountdown) {
            NewsApplication.getContext().getString(R.string.download_ad_sec_btn, countdownSeconds)
        } else {
            NewsApplication.getContext().getString(R.string.download_ad_btn)
        }
        AppMethodBeat.o(41492)
    }

    override fun initViews(view: View?) {
        AppMethodBeat.i(41357)
        // Kept in a field because the label is rewritten later; the negative button only needs a
        // listener.
        positiveButton = view?.findViewById(R.id.positive_btn)
        val negativeButton: TextView? = view?.findViewById(R.id.negative_btn)
        positiveButton?.setOnClickListener(this)
        negativeButton?.setOnClickListener(this)
        updateButtonText()
        AppMethodBeat.o(41357)
    }

    override fun onResume() {
        AppMethodBeat.i(41360)
        super.onResume()
        if (withCountdown && countdownJob == null) {
            // Count down once per second, then confirm automatically.
            countdownJob = lifecycleScope.launch {
                delay(1000L)
                // Starting from 5, the label reads 5, 4, 3, 2, 1, each for about one second, and
                // the loop stops at 1, so the automatic confirm comes about five seconds after the
                // first resume.
                while (countdownSeconds > 1) {
                    countdownSeconds--
                    updateButtonText()
                    delay(1000L)
                }
                AppMethodBeat.i(41523)
                // Same outcome as tapping the positive button.
                callback?.onShow()
                dismissSafely()
                AppMethodBeat.o(41523)
            }
        }
        AppMethodBeat.o(41360)
    }

    override fun onClick(v: View?) {
        AppMethodBeat.i(41517)
        when (v?.id) {
            R.id.positive_btn -> {
                AppMethodBeat.i(41523)
                callback?.onShow()
                dismissSafely()
                AppMethodBeat.o(41523)
            }
            R.id.negative_btn -> {
                callback?.onHide()
                dismissSafely()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        AppMethodBeat.o(41517)
    }

    override fun onDismiss(dialog: DialogInterface) {
        AppMethodBeat.i(41498)
        super.onDismiss(dialog)
        AppMethodBeat.o(41498)
    }

    override fun onDestroyView() {
        AppMethodBeat.i(41551)
        super.onDestroyView()
        AppMethodBeat.i(41528)
        viewCache.clear()
        AppMethodBeat.o(41528)
        AppMethodBeat.o(41551)
    }
}
