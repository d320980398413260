package com.alnevia.mepage

import android.view.View
import androidx.fragment.app.Fragment
import app.follow.shouldShowFollowCard
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.FollowTopButton
import io.reactivex.functions.Consumer

class AccountFragment : Fragment() {

    companion object {
    }

    /**
     * Shows the follow card only when shouldShowFollowCard accepts the current followStatus and
     * userId. The listener passes the clicked view's id to onFollowClick, so the card's buttons
     * are told apart by id alone.
     */
    suspend fun checkAndShowFollowCard() {
        AppMethodBeat.i(45361)

        if (shouldShowFollowCard(followStatus, userId)) {
            val followClickListener = View.OnClickListener {
                AppMethodBeat.i(45952)
                onFollowClick(it.id)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                AppMethodBeat.o(45952)
            }
            showFollowCardDialog(followClickListener)
        }

        AppMethodBeat.o(45361)
    }

    /**
     * Runs after a follow succeeds. It reports the action, then sets followStatus to 1 before it
     * updates any view.
     */
    private inner class FollowStatusAction(
        private val targetUserId: String,
        private val viewId: Int,
        private val isLogin: Boolean
    ) : Function0<Unit> {
        override fun invoke() {
            AppMethodBeat.i(45844)
            reportFollowAction(
                viewId, 0, isLogin, true
            )
            followStatus = 1

            // The top follow button gets its own user id and status set directly. Any other source
            // view goes through onFollowStatusChanged instead.
            if (viewId == R.id.follow_top_button) {
                // view!! throws if the fragment has no view when this runs, so it must only be
                // invoked while the view exists.
                view!!.findViewById<FollowTopButton>(com.funnypuri.client.R.id.follow_top_button).apply {
                    this.setUserId(targetUserId)
                    this.setFollowStatus(3)
                }
            } else {
                onFollowStatusChanged(targetUserId)
            }

            AppMethodBeat.o(45844)
        }
    }

    /**
     * Placeholder callbacks that only record the method-trace pair. Use them where a Function0 is
     * required but nothing should happen.
     */
    object NoOpAction1 : Function0<Unit> {
        override fun invoke() {
            AppMethodBeat.i(45375)
            AppMethodBeat.o(45375)
        }
    }

    object NoOpAction2 : Function0<Unit> {
        override fun invoke() {
            AppMethodBeat.i(45686)
            AppMethodBeat.o(45686)
        }
    }

    object NoOpAction3 : Function0<Unit> {
        override fun invoke() {
            AppMethodBeat.i(45378)
            AppMethodBeat.o(45378)
        }
    }

    object NoOpAction4 : Function0<Unit> {
        override fun invoke() {
            AppMethodBeat.i(45796)
            AppMethodBeat.o(45796)
        }
    }

    /**
     * Ignores the value it receives and runs callback, so every item accepted triggers the same
     * action.
     */
    private class ErrorConsumer1<T>(
        private val callback: () -> Unit
    ) : Consumer<T> {
        override fun accept(t: T) {
            AppMethodBeat.i(45498)
            callback()
            AppMethodBeat.o(45498)
        }
    }

    private class ErrorConsumer2<T>(
        private val callback: () -> Unit
    ) : Consumer<T> {
        override fun accept(t: T) {
            AppMethodBeat.i(45855)
            callback()
            AppMethodBeat.o(45855)
        }
    }
}
