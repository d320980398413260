/*
 * Lazily inflates one of two ViewStub overlays on the home page, chosen by the guide type, then
 * fills in its text and wires its click handlers. The badge and normal fields cache each inflated
 * layout, and currentGuideLayout points at whichever one show last picked. The layout's tag
 * records the guide type so a later show call can compare it. Tapping the overlay publishes
 * through the activity and hides it, while the remove icon only hides it; both report the click.
 */
package com.alnevia.homepage.guide

import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.abtest2.RemoteConfig
import app.homepage.HomeReporter
import app.effect.guide.UploadGuideInfo
import app.core.util.setBackgroundResourceCompat
import app.ui.widget.ButtonStyler
import com.funnypuri.client.R
import com.alnevia.homepage.HomePageActivity

class UploadGuideView {
    /**
     * Stays set after hide, which only changes visibility, so later show calls reach the else
     * branch.
     */
    private var currentGuideLayout: FrameLayout? = null
    private var normalGuideLayout: FrameLayout? = null
    private var badgeGuideLayout: FrameLayout? = null
    var isGuideShowing = false
        private set

    fun hide() {
        currentGuideLayout?.run {
            visibility = View.GONE
        }
    }

    /**
     * False before the first show; otherwise View.isShown, which also needs every ancestor to be
     * visible.
     */
    fun isShown(): Boolean {
        currentGuideLayout?.run {
            if (isShown) {
                return true
            }
        }
        return false
    }

    fun show(uploadGuideInfo: UploadGuideInfo, activity: HomePageActivity) {
        if (currentGuideLayout == null) {
            // Type 1 uses the badge guide layout, every other type the normal one.
            currentGuideLayout = if (uploadGuideInfo.type == 1) {
                if (badgeGuideLayout == null) {
                    // A ViewStub inflates only once and then leaves the hierarchy, so the result
                    // is cached and the stub is never looked up again.
                    val layout = activity.findViewById<View>(R.id.upload_badge_guide_view) as ViewStub
                    badgeGuideLayout = layout.inflate() as FrameLayout
                }
                badgeGuideLayout
            } else {
                if (normalGuideLayout == null) {
                    val layout = activity.findViewById<View>(R.id.upload_guide_view) as ViewStub
                    normalGuideLayout = (layout.inflate() as FrameLayout).apply {
                        // Runs only at inflation, so a later style change does not reach a layout
                        // that is already cached.
                        if (ButtonStyler.isTypeOne(RemoteConfig.getInstance().getUiStyle())) {
                            findViewById<View>(R.id.bg_view).setBackgroundResourceCompat(R.drawable.upload_guide_bg_img_2)
                        }
                    }
                }
                normalGuideLayout
            }
            currentGuideLayout?.run {
                // The type read back in the else branch.
                setTag(uploadGuideInfo.type)
                visibility = View.VISIBLE
            }
            val contentView = currentGuideLayout?.findViewById(R.id.tv_content) as TextView?
            val removeView = currentGuideLayout?.findViewById(R.id.iv_remove) as ImageView?
            contentView?.run {
                text = uploadGuideInfo.content
            }
            currentGuideLayout?.run {
                setOnClickListener {
                    // The reporter flag is false here and true for the remove icon, which
                    // separates the two ways of closing the guide.
                    activity.checkLoginAndPublish(1, uploadGuideInfo.type)
                    activity.removePendingRunnable()
                    hide()
                    HomeReporter.reportClickShootPopup(false)
                }
            }
            removeView?.run {
                setOnClickListener {
                    hide()
                    HomeReporter.reportClickShootPopup(true)
                }
            }
        } else {
            // A tag that is not an Int also counts as missing.
            val layoutType: Int? = currentGuideLayout?.getTag() as? Int
            // A missing or different type hides and clears the current layout and recurses once;
            // the same type clears it too, so its text and listeners take the new info and
            // activity. Because the field is then null, the recursion takes the setup branch and
            // reuses any cached layout.
            if (layoutType == null || layoutType != uploadGuideInfo.type) {
                currentGuideLayout?.visibility = View.GONE
                currentGuideLayout = null
                show(uploadGuideInfo, activity)
            } else {
                currentGuideLayout = null
                show(uploadGuideInfo, activity)
            }
        }
    }
}
