/*
 * Switches tabs when an album title in the spinner is clicked: the photo title selects the photo
 * fragment, and the video title selects the video fragment.
 */
package app.imagepicker.listeners

import android.view.View
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.imagepicker.ui.MatisseActivity
import e.b0.j0.c.d.popup.AlbumSpinner

class ViewClickListener(private val activity: MatisseActivity) : AlbumSpinner.ClickListener {
    override fun onClick(view: View?): Boolean {
        AppMethodBeat.i(52499)
        if (view == activity.selectedAlbumView) {
            if (activity.currentFragment != activity.photoFragment) {
                activity.switchFragment(activity.photoFragment)
                AppMethodBeat.o(52499)
                return true
            }
        }
        if (view == activity.selectedVideoAlbumView) {
            if (activity.currentFragment != activity.videoFragment) {
                activity.switchFragment(activity.videoFragment)
                AppMethodBeat.o(52499)
                return true
            }
        }
        // False is returned for clicks on other views, or on the title of the tab already shown.
        AppMethodBeat.o(52499)
        return false
    }
}
