/*
 * Fills the activity's randomItems buffer from a media cursor and keeps only still images, so
 * later random picks draw from that filtered set.
 */
package app.imagepicker.listeners

import android.database.Cursor
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.imagepicker.internal.entity.Item
import com.alnevia.imagepicker.ui.MatisseActivity
import app.imagepicker.core.model.media.CursorCallbacks

class CursorLoadCallback(private val activity: MatisseActivity) : CursorCallbacks {
    override fun onCursorReset() {
    }

    override fun onCursorLoaded(cursor: Cursor) {
        AppMethodBeat.i(52486)
        // If randomItems is null, nothing is cleared or filled; otherwise the buffer is emptied
        // first, so it holds only rows from this cursor.
        activity.randomItems?.let { buf ->
            buf.clear()
            if (activity.isCursorValid(cursor) && cursor.moveToFirst()) {
                do {
                    val item = Item.fromCursor(cursor)
                    if (item.isImage() && !item.isGif()) {
                        buf.add(item)
                    }
                } while (cursor.moveToNext())
            }
        }
        AppMethodBeat.o(52486)
    }
}
