/*
 * Forwards a collage fragment's callbacks to the host screen reached through owner.`this$0`. A
 * publish change toggles pager scrolling and slide-out. A newly loaded fragment becomes the host's
 * current collage and starts a collage change in the host's lifecycle scope. The start time and
 * source are read straight from the host. Every method opens and closes an AppMethodBeat trace
 * with a matching id.
 */
package app.collage.list

import androidx.lifecycle.lifecycleScope
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.garviro.edit.ParentSlideFactory
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoEditActivity
import com.alnevia.video.upload.effects.garviro.edit.fragment.CollageVerFragment
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean
import kotlinx.coroutines.launch

class CollageEditListener(private val owner: ParentSlideFactory) : CollageVerFragment.Callback{
    override fun onPublishChanged(published: Boolean) {
        AppMethodBeat.i(36500)
        // Scrolling and slide-out are toggled only once the view model reports a cache; otherwise
        // a publish change leaves both as they are.
        if (owner.`this$0`.viewModel.hasCache) {
            owner.`this$0`.binding.viewPagerHost.setEnableScroll(published)
            owner.`this$0`.binding.slideParent.setOutEnable(published)
        }
        AppMethodBeat.o(36500)
    }

    override fun onBeanLoaded(collageVerFragment: CollageVerFragment, collageBean: VideoGarviRoBean?) {
        AppMethodBeat.i(36513)
        // Only a fragment other than the current one is adopted, so repeated loads from the same
        // fragment don't relaunch the collage change.
        if (collageVerFragment != owner.`this$0`.collageFragment) {
            // The cast requires the host to be a VideoGarviRoEditActivity; any other host throws
            // ClassCastException here.
            val activity = (owner.`this$0` as VideoGarviRoEditActivity)
            activity.collageFragment = collageVerFragment
            // The change runs as a coroutine tied to the activity lifecycle, so it is cancelled if
            // the activity is destroyed, and this method returns before the change finishes.
            activity.lifecycleScope.launch {
                VideoGarviRoEditActivity.`access$changeNewCollage`(owner.`this$0`, collageBean)
            }
        }
        AppMethodBeat.o(36513)
    }

    override fun getCollageStartTime(): Long {
        AppMethodBeat.i(36509)
        val collageStartTime = owner.`this$0`.startTime
        AppMethodBeat.o(36509)
        return collageStartTime
    }

    override fun getSource(): String {
        AppMethodBeat.i(36505)
        val sOURCETYPE = owner.`this$0`.resolveSource()
        AppMethodBeat.o(36505)
        return sOURCETYPE
    }
}
