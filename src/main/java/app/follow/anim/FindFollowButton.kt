/*
 * Looks up the btn_follow CircularProgressButton in a FollowAnimationButton's view and returns it
 * as Any?, first turning off forced dark mode for it.
 */
package app.follow.anim

import android.os.Build
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.FollowAnimationButton

class FindFollowButton(private val followAnimationButton: FollowAnimationButton) :
    () -> Any? {

    override fun invoke(): Any? {
        AppMethodBeat.i(52097);
        AppMethodBeat.i(52093);
        val btn = followAnimationButton.view.findViewById<CircularProgressButton>(
            R.id.btn_follow
        )
        // isForceDarkAllowed exists only from Android 10 (Q). Setting it to false stops the
        // system's force-dark pass from recolouring the button's own colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            btn.isForceDarkAllowed = false
        }
        AppMethodBeat.o(52093);
        AppMethodBeat.o(52097);
        return btn
    }
}
