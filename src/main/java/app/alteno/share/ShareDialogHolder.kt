package app.alteno.share

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * Holds the Z-points share dialog together with the views shown alongside it.
 */
internal class ShareDialogHolder {
    var shareDialog: AltenoShareDialog? = null
    var layout: ConstraintLayout? = null
    var titleView: TextView? = null
    var dismissTask: Runnable? = null

    /**
     * Hides only the layout. The dialog, title view and dismissTask are left as they are.
     */
    fun hide() {
        AppMethodBeat.i(47277)
        layout?.visibility = View.GONE
        AppMethodBeat.o(47277)
    }
}
