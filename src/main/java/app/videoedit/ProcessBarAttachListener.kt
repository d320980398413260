/*
 * Sets up the process bar's seek bar from RecyclerView child-attach events. It makes the seek bar
 * visible and initializes it, guarded by a flag. Detaching a child does nothing.
 */
package app.videoedit

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.videoedit.VideoEditProcessBar

class ProcessBarAttachListener(private val processBar: VideoEditProcessBar) : RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(view: View) {
        AppMethodBeat.i(52340)
        // The seek bar is shown and set up only once, on the first child attach
        if (!processBar.isSeekBarInitialized) {
            processBar.mSeekBar.visibility = View.VISIBLE
            processBar.initSeekBar()
            // The flag lives on the process bar, so a second listener attached to the same bar
            // will not set it up again.
            processBar.isSeekBarInitialized = true
        }
        AppMethodBeat.o(52340)
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        AppMethodBeat.i(52345)
        AppMethodBeat.o(52345)
    }
}
