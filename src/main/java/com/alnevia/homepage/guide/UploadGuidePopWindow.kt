/*
 * Shows a timed guide bubble with caller-supplied text, centered horizontally on screen and placed
 * just above an anchor view, and records which way the user closed it. show() builds and positions
 * the PopupWindow, stores it with the Activity, and schedules dismiss() after the given delay.
 * onClick() handles either the close icon or a tap on the bubble itself. dismiss() tears the
 * window down and clears the stored reference, so isPopupShowing() reports false afterwards.
 */
package com.alnevia.homepage.guide

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication

import app.core.guide.GuidePreferences
import app.core.stat.PublishUtils
import app.core.thread.ThreadUtils
import app.common.util.DisplayUtils

class UploadGuidePopWindow : View.OnClickListener {

    /**
     * Set by show() and cleared by dismiss(); while it is null, isPopupShowing() returns false.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Kept so onClick() can launch the publish screen from it and show() can check whether it is
     * finishing before displaying.
     */
    private var activity: Activity? = null

    fun show(activity: Activity?, anchorView: View, content: String, delay: Int) {
        AppMethodBeat.i(90553)
        // A null activity makes show() a no-op: nothing is inflated, stored or scheduled.
        if (activity != null) {
            this.activity = activity
            val view = LayoutInflater.from(activity).inflate(R.layout.upload_guide_window_layout, null)
            val ivRemove = view.findViewById<ImageView>(R.id.iv_remove)
            val mContentView: TextView = view.findViewById(R.id.tv_content)
            mContentView.text = content
            ivRemove.setOnClickListener(this)
            // The root view and the close icon share this listener, and onClick() tells them apart
            // by view id.
            view.setOnClickListener(this)
            // Width is fixed at 190dp and height wraps the text. Focusable is false, so the popup
            // does not take key focus from the Activity.
            val popupWindow = PopupWindow(view, DisplayUtils.dpToPx(activity, 190), WindowManager.LayoutParams.WRAP_CONTENT, false)
            popupWindow.isTouchable = true
            popupWindow.isOutsideTouchable = false
            // A fully transparent background, so only the inflated layout's own drawing is
            // visible.
            popupWindow.setBackgroundDrawable(ColorDrawable(0))
            popupWindow.animationStyle = R.style.dislike_report_text_style
            AppMethodBeat.i(90567)
            // centered horizontally on screen, just above the anchor
            val offsets = IntArray(2)
            val location = IntArray(2)
            anchorView.getLocationOnScreen(location)
            val screenWidth = DisplayUtils.getScreenWidth(anchorView.context)
            // Measuring with 0 (UNSPECIFIED) gives the view's natural size before it is shown. For
            // example, on a 1080px screen with a 570px-wide view, x = 255. With the anchor's top
            // at y=1500, a view 200px tall and 6dp = 18px, y = 1282.
            view.measure(0, 0)
            val viewHeight = view.measuredHeight
            offsets[0] = (screenWidth - view.measuredWidth) / 2
            offsets[1] = location[1] - viewHeight - DisplayUtils.dpToPx(NewsApplication.appContext, 6)
            AppMethodBeat.o(90567)
            // The popup is not shown on a finishing Activity, but it is still stored and the
            // delayed dismiss is still scheduled.
            if (this.activity?.isFinishing == false) {
                popupWindow.showAtLocation(anchorView, Gravity.LEFT or Gravity.TOP, offsets[0], offsets[1])
            }
            this.popupWindow = popupWindow
            // If the user has already closed the bubble, popupWindow is null by the time this
            // runs, so the delayed call does nothing.
            ThreadUtils.postDelayed(Runnable { dismiss() }, delay.toLong())
        }
        AppMethodBeat.o(90553)
    }

    fun isPopupShowing() : Boolean {
        AppMethodBeat.i(90562)
        val result = popupWindow?.isShowing ?: false
        AppMethodBeat.o(90562)
        return result
    }

    override fun onClick(v: View) {
        AppMethodBeat.i(90556)
        when (v.id) {
            R.id.iv_remove -> {
                dismiss()
                // The close icon stores true through setMainGuideShow, while a tap on the bubble
                // stores false.
                GuidePreferences.setMainGuideShow(true)
            }
            R.id.upload_guide_layout -> {
                PublishUtils.launchMainPublish(activity, null, "shoot_popup")
                dismiss()
                GuidePreferences.setMainGuideShow(false)
            }
        }
        AppMethodBeat.o(90556)
    }

    /**
     * The popup is dismissed only while it is showing and its Activity, if the context or its base
     * context is one, is neither finishing nor destroyed. The reference is always cleared, so repeated calls
     * are harmless.
     */
    fun dismiss() {
        AppMethodBeat.i(90558)
        popupWindow?.let {
            if (it.isShowing) {
                var context = it.contentView?.context as ContextWrapper
                var activity = if (context is Activity) context else context.baseContext
                if (activity != null) {
                    if (activity is Activity) {
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            it.closePopupLyt()
                        }
                    } else {
                        it.closePopupLyt()
                    }
                }
            }
            popupWindow = null
        }
        AppMethodBeat.o(90558)
    }

    /**
     * Any exception thrown by PopupWindow.dismiss() is printed rather than propagated. Inside this
     * extension, dismiss() resolves to the receiver PopupWindow's member, not the outer class's
     * dismiss().
     */
    private fun PopupWindow.closePopupLyt() {
        AppMethodBeat.i(90561)
        try {
            dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppMethodBeat.o(90561)
    }
}
