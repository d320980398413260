package com.alnevia.homepage.fragment;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alnevia.follow2.view.FollowingChildTabView;
import com.alnevia.homepage.view.HomeFollowPopularViewPager;
import com.alnevia.video.norteria.NorteRiaFragment;
import com.alnevia.view.videoedit.VideoUploadingView;
import com.funnypuri.client.R;
import com.news.app.home.feed.ChannelFragment;

import app.account.AccountManager2;
import app.follow.recommend.FollowTabFragment;
import app.follow.recommend.TabFragment;
import app.friend.update.FriendUpdateView;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The home page's video tab: its top bar picks the following or the popular feed (the following
 * feed can show friends only), a mask keeps the bar readable over the video, and a reminder asks
 * a signed-out user to sign in. The feeds themselves are the pages of the pager in the page
 * container: the following tab's page, then the popular slide feed.
 */
public class HomeVideoFragment extends ChannelFragment {
    public static final int TAB_FOLLOWING = 0;
    public static final int TAB_POPULAR = 1;
    /** The feed the tab opens on. */
    public static int defaultTabIndex = TAB_POPULAR;

    private final SparseArray<View> viewCache = new SparseArray<>();

    public int currentTabIndex = defaultTabIndex;
    /** 0 for everyone the user follows, 1 for friends only. */
    public int followType;
    public TextView followTab;
    public TextView nearbyTab;
    public ImageView discoverIcon;
    public FollowingChildTabView followingChildTab;
    public TabFragment currentFragment;
    public HomeFollowPopularViewPager viewPager;
    public View loginRemindView;
    public boolean isLoginRemindShown;
    public VideoUploadingView uploadingView;
    public ValueAnimator animator;
    public final Lazy<FriendUpdateView> friendUpdateViewLazy = LazyKt.lazy(FriendUpdateView::new);

    public static boolean isLoggedIn(HomeVideoFragment fragment) {
        return AccountManager2.getInstance().isLoggedIn();
    }

    /** Shows the sign-in reminder to a signed-out user, under the given view when there is one. */
    public static void showLoginRemind(HomeVideoFragment fragment, View anchor) {
        if (isLoggedIn(fragment) || fragment.getView() == null) {
            return;
        }
        if (fragment.loginRemindView == null) {
            ViewStub stub = fragment.getView().findViewById(R.id.vs_login_remind);
            if (stub == null) {
                return;
            }
            fragment.loginRemindView = stub.inflate();
            fragment.loginRemindView.setOnClickListener(v -> {
                if (fragment.getActivity() != null) {
                    AccountManager2.getInstance().startLogin(fragment.getActivity(), "home_login_remind", null);
                }
            });
        }
        fragment.loginRemindView.setVisibility(View.VISIBLE);
        fragment.isLoginRemindShown = true;
    }

    public static void hideLoginRemind(HomeVideoFragment fragment) {
        if (fragment.loginRemindView != null) {
            fragment.loginRemindView.setVisibility(View.GONE);
        }
        fragment.isLoginRemindShown = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_video, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        followTab = view.findViewById(R.id.tv_home_following);
        nearbyTab = view.findViewById(R.id.tv_home_popular);
        discoverIcon = view.findViewById(R.id.iv_discover);
        followingChildTab = view.findViewById(R.id.ctv_child_tab);
        followTab.setOnClickListener(v -> selectTab(TAB_FOLLOWING));
        nearbyTab.setOnClickListener(v -> selectTab(TAB_POPULAR));
        if (followingChildTab != null) {
            followType = followingChildTab.initTabFromConfig(followTab, nearbyTab);
        }
        viewPager = view.findViewById(R.id.view_pager);
        // Only the page in view is resumed, so the other one's player stays paused.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return position == TAB_FOLLOWING ? new FollowTabFragment() : new NorteRiaFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                super.setPrimaryItem(container, position, object);
                currentFragment = (TabFragment) object;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(currentTabIndex);
    }

    /** Shows the chosen feed and marks it in the top bar. */
    public void selectTab(int index) {
        currentTabIndex = index;
        if (viewPager != null && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index, false);
        }
        if (followTab != null) {
            followTab.setAlpha(index == TAB_FOLLOWING ? 1f : 0.6f);
        }
        if (nearbyTab != null) {
            nearbyTab.setAlpha(index == TAB_POPULAR ? 1f : 0.6f);
        }
    }

    /** Opens the following feed on friends only, where the friend update points. */
    public void selectFriendUpdateTab() {
        selectTab(TAB_FOLLOWING);
        if (followingChildTab != null) {
            followingChildTab.selectTab(1, false);
        }
        followType = 1;
    }

    /** The view that holds the feed pages. */
    public View getCurrentPageContainer() {
        return getCachedView(R.id.fl_container);
    }

    public View getCachedView(int id) {
        View view = viewCache.get(id);
        if (view == null && getView() != null) {
            view = getView().findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        viewCache.clear();
        loginRemindView = null;
        uploadingView = null;
        followingChildTab = null;
        viewPager = null;
    }
}
