/*
 * Shows one news source's detail page: a header with the source's logo, name and follow button
 * above a feed of its news. A toolbar's title, logo and follow button are animated in or out when
 * the feed's translate behavior reports the header expanded or not. onViewCreated wires the feed
 * view, its SourceFeedPresenter and the behavior, reads the source from the arguments, fills the
 * views, reports an impression and starts the first refresh. Both follow buttons take their state
 * from FollowHelper on resume and on follow-change events, and from the presenter when the source
 * loads; a click sets both to loading and asks the presenter to toggle.
 */
package com.mi.globalTrendNews.follow.ui.feed;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.funnypuri.client.R;
import com.mi.globalTrendNews.follow.model.data.Source;
import com.mi.globalTrendNews.follow.ui.behavior.NewsFeedTranslateBehavior;
import com.mi.globalTrendNews.view.CenterTitleToolbar;
import com.mi.globalTrendNews.view.FollowButton;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.news.core.account.AccountManager;
import app.news.core.account.FollowChangedEvent;
import app.news.core.feed.RefreshMode;
import app.news.core.follow.FollowHelper;
import app.news.core.follow.presenter.detail.SourceDetailPresenter;
import app.news.core.follow.presenter.detail.SourceFeedHost;
import app.news.core.follow.presenter.detail.SourceFeedPresenter;
import app.news.core.follow.ui.feed.ToolbarAnimatorEndListener;
import app.news.core.follow.ui.feed.ToolbarAnimatorUpdateListener;
import app.news.core.follow.ui.feed.base.BaseFeedFragment;
import app.news.core.follow.ui.feed.base.FeedView;
import app.news.core.follow.ui.feed.base.PullRefreshListener;
import app.news.core.stats.ImpressionEvent;
import app.news.core.stats.exposure.ExposureTracker;
import app.news.core.util.ImageUtils;
import app.tools.text.helper.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 源媒体详情页
 */
public class SourceDetailFragment extends BaseFeedFragment<SourceDetailPresenter> implements FeedView, NewsFeedTranslateBehavior.BehaviorFinishedListener, AccountManager.FollowListener, View.OnClickListener {

    public TextView titleView;

    public ImageView logoView;

    // source which now is in fragment's bundle arguments
    public Source source;

    /**
     * Reused across animateToolbar calls and stopped in onDestroyView.
     */
    public ValueAnimator titleAnimator;

    public CenterTitleToolbar toolbar;

    public FollowButton followButton;

    public FollowButton toolbarFollowButton;

    public ExposureTracker exposureTracker;

    /**
     * Taken from the arguments; with the source name it gates the impression report.
     */
    public String enterWay;

    /**
     * Last state handed to animateToolbar; it starts false, so the first expanded report animates
     * the toolbar views in.
     */
    public boolean titleShown;

    @Override
    public void onViewCreated(View view) {
        zalsaViaView = view.findViewById(R.id.news_flow_view);
        // The presenter is cast to SourceFeedHost, so this throws ClassCastException if it does
        // not implement that interface.
        feedPresenter = new SourceFeedPresenter(zalsaViaView, (SourceFeedHost) presenter, isRefreshable());
        feedPresenter.zalsaViaView = zalsaViaView;
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) zalsaViaView.getLayoutParams();
        // origin behavior
        CoordinatorLayout.Behavior originBehavior = layoutParams.a;
        if (originBehavior != null) {
            // The cast requires the feed view's behavior to be NewsFeedTranslateBehavior; with
            // scrolling off, its onStartNestedScroll declines until setScrollEnabled(true) is
            // called.
            behavior = (NewsFeedTranslateBehavior) originBehavior;
            behavior.setScrollEnabled(false);
        }
        zalsaViaView.setFeedPresenter(feedPresenter);
        // NOTE important, add a listener for handling data change
        zalsaViaView.setDataChangeListener(this);
        // header can be fixed dependent on isHeaderFixed
        zalsaViaView.setHeaderFixed(isHeaderFixed());
        zalsaViaView.setPullListener(new PullRefreshListener(this));

        // get source from bundle
        Bundle bundle = getArguments();
        if (bundle != null) {
            source = bundle.getParcelable("source");
            enterWay = bundle.getString("enter_way");
        }

        followButton = view.findViewById(R.id.btn_follow);

