/*
 * Attaches a ScaleTouchListener with the given scale, alpha and duration; addTouchFeedback uses
 * 0.85, 0.7 and 150. A null view is ignored, and any existing touch listener on the view is
 * replaced.
 */
package app.util

import android.view.View
import com.tencent.matrix.trace.core.AppMethodBeat

object TouchFeedbackUtils {


    @JvmStatic
    fun addTouchFeedback(view: View?) {
        AppMethodBeat.i(52882);
        setTouchFeedback(view, 0.85f, 0.7f, 150)
        AppMethodBeat.o(52882);
    }

    @JvmStatic
    fun setTouchFeedback(view: View?, scale:Float, alpha: Float, duration: Long) {
        AppMethodBeat.i(52891);
        view?.setOnTouchListener(ScaleTouchListener(view, scale, alpha, duration))
        AppMethodBeat.o(52891);
    }

}
