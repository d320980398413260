/*
 * Walks a view tree depth-first, clearing each background and, for image views, the drawable, so
 * released drawables no longer hold a callback to the view. A null view is ignored.
 */
package app.monitor.resource

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.tencent.matrix.trace.core.AppMethodBeat

internal object ViewRecycler {
    fun recycleView(view: View?) {
        AppMethodBeat.i(52871)
        if (view == null) {
            AppMethodBeat.o(52871)
            return
        }
        view.background = null
        if (view is ImageView) {
            val d = view.drawable
            if (d != null) d.callback = null
            view.setImageDrawable(null)
            view.setImageBitmap(null)
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                recycleView(view.getChildAt(i))
            }
        }
        AppMethodBeat.o(52871)
    }
}
