/*
 * Switches a home tab between two child pages according to login state: a followed-users page for
 * logged-out users and a vertical video feed for logged-in users. Only one of the two is current
 * at a time; after a switch, the field for the other is set to null, so the next switch builds a
 * new instance or reuses one found under its tag. Every HomeChildPage call is forwarded to
 * currentFragment, with a fixed default when no child is set yet. The first switch happens in
 * onCreate, after both observers are built around this fragment.
 */
package com.alnevia.homepage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.funnypuri.client.R;
import com.alnevia.BaseFragment;
import com.alnevia.video.norteria.FollowingVerVideoFragment;
import com.alnevia.video.norteria.SlideLoaderManager;

import app.account.AccountManager2;
import app.core.home.data.ChildData;
import app.core.home.page.AccountChangeObserver;
import app.core.home.page.FollowingUiObserver;
import app.core.home.page.HomeChildPage;
import app.news.RefreshSituation;
import app.core.video.feed.cache.FeedCache;

import java.util.HashMap;

import u.l.a.a_2;
import u.l.a.e0_2;

public final class FollowingFragment extends BaseFragment implements HomeChildPage {
    public HashMap viewCache;
    /**
     * Points at whichever of followUserFragment or followingVideoFragment was last shown, and at
     * nothing before the first switch.
     */
    public HomeChildPage currentFragment;
    public FollowUserFragment followUserFragment;
    public FollowingVerVideoFragment followingVideoFragment;

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * The checks match by runtime class, so the video child gets pullRefresh and the user list
     * gets resetRefreshLayout; with no child, nothing happens.
     */
    public final void refreshCurrentChild() {
        HomeChildPage current = this.currentFragment;
        FollowingVerVideoFragment followingVerVideoFragment = (FollowingVerVideoFragment) (!(current instanceof FollowingVerVideoFragment)
                ? null : current);
        if (followingVerVideoFragment != null) {
            followingVerVideoFragment.pullRefresh();
        }
        HomeChildPage current2 = this.currentFragment;
        FollowUserFragment followUserFragment2 = (FollowUserFragment) (!(current2 instanceof FollowUserFragment) ? null : current2);
        if (followUserFragment2 != null) {
            followUserFragment2.resetRefreshLayout();
        }
    }

    public final void clearFollowingCache() {
        // "ssss_follow" is the same key passed to FollowingVerVideoFragment.newInstance, so this
        // empties the feed items that the video child loads under that key.
        FeedCache cache = SlideLoaderManager.Holder.INSTANCE.cacheMap.get("ssss_follow");
        if (cache != null) {
            cache.items.clear();
        }
    }

    public final void updateContentByLogin() {
        AccountManager2 accountManager = AccountManager2.getInstance();
        // When logged out, the cached followed feed is also emptied, so only a logged-in session
        // gets to see its items.
        if (accountManager.isLogin()) {
            showFollowingVideo();
        } else {
            showFollowUser();
            clearFollowingCache();
        }
    }

    public final void showFollowUser() {
        HomeChildPage current = this.currentFragment;
        // Compared with equals, so calling this while the user list is already current does
        // nothing.
        if (current == null || !current.equals(this.followUserFragment)) {
            boolean hasFragment = true;
            if (this.followUserFragment == null) {
                this.followUserFragment = new FollowUserFragment();
            }
            FragmentManager childFragmentManager = getChildFragmentManager();
            // hasFragment below stays true here, because the field was filled just above whenever
            // it was null.
            Fragment fragment = this.followUserFragment;
            FollowingVerVideoFragment followingVerVideoFragment = this.followingVideoFragment;
            String tag = "following_user";
            e0_2 transaction = new a_2(childFragmentManager);
            if (followingVerVideoFragment != null) {
                transaction.d(followingVerVideoFragment);
            }
            if (fragment == null) {
                hasFragment = false;
            }
            if (hasFragment) {
                // Add only when neither attached nor already registered under the tag
                if (!fragment.isAdded() && childFragmentManager.c.c(tag) == null) {
                    transaction.a(R.id.fragment_container, fragment, tag, 1);
                } else if (!fragment.isAdded() && childFragmentManager.c.c(tag) instanceof FollowUserFragment) {
                    fragment = (FollowUserFragment) childFragmentManager.c.c(tag);
                    this.followUserFragment = (FollowUserFragment) fragment;
                }
                transaction.e(fragment);
            }
            transaction.b();
            this.currentFragment = this.followUserFragment;
            // Nulling the video field means a later showFollowingVideo calls newInstance again,
            // for example after a logout and then a login, unless an instance is found under
            // "following_ver_video".
            this.followingVideoFragment = null;
        }
    }

