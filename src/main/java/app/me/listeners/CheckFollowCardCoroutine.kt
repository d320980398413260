/*
 * Checks off the main thread whether the follow card guide applies to this account's follow status
 * and user id, then shows a follow card dialog wired to an AccountClickListener.
 */
package app.me.listeners

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.follow.FollowGuideManager
import app.util.CoroutineUtils
import com.alnevia.mepage.AccountFragment
import app.coroutine.AppDispatchers

private suspend fun AccountFragment.checkAndShowFollowCard() {
    val showGuide = CoroutineUtils.withContext(AppDispatchers.background()) {
        return@withContext FollowGuideManager.showCardGuide(followStatus, userId)
    }
    if (!showGuide) return

    val listener = AccountClickListener(this@checkAndShowFollowCard)
    val dialog =
        pageState ?: FollowCardDialogFragment().also {
            val bundle = Bundle()
            bundle.putString("avatar_url", userIcon)
            bundle.putString("user_id", userId)
            bundle.putString("name", userName)
            it.arguments = bundle
            pageState = it
        }
    val fragmentManager: FragmentManager? = this@checkAndShowFollowCard.getChildFragmentManager()
    // Without a child fragment manager nothing is shown.
    if (fragmentManager != null) {
        dialog.clickListener = listener
        dialog.showAsync(fragmentManager, "FollowCardDialog")
    }
}
