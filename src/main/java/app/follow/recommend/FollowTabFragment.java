/*
 * A follow tab container that puts one child page into fragment_container: the following-user list
 * when logged out, or the follow video feed when logged in. currentPage and currentFragment point
 * at the page on screen, and showing one page nulls the fields of the others, so a page is rebuilt
 * when it comes back. The first onResume registers event-bus observers and runs the first load.
 * Every TabFragment call is forwarded to currentPage, with defaults when there is none. followType
 * is fixed in onCreate and handed to the video feed.
 */
package app.follow.recommend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.fragment.FollowOnlyFriendFragment;
import com.alnevia.video.norteria.SlideLoaderManager;
import com.alnevia.video.norteria.base.CommonVideoFeedFragment;

import app.main.PageTrackingFragment;
import app.account.AccountManager2;
import app.deeplink.data.ExitVideoData;
import app.news.RefreshSituation;
import app.norteria.FollowingFeedFragment;
import app.friend.update.FriendUpdateManager;
import app.ui.widget.FragmentSwitcher;
import common.core.event.EventBus;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FollowTabFragment extends PageTrackingFragment implements TabFragment {
    /**
     * An empty companion, created once in the static initializer.
     */
    public static final FollowTabFragment.Companion Companion;
    /**
     * The child page on screen; it is null until the first load, and while it is null every
     * forwarded call does nothing or returns a default.
     */
    public TabFragment currentPage;
    /**
     * The same object as currentPage, kept as the fragment that FragmentSwitcher switches away
     * from.
     */
    public PageTrackingFragment currentFragment;
    public FollowingUserFragment followingFragment;
    /**
     * 1 when a friend update is pending at creation, otherwise the follow_type argument or 0.
     */
    public int followType;
    /**
     * Makes onResume register the observers and run the first load only once per instance.
     */
    public boolean hasLoaded;
    /**
     * Only compared, to choose the following list's mode; both show methods reset it to null.
     */
    public FollowOnlyFriendFragment onlyFriendFragment;
    public FollowingFeedFragment videoFragment;

    static {
        AppMethodBeat.i(40650);
        Companion = new FollowTabFragment.Companion(null);
        AppMethodBeat.o(40650);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    // Drops the cached videos of the follow feed channel.
    public static final void clearFollowVideoCache(FollowTabFragment followTabFragment) {
        AppMethodBeat.i(40659);
        // Only the instance is null-checked; the clear acts on the shared loader under
        // ssss_follow, the key that loadFollowTab clears and the feed uses as its channelId.
        Objects.requireNonNull(followTabFragment);
        AppMethodBeat.i(40606);
        SlideLoaderManager.InstanceHolder.INSTANCE.clear("ssss_follow");
        AppMethodBeat.o(40606);
        AppMethodBeat.o(40659);
    }

    public final void loadFollowTab(boolean z) {
        AppMethodBeat.i(40580);
        // Does nothing once the fragment is no longer added, since the child fragment manager is
        // used below.
        if (!isAdded()) {
            AppMethodBeat.o(40580);
            return;
        }
        AccountManager2 accountManager = AccountManager2.getInstance();
        Intrinsics.checkNotNullExpressionValue(accountManager, "AccountManager2.getInstance()");
        if (accountManager.isLoggedIn()) {
            // z only has an effect when the feed is already on screen.
            showVideoFragment(z);
        } else {
            showFollowingFragment();
            AppMethodBeat.i(40606);
            // Logging out also drops the feed channel's cached videos.
            SlideLoaderManager.InstanceHolder.INSTANCE.clear("ssss_follow");
            AppMethodBeat.o(40606);
        }
        AppMethodBeat.o(40580);
    }

    public final void showFollowingFragment() {
        AppMethodBeat.i(40598);
        TabFragment tabFragment = this.currentPage;
        // The following list is already showing, so nothing changes.
        if (tabFragment != null && Intrinsics.areEqual(tabFragment, this.followingFragment)) {
            AppMethodBeat.o(40598);
            return;
        }
        if (this.followingFragment == null) {
            // The mode depends on the page being replaced: only_friend when that page is
            // onlyFriendFragment, otherwise following.
            this.followingFragment = FollowingUserFragment.Companion.newInstance(this.currentPage != null && Intrinsics.areEqual(this.currentPage, this.onlyFriendFragment) ? "only_friend" : "following");
        }
        FragmentSwitcher instance = FragmentSwitcher.INSTANCE;
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        instance.switchFragment(childFragmentManager, R.id.fragment_container, this.followingFragment, this.currentFragment, "following_user");
        FollowingUserFragment followingUserFragment = this.followingFragment;
        this.currentPage = followingUserFragment;
        this.currentFragment = followingUserFragment;
        // Dropping the feed reference means the next showVideoFragment builds a new feed with the
        // current followType.
        this.videoFragment = null;
        this.onlyFriendFragment = null;
        AppMethodBeat.o(40598);
    }

    public final void showVideoFragment(boolean z) {
        AppMethodBeat.i(40591);
        TabFragment tabFragment = this.currentPage;
        // The feed is already current: with z true it receives the current followType as
        // followMode and onPageShown runs again; with z false nothing changes.
        if (tabFragment != null && Intrinsics.areEqual(tabFragment, this.videoFragment)) {
            if (z) {
                CommonVideoFeedFragment feedFragment = this.videoFragment;
                if (feedFragment != null) {
                    AppMethodBeat.i(33532);
                    feedFragment.followMode = this.followType;
                    AppMethodBeat.o(33532);
                }
                CommonVideoFeedFragment feedFragment2 = this.videoFragment;
                if (feedFragment2 != null) {
                    feedFragment2.onPageShown();
                }
            }
            AppMethodBeat.o(40591);
            return;
        }
        if (this.videoFragment == null) {
            // A new feed gets channelId ssss_follow, enter_way 17 and the current followType as
            // follow_type in its arguments.
            FollowingFeedFragment.Companion companion = FollowingFeedFragment.FOLLOWING_COMPANION;
            int i = this.followType;
            Objects.requireNonNull(companion);
            AppMethodBeat.i(32822);
            FollowingFeedFragment followingFeedFragment = new FollowingFeedFragment();
            Bundle bundle = new Bundle();
            bundle.putString("channelId", "ssss_follow");
            bundle.putInt("enter_way", 17);
            bundle.putInt("follow_type", i);
            followingFeedFragment.setArguments(bundle);
            AppMethodBeat.o(32822);
            this.videoFragment = followingFeedFragment;
        }
        FragmentSwitcher instance = FragmentSwitcher.INSTANCE;
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        instance.switchFragment(childFragmentManager, R.id.fragment_container, this.videoFragment, this.currentFragment, "following_ver_video");
        FollowingFeedFragment followingFeedFragment2 = this.videoFragment;
        this.currentPage = followingFeedFragment2;
        this.currentFragment = followingFeedFragment2;
        // Dropping the following list means a later showFollowingFragment creates a new one.
        this.followingFragment = null;
        this.onlyFriendFragment = null;
        AppMethodBeat.o(40591);
    }

    @Override
    public void onCreate(Bundle bundle) {
        int i;
        AppMethodBeat.i(40570);
        // A pending friend update overrides the argument and sets followType to 1; this is set
        // before super.onCreate runs.
        if (FriendUpdateManager.pendingUpdate) {
            i = 1;
        } else {
            Bundle arguments = getArguments();
            i = arguments != null ? arguments.getInt("follow_type") : 0;
        }
        this.followType = i;
        super.onCreate(bundle);
        AppMethodBeat.o(40570);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        AppMethodBeat.i(40571);
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_following, viewGroup, false);
        AppMethodBeat.o(40571);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(40676);
        super.onDestroyView();
        AppMethodBeat.i(40673);
        AppMethodBeat.o(40673);
        AppMethodBeat.o(40676);
    }

    @Override
    public void onPageHidden() {
        AppMethodBeat.i(40609);
        TabFragment tabFragment = this.currentPage;
        if (tabFragment != null) {
            tabFragment.onPageHidden();
        }
        AppMethodBeat.o(40609);
    }

    @Override
    public void onPageShown() {
        AppMethodBeat.i(40618);
        TabFragment tabFragment = this.currentPage;
        if (tabFragment != null) {
            tabFragment.onPageShown();
        }
        AppMethodBeat.o(40618);
    }

    @Override
    public void onRefresh() {
        AppMethodBeat.i(40615);
        TabFragment tabFragment = this.currentPage;
        if (tabFragment != null) {
            tabFragment.onRefresh();
        }
        AppMethodBeat.o(40615);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(40575);
        super.onResume();
        // On the first resume only, it observes update_following_ui and account_change with this
        // fragment as lifecycle owner, then loads the tab.
        if (!this.hasLoaded) {
            AppMethodBeat.i(40643);
            EventBus instance = EventBus.getInstance();
            Class cls = Integer.TYPE;
            instance.channel("update_following_ui").observe(this, new FollowStateObserver<>(this));
            EventBus.getInstance().channel("account_change").observe(this, new RefreshStateObserver<>(this));
            AppMethodBeat.o(40643);
            AppMethodBeat.i(40586);
            // With false, a feed that is already current is left alone rather than re-shown.
            loadFollowTab(false);
            AppMethodBeat.o(40586);
            // The flag is set after the load, so a later resume skips both registration and
            // loading.
            this.hasLoaded = true;
        }
        AppMethodBeat.o(40575);
    }

    @Override
    public void setDataListener(RefreshSituation refreshSituation) {
        AppMethodBeat.i(40626);
        Intrinsics.checkNotNullParameter(refreshSituation, "refreshSituation");
        TabFragment tabFragment = this.currentPage;
        if (tabFragment != null) {
            tabFragment.setDataListener(refreshSituation);
        }
        AppMethodBeat.o(40626);
    }

    @Override
    public int getTabIndex() {
        AppMethodBeat.i(40628);
        TabFragment tabFragment = this.currentPage;
        // With no current page it answers tab index 0, not selected and a null presenter.
        int tabIndex = tabFragment != null ? tabFragment.getTabIndex() : 0;
        AppMethodBeat.o(40628);
        return tabIndex;
    }

    @Override
    public boolean isTabSelected() {
        AppMethodBeat.i(40622);
        TabFragment tabFragment = this.currentPage;
        boolean isTabSelected = tabFragment != null ? tabFragment.isTabSelected() : false;
        AppMethodBeat.o(40622);
        return isTabSelected;
    }

    @Override
    public ExitVideoData getPresenter() {
        AppMethodBeat.i(40630);
        TabFragment tabFragment = this.currentPage;
        ExitVideoData presenter = tabFragment != null ? tabFragment.getPresenter() : null;
        AppMethodBeat.o(40630);
        return presenter;
    }
}
