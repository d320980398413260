/*
 * A profile page fragment with a collapsing header and two pager tabs, works at index 0 and likes
 * at index 1, each backed by its own UserVideoViewModel. onCreate reads the arguments,
 * onCreateView inflates the layout once and reuses it, and onViewCreated wires listeners through
 * initViews. loadUserData must then be called with a user id; it creates both view models, the
 * pager adapter and the page callback. Swipes and tab clicks both end in onTabSelected, which
 * marks the active tab and refreshes its model. The userId, secondaryId and source fields are
 * shared with analytics reports and badge pages, and every view is reached through an id cache
 * cleared in onDestroyView.
 */
package com.alnevia.mepage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.funnypuri.client.R;
import com.google.android.material.appbar.AppBarLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.alnevia.BaseActivity;
import com.alnevia.R$id;
import com.alnevia.mepage.viewmodel.UserVideoViewModel;
import com.alnevia.view.AccountRootView;
import com.alnevia.view.LightDefaultEmptyView;
import com.alnevia.view.flowview.ZalsaViaView;
import com.alnevia.view.medal.MedalView;
import com.alnevia.view.videoedit.VideoUploadingView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import app.core.BaseFragment;
import app.account.AccountManager2;
import app.core.badge.BadgeIconHelper;
import app.core.helper.H5PageLauncher;
import app.core.helper.UserBadgeUtils;
import app.core.profile.AutoScrollListener;
import app.core.profile.EventTracker;
import app.core.profile.adapter.UserVideoPagerAdapter;
import app.core.profile.factory.UserVideoViewModelFactory;
import app.core.profile.model.ProfileTrackInfo;
import app.core.view.slide.gesture.callback.SlideCallback;
import app.core.widget.diff.VideoDiffCallback;
import app.support.util.screen.ScreenUtils;
import lib.base.mvvm.model.BaseListViewModel;
import lib.base.util.DimenUtils;
import platform.display.bar.StatusBarUtils;

/**
 * As the offset listener it reacts to the header collapsing, and as the page view provider it
 * builds each pager page through createPageView.
 */
public class BaseAccountFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener, UserVideoPagerAdapter.PageViewProvider {
    public AccountRootView accountRootView;
    /**
     * Read by the tv_creator_badge click to decide whether the original-creator page opens. It
     * starts at 0 and changes only through setAuthType.
     */
    public Integer authType;
    /**
     * Comes from the arg_slide_left_second_enable argument and is passed to the root view on every
     * tab change.
     */
    public boolean canSlide;
    public int headerHeight;
    public UserVideoViewModel likesViewModel;
    /**
     * Passed as the page size of every flow view built in createFlowView.
     */
    public final int pageSize = 3;
    public int slideOffset;
    /**
     * Starts empty, but onCreate overwrites it with the source argument, which is null when the
     * bundle lacks that key.
     */
    public String source = "";
    /**
     * Set after the first layout pass to the rl_follow height plus 49dp minus 1.
     */
    public int stickyOffset;
    public int tabHeight;
    /**
     * Kept across view destruction so onCreateView can hand back the same tree instead of
     * inflating again.
     */
    public ViewGroup rootViewGroup;
    public HashMap viewCache;
    /**
     * Read by the name_layout click to decide whether the verified page opens.
     */
    public Integer verifiedType;
    public String userId = "";
    /**
     * Sent with user page click reports and wrapped into ProfileTrackInfo in loadUserData.
     */
    public String secondaryId = "";
    /**
     * Null until loadUserData runs; createPageView hands it to page 0.
     */
    public UserVideoViewModel worksViewModel;

    /**
     * Both badge types start at 0 rather than null, so the click checks see a real value before
     * any setter runs.
     */
    public BaseAccountFragment() {
        Integer zero = Integer.valueOf(0);
        this.authType = zero;
        this.verifiedType = zero;
    }