        // Inflated without a parent; only toolbarHost.setupToolbar below puts it to use, and with
        // no host it is not handed anywhere here.
        toolbar = (CenterTitleToolbar) LayoutInflater.from(getActivity()).inflate(R.layout.layout_toolbar_detail, null, false);
        titleView = toolbar.findViewById(R.id.tv_toolbar_title);
        logoView = toolbar.findViewById(R.id.iv_toolbar_logo);
        toolbarFollowButton = toolbar.findViewById(R.id.btn_toolbar_follow);
        if (toolbarHost != null) {
            toolbarHost.setupToolbar(toolbar);
        }
        // set data for views
        ImageView detailLogoView = view.findViewById(R.id.iv_source_detail_logo);
        TextView detailTitleView = view.findViewById(R.id.iv_source_detail_name);
        // With no source, the header stays empty, no click listeners or exposure tracker are set
        // and no impression is reported, though the feed still refreshes.
        if (source != null) {
            ImageUtils.loadImage(detailLogoView, source.logoUrl, 0);

            detailTitleView.setText(source.name);

            // Needs followButton, found above, or setFollowing throws NullPointerException.
            setFollowing(source.following);

            if (toolbar != null) {
                toolbar.initCustomViews();
            }
            if (titleView != null) {
                titleView.setText(source.name);
            }
            if (logoView != null) {
                ImageUtils.loadImage(logoView, source.logoUrl, 0);
            }

            if (toolbarFollowButton != null) {
                toolbarFollowButton.setOnClickListener(this);
            }

            followButton.setOnClickListener(this);

            // Created only here, which is why the lifecycle methods below null-check it.
            exposureTracker = new ExposureTracker(source.name);
            exposureTracker.enabled = true;

            // mark an impression for source page
            String sourceName = source.name;
            String enterWay = this.enterWay;
            // Reported only when both the source name and the enter way are non-empty.
            if (!TextUtils.isEmpty(sourceName) && !TextUtils.isEmpty(enterWay)) {
                HashMap<String, String> valueMap = LogUtils.mapOf(
                        "source_name", sourceName,
                        "enter_way", enterWay
                );
                new ImpressionEvent("imp_source_page", valueMap,null,
                        null, null, null, null, null, false,
                        false, true, true,
                        false, false, null).report();
            }
        }

        if (behavior != null) {
            // Registered after the toolbar views exist, so onBehaviorFinished has views to
            // animate.
            behavior.setBehaviorListener(this);
        }
        // fetch data
        zalsaViaView.refresh(RefreshMode.MANUAL_REFRESH, false);

        // Added to a shared listener list; onDestroyView removes it again.
        AccountManager.ListenerHolder.INSTANCE.listeners.add(this);
    }

    @Override
    public void onBehaviorFinished(boolean expanded) {
        // Animates only on a change, so repeated reports of the same state do nothing.
        if (titleShown != expanded) {
            titleShown = expanded;
            animateToolbar(expanded);
        }
    }

    public void animateToolbar(boolean show) {
        List<View> views = new ArrayList<>();
        if (titleView != null) {
            views.add(titleView);
        }
        if (logoView != null) {
            views.add(logoView);
        }
        if (toolbarFollowButton != null) {
            views.add(toolbarFollowButton);
        }
        // With none of the toolbar views present there is nothing to animate.
        if (views.size() == 0) {
            return;
        }
        if (titleAnimator == null) {
            titleAnimator = new ValueAnimator();
        } else {
            titleAnimator.cancel();
            titleAnimator.removeAllListeners();
            titleAnimator.removeAllUpdateListeners();
        }
        // Showing runs 0 to 1 and hiding runs 1 to 0, each over 300 ms; any running animation was
        // cancelled and cleared above.
        titleAnimator.setFloatValues(show ? 0 : 1, show ? 1 : 0);
        titleAnimator.setDuration(300);
        titleAnimator.addUpdateListener(new ToolbarAnimatorUpdateListener(this, views));
        titleAnimator.addListener(new ToolbarAnimatorEndListener(this, views));

        titleAnimator.start();
    }

    /**
     * The toolbar button is optional, but followButton must already be set by onViewCreated.
     */
    public final void setFollowing(boolean following) {
        if (toolbarFollowButton != null) {
            toolbarFollowButton.setFollowing(following);
        }
        followButton.setFollowing(following);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_follow || id == R.id.btn_toolbar_follow) {
            // 2: loading state while the follow request runs
            if (toolbarFollowButton != null) {
                toolbarFollowButton.setState(2);
            }
            followButton.setState(2);

            presenter.toggleFollow(source);
        }
        // Click tracking runs for every click, not only for the follow buttons.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the listener added in onViewCreated; the title animator is then stopped and
        // cleared so its listeners no longer run for this view.
        AccountManager.ListenerHolder.INSTANCE.listeners.remove(this);

        if (titleAnimator != null) {
            titleAnimator.cancel();
            titleAnimator.removeAllListeners();
            titleAnimator.removeAllUpdateListeners();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (source != null) {
            // Re-reads the follow state from FollowHelper each time the page resumes, so both
            // buttons show the current value.
            setFollowing(FollowHelper.instance.isFollowing(source.sourceId));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (exposureTracker != null) {
            // Exposure tracking runs between onStart and onStop and also follows the user-visible
            // hint below.
            exposureTracker.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (exposureTracker != null) {
            exposureTracker.stop();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (exposureTracker != null) {
            exposureTracker.setVisible(isVisibleToUser);
        }
    }

    @Override
    public void onNetError() {
        Toast.makeText(getContext(), R.string.net_gardanex, Toast.LENGTH_SHORT).show();
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_source_media_detail, container, false);
    }

    @Override
    public boolean isHeaderFixed() {
        // Handed to the feed view's setHeaderFixed in onViewCreated.
        return false;
    }

    @Override
    public void onSourceLoaded(Source src) {
        // Shows the loaded source's follow flag on both buttons but leaves the source field as it
        // was.
        setFollowing(src.following);
    }

    @Override
    public void onFollowChanged(FollowChangedEvent event) {
        if (source == null) {
            return;
        }
        // Keeps the field's following flag in step with FollowHelper before updating the buttons,
        // whichever source the event was about.
        source.following = FollowHelper.instance.isFollowing(source.sourceId);
        setFollowing(source.following);
    }

    @Override
    public boolean isRefreshable() {
        // Handed to SourceFeedPresenter in onViewCreated.
        return true;
    }
}
