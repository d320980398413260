/*
 * Puts a comment row into its followed state: it marks the item as following, hides the follow
 * button and stores false under the view's followingTag. The three objects it changes are fixed at
 * construction, and invoking it again repeats the same writes.
 */
package app.comment.adapter

import android.view.View
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.comment.data.CommentItem
import com.alnevia.view.FollowAnimationButton
import kotlin.jvm.internal.Lambda

class ShowFollowedAction(private val item: CommentItem, private val followAnimationButton: FollowAnimationButton, private val view: View) :
    Lambda<Unit>(0), Function0<Unit> {
    override operator fun invoke() {
        AppMethodBeat.i(49009);
        AppMethodBeat.i(49004);
        item.following = true
        followAnimationButton.setButtonVisibility(View.GONE)
        view.setTag(R.id.followingTag, false)
        AppMethodBeat.o(49004);
        AppMethodBeat.o(49009);
    }
}
