/*
 * Drives a profile screen with a collapsing app bar header above a ViewPager2 whose pages are a
 * works grid, a likes grid and, optionally, an analysis page. onCreate reads the entry source and
 * slide flag from arguments, onCreateView inflates or reuses a cached root, and onViewCreated
 * wires the tabs, app bar and pull-to-refresh. setupUser must then be called to build the two
 * UserVideoViewModel instances, attach a page adapter and start loading. Count LiveData updates
 * the tab labels, load-state LiveData ends the refresh spinner and reports the first load after
 * the page becomes visible, and app bar offset toggles refresh and the header. Views are fetched
 * through getCachedView, whose id-keyed map lives until onDestroyView.
 */
package app.account.profile;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.BaseActivity;
import com.alnevia.R$id;
import com.alnevia.mepage.viewmodel.UserVideoViewModel;
import com.alnevia.view.AccountRootView;
import com.alnevia.view.LightDefaultEmptyView;
import com.alnevia.view.VpSwipeRefreshLayout;
import com.alnevia.view.flowview.ZalsaViaView;
import com.alnevia.view.videoedit.VideoUploadingView;

import app.main.PageTrackingFragment;
import app.abtest2.RemoteConfig;
import mepage.video.adapter.DataCenterAdapter;
import mepage.video.adapter.UserVideoAdapter;
import app.datacenter.month.MonthDataViewModel;
import app.mepage.draft.UserVideoViewModelFactory;
import app.pair.StringPair;
import app.account.profile.stats.LoadTimer;
import app.profile.ProfileEntryHelper;
import app.report.ReportEvent;
import app.util.AppUtilsKt;
import app.util.MainHandler;
import app.ui.widget.ButtonStyler;
import app.feed.diff.ZalsaViaDiffCallback;
import app.trace.util.TraceHelper;
import app.common.util.DisplayUtils;
import app.viewmodel.BaseListViewModel;
import app.content.DensityUtils;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own app bar offset listener and as the FlowViewFactory that the page adapters call
 * to build each grid page.
 */
public class BaseAccountFragment extends PageTrackingFragment implements AppBarLayout.OnOffsetChangedListener, UserVideoAdapter.FlowViewFactory {
    public static final int DEFAULT_TAB = 0;
    /**
     * Read from the arg_slide_left_second_enable argument in onCreate and pushed to
     * accountRootView on every page change through updateSlideState.
     */
    public boolean slideEnabled;
    /**
     * Set once after the first layout pass, in the runnable posted by setupViews.
     */
    public int followBarHeight;
    /**
     * Kept across view recreation so onCreateView can return the same hierarchy instead of
     * inflating again.
     */
    public ViewGroup rootView;
    public AccountRootView accountRootView;
    public VpSwipeRefreshLayout refreshLayout;
    public int appBarOffset;
    /**
     * Inflated lazily from a ViewStub by getUploadingView and null until then.
     */
    public VideoUploadingView uploadingView;
    /**
     * Both models are created in setupUser and stay null before it runs, which is why every use
     * null-checks them.
     */
    public UserVideoViewModel worksViewModel;
    public UserVideoViewModel likesViewModel;
    /**
     * Set when the page becomes visible and cleared after the next load-state update, so only the
     * first load that follows visibility is reported.
     */
    public boolean reportLoad;

    // views looked up by id, cached until the view is destroyed
    public HashMap viewCache;
    public String source = "";
    public String userId = "";
    public String pageType = "";
    /**
     * Used as the grid span count, so each grid row holds three items.
     */
    public final int pageSize = 3;
    public Integer tabIndex = 0;
    /**
     * Resolved on first getValue, which happens only when the analysis page is attached or
     * selected, so the MonthDataViewModel is not requested otherwise.
     */
    public final Lazy analysisViewModel$delegate = kotlin.LazyKt.lazy(new MonthDataInitializer());

    /**
     * Supplies the lazy value from a ViewModelProvider scoped to this fragment, so lookups return
     * the same MonthDataViewModel for the fragment's lifetime.
     */
    public final class MonthDataInitializer extends Lambda<MonthDataViewModel> implements Function0<MonthDataViewModel> {

