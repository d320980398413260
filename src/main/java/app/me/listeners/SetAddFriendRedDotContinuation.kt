/*
 * Suspending wrapper that refreshes the add-friend red dot for this fragment.
 */
package app.me.listeners

import com.alnevia.mepage.MeFragment

private suspend fun MeFragment.setAddFriendRedDot() {
    MeFragment.updateAddFriendRedDot(this)
}
