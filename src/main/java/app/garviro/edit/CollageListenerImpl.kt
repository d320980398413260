/*
 * Routes CollageVerFragment callbacks into the edit activity. A newly ready fragment becomes the
 * activity's current one, and its bean is applied in a coroutine tied to the activity's lifecycle.
 * Publish-state changes toggle scrolling, and the source name and start time are read from the
 * activity.
 */
package app.garviro.edit

import androidx.lifecycle.lifecycleScope
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoEditActivity
import com.alnevia.video.upload.effects.garviro.edit.fragment.CollageVerFragment
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean
import kotlinx.coroutines.launch

class CollageListenerImpl(private val activity: VideoGarviRoEditActivity) : CollageVerFragment.Listener {
    override fun onFragmentReady(fragment: CollageVerFragment, bean: VideoGarviRoBean?) {
        // Because the incoming fragment is compared with the stored one, a repeated ready call
        // from the same fragment does not apply the bean again.
        if (fragment != activity.collageFragment) {
            activity.collageFragment = fragment
            activity.lifecycleScope.launch {
                activity.applyCollageBean(bean)
            }
        }
    }

    override fun onPublishStateChanged(canEdit: Boolean) {
        // Ignored until the view model reports loaded, so earlier publish-state changes leave
        // scrolling as it was.
        if (activity.viewModel.isLoaded) {
            activity.mBinding.scrollContainer.setEnableScroll(canEdit)
            activity.mBinding.slideParent.setOutEnable(canEdit)
        }
    }

    override fun getSourceName(): String {
        return activity.getSource()
    }

    override fun getStartTime(): Long {
        return activity.startTime
    }
}