        public MonthDataInitializer() {
            super(0);
        }

        @Override
        public MonthDataViewModel invoke() {
            AppMethodBeat.i(45825);
            AppMethodBeat.i(45829);
            MonthDataViewModel monthDataViewModel = new ViewModelProvider(BaseAccountFragment.this).get(MonthDataViewModel.class);
            AppMethodBeat.o(45829);
            AppMethodBeat.o(45825);
            return monthDataViewModel;
        }
    }

    /**
     * Stops the pull-to-refresh spinner if it is running; called on every load-state change of the
     * works model, and does nothing before onCreateView sets refreshLayout.
     */
    public static final void access$finishRefresh(BaseAccountFragment accountFragment2) {
        AppMethodBeat.i(45975);
        AppMethodBeat.i(45909);
        SwipeRefreshLayout swipeRefreshLayout = accountFragment2.refreshLayout;
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        AppMethodBeat.o(45909);
        AppMethodBeat.o(45975);
    }

    /**
     * Builds a grid flow view for tab, where 0 means works and any other value means likes.
     */
    public ZalsaViaView createFlowView2(int tab) {
        AppMethodBeat.i(45879);
        FragmentActivity activity = getActivity();
        ZalsaViaView.ViewConfig layoutConfig = new ZalsaViaView.ViewConfig();
        layoutConfig.layoutType = 1;
        layoutConfig.spanCount = this.pageSize;
        AppMethodBeat.i(45884);
        // Stays null when the fragment has no activity, in which case the grid is built without an
        // empty view.
        LightDefaultEmptyView lightDefaultEmptyView = null;
        FragmentActivity activity2 = getActivity();
        if (activity2 != null) {
            lightDefaultEmptyView = new LightDefaultEmptyView(activity2);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The empty view takes two thirds of the screen height; on a 2400 px screen that is
            // 4800 / 3 = 1600 px.
            layoutParams.height = (DisplayUtils.getScreenHeight(activity2) * 2) / 3;
            lightDefaultEmptyView.setLayoutParams(layoutParams);
            if (tab == 0) {
                lightDefaultEmptyView.emptyImageResId = com.funnypuri.client.R.drawable.ic_no_works;
                lightDefaultEmptyView.emptyTipResId = com.funnypuri.client.R.string.msg_no_more;
            } else {
                lightDefaultEmptyView.emptyImageResId = com.funnypuri.client.R.drawable.ic_no_like;
                lightDefaultEmptyView.emptyTipResId = com.funnypuri.client.R.string.user_likes_empty;
            }
            AppMethodBeat.o(45884);
        } else {
            AppMethodBeat.o(45884);
        }
        layoutConfig.emptyView = lightDefaultEmptyView;
        ZalsaViaView zalsaViaView = new ZalsaViaView(activity, layoutConfig);
        // The grid's own refresh is turned off; pull-to-refresh is handled by the outer
        // refreshLayout set up in setupViews.
        zalsaViaView.setRefreshEnabled(false);
        zalsaViaView.setDiffCallback(new ZalsaViaDiffCallback());
        AppMethodBeat.o(45879);
        return zalsaViaView;
    }

    /**
     * Inflates the upload view from its ViewStub on the first call and caches it, returning null
     * while there is no view or no stub. A ViewStub can be inflated only once and is then replaced
     * in the hierarchy, so later calls depend on the cached reference.
     */
    public final VideoUploadingView getUploadingView() {
        ViewStub viewStub;
        AppMethodBeat.i(45961);
        if (this.uploadingView == null) {
            View view = getView();
            this.uploadingView = (view == null || (viewStub = (ViewStub) view.findViewById(com.funnypuri.client.R.id.stub_view_upload)) == null) ? null : (VideoUploadingView) viewStub.inflate();
        }
        VideoUploadingView videoUploadingView = this.uploadingView;
        AppMethodBeat.o(45961);
        return videoUploadingView;
    }

