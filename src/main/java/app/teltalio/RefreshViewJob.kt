/*
 * Wraps one call to the activity's refreshView, traced with AppMethodBeat markers, in a runnable
 * job object.
 */
package app.teltalio

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.teltalio.TeltaLioActivity

internal class RefreshViewJob(private val activity: TeltaLioActivity) {

    fun run() {
        AppMethodBeat.i(35141)
        activity.refreshView()
        AppMethodBeat.o(35141)
    }
}
