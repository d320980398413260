/*
 * Hosts either a video feed or a following-user list inside R.id.fragment_container, choosing by
 * whether AccountManager2 reports a logged-in user. Tab setup waits for the first onResume, which
 * subscribes to the "update_following_ui" and "account_change" channels and then picks a tab; each
 * later event runs the same choice again. Only one child is held at a time: switching nulls the
 * references to the others, so returning to a page builds it again. Every FollowingContract call
 * is forwarded to currentChild, the page now shown.
 */
package app.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.alnevia.BaseFragment
import app.account.AccountManager2
import app.news.RefreshSituation
import app.guide.actions.FriendUpdateManager
import app.deeplink.model.ExitVideoData
import app.follow.anim.FragmentSwitcher
import app.norteria.VideoFeedFragment
import com.funnypuri.client.R
import com.alnevia.homepage.fragment.FollowOnlyFriendFragment
import com.alnevia.video.norteria.SlideLoaderManager
import common.core.event.EventBus

class FollowingFragment2 : BaseFragment(), FollowingContract {

    private var videoFragment: VideoFeedFragment? = null

    private var userFragment: FollowingFragment? = null

    private var onlyFriendFragment: FollowOnlyFriendFragment? = null

    /**
     * Mode handed to the video feed; set once in onCreate and read when the feed is built or
     * refreshed.
     */
    private var followType = 0

    private var currentFragment: BaseFragment? = null

    /**
     * The shown child as a FollowingContract; while it is null, the forwarding methods do nothing
     * or return false, 0 or null.
     */
    private var currentChild: FollowingContract? = null

    /**
     * Keeps later onResume calls from registering the EventBus observers a second time.
     */
    private var initialized = false

    companion object {
        private const val TAG_FOLLOW_USER = "following_user"
        private const val TAG_FOLLOW_VIDEO = "following_ver_video"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 1 whenever FriendUpdateManager.loaded is true, whatever the arguments say; otherwise the
        // "follow_type" argument, or 0 when there are no arguments or no such key.
        followType = if (FriendUpdateManager.loaded) {
            1
        } else arguments?.getInt("follow_type") ?: 0
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_following, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Only the "update_following_ui" handler passes true, which makes an already shown feed
        // reload; an account change picks the tab again without reloading a feed that stays.
        if (!initialized) {
            EventBus.get().getChannel("update_following_ui", Int::class.java)
                .observe(this, Observer<Int> {
                    setupTab(true)
                })
            EventBus.get().getChannel("account_change", Boolean::class.java)
                .observe(this, Observer<Boolean> {
                    setupTab(false)
                })
            setupTab(false)
            initialized = true
        }
    }

    private fun setupTab(refresh: Boolean) {
        // Events can arrive while the fragment is detached, when childFragmentManager cannot be
        // used; such calls are dropped.
        if (!isAdded) {
            return
        }
        // Example: logged in gives the feed; after logout the "account_change" event lands here,
        // swaps to the user list and then releases the feed's loader.
        if (AccountManager2.getInstance().isLoggedIn()) {
            showVideoFeedTab(refresh)
        } else {
            showFollowingUserTab()
            trackFollowExposure()
        }
    }

    private fun showVideoFeedTab(refresh: Boolean) {
        // Already on the feed: with refresh it re-applies followType and reloads, otherwise
        // nothing changes.
        if (currentChild != null && currentChild == videoFragment) {
            if (refresh) {
                videoFragment?.setMode(followType)
                videoFragment?.refreshData()
            }
            return
        }
        // Built on each return to this tab, with arguments for channel, entry way and followType.
        if (videoFragment == null) {
            val bundle = Bundle()
            bundle.putString("channelId", "ssss_follow")
            bundle.putInt("enter_way", 17)
            bundle.putInt("follow_type", followType)
            val fragment = VideoFeedFragment()
            fragment.arguments = bundle
            videoFragment = fragment
        }

        FragmentSwitcher.switchFragment(
            childFragmentManager,
            R.id.fragment_container,
            videoFragment,
            currentFragment,
            TAG_FOLLOW_VIDEO
        )
        // Other child references are dropped, so a later switch builds them fresh.
        currentChild = videoFragment
        currentFragment = videoFragment
        userFragment = null
        onlyFriendFragment = null
    }

    private fun showFollowingUserTab() {
        // Does nothing when the list is already shown, so repeated events do not repeat the
        // switch.
        if (currentChild != null && currentChild == userFragment) {
            return
        }

        if (userFragment == null) {
            userFragment = FollowingFragment.newInstance(
                if (currentChild != null && currentChild == onlyFriendFragment) "only_friend" else "following"
            )
        }

        FragmentSwitcher.switchFragment(
            childFragmentManager,
            R.id.fragment_container,
            userFragment,
            currentFragment,
            TAG_FOLLOW_USER
        )

        currentChild = userFragment
        currentFragment = userFragment
        videoFragment = null
        onlyFriendFragment = null
    }

    override fun refreshData() {
        currentChild?.refreshData()
    }

    override fun refreshFollowing() {
        currentChild?.refreshFollowing()
    }

    override fun onBackPressed(): Boolean {
        return currentChild?.onBackPressed() ?: false
    }

    override fun getCurrentPage(): Int {
        return currentChild?.getCurrentPage() ?: 0
    }

    override fun getTabBar(): ExitVideoData? {
        return currentChild?.getTabBar()
    }

    override fun setFeedListener(feedListener: RefreshSituation) {
        currentChild?.setFeedListener(feedListener)
    }

    override fun onPageHidden() {
        currentChild?.onPageHidden()
    }

    /**
     * Releases the entry held under the same channel id the feed receives; runs after every
     * logged-out setup, even when the list was already shown.
     */
    private fun trackFollowExposure() {
        SlideLoaderManager.Holder.INSTANCE.release("ssss_follow")
    }
}
