/*
 * A no-argument action that finishes the given AccountBannedActivity when invoked, usable wherever
 * a () -> Unit callback is expected.
 */
package app.account

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.account.AccountBannedActivity

class FinishBannedAction(private val activity: AccountBannedActivity) : () -> Unit {

    override fun invoke() {
        AppMethodBeat.i(51247)
        AppMethodBeat.i(51242)
        activity.finish()
        AppMethodBeat.o(51242)
        AppMethodBeat.o(51247)
    }
}