    /**
     * Static entry point used by the page change callback registered in loadUserData.
     */
    public static final void selectTab(BaseAccountFragment fragment, int position) {
        fragment.onTabSelected(position);
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public final int getStickyOffset() {
        return this.stickyOffset;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getSecondaryId() {
        return this.secondaryId;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final Integer getAuthType() {
        return this.authType;
    }

    public final int getHeaderHeight() {
        return this.headerHeight;
    }

    public final int getTabHeight() {
        return this.tabHeight;
    }

    public final Integer getVerifiedType() {
        return this.verifiedType;
    }

    public final UserVideoViewModel getLikesViewModel() {
        return this.likesViewModel;
    }

    public final UserVideoViewModel getWorksViewModel() {
        return this.worksViewModel;
    }

    public final boolean isSlideEnabled() {
        return this.canSlide;
    }

    public final String getSource() {
        return this.source;
    }

    public final int getSlideOffset() {
        return this.slideOffset;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        initViews();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getString returns null for a missing key, so source can end up null here.
            this.source = arguments.getString("source");
            this.canSlide = arguments.getBoolean("arg_slide_left_second_enable", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Only the first call inflates and looks up accountRootView. Later calls return the
        // retained tree.
        if (this.rootViewGroup == null) {
            this.rootViewGroup = (ViewGroup) layoutInflater.inflate(R.layout.fragment_me, viewGroup, false);
            ViewGroup inflatedRoot = this.rootViewGroup;
            this.accountRootView = inflatedRoot != null ? (AccountRootView) inflatedRoot.findViewById(R.id.account_my_root) : null;
            return this.rootViewGroup;
        } else {
            ViewGroup cachedRoot = this.rootViewGroup;
            if (cachedRoot != null) {
                // Reuse the already inflated layout: detach it from its old parent first.
                ViewParent parent = cachedRoot.getParent();
                if (parent != null) {
                    // A parent that is not a ViewGroup cannot remove the child, so it is treated
                    // as having no parent.
                    if (!(parent instanceof ViewGroup)) {
                        parent = null;
                    }
                    ViewGroup parentGroup = (ViewGroup) parent;
                    if (parentGroup != null) {
                        // A view still attached to its old parent cannot be added to a new one, so
                        // it is detached before being returned for reattachment.
                        parentGroup.removeView(this.rootViewGroup);
                    }
                }
            }
            return this.rootViewGroup;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AccountRootView rootView = this.accountRootView;
        if (rootView != null) {
            // Dropping the callback stops the root view from calling back into the host once this
            // view is gone.
            rootView.setSlideCallback(null);
        }
        ((AppBarLayout) getViewById(R$id.app_bar_layout)).removeOnOffsetChangedListener(this);
        // rootViewGroup survives, but the cache is emptied so the next view goes through fresh
        // lookups.
        clearViewCache();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offsets that arrive before the layout is inflated are ignored.
        if (this.rootViewGroup != null) {
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            int abs = Math.abs(verticalOffset);
            // Sets a 20dp band of hysteresis. For example, with a scroll range of 600px and a
            // threshold of 60px, an offset of 600 or more hides head_layout and an offset below
            // 540 shows it. Offsets from 540 to 599 leave the visibility as it was, so it does not
            // flicker near the collapse point.
            int threshold = DimenUtils.dpToPx(20.0f, null, 2);
            // Subclasses receive the absolute offset before the visibility is updated.
            onScrollOffsetChanged(abs);
            if (abs >= totalScrollRange) {
                updateStatusBarStyle(true);
                LinearLayout headLayout = (LinearLayout) getViewById(R$id.head_layout);
                // 4 is View.INVISIBLE, so the header keeps its space in the layout while hidden.
                headLayout.setVisibility(4);
            } else if (abs + threshold < totalScrollRange) {
                updateStatusBarStyle(true);
                LinearLayout headLayout = (LinearLayout) getViewById(R$id.head_layout);
                headLayout.setVisibility(0);
            }
        }
    }

    /**
     * An empty hook, overridden to react to the scroll position.
     */
    public void onScrollOffsetChanged(int offset) {
    }

    /**
     * Position 0 selects works and 1 selects likes; any other position changes nothing. The model
     * of the selected tab is refreshed on every selection, including reselection.
     */
    public final void onTabSelected(int position) {
        if (position != 0) {
            if (position == 1) {
                TextView videoTab = (TextView) getViewById(R$id.tv_video);
                videoTab.setSelected(false);
                TextView likesTab = (TextView) getViewById(R$id.tv_likes);
                likesTab.setSelected(true);
                // The root view is told it is on the first item only while the works tab is
                // active.
                setFirstItemState(false);
                UserVideoViewModel userVideoViewModel = this.likesViewModel;
                if (userVideoViewModel != null) {
                    userVideoViewModel.refresh();
                }
            }
        } else {
            TextView videoTab = (TextView) getViewById(R$id.tv_video);
            videoTab.setSelected(true);
            TextView likesTab = (TextView) getViewById(R$id.tv_likes);
            likesTab.setSelected(false);
            setFirstItemState(true);
            UserVideoViewModel userVideoViewModel = this.worksViewModel;
            if (userVideoViewModel != null) {
                userVideoViewModel.refresh();
            }
        }
    }

    /**
     * Has an effect only once onCreateView has found accountRootView; earlier calls are dropped.
     */
    public final void setSlideCallback(SlideCallback callback) {
        AccountRootView rootView = this.accountRootView;
        if (rootView != null) {
            rootView.setSlideCallback(callback);
        }
    }

    public final void setStickyOffset(int offset) {
        this.stickyOffset = offset;
    }

    public final void updateMedal(boolean flag, int first, int second) {
        ((MedalView) getViewById(R$id.medal_view)).setMedal(flag, first, second);
    }

    public final void setUserId(String str) {
        this.userId = str;
    }

    public final void setAuthType(Integer num) {
        this.authType = num;
    }

    public final void setHeaderHeight(int height) {
        this.headerHeight = height;
    }

    public final void setSecondaryId(String str) {
        this.secondaryId = str;
    }

    public final void setTabHeight(int height) {
        this.tabHeight = height;
    }

    public final void setVerifiedType(Integer num) {
        this.verifiedType = num;
    }

    public final void setSource(String str) {
        this.source = str;
    }

    public final void setSlideOffset(int offset) {
        this.slideOffset = offset;
    }

    /**
     * Also re-applies canSlide each time, so the root view always gets both values together.
     */
    public final void setFirstItemState(boolean z) {
        AccountRootView rootView = this.accountRootView;
        if (rootView != null) {
            rootView.setIsFirstItem(z);
        }
        AccountRootView slideRootView = this.accountRootView;
        if (slideRootView != null) {
            slideRootView.setCanSlide(this.canSlide);
        }
    }

    @Override
    public ZalsaViaView createPageView(int position) {
        String str = this.userId;
        ZalsaViaView createFlowView = createFlowView(position);
        // The auto-scroll id joins the user id and position, so user 42 on the likes page gets
        // "42&1".
        createFlowView.setScrollEventIdForAutoScroll(str + "&" + position);
        createFlowView.setPreloadNumber(12);
        createFlowView.setAutoScrollListener(new AutoScrollListener(this));
        getLifecycle().addObserver(createFlowView);
        if (position == 0) {
            createFlowView.setCallBack(this.worksViewModel);
        } else {
            createFlowView.setCallBack(this.likesViewModel);
        }
        return createFlowView;
    }

    // Looks views up by id once and keeps them until the view is destroyed.
    public View getViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * A null or unverified type leaves the badge as it is; this method never hides it.
     */
    public final void showVipBadge(Integer num) {
        if (num != null) {
            int intValue = num.intValue();
            if (UserBadgeUtils.isVerified(num.intValue())) {
                BadgeIconHelper.showBadge((ImageView) getViewById(R$id.ic_v_badge), intValue);
            }
        }
    }

    /**
     * The plural form is chosen by count, and the text is formatted with Locale.US so the number
     * always uses ASCII digits.
     */
    public void updateLikesCount(int count) {
        TextView textView = (TextView) getViewById(R$id.tv_likes);
        Locale locale = Locale.US;
        String quantityString = getResources().getQuantityString(R.plurals.user_likes, count);
        Object[] objArr = {Integer.valueOf(count)};
        String format = String.format(locale, quantityString, Arrays.copyOf(objArr, objArr.length));
        textView.setText(format);
    }

    /**
     * The host is cast to BaseActivity, so this fragment must be hosted by one when the activity
     * is present. The argument only reaches the activity. The setting icon follows the system dark
     * mode, while the back icon is the same in both modes.
     */
    public void updateStatusBarStyle(boolean z) {
        BaseActivity baseActivity = (BaseActivity) getLifecycleActivity();
        if (baseActivity != null) {
            baseActivity.updateStatusBar(z);
        }
        if (StatusBarUtils.isDarkMode(getResources())) {
            ((ImageView) getViewById(R$id.to_setting_page)).setImageResource(R.drawable.ic_setting_white);
        } else {
            ((ImageView) getViewById(R$id.to_setting_page)).setImageResource(R.drawable.ic_setting_black);
        }
        ((ImageView) getViewById(R$id.ic_back_light)).setImageResource(R.drawable.ic_back_dark_new);
    }

    /**
     * Same scheme as updateLikesCount, using the works plural and the tv_video label.
     */
    public void updateWorksCount(int count) {
        TextView textView = (TextView) getViewById(R$id.tv_video);
        Locale locale = Locale.US;
        String quantityString = getResources().getQuantityString(R.plurals.user_works, count);
        Object[] objArr = {Integer.valueOf(count)};
        String format = String.format(locale, quantityString, Arrays.copyOf(objArr, objArr.length));
        textView.setText(format);
    }

    /**
     * Without an attached activity, no empty view is created and the flow view gets a null
     * emptyView.
     */
    public ZalsaViaView createFlowView(int position) {
        FragmentActivity lifecycleActivity = getLifecycleActivity();
        ZalsaViaView.Options options = new ZalsaViaView.Options();
        options.layoutType = 1;
        options.pageSize = this.pageSize;
        Context context = getLifecycleActivity();
        LightDefaultEmptyView emptyView = null;
        if (context != null) {
            LightDefaultEmptyView createdView = new LightDefaultEmptyView(context);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
            // The empty view is two thirds of the screen height, so a 2400px screen gives 1600px.
            // Its width stays -1, which is MATCH_PARENT.
            layoutParams.height = (context.getResources().getDisplayMetrics().heightPixels * 2) / 3;
            createdView.setLayoutParams(layoutParams);
            if (position == 0) {
                createdView.setEmptyInfo(R.drawable.ic_no_works, R.string.msg_no_more);
            } else {
                createdView.setEmptyInfo(R.drawable.ic_no_like, R.string.user_likes_empty);
            }
            emptyView = createdView;
        }
        options.emptyView = emptyView;
        ZalsaViaView zalsaViaView = new ZalsaViaView(lifecycleActivity, options);
        // Turns off refreshing on the page itself; refreshes come from tab selection and
        // refreshViewModels.
        zalsaViaView.setRefreshEnabled(false);
        zalsaViaView.setDiffCallback(new VideoDiffCallback());
        return zalsaViaView;
    }

    /**
     * A null type is treated as 0. The commenter icon is shown (0) or removed (8) on its own
     * check. The creator badge appears only for an original type with non-empty text; every other
     * case hides it.
     */
    public final void updateCreatorBadge(Integer num, String str) {
        if (num == null) {
            num = 0;
        }
        boolean hasText = true;
        ImageView imageView = (ImageView) getViewById(R$id.auth_commenter);
        imageView.setVisibility(UserBadgeUtils.INSTANCE.isCommenter(num.intValue()) ? 0 : 8);
        if (UserBadgeUtils.isOriginal(num.intValue())) {
            if (str == null || str.length() == 0) {
                hasText = false;
            }
            if (hasText) {
                TextView badgeView = (TextView) getViewById(R$id.tv_creator_badge);
                badgeView.setVisibility(0);
                ((TextView) getViewById(R$id.tv_creator_badge)).setBackgroundResource(R.drawable.bg_original);
                TextView badgeTextView = (TextView) getViewById(R$id.tv_creator_badge);
                badgeTextView.setText(str);
                ((TextView) getViewById(R$id.tv_creator_badge)).setPadding(DimenUtils.dpToPx(20.0f, null, 2), 0, DimenUtils.dpToPx(10.0f, null, 2), 0);
                // Returns early so the hiding step below runs only when the badge is not shown.
                return;
            }
        }
        TextView hiddenBadgeView = (TextView) getViewById(R$id.tv_creator_badge);
        hiddenBadgeView.setVisibility(8);
    }

    /**
     * Must run after the view exists, because every lookup goes through getView. The offset
     * listener added here is removed again in onDestroyView.
     */
    public void initViews() {
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
        View viewById = getViewById(R$id.v_status_bar);
        // Both the spacer and the toolbar top padding take the status bar height, so the content
        // starts below the system bar.
        viewById.getLayoutParams().height = statusBarHeight;
        ((Toolbar) getViewById(R$id.toolbar)).setPadding(0, statusBarHeight, 0, 0);
        ((AppBarLayout) getViewById(R$id.app_bar_layout)).addOnOffsetChangedListener(this);
        ((VideoUploadingView) getViewById(R$id.ll_video_uploading)).setEnable(false);
        TextView textView = (TextView) getViewById(R$id.tv_video);
        // The works tab starts selected to match the pager's initial page.
        textView.setSelected(true);
        ((TextView) getViewById(R$id.tv_video)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                ((ViewPager2) BaseAccountFragment.this.getViewById(R$id.viewPager)).setCurrentItem(0, true);
                EventTracker.reportMyPageClick("my_works", null, null, null, null, 30);
                EventTracker.reportUserPageClick("personal_works", BaseAccountFragment.this.getSecondaryId(), BaseAccountFragment.this.getSource(), null, null, null, 56);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ((TextView) getViewById(R$id.tv_likes)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                ((ViewPager2) BaseAccountFragment.this.getViewById(R$id.viewPager)).setCurrentItem(1, true);
                EventTracker.reportMyPageClick("my_likes", null, null, null, null, 30);
                EventTracker.reportUserPageClick("personal_likes", BaseAccountFragment.this.getSecondaryId(), BaseAccountFragment.this.getSource(), null, null, null, 56);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ((RelativeLayout) getViewById(R$id.rl_follow)).post(new Runnable() {
            @Override
            public final void run() {
                // Posting waits for layout so rl_follow has a measured height. The context check
                // skips the work if the fragment was detached in the meantime.
                if (BaseAccountFragment.this.getContext() != null) {
                    BaseAccountFragment baseAccountFragment = BaseAccountFragment.this;
                    int extraHeight = ScreenUtils.dip2px(baseAccountFragment.getContext(), 49);
                    RelativeLayout relativeLayout = (RelativeLayout) BaseAccountFragment.this.getViewById(R$id.rl_follow);
                    // With rl_follow 300px high and 49dp equal to 147px at density 3, the sticky
                    // offset is 446.
                    baseAccountFragment.setStickyOffset((relativeLayout.getHeight() + extraHeight) - 1);
                }
            }
        });
        // One listener serves five views and branches on the id of the tapped view.
        View.OnClickListener badgeClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                int id = view.getId();
                if (id != R.id.crore_tag) {
                    if (id != R.id.medal_view) {
                        switch (id) {
                            case R.id.auth_commenter:
                                String commentUrl = BaseAccountFragment.this.getString(R.string.certificate_comment_url);
                                H5PageLauncher.open(commentUrl, "personal_badge");
                                break;
                            case R.id.name_layout:
                                Integer verifiedType = BaseAccountFragment.this.getVerifiedType();
                                boolean isVerified = false;
                                // A null verifiedType counts as not verified, so the tap does
                                // nothing.
                                if (verifiedType != null && UserBadgeUtils.isVerified(verifiedType.intValue())) {
                                    isVerified = true;
                                }
                                if (isVerified) {
                                    String verifiedUrl = BaseAccountFragment.this.getString(R.string.verified_certificate_url);
                                    H5PageLauncher.open(verifiedUrl, "personal_badge");
                                    // The report goes to the own-page or other-user stream
                                    // depending on whether the medal view is marked as the
                                    // viewer's own.
                                    if (((MedalView) BaseAccountFragment.this.getViewById(R$id.medal_view)).getIsMy()) {
                                        EventTracker.reportMyPageClick("verified_badge", null, null, null, null, 30);
                                        break;
                                    } else {
                                        EventTracker.reportUserPageClick("verified_badge", BaseAccountFragment.this.getSecondaryId(), BaseAccountFragment.this.getSource(), null, null, null, 56);
                                        break;
                                    }
                                }
                                break;
                            case R.id.tv_creator_badge:
                                Integer originalType = BaseAccountFragment.this.getAuthType();
                                boolean isOriginal = false;
                                // Uses authType, not the type passed to updateCreatorBadge, so the
                                // two must be kept in step through setAuthType.
                                if (originalType != null && UserBadgeUtils.isOriginal(originalType.intValue())) {
                                    isOriginal = true;
                                }
                                if (isOriginal) {
                                    String originalUrl = BaseAccountFragment.this.getString(R.string.original_certificate_url);
                                    H5PageLauncher.open(originalUrl, "personal_badge");
                                    if (((MedalView) BaseAccountFragment.this.getViewById(R$id.medal_view)).getIsMy()) {
                                        EventTracker.reportMyPageClick("original_badge", null, null, null, null, 30);
                                        break;
                                    } else {
                                        EventTracker.reportUserPageClick("original_badge", BaseAccountFragment.this.getSecondaryId(), BaseAccountFragment.this.getSource(), null, null, null, 56);
                                        break;
                                    }
                                }
                                break;
                        }
                    } else if (((MedalView) BaseAccountFragment.this.getViewById(R$id.medal_view)).getIsMy()) {
                        String myBadgeUrl = BaseAccountFragment.this.getString(R.string.badge_my_h5);
                        H5PageLauncher.open(myBadgeUrl, "my_page");
                        EventTracker.reportMyPageClick("badge", null, null, null, null, 30);
                    } else {
                        AccountManager2 accountManager = AccountManager2.getInstance();
                        // A null-safe comparison. When the logged-in account matches the shown
                        // user, the own-badge page still opens, even though this is not the own
                        // page.
                        if (Intrinsics.areEqual((Object) accountManager.getUserId(), (Object) BaseAccountFragment.this.getUserId())) {
                            String myBadgeUrl = BaseAccountFragment.this.getString(R.string.badge_my_h5);
                            H5PageLauncher.open(myBadgeUrl, "my_page");
                        } else {
                            H5PageLauncher launcher = H5PageLauncher.INSTANCE;
                            String otherBadgeUrl = BaseAccountFragment.this.getString(R.string.badge_other_h5);
                            launcher.openWithUser(otherBadgeUrl, "personal_page", BaseAccountFragment.this.getUserId());
                        }
                        // On another user's page the click is reported whichever badge page
                        // opened.
                        EventTracker.reportUserPageClick("badge", BaseAccountFragment.this.getSecondaryId(), BaseAccountFragment.this.getSource(), null, null, null, 56);
                    }
                } else {
                    // The crore tag opens its page without any click report.
                    String croreUrl = BaseAccountFragment.this.getString(R.string.crore_page);
                    H5PageLauncher.open(croreUrl, "profile_badge");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        ((TextView) getViewById(R$id.tv_creator_badge)).setOnClickListener(badgeClickListener);
        ((RelativeLayout) getViewById(R$id.name_layout)).setOnClickListener(badgeClickListener);
        ((ImageView) getViewById(R$id.auth_commenter)).setOnClickListener(badgeClickListener);
        ((ImageView) getViewById(R$id.crore_tag)).setOnClickListener(badgeClickListener);
        ((MedalView) getViewById(R$id.medal_view)).setOnClickListener(badgeClickListener);
    }

    /**
     * A null or empty id finishes the host activity, or only returns when none is attached, and
     * creates nothing. Otherwise it builds the works model (type 0) and the likes model (type 1)
     * and sets up the pager. Each call creates new models and a new adapter.
     */
    public final void loadUserData(String str, String str2, boolean flag) {
        if (str == null || str.length() == 0) {
            Activity lifecycleActivity = getLifecycleActivity();
            if (lifecycleActivity != null) {
                lifecycleActivity.finish();
                return;
            }
            return;
        }
        this.userId = str;
        this.secondaryId = str2;
        ProfileTrackInfo trackInfo = new ProfileTrackInfo(this.secondaryId, this.source);
        // Both models share the same track info built from secondaryId and source.
        UserVideoViewModel worksModel = UserVideoViewModelFactory.INSTANCE.create(this, this.userId, 0, trackInfo, flag);
        getLifecycle().addObserver(worksModel);
        // Count updates are tied to the fragment's lifecycle and relabel the works tab.
        worksModel.getCountData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer num) {
                BaseAccountFragment baseAccountFragment = BaseAccountFragment.this;
                baseAccountFragment.updateWorksCount(num.intValue());
            }
        });
        // Stored before the adapter is set, because createPageView reads these fields.
        this.worksViewModel = worksModel;
        UserVideoViewModel likesModel = UserVideoViewModelFactory.INSTANCE.create(this, this.userId, 1, trackInfo, flag);
        getLifecycle().addObserver(likesModel);
        likesModel.getCountData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer num) {
                BaseAccountFragment baseAccountFragment = BaseAccountFragment.this;
                baseAccountFragment.updateLikesCount(num.intValue());
            }
        });
        this.likesViewModel = likesModel;
        ViewPager2 viewPager2 = (ViewPager2) getViewById(R$id.viewPager);
        // This fragment is passed as the provider, so each pager page comes from createPageView.
        viewPager2.setAdapter(new UserVideoPagerAdapter(this, this, AppCompatDelegateImpl.h.a(new UserVideoViewModel[]{this.worksViewModel, this.likesViewModel})));
        ((ViewPager2) getViewById(R$id.viewPager)).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                BaseAccountFragment.selectTab(BaseAccountFragment.this, position);
            }
        });
        BaseListViewModel worksListModel = this.worksViewModel;
        if (worksListModel != null) {
            // Only the works model is prepared before loading; the likes model is only loaded.
            worksListModel.prepare();
        }
        BaseListViewModel worksLoadModel = this.worksViewModel;
        if (worksLoadModel != null) {
            worksLoadModel.load();
        }
        BaseListViewModel likesListModel = this.likesViewModel;
        if (likesListModel != null) {
            likesListModel.load();
        }
    }

    /**
     * Refreshes both tabs at once and skips any model loadUserData has not created yet.
     */
    public final void refreshViewModels() {
        UserVideoViewModel userVideoViewModel = this.worksViewModel;
        if (userVideoViewModel != null) {
            userVideoViewModel.refresh();
        }
        UserVideoViewModel likesModel = this.likesViewModel;
        if (likesModel != null) {
            likesModel.refresh();
        }
    }
}
