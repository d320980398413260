/*
 * One-shot layout listener: on the first global layout of the activity's content layout it
 * unregisters itself and then runs the callback, so the callback fires only once.
 */
package app.garviro.edit

import android.view.ViewTreeObserver
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoEditActivity

class LayoutReadyCallback(private val activity: VideoGarviRoEditActivity, private val callback: () -> Unit) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        AppMethodBeat.i(45594);
        activity.mBinding.contentLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        callback.invoke()
        AppMethodBeat.o(45594);
    }
}
