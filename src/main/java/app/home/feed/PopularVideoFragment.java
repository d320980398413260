/*
 * Hosts the popular video feed tab. Its feed state is built lazily from the enter_way argument on
 * the first getVideoContext call. Its view model is the activity-scoped PopularVideoViewModel.
 * onViewCreated registers this package's event-bus observers against the view lifecycle owner, so
 * each created view gets its own set. Lifecycle and tab callbacks drive the shared page
 * controller: pausing, resuming, releasing the player, toggling sliding and loading data. Each
 * callback checks the controller for null first. shouldResume ties onRefresh, onPageHidden and
 * onResume together, so after a refresh a resume leaves playback paused until the page is hidden
 * again.
 */
package app.home.feed;

import android.os.Bundle;
import android.view.View;

import kotlin.LazyKt;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.playvideo.ui.refresh.RefreshManager;

import app.deeplink.data.ExitVideoData;
import app.follow.recommend.TabFragment;
import app.main.record.SessionRecorder;
import app.news.RefreshSituation;
import app.feed.state.NewsFeedState;
import app.feed.slide.presenter.PlayPageController;
import app.norteria.player.NorteRiaPresenter;
import app.video.playback.PlaybackTracker;
import app.core.video.feed.tracking.progress.PlayProgress;
import app.feed.stream.PopularVideoViewModel;
import app.feed.stream.SolviRexViewModel;
import app.util2.CommonUtils;

import app.cache.store.CacheSingleton;
import common.core.event.EventBus;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.PlayStateObserver;

public final class PopularVideoFragment extends PlayVideoBaseFragment implements TabFragment {
    public static final Companion Companion;
    /**
     * Starts true. onRefresh clears it, onPageHidden sets it again, and onResume restarts playback
     * and sliding only while it is true.
     */
    public boolean shouldResume;
    /**
     * Kotlin lazy with no mode is synchronized, so initFeedParams runs once and every later
     * getVideoContext call returns the same state object.
     */
    public final Lazy feedParamsLazy;
    public final int layoutId;

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    static {
        AppMethodBeat.i(31502);
        Companion = new Companion(null);
        AppMethodBeat.o(31502);
    }

    /**
     * An inner class, so it holds the enclosing fragment and can call its private initFeedParams
     * when the lazy value is first read.
     */
    private final class FeedParamsInitializer extends Lambda implements Function0 {

