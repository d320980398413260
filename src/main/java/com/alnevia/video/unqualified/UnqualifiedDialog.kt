/*
 * Shows a dialog explaining why a video item is unqualified, with a watermark row and a duplicate
 * row that each appear only when the item meets that condition. The item can be supplied before or
 * after the view exists, because setZalsaViaItem and onViewCreated both call updateViews, which
 * does nothing until the views are bound. One shared click handler sends the two edge views to
 * dismissal, one button to a standards web page built from the item, and the other to the publish
 * screen. Each of the two buttons also logs a click event, and every call to show logs an
 * impression event.
 */
package com.alnevia.video.unqualified

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.core.analytics.AnalyticsManager
import app.core.analytics.StatEvent
import app.core.content.util.param.ItemParams
import app.core.content.video.check.QualityChecker
import app.core.router.Router
import app.core.ui.dialog.BaseDialog
import app.core.web.UrlUtils
import com.funnypuri.client.R
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.utils.FastOnClick
import java.util.HashMap

class UnqualifiedDialog : BaseDialog() {

    /**
     * Created lazily on first use in onViewCreated and shared by all four click targets, which are
     * told apart only by view id.
     */
    private val mOnNotFastOnClick by lazy {
        object : FastOnClick() {
            override fun onSingleClick(v: View?) {
                when (v?.id) {
                    R.id.v_start, R.id.v_end -> {
                        dismissDialog()
                    }
                    R.id.btn_standards -> {
                        // Without an item no query can be built, so the click does nothing and the
                        // dialog stays open.
                        if (mZalsaViaItem == null) return

                        // The source is appended to the base page URL first, and the item query
                        // string is then concatenated onto that result.
                        val commonH5Url = UrlUtils.appendSource(
                            resources.getString(R.string.alteno_unqualified_h5)
                            , "personal_page")

                        Router.openUrl(commonH5Url + ItemParams.buildQuery(mZalsaViaItem), "", null)

                        // Both buttons send the same event name, and only the position attribute
                        // tells them apart.
                        val attributes = hashMapOf("position" to "Community norms")
                        val event = StatEvent("click_unqualified_reason", attributes, null, null, null, null, null, null,
                            false, false, true, AnalyticsManager.getInstance().realTime, false, false)
                        event.withCommonParams = false
                        event.send()
                        dismissDialog()

                    }
                    R.id.btn_post -> {
                        // Unlike the standards branch, this one needs no item and dismisses before
                        // the click event is sent.
                        Router.openPublish(lifecycleActivity, null, "reason_window")
                        dismissDialog()
                        val attributes = hashMapOf("position" to "post")
                        val event = StatEvent("click_unqualified_reason", attributes, null, null, null, null, null, null,
                            false, false, true, AnalyticsManager.getInstance().realTime, false, false)
                        event.withCommonParams = false
                        event.send()

                    }
                }
            }
        }
    }

    private var mZalsaViaItem: ZalsaViaItem? = null
    private var mWatermarkText: TextView? = null
    private var mWatermarkView: View? = null
    private var mDuplicateText: TextView? = null
    private var mDuplicateView: View? = null
    private var mCache: HashMap<*, *>? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_unqualified
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun onViewCreated(v: View?) {
        v?.apply {
            mWatermarkText = findViewById(R.id.tv_watermark)
            mWatermarkView = findViewById(R.id.v_watermark)
            mDuplicateText = findViewById(R.id.tv_duplicate)
            mDuplicateView = findViewById(R.id.v_duplicate)
            findViewById<View>(R.id.v_start).setOnClickListener(mOnNotFastOnClick)
            findViewById<View>(R.id.v_end).setOnClickListener(mOnNotFastOnClick)
            findViewById<Button>(R.id.btn_standards).setOnClickListener(mOnNotFastOnClick)
            findViewById<Button>(R.id.btn_post).setOnClickListener(mOnNotFastOnClick)
            updateViews()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A touch outside the dialog closes it.
        setOutsideCancelable(true)
    }

    override fun show(fm: FragmentManager) {
        // The fixed tag identifies this dialog in the fragment manager, and the impression event
        // is sent on every call.
        super.showWithTag(fm, "UnqualifiedDialog")
        val builder = StatEvent.Builder()
        builder.eventName = "imp_unqualified_reason"
        builder.build().send()
    }

    fun setZalsaViaItem(zalsaViaItem: ZalsaViaItem) {
        mZalsaViaItem = zalsaViaItem
        updateViews()
    }

    fun updateViews() {
        // mWatermarkText stays null until onViewCreated binds the views, so an item set earlier is
        // only stored here and is applied when onViewCreated calls this method again.
        if (mWatermarkText != null) {
            // The two rows are decided independently, so an item can show both, one or neither. A
            // null item hides the duplicate row, and only type 3 shows it, so an item of type 2
            // hides it.
            val showWatermark = QualityChecker.hasWatermark(mZalsaViaItem)
            val item = mZalsaViaItem
            val showDuplicate = item != null && item.getUnqualifiedType() == 3
            val watermarkText = mWatermarkText
            if (showWatermark) {
                watermarkText?.visibility = View.VISIBLE
                mWatermarkView?.visibility = View.VISIBLE
            } else {
                watermarkText?.visibility = View.GONE
                mWatermarkView?.visibility = View.GONE
            }

            if (showDuplicate) {
                mDuplicateText?.visibility = View.VISIBLE
                mDuplicateView?.visibility = View.VISIBLE
            } else {
                mDuplicateText?.visibility = View.GONE
                mDuplicateView?.visibility = View.GONE
            }
        }
    }

    private fun clearCache() {
        mCache?.clear()
    }

}