    public final void showFollowingVideo() {
        HomeChildPage current = this.currentFragment;
        // When the video child is already current this is a no-op, so repeated login notifications
        // do not rebuild the transaction.
        if (current == null || !current.equals(this.followingVideoFragment)) {
            boolean hasFragment = true;
            if (this.followingVideoFragment == null) {
                // The feed key "ssss_follow" matches the cache entry that clearFollowingCache
                // empties, and 17 is passed as given.
                this.followingVideoFragment = FollowingVerVideoFragment.Companion.newInstance("ssss_follow", 17);
            }
            FragmentManager childFragmentManager = getChildFragmentManager();
            FollowingVerVideoFragment followingVerVideoFragment = this.followingVideoFragment;
            Fragment fragment = this.followUserFragment;
            String tag = "following_ver_video";
            e0_2 transaction = new a_2(childFragmentManager);
            if (fragment != null) {
                transaction.d(fragment);
            }
            if (followingVerVideoFragment == null) {
                hasFragment = false;
            }
            if (hasFragment) {
                // Add only when neither attached nor already registered under the tag
                if (!followingVerVideoFragment.isAdded() && childFragmentManager.c.c(tag) == null) {
                    transaction.a(R.id.fragment_container, followingVerVideoFragment, tag, 1);
                } else if (!followingVerVideoFragment.isAdded() && childFragmentManager.c.c(tag) instanceof FollowingVerVideoFragment) {
                    followingVerVideoFragment = (FollowingVerVideoFragment) childFragmentManager.c.c(tag);
                    this.followingVideoFragment = followingVerVideoFragment;
                }
                transaction.e(followingVerVideoFragment);
            }
            transaction.b();
            this.currentFragment = this.followingVideoFragment;
            // After this runs, only the video child is tracked, and a later showFollowUser creates
            // a new user list fragment.
            this.followUserFragment = null;
        }
    }

    @Override
    public ChildData getChildData() {
        // Each HomeChildPage method below forwards to the current child and falls back to null, 0
        // or false before any child has been chosen.
        HomeChildPage current = this.currentFragment;
        if (current != null) {
            return current.getChildData();
        }
        return null;
    }

    @Override
    public int getChildIndex() {
        HomeChildPage current = this.currentFragment;
        if (current != null) {
            return current.getChildIndex();
        }
        return 0;
    }

    @Override
    public boolean onBackPressed() {
        HomeChildPage current = this.currentFragment;
        if (current != null) {
            return current.onBackPressed();
        }
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        f0.a.e.a_2 bus = f0.a.e.a_2.g.a;
        Class<Integer> type = int.class;
        f0.a.e.a_2.d updateChannel = bus.a("update_following_ui");
        FollowingUiObserver updateObserver = new FollowingUiObserver<>(this);
        ((f0.a.e.a_2.b) updateChannel).a(this, updateObserver);
        f0.a.e.a_2.d accountChannel = f0.a.e.a_2.g.a.a("account_change");
        AccountChangeObserver accountObserver = new AccountChangeObserver<>(this);
        ((f0.a.e.a_2.b) accountChannel).a(this, accountObserver);
        // Called last, so the observers are already in place when the first child is picked and
        // currentFragment is set.
        updateContentByLogin();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_following, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onRefreshSituation(RefreshSituation refreshSituation) {
        HomeChildPage current = this.currentFragment;
        if (current != null) {
            current.onRefreshSituation(refreshSituation);
        }
    }

    @Override
    public void pauseChild() {
        HomeChildPage current = this.currentFragment;
        if (current != null) {
            current.pauseChild();
        }
    }

    @Override
    public void refreshChild() {
        HomeChildPage current = this.currentFragment;
        if (current != null) {
            current.refreshChild();
        }
    }

    @Override
    public void resumeChild() {
        HomeChildPage current = this.currentFragment;
        if (current != null) {
            current.resumeChild();
        }
    }
}
