/*
 * Looks up the follow_avatar ImageView inside a FollowAnimationButton's view, as a lambda that
 * returns it typed as Any?.
 */
package app.follow.anim

import android.widget.ImageView
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.FollowAnimationButton

class FindAvatarImage(private val followAnimationButton: FollowAnimationButton) :
    () -> Any? {
    override fun invoke(): Any? {
        AppMethodBeat.i(52306);
        AppMethodBeat.i(52301);
        // The lookup runs again on every invoke and nothing is cached. If the id is not found,
        // null is returned.
        val view = followAnimationButton.view.findViewById<ImageView>(
            R.id.follow_avatar
        )
        AppMethodBeat.o(52301);
        AppMethodBeat.o(52306);
        return view;
    }
}
