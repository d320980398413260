/*
 * When any animation ends, starts a level-info refresh in the fragment's view lifecycle scope, so
 * the refresh is cancelled when that view is destroyed.
 */
package app.account.profile

import android.view.animation.Animation
import androidx.lifecycle.lifecycleScope
import app.account.AccountManager2
import com.alnevia.mepage.MeFragment
import kotlinx.coroutines.launch

class MeFragmentAnimationListener(
    val fragment: MeFragment
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationRepeat(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {
        // A refresh still running makes this end event a no-op, so overlapping animations never
        // start a second one.
        fragment.levelJob?.apply {
            if (isActive) return
        }
        if (!fragment.isVisible) return
        fragment.levelJob = fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.refreshLevelInfo(AccountManager2.getInstance().account, false)
        }
    }
}