    /**
     * Called from onViewCreated for each new view. It pads the toolbar below the status bar,
     * registers this fragment as app bar listener, binds the three tab labels to TabClickListener
     * indices 0 to 2 and configures pull-to-refresh.
     */
    public void setupViews() {
        AppMethodBeat.i(45899);
        int statusBarHeight = AppUtilsKt.getStatusBarHeight(getContext());
        View cachedView = getCachedView(R$id.v_status_bar);
        // The spacer view is sized to the status bar so the header starts below it.
        cachedView.getLayoutParams().height = statusBarHeight;
        ((Toolbar) getCachedView(R$id.toolbar)).setPadding(0, statusBarHeight, 0, 0);
        ((AppBarLayout) getCachedView(R$id.app_bar_layout)).addOnOffsetChangedListener(this);
        TextView textView = (TextView) getCachedView(R$id.tv_video);
        // The works label starts selected, matching the pager's first page before any page
        // callback fires.
        textView.setSelected(true);
        ((TextView) getCachedView(R$id.tv_video)).setOnClickListener(new TabClickListener(0, this));
        ((TextView) getCachedView(R$id.tv_likes)).setOnClickListener(new TabClickListener(1, this));
        ((TextView) getCachedView(R$id.tv_analysis)).setOnClickListener(new TabClickListener(2, this));
        // measure the follow bar once it is laid out
        ((RelativeLayout) getCachedView(R$id.rl_follow)).post(new Runnable() {
            @Override
            public final void run() {
                AppMethodBeat.i(45560);
                // The post runs after layout, so getHeight returns the real height; the context
                // check skips the work if the fragment has detached in the meantime.
                if (BaseAccountFragment.this.getContext() != null) {
                    BaseAccountFragment fragment = BaseAccountFragment.this;
                    int extraHeight = DisplayUtils.dpToPx(fragment.getContext(), 49);
                    RelativeLayout followLayout = (RelativeLayout) BaseAccountFragment.this.getCachedView(R$id.rl_follow);
                    // Follow bar height plus 49 dp minus 1 px; for example, a 120 px bar at
                    // density 3 gives 120 + 147 - 1 = 266.
                    fragment.followBarHeight = followLayout.getHeight() + extraHeight - 1;
                }
                AppMethodBeat.o(45560);
            }
        });
        AppMethodBeat.i(45904);
        VpSwipeRefreshLayout vpSwipeRefreshLayout = this.refreshLayout;
        if (vpSwipeRefreshLayout != null) {
            // The spinner's start and end positions come from two dimension resources and are not
            // scaled.
            vpSwipeRefreshLayout.setProgressViewOffset(false, vpSwipeRefreshLayout.getResources().getDimensionPixelOffset(com.funnypuri.client.R.dimen.home_video_refresh_top), vpSwipeRefreshLayout.getResources().getDimensionPixelOffset(com.funnypuri.client.R.dimen.home_video_refresh_bottom));
            vpSwipeRefreshLayout.setColorSchemeResources(com.funnypuri.client.R.color.refresh_swipe_layout_background);
            ButtonStyler.applyRefreshColors(vpSwipeRefreshLayout);
            // A pull hands control to RefreshListener with this fragment.
            vpSwipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        }
        AppMethodBeat.o(45904);
        AppMethodBeat.o(45899);
    }

    /**
     * On becoming visible, reportLoad arms the first-load report and both grids scroll to top and
     * reload. On hiding, a LimitedRefreshTask is posted to the main handler to run after 2000 ms.
     */
    public void onVisibleChanged(boolean visible) {
        AppMethodBeat.i(45927);
        if (visible) {
            this.reportLoad = true;
            loadLikesTab();
            loadWorksTab();
        } else {
            AppMethodBeat.i(45914);
            MainHandler.postDelayed(new LimitedRefreshTask(this), 2000L);
            AppMethodBeat.o(45914);
        }
        AppMethodBeat.o(45927);
    }

    /**
     * Hook for subclasses, called on every app bar offset change with the absolute offset; empty
     * here.
     */
    public void onAppBarOffset(int offset) {
    }

