/*
 * Reports whether a context, cast to BaseActivity, is neither finishing nor destroyed, bracketing
 * the check with AppMethodBeat enter and exit markers.
 */
package app.popup

import android.content.Context
import android.widget.PopupWindow
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.BaseActivity

class ActivityPopupWindow : PopupWindow() {
    fun isActivityAlive(activity: Context?): Boolean {
        AppMethodBeat.i(34075)
        val alive = (activity as BaseActivity).run {
            !isFinishing && !isDestroyed
        }
        AppMethodBeat.o(34075)
        return alive
    }

}
