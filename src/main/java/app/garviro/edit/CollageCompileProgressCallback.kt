/*
 * Handles the second compile stage for VideoGarviRoEditFragment. It maps progress into the upper
 * half of the shared progress dialog, while CollageEditCompileCallback fills the lower half. On
 * success or failure it detaches itself from the streaming context and clears isExporting. On
 * success it also posts CollageB2Runnable and dismisses the dialog.
 */
package app.garviro.edit

import app.util.MainHandler
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoEditFragment

class CollageCompileProgressCallback(
    private val fragment: VideoGarviRoEditFragment
) : NvsStreamingContext.CompileCallback {
    
    /**
     * Integer math: progress 37 gives 37*50/100 = 18, then 68; 0 gives 50 and 100 gives 100.
     */
    override fun onCompileProgress(timeline: NvsTimeline, progress: Int) {
        AppMethodBeat.i(45377);
        // Map progress to the second half (50-100%)
        VideoGarviRoEditFragment.downloadFragmentOf(fragment)?.updateProgress(progress * 50 / 100 + 50)
        AppMethodBeat.o(45377);
    }
    
    override fun onCompileFinished(timeline: NvsTimeline) {
        AppMethodBeat.i(45382);
        fragment.streamingContext5?.setCompileCallback(null)
        MainHandler.post(CollageB2Runnable(fragment))
        VideoGarviRoEditFragment.downloadFragmentOf(fragment)?.dismissSafely()
        fragment.isExporting = false
        AppMethodBeat.o(45382);
    }
    
    /**
     * Unlike success, failure leaves the progress dialog open and only re-enables autoPlay.
     */
    override fun onCompileFailed(timeline: NvsTimeline) {
        AppMethodBeat.i(45388);
        fragment.streamingContext5?.setCompileCallback(null)
        fragment.autoPlay = true
        fragment.isExporting = false
        AppMethodBeat.o(45388);
    }
}
