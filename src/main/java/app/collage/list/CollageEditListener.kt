package app.collage.list

import androidx.lifecycle.lifecycleScope
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoEditActivity
import com.alnevia.video.upload.effects.garviro.edit.fragment.CollageVerFragment
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean
import kotlinx.coroutines.launch

class CollageEditListener(private val owner: VideoGarviRoEditActivity.ParentSlideFactory) : CollageVerFragment.Callback{
    override fun onPublishChanged(published: Boolean) {
        AppMethodBeat.i(36500)
        if (VideoGarviRoEditActivity.getPageState(owner.activity).enabled) {
            VideoGarviRoEditActivity.getViewBinding(owner.activity).scrollLayout.isEnableScroll =
                published
            VideoGarviRoEditActivity.getViewBinding(owner.activity).outLayout.isOutEnable =
                published
        }
        AppMethodBeat.o(36500)
    }

    override fun onBeanLoaded(collageVerFragment: CollageVerFragment, collageBean: VideoGarviRoBean?) {
        AppMethodBeat.i(36513)
        if (collageVerFragment != owner.activity.collageFragment) {
            val activity = (owner.activity as VideoGarviRoEditActivity)
            activity.collageFragment = collageVerFragment
            activity.lifecycleScope.launch {
                VideoGarviRoEditActivity.applyCollageBean(owner.activity, collageBean)
            }
        }
        AppMethodBeat.o(36513)
    }

    override fun getCollageStartTime(): Long {
        AppMethodBeat.i(36509)
        val collageStartTime = owner.activity.collageStartTime
        AppMethodBeat.o(36509)
        return collageStartTime
    }

    override fun getSource(): String {
        AppMethodBeat.i(36505)
        val sOURCETYPE = owner.activity.getSource()
        AppMethodBeat.o(36505)
        return sOURCETYPE
    }
}
