/*
 * Shows a guide popup above an anchor view, centred horizontally on the screen, and tears it down
 * on a click or after a delay. showGuide measures and places the window, stores it in popupWindow
 * and posts a DismissRunnable holding this instance. dismiss later closes the window and clears
 * that field. Clicks send a click_shoot_popup event tagged close or others.
 */
package com.mi.globalTrendNews.homepage.guide

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.funnypuri.client.R
import com.mi.globalTrendNews.NewsApplication

import com.minezo.app.base.AppSwitch
import com.minezo.app.home.guide.DismissRunnable
import com.minezo.app.thread.MainHandler
import com.minezo.app.track.LoginManager
import com.minezo.app.track.ReportEvent
import com.minezo.app.utils.PermissionUtils

class UploadGuidePopWindow : View.OnClickListener {
    /**
     * Set by showGuide and reset to null by dismiss, so it is non-null only between those calls.
     */
    var popupWindow: PopupWindow? = null
    var activity: Activity? = null

    fun showGuide(activity: Activity?, anchorView: View, content: String, time: Int) {
        if (activity != null) {
            this.activity = activity
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.upload_guide_window_layout, null)
            val ivRemove = view.findViewById<ImageView>(R.id.iv_remove)
            val mContentView = view.findViewById<TextView>(R.id.tv_content)
            mContentView.text = content
            ivRemove.setOnClickListener(this)
            view.setOnClickListener(this)
            val window =
                PopupWindow(view, PermissionUtils.dp2px(activity, 190), ViewGroup.LayoutParams.WRAP_CONTENT, false)
            window.isTouchable = true
            window.isOutsideTouchable = false
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.animationStyle = R.style.dislike_report_text_style
            // 水平居中，显示在锚点 View 上方
            val popupPosition = IntArray(2)
            val parentPos = IntArray(2)
            anchorView.getLocationOnScreen(parentPos)
            val screenWidth: Int = PermissionUtils.getScreenWidth(anchorView.context)
            // The popup is not laid out yet, so its content is measured unconstrained; this
            // natural width, not the width passed to PopupWindow, is what centres it.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val windowHeight: Int = view.measuredHeight
            val windowWidth: Int = view.measuredWidth
            // Example: screen width 1080 and measured width 570 give x 255.
            popupPosition[0] = (screenWidth - windowWidth) / 2
            // Example: anchor top 1600, height 200 and dp2px giving 18 yield y 1382, just above
            // the anchor.
            popupPosition[1] = parentPos[1] - windowHeight - PermissionUtils.dp2px(NewsApplication.instance, 6)

            // The window is not shown when the activity is finishing, yet it is still stored and
            // its dismissal still posted.
            if (this.activity != null && !this.activity!!.isFinishing)
                window.showAtLocation(anchorView, Gravity.TOP or Gravity.LEFT, popupPosition[0], popupPosition[1])

            popupWindow = window
            MainHandler.postDelayed(DismissRunnable(this), time)
        }
    }

    /**
     * Clicks whose id matches neither branch do nothing; the second branch requests the permission
     * before dismissing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_remove -> {
                dismiss()
                val track = HashMap<String, String>()
                track["position"] = "close"
                reportClickShootPopup(track)
            }
            R.id.upload_guide_layout -> {
                PermissionUtils.requestPermission(activity, null, "shoot_popup")
                dismiss()
                val track = HashMap<String, String>()
                track["position"] = "others"
                reportClickShootPopup(track)
            }
        }
    }

    fun dismiss() {
        if (popupWindow != null) {
            if (popupWindow!!.isShowing) {
                val contentView: View? = popupWindow?.contentView
                val context = contentView?.context as ContextWrapper
                // The Activity is found from the content view's context, unwrapping one
                // ContextWrapper level when that context is not itself an Activity.
                val ctx: Context? = if (context is Activity) context else context.baseContext
                if (ctx != null) {
                    if (ctx is Activity) {
                        // Dismissing while the activity is finishing or destroyed is skipped; any
                        // exception from dismiss is only printed.
                        if (!ctx.isFinishing && !ctx.isDestroyed) {
                            try {
                                popupWindow?.dismiss()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        try {
                            popupWindow?.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            // Cleared even when the window was not showing or the dismiss was skipped above, so a
            // second dismiss call does nothing.
            popupWindow = null
        }
    }

    /**
     * 点击拍摄按钮弹窗的 埋点
     */
    private fun reportClickShootPopup(track: HashMap<String, String>) {
        val params = HashMap<String, String>()
        // track is copied into a new map, so an empty track sends the event with no extra keys.
        if (track.isNotEmpty()) {
            params.putAll(track)
        }
        // The twelfth argument is true only when AppSwitch is open and a login user exists.
        ReportEvent(
            "click_shoot_popup",
            params,
            null,
            null,
            null,
            null,
            null,
            null,
            false,
            false,
            true,
            AppSwitch.isOpen() && LoginManager.getLoginUser() != null,
            false,
            false,
            null
        ).send()
    }
}