    /**
     * Scrolls the likes grid on pager page 1 to its top if that page is bound, then starts a
     * refresh load unless one is already running, so a call during a running load does not launch
     * a second one.
     */
    public final void loadLikesTab() {
        AppMethodBeat.i(45967);
        UserVideoViewModel viewModel = this.likesViewModel;
        if (viewModel != null) {
            ViewPager2 viewPager2 = (ViewPager2) getCachedView(R$id.viewPager);
            // The page holder's view is checked with instanceof because the page may not be bound
            // yet or may not be a grid.
            View itemView = AppUtilsKt.getViewHolderView(viewPager2, 1);
            ZalsaViaView zalsaViaView = (ZalsaViaView) (!(itemView instanceof ZalsaViaView) ? null : itemView);
            if (zalsaViaView != null) {
                AppMethodBeat.i(26461);
                zalsaViaView.recyclerView.scrollToPosition(0);
                AppMethodBeat.o(26461);
            }
            if (!viewModel.isNetworkLoading()) {
                // The refresh flag is set before launching so this load runs as a refresh.
                viewModel.setRefresh(true);
                viewModel.launchNetworkLoad();
            }
        }
        AppMethodBeat.o(45967);
    }

    /**
     * Mirrors loadLikesTab for pager page 0 and the works model.
     */
    public final void loadWorksTab() {
        AppMethodBeat.i(45964);
        UserVideoViewModel viewModel = this.worksViewModel;
        if (viewModel != null) {
            ViewPager2 viewPager2 = (ViewPager2) getCachedView(R$id.viewPager);
            View itemView = AppUtilsKt.getViewHolderView(viewPager2, 0);
            ZalsaViaView zalsaViaView = (ZalsaViaView) (!(itemView instanceof ZalsaViaView) ? null : itemView);
            if (zalsaViaView != null) {
                AppMethodBeat.i(26461);
                zalsaViaView.recyclerView.scrollToPosition(0);
                AppMethodBeat.o(26461);
            }
            if (!viewModel.isNetworkLoading()) {
                viewModel.setRefresh(true);
                viewModel.launchNetworkLoad();
            }
        }
        AppMethodBeat.o(45964);
    }

