package com.alnevia.language

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.language.LanguageManager
import app.language.LanguagePageTracker
import app.language.LanguageSwitcher
import app.language.adapter.LanguageAdapter
import app.push2.NewsPushManager
import app.report.ReportRequest
import app.report.SensorsDataWrapper
import app.status.LanguageSettings
import app.util.CoroutineUtils
import app.util.LanguageUtil
import app.util.NetworkCheckUtil
import app.follow.anim.FollowThemeHelper
import app.dialog.BaseDialogFragment
import app.media.ScreenUtils
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import lib.event.bus.EventBus

class FeedVideoLanguageDialogFragment : BaseDialogFragment(), View.OnClickListener, LanguageAdapter.OnLanguageSelectListener {
    private lateinit var mAdapter: LanguageAdapter
    private var confirmButton: Button? = null

    private var confirmed: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(51505)
        super.onCreate(savedInstanceState)
        // Tapping outside must not close the dialog, because any dismissal without confirming
        // counts as a close and saves "none".
        cancelOnTouchOutside = false
        LanguageSettings.getInstance().setLanguagePageShown(true)
        LanguagePageTracker.trackLanguagePageImpression(0)
        AppMethodBeat.o(51505)
    }

    override fun onDestroyView() {
        AppMethodBeat.i(51540)
        super.onDestroyView()
        AppMethodBeat.o(51540)
    }

    /**
     * Runs however the dialog goes away. The confirmed flag decides whether the selection is
     * applied or the close path saves "none" with English push.
     */
    override fun onDismiss(dialog: DialogInterface) {
        AppMethodBeat.i(51522)
        AppMethodBeat.i(51499)
        // Clears the selection flag on every item the adapter holds.
        for (item in mAdapter.data) {
            item.selected = false
        }
        AppMethodBeat.o(51499)
        // Posted on both paths with an empty bundle, so the parent learns only that the dialog
        // closed. The choice itself is persisted through LanguageSettings.
        parentFragmentManager.setFragmentResult("feed_language", CoroutineUtils.emptyBundle())
        if (confirmed) {
            val selectListToString = mAdapter.selectListToString()
            val tips = getString(R.string.video_language_go_to_settings)
            AppMethodBeat.i(51502)
            // The server switch needs a connection, but the local save below runs either way, so
            // the choice is kept offline too.
            if (NetworkCheckUtil.hasNetwork()) {
                LanguageUtil.switchLanguage(selectListToString, true)
            }
            LanguageSettings.saveVideoLanguage(selectListToString)
            EventBus.getDefault().channel("language_change").emit()
            LanguageManager.getInstance().reset()
            LanguageSwitcher.updateServerLanguage(NewsPushManager.pickSupportedLanguage(selectListToString))
            AppMethodBeat.i(51465)
            val params = HashMap<String, Any>()
            params["language"] = selectListToString
            val report = ReportRequest("confirm_language", params, null, null, null, null, null, null, false, false, true,
                    SensorsDataWrapper.getInstance().reportEnabled, false, false)
            report.addCommonParams = false
            report.send()
            AppMethodBeat.o(51465)
            CoroutineUtils.showToast(tips)
            AppMethodBeat.o(51502)
        } else {
            AppMethodBeat.i(51495)
            // "none" records that the page was shown and declined, and push falls back to "en".
            LanguageSettings.saveVideoLanguage("none")
            NewsPushManager.setLanguage(LanguageSettings.getInstance().userId, "en")
            LanguageManager.getInstance().reset()
            AppMethodBeat.i(51460)
            val params = HashMap<String, Any>()
            val report = ReportRequest("close_language", params, null, null, null, null, null, null, false, false, true,
                    SensorsDataWrapper.getInstance().reportEnabled, false, false)
            report.addCommonParams = false
            report.send()
            AppMethodBeat.o(51460)
            AppMethodBeat.o(51495)
        }
        super.onDismiss(dialog)
        AppMethodBeat.o(51522)
    }

    override fun onItemSelected(position: Int, list: List<Int>?) {
        AppMethodBeat.i(51529)
        val button = this.confirmButton
        if (button != null) {
            // A null list counts as empty, so confirm stays disabled until at least one language
            // is picked.
            button.isEnabled = (list?.size ?: 0) != 0
        }
        AppMethodBeat.o(51529)
    }

    override fun onClick(view: View?) {
        AppMethodBeat.i(51513)
        val id = view?.id
        if (id != null && id == R.id.btn_confirm) {
            // Confirming with nothing selected leaves the dialog open. The click is still tracked
            // before returning.
            if (TextUtils.isEmpty(mAdapter.selectListToString())) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                AppMethodBeat.o(51513)
                return
            }
            // Must be set before dismissing, because onDismiss reads it to choose the confirm
            // path.
            confirmed = true
            dismissSafely()
        } else if (id != null && id == R.id.iv_close) {
            dismissSafely()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        AppMethodBeat.o(51513)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_feed_video_language
    }

    override fun initViews(root: View?) {
        AppMethodBeat.i(51508)
        if (root == null) {
            AppMethodBeat.o(51508)
            return
        }
        val rv = root.findViewById<RecyclerView>(R.id.rv_language)
        mAdapter = LanguageAdapter(LanguageManager.getInstance().langList)
        // three columns across the screen width minus the side padding
        val itemWidth = (ScreenUtils.getScreenWidth(context).toFloat() - ScreenUtils.dp2px(context, 28)) / 3
        // Tiles keep a 112:62 width-to-height ratio. For example, 1080px wide at 3x density gives
        // (1080 - 84) / 3 = 332px wide and 183px tall.
        mAdapter.itemHeight = (itemWidth * 62 / 112).toInt()
        AppMethodBeat.i(51488)
        mAdapter.listener = this
        AppMethodBeat.o(51488)
        // Three columns in a vertical, non-reversed grid.
        rv?.layoutManager = GridLayoutManager(context, 3, 1, false)
        rv?.adapter = mAdapter
        val button = root.findViewById<Button>(R.id.btn_confirm)
        this.confirmButton = button
        button?.setOnClickListener(this)
        val closeView = root.findViewById<ImageView>(R.id.iv_close)
        closeView?.setOnClickListener(this)
        val button2 = this.confirmButton
        if (button2 != null) {
            FollowThemeHelper.applyButtonStateDrawables(button2)
        }
        AppMethodBeat.o(51508)
    }
}