        public FeedParamsInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            AppMethodBeat.i(31440);
            AppMethodBeat.i(31443);
            AppMethodBeat.i(31514);
            final NewsFeedState state = PopularVideoFragment.this.initFeedParams();
            AppMethodBeat.o(31514);
            AppMethodBeat.o(31443);
            AppMethodBeat.o(31440);
            return state;
        }
    }

    public PopularVideoFragment() {
        AppMethodBeat.i(31498);
        this.shouldResume = true;
        this.layoutId = R.layout.popular_video_fragment;
        // Only the initializer is stored at construction; getArguments is not consulted until the
        // first getVideoContext call.
        this.feedParamsLazy = LazyKt.lazy(new FeedParamsInitializer());
        AppMethodBeat.o(31498);
    }

    @Override
    public NewsFeedState getVideoContext() {
        AppMethodBeat.i(31442);
        final NewsFeedState value = (NewsFeedState) this.feedParamsLazy.getValue();
        AppMethodBeat.o(31442);
        return value;
    }

    /**
     * Builds the feed state from the page name "home", the enter_way argument and the tag
     * "ssss_popular". The enter way defaults to 0 when there are no arguments or no such key; for
     * example, arguments holding enter_way 2 give a state built with 2.
     */
    private NewsFeedState initFeedParams() {
        AppMethodBeat.i(31485);
        final Bundle arguments = getArguments();
        final int enterWay;
        if (arguments != null) {
            enterWay = arguments.getInt("enter_way", 0);
        } else {
            enterWay = 0;
        }
        final NewsFeedState feedState = new NewsFeedState("home", enterWay, "ssss_popular");
        // The tracker is created with the state it belongs to and then stored back on it, so the
        // two refer to each other.
        feedState.pageState = new PlaybackTracker(feedState, 1);
        AppMethodBeat.o(31485);
        return feedState;
    }

    @Override
    public void onPageShown() {
        AppMethodBeat.i(31462);
        if (pageContainer != null) {
            final PlayPageController pageContainer = this.pageContainer;
            if (pageContainer != null) {
                AppMethodBeat.i(31010);
                final RefreshManager refreshManager = pageContainer.refreshManager;
                if (refreshManager != null) {
                    // Loading is requested only when both the controller and its refresh manager
                    // exist; otherwise showing the page does nothing.
                    refreshManager.loadData(3);
                }
                AppMethodBeat.o(31010);
            }
        }
        AppMethodBeat.o(31462);
    }

    @Override
    public ExitVideoData getPresenter() {
        AppMethodBeat.i(31511);
        AppMethodBeat.o(31511);
        // Always returns null, so callers of getPresenter on this tab get no exit data.
        return null;
    }

    @Override
    public boolean isTabSelected() {
        // Returns true only when the page controller consumes back. With no controller, or when
        // the controller declines, it returns false. Before that, a matching push item has its
        // play time reported.
        AppMethodBeat.i(31491);
        final PlayPageController pageContainer = this.pageContainer;
        boolean handled = true;
        if (pageContainer != null) {
            AppMethodBeat.i(31087);
            // Reporting happens only when the enter way (the feed state's second value) is 1, push,
            // and the current item came from a push.
            if (pageContainer.mVideoContext.initialPosition == 1) {
                final NorteRiaPresenter playPageDelegate = pageContainer.playPageDelegate;
                if (playPageDelegate != null) {
                    AppMethodBeat.i(30995);
                    // Stats are fetched here once and again for the progress below. The click
                    // threshold uses this first object.
                    final app.video.playinfo.VideoPlayInfo playProgress = playPageDelegate.getStats();
                    final ZalsaViaItem item = playPageDelegate.getCurrentItem();
                    if (item != null && item.isFromPush()) {
                        // The duration and the computed rounds are floats, and only their product
                        // is truncated to long when reported.
                        final float duration = playPageDelegate.getMPlayer().getDuration();
                        AppMethodBeat.i(31002);
                        final float progress = playPageDelegate.getStats().progress;
                        final int playCount = item.playCount;
                        // every replay beyond the first counts as one full round
                        final float playedRounds = playCount > 1 ? progress + (playCount - 1) : progress;
                        AppMethodBeat.o(31002);
                        final SessionRecorder reporter = SessionRecorder.getInstance();
                        // Example: a duration of 30, progress 0.5 and playCount 3 give 0.5 + 2 =
                        // 2.5 rounds, so 75 is reported. With playCount 1 or 0, only the 0.5
                        // counts, giving 15.
                        reporter.getInstance().reportPlayDuration(item.stockId, (long) (duration * playedRounds));
                        // Progress is compared as a fraction, so only items played beyond 80
                        // percent also report the click event.
                        if (playProgress.progress > 0.8) {
                            reporter.getInstance().reportEvent(item.stockId, "is_clk", 1);
                        }
                    }
                    AppMethodBeat.o(30995);
                }
            }
            if (pageContainer.canHandleBack()) {
                pageContainer.handleBack();
                AppMethodBeat.o(31087);
            } else {
                final int status = pageContainer.mVideoContext.initialPosition;
                // Channel entries (enter ways 1 and 2) are sent home, as in NorteRiaFeedController,
                // and only when the container did not handle back.
                if (status == 1 || status == 2) {
                    app.download.task.AppUtils.navigateToNewHome();
                }
                AppMethodBeat.o(31087);
                // Being sent home does not count as handled. The caller still receives false.
                handled = false;
            }
        } else {
            handled = false;
        }
        AppMethodBeat.o(31491);
        return handled;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        AppMethodBeat.i(31489);
        Intrinsics.checkNotNullParameter((Object) outState, "outState");
        super.onSaveInstanceState(outState);
        if (pageContainer != null) {
            final PlayPageController pageContainer = this.pageContainer;
            if (pageContainer != null) {
                AppMethodBeat.i(31091);
                // mViewPager follows the Kotlin lateinit pattern: reading it before the controller
                // assigns it throws UninitializedPropertyAccessException rather than saving a
                // position.
                final ViewPager2 viewPager = pageContainer.mViewPager;
                if (viewPager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewPager");
                    throw null;
                }
                // The current pager page is saved under video_position only when a controller
                // exists; otherwise the bundle holds just the base class state.
                outState.putInt("video_position", viewPager.getCurrentItem());
                AppMethodBeat.o(31091);
            }
        }
        AppMethodBeat.o(31489);
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        AppMethodBeat.i(31445);
        Intrinsics.checkNotNullParameter((Object) view, "view");
        super.onViewCreated(view, bundle);
        AppMethodBeat.i(31448);
        // Every subscription is bound to the view lifecycle owner rather than the fragment, so its
        // lifetime follows each created view, not the fragment instance.
        EventBus.get().with("deeplink_video_detail_item").observe(getViewLifecycleOwner(), new DeeplinkObserver<Object>(this));
        EventBus.get().<app.feed.rerank.RerankManager.RerankResult>with("rerank_finish").observe(getViewLifecycleOwner(), new AutoSkipObserver<Object>(this));
        // The same PlayStateObserver class serves two event keys, told apart only by its first
        // constructor argument, 0 here and 1 below.
        EventBus.get().with("opening_video_change_to_list").observe(getViewLifecycleOwner(), new PlayStateObserver<Object>(0, this));
        EventBus.get().with("opening_video_skip").observe(getViewLifecycleOwner(), new ExposeFirstItemObserver<Object>(this));
        EventBus.get().with("alteno_share_dialog_status").observe(getViewLifecycleOwner(), new PlayStateObserver<Object>(1, this));
        EventBus.get().with("ad_status").observe(getViewLifecycleOwner(), new AdStatusObserver<Object>(this));
        EventBus.get().with("ad_insert_succ").observe(getViewLifecycleOwner(), new AdInsertObserver<Object>(this));
        AppMethodBeat.o(31448);
        AppMethodBeat.o(31445);
    }

    @Override
    public int getTabIndex() {
        AppMethodBeat.i(31508);
        AppMethodBeat.o(31508);
        // This tab always reports index 0.
        return 0;
    }

    @Override
    public void setDataListener(final RefreshSituation refreshSituation) {
        AppMethodBeat.i(31505);
        Intrinsics.checkNotNullParameter((Object) refreshSituation, "refreshSituation");
        // Refresh situations are passed straight to the shared utility, with no state kept in the
        // fragment.
        CommonUtils.handleRefreshSituation(refreshSituation);
        AppMethodBeat.o(31505);
    }

    @Override
    public void onRefresh() {
        AppMethodBeat.i(31454);
        // Clearing the flag first means a resume that arrives after this refresh leaves playback
        // paused and sliding off.
        shouldResume = false;
        if (pageContainer != null) {
            final PlayPageController pageContainer = this.pageContainer;
            if (pageContainer != null) {
                pageContainer.pauseVideo();
            }
        }

        if (pageContainer != null) {
            final PlayPageController pageContainer2 = this.pageContainer;
            if (pageContainer2 != null) {
                pageContainer2.setSlideEnabled(false);
            }
        }
        AppMethodBeat.o(31454);
    }

    @Override
    public void onPageHidden() {
        AppMethodBeat.i(31452);
        // Reverses onRefresh: the flag is set again, and playback and sliding are restored right
        // away.
        shouldResume = true;
        if (pageContainer != null) {
            final PlayPageController pageContainer = this.pageContainer;
            if (pageContainer != null) {
                pageContainer.resumeVideo();
            }
        }

        if (pageContainer != null) {
            final PlayPageController pageContainer2 = this.pageContainer;
            if (pageContainer2 != null) {
                pageContainer2.setSlideEnabled(true);
            }
        }
        AppMethodBeat.o(31452);
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(31459);
        super.onPause();
        if (pageContainer != null) {
            final PlayPageController pageContainer = this.pageContainer;
            if (pageContainer != null) {
                pageContainer.pauseVideo();
            }
        }

        // Playback always pauses, but sliding is turned off only when the fragment is not visible,
        // so a visible fragment keeps its slide state across a pause.
        if (!this.isVisible() && pageContainer != null) {
            final PlayPageController pageContainer2 = this.pageContainer;
            if (pageContainer2 != null) {
                pageContainer2.setSlideEnabled(false);
            }
        }
        AppMethodBeat.o(31459);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(31456);
        super.onResume();
        if (pageContainer != null) {
            final PlayPageController pageContainer = this.pageContainer;
            if (pageContainer != null) {
                // The player is released on every resume, even when shouldResume is false and
                // nothing is resumed afterwards.
                pageContainer.releasePlayer();
            }
        }
        if (shouldResume) {
            if (pageContainer != null) {
                final PlayPageController pageContainer2 = this.pageContainer;
                if (pageContainer2 != null) {
                    pageContainer2.resumeVideo();
                }
            }

            if (pageContainer != null) {
                final PlayPageController pageContainer3 = this.pageContainer;
                if (pageContainer3 != null) {
                    pageContainer3.setSlideEnabled(true);
                }
            }
        }
        AppMethodBeat.o(31456);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(31525);
        super.onDestroyView();
        // The release hook runs after the base teardown. In this class it does nothing beyond its
        // trace markers.
        onViewReleased();
        AppMethodBeat.o(31525);
    }

    @Override
    public void onViewReleased() {
        AppMethodBeat.i(31522);
        AppMethodBeat.o(31522);
    }

    @Override
    public SolviRexViewModel createViewModel() {
        AppMethodBeat.i(31437);
        AppMethodBeat.i(31433);
        // loads the singleton before the view model is created
        final CacheSingleton instance = CacheSingleton.INSTANCE;
        final FragmentActivity requireActivity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue((Object) requireActivity, "requireActivity()");
        // Scoped to the activity, so every fragment of that activity that asks for
        // PopularVideoViewModel shares one instance, and it survives this fragment's view being
        // recreated.
        final PopularVideoViewModel value = new ViewModelProvider(requireActivity).get(PopularVideoViewModel.class);
        AppMethodBeat.o(31433);
        AppMethodBeat.o(31437);
        return value;
    }
}
