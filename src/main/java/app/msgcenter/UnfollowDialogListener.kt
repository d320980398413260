/*
 * Handles the unfollow confirmation dialog built by MsgCenterPresenter. Only its cancel action
 * does work: it sets the follow button to progress state 2 and calls followUserWithoutActionSimple
 * for userId. Dismissal clears the presenter's cached dialog so the next tap builds a fresh one;
 * onMore and onConfirm do nothing.
 */
package app.msgcenter

import android.view.View
import app.follow.FollowUtils
import io.reactivex.functions.Consumer
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.FollowButton
import com.alnevia.view.dialog.OriginalDialogFragment

class UnfollowDialogListener(private val presenter: MsgCenterPresenter,
                             private val view: View, private val commentId: String?,
                             private val userId: String, private val adapter: MsgCenterListAdapter,
                             private val position: Int) : OriginalDialogFragment.ActionListener {
    override fun onMore(fragment: OriginalDialogFragment?) {
    }

    /**
     * The success consumer gets the button, adapter and row position to update that row; the error
     * consumer gets only the button.
     */
    override fun onCancel(fragment: OriginalDialogFragment?) {
        AppMethodBeat.i(53851);
        AppMethodBeat.i(53704);
        view.let {
            (it as FollowButton).setProgressState(2)
            FollowUtils.followUserWithoutActionSimple(userId,
                FollowSuccessConsumer<Any>(
                    commentId, userId,
                    it, adapter, position
                ) as Consumer<FollowUtils.FollowResult>,
                FollowErrorConsumer<Any>(
                    commentId, userId,
                    it
                ) as Consumer<Throwable>
            )
        }
        AppMethodBeat.o(53704);
        AppMethodBeat.o(53851);
    }

    override fun onConfirm(fragment: OriginalDialogFragment?) {
    }

    override fun onDismissed(fragment: OriginalDialogFragment?) {
        AppMethodBeat.i(53859);
        presenter.followDialog = null
        AppMethodBeat.o(53859);
    }
}
