/*
 * Shows an optional cover bitmap in a clicked view, or collapses the cover area when there is
 * none.
 */
package app.draft

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import app.ui.listener.ViewClickListener
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat

internal class CoverBinder(private val cover: Bitmap?) : ViewClickListener {
    override fun onClick(view: View?) {
        // A null view returns before tracing starts, so the trace enter and exit calls stay
        // paired.
        view ?: return
        AppMethodBeat.i(42911)
        val bitmap = cover
        if (bitmap != null) {
            view.findViewById<ImageView>(R.id.video_cover).setImageBitmap(bitmap)
        } else {
            // With no bitmap, both the divider and the cover's parent become GONE, so they take no
            // layout space.
            view.findViewById<View>(R.id.split_view).visibility = View.GONE
            view.findViewById<View>(R.id.video_cover_parent).visibility = View.GONE
        }
        AppMethodBeat.o(42911)
    }
}