    /**
     * A null or empty userId finishes the host activity and builds nothing. Otherwise it creates
     * the works (type 0) and likes (type 1) models, ties them to the fragment lifecycle, observes
     * their counts and load state, picks the adapter, registers the page callback and starts
     * loading. It uses getViewLifecycleOwner, so it must be called while the fragment's view
     * exists.
     */
    public final void setupUser(String userId, String pageType, boolean isSelf) {
        AppMethodBeat.i(45868);
        if (userId == null || userId.length() == 0) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
            AppMethodBeat.o(45868);
            return;
        }
        this.userId = userId;
        this.pageType = pageType;
        // The same pageType and source pair is passed to both models.
        StringPair stringPair = new StringPair(pageType, this.source);
        UserVideoViewModelFactory.Companion companion = UserVideoViewModelFactory.Companion;
        UserVideoViewModel worksModel = companion.obtain(this, userId, 0, stringPair, isSelf);
        getLifecycle().addObserver(worksModel);
        // Counts are observed with the fragment as owner, while load state uses the view's owner,
        // so state updates stop when the view is destroyed.
        worksModel.getWorksCount().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                AppMethodBeat.i(45280);
                Integer count = (Integer) o;
                AppMethodBeat.i(45286);
                BaseAccountFragment.this.updateWorksCount(count);
                AppMethodBeat.o(45286);
                AppMethodBeat.o(45280);
            }
        });
        worksModel.getStateLiveData().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                AppMethodBeat.i(45950);
                BaseListViewModel.LoadState state = (BaseListViewModel.LoadState) o;
                AppMethodBeat.i(46099);
                BaseAccountFragment.access$finishRefresh(BaseAccountFragment.this);
                // report the first load after the page became visible
                if (state.isFirst() && BaseAccountFragment.this.reportLoad) {
                    AppMethodBeat.i(45803);
                    // Records the time of this report in a shared static field.
                    app.profile.ProfileConstants.lastTime = SystemClock.elapsedRealtime();
                    AppMethodBeat.o(45803);
                    ProfileTracker profileTracker = ProfileTracker.INSTANCE;
                    String currentUserId = BaseAccountFragment.this.userId;
                    boolean isError = state.isError();
                    String message;
                    if (isError) {
                        Throwable error = state.getException();
                        // On error the message is the exception's message, which can be null; on
                        // success it is empty.
                        message = error != null ? error.getMessage() : null;
                    } else {
                        message = "";
                    }
                    // The second argument is true when the load succeeded.
                    profileTracker.refreshProfile(currentUserId, !isError, message);
                }
                // Cleared on every state update, first or not, so only the first update after
                // becoming visible can be reported.
                BaseAccountFragment.this.reportLoad = false;
                AppMethodBeat.o(46099);
                AppMethodBeat.o(45950);
            }
        });
        this.worksViewModel = worksModel;
        UserVideoViewModel likesModel = companion.obtain(this, this.userId, 1, stringPair, isSelf);
        getLifecycle().addObserver(likesModel);
        likesModel.getLikesCount().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                AppMethodBeat.i(45322);
                // The likes count arrives untyped and is turned into text; null stays null, and
                // updateLikesCount then shows 0.
                String count = o != null ? String.valueOf(o) : null;
                AppMethodBeat.i(45324);
                BaseAccountFragment.this.updateLikesCount(count);
                AppMethodBeat.o(45324);
                AppMethodBeat.o(45322);
            }
        });
        this.likesViewModel = likesModel;
        boolean showAnalysis = false;
        // Analysis appears only when isSelf is true and the "my_analysis" remote config is enabled.
        if (isSelf) {
            AppMethodBeat.i(33222);
            RemoteConfig.AnalysisConfig analysisConfig = RemoteConfig.ConfigCenter.getConfig("my_analysis", RemoteConfig.AnalysisConfig.class);
            AppMethodBeat.o(33222);
            showAnalysis = analysisConfig.isEnabled();
        }
        if (showAnalysis) {
            TextView textView = (TextView) getCachedView(R$id.tv_analysis);
            textView.setVisibility(View.VISIBLE);
            View cachedView = getCachedView(R$id.view_analysis_space);
            cachedView.setVisibility(View.VISIBLE);
            ViewPager2 viewPager2 = (ViewPager2) getCachedView(R$id.viewPager);
            // Page order is works, then likes; DataCenterAdapter receives the same two models plus
            // the month data model.
            ArrayList list = kotlin.collections.CollectionsKt.arrayListOf(new UserVideoViewModel[]{this.worksViewModel, this.likesViewModel});
            AppMethodBeat.i(45845);
            MonthDataViewModel monthDataViewModel = (MonthDataViewModel) this.analysisViewModel$delegate.getValue();
            AppMethodBeat.o(45845);
            viewPager2.setAdapter(new DataCenterAdapter(this, this, list, monthDataViewModel));
        } else {
            TextView textView2 = (TextView) getCachedView(R$id.tv_analysis);
            textView2.setVisibility(View.GONE);
            View cachedView2 = getCachedView(R$id.view_analysis_space);
            cachedView2.setVisibility(View.GONE);
            ViewPager2 viewPager22 = (ViewPager2) getCachedView(R$id.viewPager);
            ArrayList list = kotlin.collections.CollectionsKt.arrayListOf(new UserVideoViewModel[]{this.worksViewModel, this.likesViewModel});
            viewPager22.setAdapter(new UserVideoAdapter(this, this, list));
        }
        // page selection: update tab state, slide state and reporting
        ((ViewPager2) getCachedView(R$id.viewPager)).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                AppMethodBeat.i(45493);
                BaseAccountFragment fragment = BaseAccountFragment.this;
                AppMethodBeat.i(45983);
                AppMethodBeat.i(45944);
                // Position 0 tells accountRootView that the first page is showing; positions 1 and
                // 2 pass false.
                if (position == 0) {
                    ((TextView) fragment.getCachedView(R$id.tv_video)).setSelected(true);
                    ((TextView) fragment.getCachedView(R$id.tv_likes)).setSelected(false);
                    ((TextView) fragment.getCachedView(R$id.tv_analysis)).setSelected(false);
                    fragment.updateSlideState(true);
                    UserVideoViewModel works = fragment.worksViewModel;
                    if (works != null) {
                        works.onTabSelected();
                    }
                } else if (position == 1) {
                    ((TextView) fragment.getCachedView(R$id.tv_video)).setSelected(false);
                    ((TextView) fragment.getCachedView(R$id.tv_likes)).setSelected(true);
                    ((TextView) fragment.getCachedView(R$id.tv_analysis)).setSelected(false);
                    fragment.updateSlideState(false);
                    UserVideoViewModel likes = fragment.likesViewModel;
                    if (likes != null) {
                        likes.onTabSelected();
                    }
                } else if (position == 2) {
                    ((TextView) fragment.getCachedView(R$id.tv_video)).setSelected(false);
                    ((TextView) fragment.getCachedView(R$id.tv_likes)).setSelected(false);
                    ((TextView) fragment.getCachedView(R$id.tv_analysis)).setSelected(true);
                    fragment.updateSlideState(false);
                    AppMethodBeat.i(45845);
                    MonthDataViewModel monthDataViewModel = (MonthDataViewModel) fragment.analysisViewModel$delegate.getValue();
                    AppMethodBeat.o(45845);
                    if (monthDataViewModel != null) {
                        AppMethodBeat.i(45654);
                        // if_monthly is "1" when the month data LiveData already holds a value and
                        // "0" otherwise.
                        boolean hasMonthly = monthDataViewModel.monthData.getValue() != null;
                        AppMethodBeat.i(45946);
                        AppMethodBeat.i(24832);
                        HashMap map = new HashMap<>();
                        AppMethodBeat.o(24832);
                        boolean enabled = TraceHelper.putAndGetWrapper(map, "if_monthly", hasMonthly ? "1" : "0", 24841, 24848).enabled;
                        AppMethodBeat.o(24848);
                        AppMethodBeat.i(25261);
                        // The analysis impression is sent each time page 2 is selected, not once
                        // per visit.
                        ReportEvent reportEvent = new ReportEvent("imp_my_analysis", map, null, null, null, null, null, null,
                                false, false, true, enabled, false, false);
                        reportEvent.instant = false;
                        TraceHelper.sendEvent(25261, reportEvent, 45946);
                        AppMethodBeat.o(45654);
                    }
                }
                AppMethodBeat.o(45944);
                AppMethodBeat.o(45983);
                AppMethodBeat.o(45493);
            }
        });
        // Works loads its cache before the network, while likes loads only from the network.
        UserVideoViewModel works = this.worksViewModel;
        if (works != null) {
            works.launchCacheLoad();
        }
        UserVideoViewModel works2 = this.worksViewModel;
        if (works2 != null) {
            works2.launchNetworkLoad();
        }
        UserVideoViewModel likes = this.likesViewModel;
        if (likes != null) {
            likes.launchNetworkLoad();
        }
        AppMethodBeat.o(45868);
    }

    /**
     * Forwards the flag to the host BaseActivity, then picks a settings icon to suit the current
     * night mode: white in dark mode, black otherwise.
     */
    public void setLightStatusBar(boolean z2) {
        AppMethodBeat.i(45931);
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null) {
            baseActivity.setStatusBarDarkMode(z2);
        }
        if (AppUtilsKt.isDarkMode(getResources())) {
            ((ImageView) getCachedView(R$id.to_setting_page)).setImageResource(com.funnypuri.client.R.drawable.ic_setting_white);
        } else {
            ((ImageView) getCachedView(R$id.to_setting_page)).setImageResource(com.funnypuri.client.R.drawable.ic_setting_black);
        }
        ((ImageView) getCachedView(R$id.ic_back_light)).setImageResource(com.funnypuri.client.R.drawable.ic_back_dark_new);
        AppMethodBeat.o(45931);
    }

    /**
     * Tells accountRootView whether the first page is showing and re-applies the slideEnabled
     * argument; it does nothing before onCreateView finds the root view.
     */
    public final void updateSlideState(boolean z2) {
        AppMethodBeat.i(45947);
        AccountRootView rootView1 = this.accountRootView;
        if (rootView1 != null) {
            rootView1.setIsFirstItem(z2);
        }
        AccountRootView rootView2 = this.accountRootView;
        if (rootView2 != null) {
            rootView2.setCanSlide(this.slideEnabled);
        }
        AppMethodBeat.o(45947);
    }

    /**
     * Trims the text and treats null or blank as "0". Exactly "1" uses the singular string and
     * anything else uses the plural one, so " 12 " becomes "12" with user_likes_other and "01"
     * also goes plural.
     */
    public final void updateLikesCount(String str) {
        String str2;
        AppMethodBeat.i(45940);
        if (str != null) {
            str2 = kotlin.text.StringsKt.trim((CharSequence) str).toString();
        } else {
            str2 = null;
        }
        if (str2 == null || str2.length() == 0) {
            str2 = "0";
        }
        if (Intrinsics.areEqual(str2, "1")) {
            TextView textView = (TextView) getCachedView(R$id.tv_likes);
            textView.setText(getResources().getString(com.funnypuri.client.R.string.user_likes_one, str2));
        } else {
            TextView textView2 = (TextView) getCachedView(R$id.tv_likes);
            textView2.setText(getResources().getString(com.funnypuri.client.R.string.user_likes_other, str2));
        }
        AppMethodBeat.o(45940);
    }

    /**
     * Picks the plural form for i from resources according to the device language, then formats it
     * with the US locale so the number is written with ASCII digits.
     */
    public final void updateWorksCount(int i) {
        AppMethodBeat.i(45936);
        TextView textView = (TextView) getCachedView(R$id.tv_video);
        Locale locale = Locale.US;
        String quantityString = getResources().getQuantityString(com.funnypuri.client.R.plurals.user_works, i);
        String format = String.format(locale, quantityString, Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
        textView.setText(format);
        AppMethodBeat.o(45936);
    }

    /**
     * Called by the page adapters for each grid page. It gives each grid a per-user auto-scroll
     * key and a preload number of 12, registers the grid as a lifecycle observer, and binds it to
     * the works model for i 0 and to the likes model for any other value.
     */
    @Override // mepage.video.adapter.UserVideoAdapter.FlowViewFactory
    public ZalsaViaView createFlowView(int i) {
        AppMethodBeat.i(45957);
        String str = this.userId;
        AppMethodBeat.i(45889);
        ZalsaViaView createFlowView2 = createFlowView2(i);
        createFlowView2.setScrollEventIdForAutoScroll(ProfileEntryHelper.INSTANCE.buildUserKey(str, i));
        createFlowView2.setPreloadNumber(12);
        createFlowView2.setAutoScrollListener(new AppBarScrollListener(this));
        AppMethodBeat.o(45889);
        getLifecycle().addObserver(createFlowView2);
        if (i == 0) {
            createFlowView2.setCallBack(this.worksViewModel);
        } else {
            createFlowView2.setCallBack(this.likesViewModel);
        }
        AppMethodBeat.o(45957);
        return createFlowView2;
    }

    /**
     * Reads the entry source and the slide flag from arguments; getString returns null when source
     * is absent, which replaces the empty default.
     */
    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        AppMethodBeat.i(45858);
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.source = arguments.getString("source");
            this.slideEnabled = arguments.getBoolean("arg_slide_left_second_enable", false);
        }
        AppMethodBeat.o(45858);
    }

    /**
     * The first call inflates the layout and finds the root and refresh views. Later calls reuse
     * rootView, detaching it from any previous parent because a view can have only one parent.
     */
    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        AppMethodBeat.i(45851);
        ViewGroup viewGroup2 = this.rootView;
        if (viewGroup2 == null) {
            this.rootView = (ViewGroup) layoutInflater.inflate(com.funnypuri.client.R.layout.fragment_me, viewGroup, false);
            ViewGroup viewGroup3 = this.rootView;
            this.accountRootView = viewGroup3 != null ? (AccountRootView) viewGroup3.findViewById(com.funnypuri.client.R.id.account_my_root) : null;
            ViewGroup viewGroup4 = this.rootView;
            this.refreshLayout = viewGroup4 != null ? (VpSwipeRefreshLayout) viewGroup4.findViewById(com.funnypuri.client.R.id.account_refresh_layout) : null;
        } else if (!(viewGroup2 == null || viewGroup2.getParent() == null)) {
            // reuse the cached root: detach it from its old parent first
            ViewGroup viewGroup5 = this.rootView;
            ViewParent parent = viewGroup5 != null ? viewGroup5.getParent() : null;
            if (!(parent instanceof ViewGroup)) {
                parent = null;
            }
            ViewGroup viewGroup6 = (ViewGroup) parent;
            if (viewGroup6 != null) {
                viewGroup6.removeView(this.rootView);
            }
        }
        ViewGroup viewGroup7 = this.rootView;
        AppMethodBeat.o(45851);
        return viewGroup7;
    }

    /**
     * Unregisters the slide callback and the app bar listener, then empties the view cache so
     * later lookups search the next view tree. rootView itself is kept for reuse.
     */
    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        AppMethodBeat.i(45894);
        super.onDestroyView();
        AccountRootView rootView1 = this.accountRootView;
        if (rootView1 != null) {
            rootView1.setSlideCallback(null);
        }
        AppBarLayout appBar = (AppBarLayout) getCachedView(R$id.app_bar_layout);
        if (appBar != null) {
            appBar.removeOnOffsetChangedListener(this);
        }
        clearViewCache();
        AppMethodBeat.o(45894);
    }

    /**
     * setupViews runs for every new view, including a reused rootView, re-adding the app bar
     * listener that onDestroyView removed.
     */
    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        AppMethodBeat.i(45862);
        super.onViewCreated(view, bundle);
        setupViews();
        AppMethodBeat.o(45862);
    }

    /**
     * Pull-to-refresh is enabled only while the app bar is fully expanded at offset 0. The header
     * hides once the bar is fully collapsed and shows again only when more than 20 dp short of
     * collapse, leaving a band where it keeps its state. For example, with a range of 600 and 20
     * dp = 60 px, offset 530 shows it, 560 leaves it unchanged and 600 hides it.
     */
    @Override // com.google.android.material.appbar.AppBarLayout.b
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        AppMethodBeat.i(45918);
        // Ignores offset callbacks that arrive before the layout has been inflated.
        if (this.rootView == null) {
            AppMethodBeat.o(45918);
            return;
        }
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(i == 0);
        }
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        int abs = Math.abs(i);
        int dpToPxWithDefaults = DensityUtils.dpToPxDefault(20.0f);
        onAppBarOffset(abs);
        if (abs >= totalScrollRange) {
            setLightStatusBar(true);
            LinearLayout linearLayout = (LinearLayout) getCachedView(R$id.head_layout);
            linearLayout.setVisibility(View.INVISIBLE);
        } else if (dpToPxWithDefaults + abs < totalScrollRange) {
            setLightStatusBar(true);
            LinearLayout linearLayout2 = (LinearLayout) getCachedView(R$id.head_layout);
            linearLayout2.setVisibility(View.VISIBLE);
        }
        AppMethodBeat.o(45918);
    }

    /**
     * Keeps the map but drops all of its entries.
     */
    public void clearViewCache() {
        AppMethodBeat.i(45991);
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
        AppMethodBeat.o(45991);
    }

    /**
     * Returns the view for the id from the cache, or else looks it up in getView and caches it,
     * and returns null when there is no view. A failed lookup caches null, so each later call
     * searches the tree again.
     */
    public View getCachedView(int i) {
        AppMethodBeat.i(45987);
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        HashMap hashMap = this.viewCache;
        View view = hashMap != null ? (View) hashMap.get(Integer.valueOf(i)) : null;
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                AppMethodBeat.o(45987);
                return null;
            }
            view = view2.findViewById(i);
            HashMap hashMap2 = this.viewCache;
            if (hashMap2 != null) {
                hashMap2.put(Integer.valueOf(i), view);
            }
        }
        AppMethodBeat.o(45987);
        return view;
    }
}
