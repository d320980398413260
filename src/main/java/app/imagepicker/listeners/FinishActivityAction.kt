/*
 * A no-argument callback, for use wherever a () -> Unit is expected, that finishes the given
 * MatisseActivity when invoked.
 */
package app.imagepicker.listeners

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.imagepicker.ui.MatisseActivity

class FinishActivityAction(private val activity: MatisseActivity) : () -> Unit {
    override fun invoke() {
        AppMethodBeat.i(52544)
        activity.finish()
        AppMethodBeat.o(52544)
    }
}
