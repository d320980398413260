/*
 * Keeps the activity in step with the pager: on each page change it sets the current fragment,
 * retires the library red dot, points the toolbar at the album title for the photo or video tab,
 * and updates the tabs.
 */
package app.imagepicker.listeners

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.imagepicker.ui.MatisseActivity
import app.status.PrefsHelper

class PageChangeListener(private val activity: MatisseActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {

    }

    override fun onPageSelected(position: Int) {
        AppMethodBeat.i(52518)
        // This assumes fragments is ordered like the pager pages; a position past its end throws.
        activity.currentFragment = activity.fragments[position]

        if (activity.currentFragment == activity.libraryFragment) {
            // The preference is written only while it is still true, so later visits skip the
            // write.
            if (PrefsHelper.getBoolean("pref_image_library_red_dot_show", true)) {
                PrefsHelper.putBoolean("pref_image_library_red_dot_show", false)
            }
            activity.setRedDotVisible(false)
        }
        val dragView: TextView? = when (activity.currentFragment) {
            activity.photoFragment -> {
                activity.selectedAlbumView
            }
            activity.videoFragment -> {
                activity.selectedVideoAlbumView
            }
            else -> {
                null
            }
        }
        // On any other tab the toolbar keeps pointing at its previous title view.
        if (null != dragView) {
            activity.toolbarHelper?.setTitleView(dragView)
            activity.toolbarHelper?.setAnchorView(dragView)
        }

        activity.updateTabs(activity.currentFragment)

        AppMethodBeat.o(52518)
    }
}
