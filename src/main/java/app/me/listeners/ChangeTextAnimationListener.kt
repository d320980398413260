/*
 * Starts a delayed refresh of the Me page's edit text when an animation ends, launching a new
 * refresh only when the fragment's levelJob is absent or no longer running.
 */
package app.me.listeners

import android.view.animation.Animation
import androidx.lifecycle.lifecycleScope
import app.account.AccountManager2
import app.util.CoroutineUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.mepage.MeFragment

class ChangeTextAnimationListener(private val fragment: MeFragment) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        AppMethodBeat.i(54378)
        AppMethodBeat.o(54378)
    }

    override fun onAnimationEnd(animation: Animation) {
        AppMethodBeat.i(54384)
        // A null job and a finished job both pass this check, while a running job skips the
        // launch; an invisible fragment also skips it, and the new job is tied to the view
        // lifecycle scope.
        if (fragment.levelJob?.isActive != true) {
            if (fragment.isVisible) {
                fragment.levelJob =
                    CoroutineUtils.launchInScope(fragment.viewLifecycleOwner.lifecycleScope) {
                        fragment.refreshEditTextDelayed(AccountManager2.getInstance().account, false)
                    }
            }
        }
        AppMethodBeat.o(54384)
    }

    override fun onAnimationRepeat(animation: Animation) {
        AppMethodBeat.i(54392)
        AppMethodBeat.o(54392)
    }
}
