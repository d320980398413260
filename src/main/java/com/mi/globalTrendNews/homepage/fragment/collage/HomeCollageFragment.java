/*
 * Hosts the home page: a pull-to-refresh layout around a child recommendation list, whose list
 * header holds a four-column table of category shortcuts, plus a horizontal list of the same
 * categories that shows only once the list has scrolled past that table. Category data arrives
 * through callback objects that are handed this fragment, and setCategories rebuilds both views
 * only when the list has changed. After a rebuild it syncs red-dot badges with TrackerManager, and
 * a badge id is always the category id plus 100. loadData raises two loading flags that
 * isLoadFinished reads. onCreateView must run before onResume, onClick, onRefresh and onDestroy,
 * since they use the views it sets.
 */
package com.mi.globalTrendNews.homepage.fragment.collage;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.funnypuri.client.R;
import com.mi.globalTrendNews.homepage.fragment.collage.category.TopCategoryImageView;
import com.mi.globalTrendNews.homepage.fragment.collage.recommend.HomeRecommendListFragment;
import com.mi.globalTrendNews.video.upload.effects.CheckUpdateDialog;
import com.mi.globalTrendNews.view.HorizontalHalfMoreRecyclerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import bus.core.events.EventBus;
import bus.core.events.EventSubscriber;
import bus.core.events.RxEvent;

import common.base.util.map.MapBuilder;
import common.trend.app.BaseFragment;
import common.trend.app.config.AppSwitch;
import common.trend.app.config.LaunchSource;
import common.trend.app.home.feed.FeedFragment;
import common.trend.app.home.feed.collage.CategoriesCallback;
import common.trend.app.home.feed.collage.CategoryDataCallback;
import common.trend.app.home.feed.collage.RecommendLoadCallback;
import common.trend.app.home.feed.collage.RecommendScrollListener;
import common.trend.app.home.feed.collage.RedDotSubscriber;
import common.trend.app.home.feed.collage.category.CategoryAdapter;
import common.trend.app.home.feed.collage.category.CategoryDataSource;
import common.trend.app.home.feed.collage.category.CategoryItem;
import common.trend.app.home.page.PageSource;
import common.trend.app.reddot.TrackerData.TrackerEvent;
import common.trend.app.reddot.TrackerManager;
import common.trend.app.tracking.LoginManager;
import common.trend.app.tracking.ReportEvent;
import common.trend.app.util.ArouterNavigator;
import common.trend.app.util.PermissionUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//首页布局管理
public class HomeCollageFragment extends BaseFragment
        implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, FeedFragment {

    /**
     * Kept across view recreation so the layout and its list header are inflated once and reused.
     */
    public View rootView;
    public SwipeRefreshLayout refreshLayout;
    public TableLayout categoryTable;
    public ImageView toTopImage;
    public HomeRecommendListFragment recommendFragment;
    public HorizontalHalfMoreRecyclerView functionList;
    public CategoryDataSource dataSource = new CategoryDataSource();
    public List<CategoryItem> categories;
    /**
     * Built with this fragment; onAttach subscribes it to the event bus.
     */
    public EventSubscriber<RxEvent> eventSubscriber = new RedDotSubscriber(this);
    /**
     * cancelPendingRequest disposes this if it is still live, on both attach and detach.
     */
    public Disposable refreshDisposable;
    /**
     * Time of the last accepted category click, used for the 300 ms debounce in onClick.
     */
    public long lastClickTime = 0L;
    /**
     * Both flags are set true together by loadData; isLoadFinished is true only when both are
     * false again.
     */
    public boolean loadingCategory;
    public boolean loadingRecommend;

    // whether the list has scrolled past the category table
    public final boolean isScrollAligned() {
        // A first-item top of -1 counts as aligned. Example: table bottom 600, horizontal list
        // bottom 150 gives distance 450, so a top of -500 is aligned, because 500 >= 450. A
        // distance of 0 is never aligned unless the top is -1.
        int recyclerTop = recommendFragment.getFirstItemTop();
        int distance = categoryTable.getBottom() - functionList.getBottom();
        return recyclerTop == -1 || (distance != 0 && Math.abs(recyclerTop) >= distance);
    }

    public static boolean isLoadFinished(HomeCollageFragment fragment) {
        return !fragment.loadingCategory && !fragment.loadingRecommend;
    }

    //首页框架数据回显
    public final void loadCategories() {
        //首页框架数据加载回调
        dataSource.loadCategories(new CategoriesCallback(this));
    }


    @Override
    public void reload() {
        // Same loads as a pull-to-refresh, but without turning the spinner on.
        loadData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Drops any pending refresh subscription before subscribing to events again.
        cancelPendingRequest();
        EventBus.getInstance().bus.ofType(RxEvent.class).subscribe(eventSubscriber);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_to_top:
                recommendFragment.scrollToTop();
                break;
            case R.id.rl_category:
                long clickTime = System.currentTimeMillis();
                // ignore repeated clicks within 300 ms
                if (clickTime - lastClickTime < 300L) {
                    break;
                }
                lastClickTime = clickTime;
                CategoryItem categoryItem = (CategoryItem) v.getTag();
                if (categoryItem != null) {
                    // Falls back to the numeric id when the name is empty, so id 7 reports as "7".
                    String feature = !TextUtils.isEmpty(categoryItem.name)
                            ? categoryItem.name : String.valueOf(categoryItem.id);
                    // Read before the badge is cleared below, so the report records what the user
                    // saw.
                    boolean redDot = v.findViewById(R.id.iv_icon_new).getVisibility() == View.VISIBLE;

                    Map params = MapBuilder.mapOf("feature", feature);
                    params.put("red_dot", String.valueOf(redDot));
                    // Copies the built map into a fresh HashMap that is passed to the report.
                    Map eventParams = new HashMap<>();
                    if (!params.isEmpty()) {
                        eventParams.putAll(params);
                    }
                    // User details go into the report only when the app switch is on and someone
                    // is logged in.
                    boolean withUser = AppSwitch.isEnabled() && LoginManager.getUser() != null;
                    new ReportEvent("click_homepage", eventParams, null, null, null, null, null, null,
                            false, false, true, withUser, false, false, null).report();

                    //点击事件完毕之后改为非点击效果即将导航栏红点去除
                    // red dot ids are the category id offset by 100
                    TrackerManager.getInstance().clearRedDot(categoryItem.id + 100);
                    // Clears the tracker state and hides the badge in the table at once.
                    setRedDotVisible(categoryItem.id + 100, false);
                    if (!TextUtils.isEmpty(categoryItem.link)) {
                        String link = categoryItem.link;
                        // type 2 links carry the icon url as a query parameter
                        if (categoryItem.type == 2) {
                            Uri.Builder builder = Uri.parse(link).buildUpon();
                            builder.appendQueryParameter("image_url", categoryItem.imageUrl);
                            link = builder.toString();
                        }
                        // When the link cannot be routed, an update dialog is shown instead.
                        if (!ArouterNavigator.navigate(Uri.parse(link), "home_feature")) {
                            new CheckUpdateDialog().show(getFragmentManager());
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Runs for every click, including clicks dropped by the debounce.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_collage_page, null);
        } else {
            // A reused root may still be attached to its old container; Android refuses to add a
            // view that already has a parent.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        //首页的布局
        // The header stays in the reused list adapter, so it is only created the first time.
        boolean headerMissing = categoryTable == null;
        View headerView = headerMissing ? LayoutInflater.from(getContext())
                .inflate(R.layout.header_new_home_page, null) : null;
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.refresh_swipe_layout_background);
        //功能导航栏
        if (headerMissing) {
            // On later calls the table from the first header is kept.
            categoryTable = (TableLayout) headerView.findViewById(R.id.table_layout);
        }
        toTopImage = (ImageView) rootView.findViewById(R.id.img_to_top);
        toTopImage.setOnClickListener(this);
        recommendFragment = (HomeRecommendListFragment)
                getChildFragmentManager().findFragmentById(R.id.fragment);
        if (headerMissing) {
            // The header is added to the list once, with -8 dp margins on each side to widen it
            // past the list padding.
            recommendFragment.addHeaderView(headerView);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) headerView.getLayoutParams();
            lp.setMarginStart(PermissionUtils.dpToPx(getContext(), -8));
            lp.setMarginEnd(PermissionUtils.dpToPx(getContext(), -8));
            headerView.setLayoutParams(lp);
        }
        functionList = (HorizontalHalfMoreRecyclerView) rootView.findViewById(R.id.rv_top_function);
        recommendFragment.addScrollListener(new RecommendScrollListener(this));
        // Starts the position-based category load and the category list load each time the view is
        // created.
        dataSource.loadByPosition(28, new CategoryDataCallback(this));
        loadCategories();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Assumes onCreateView ran, since refreshLayout is only set there.
        refreshLayout.setOnRefreshListener(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        cancelPendingRequest();
    }

    @Override
    public void onPageConfig(LaunchSource switch_now) {

    }

    @Override
    public PageSource getPageSource() {
        return null;
    }

    @Override
    public int getPageType() {
        return 0;
    }

    @Override
    public void onPageShow() {

    }

    @Override
    public void onPageHide() {

    }

    /**
     * The page hooks above are empty and this returns false; this fragment does not act on them.
     */
    @Override
    public boolean isPageEnabled() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the tracker's red-dot state, which may have changed while the fragment was
        // paused.
        updateRedDots(TrackerManager.getInstance().redDotItems);
        // The horizontal list stays hidden until the table has scrolled out of view.
        if (!isScrollAligned()) {
            functionList.setVisibility(View.INVISIBLE);
        }
    }

    public final void updateRedDots(List<TrackerEvent> trackerEvents) {
        for (TrackerEvent event : trackerEvents) {
            setRedDotVisible(event.id, event.isRedDot());
        }
    }

    public final void setCategories(List<CategoryItem> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // Rebuilds only on first load or when the list differs; an equal list leaves the views and
        // tracker untouched.
        if (this.categories == null || this.categories.isEmpty()
                || !this.categories.equals(items)) {
            this.categories = items;
            CategoryAdapter adapter = new CategoryAdapter(this.categories, this);
            // The horizontal list gets a new adapter on each rebuild.
            functionList.setAdapter(adapter);
            categoryTable.removeAllViews();
            int count = this.categories.size();
            // Rows are count divided by 4, rounded up: 10 items give 2 + 1 = 3 rows, the last with
            // 2 items and 2 blank cells.
            int rowCount = count / 4 + (count % 4 == 0 ? 0 : 1);
            for (int row = 0; row < rowCount; row++) {
                TableRow tableRow = new TableRow(getContext());
                for (int index = 0; index < 4; index++) {
                    int pos = row * 4 + index;
                    if (pos < count) {
                        //我们每一个功能
                        View view = LayoutInflater.from(getContext())
                                .inflate(R.layout.item_layout_home_category, null);
                        view.setOnClickListener(this);
                        CategoryItem categoryItem = this.categories.get(pos);
                        // The tag lets onClick read the item and lets setRedDotVisible find this
                        // cell with findViewWithTag.
                        view.setTag(categoryItem);
                        TopCategoryImageView imageView =
                                (TopCategoryImageView) view.findViewById(R.id.iv_icon);
                        imageView.loadImage(categoryItem.imageUrl);
                        ((TextView) view.findViewById(R.id.tv_title)).setText(categoryItem.title);
                        tableRow.addView(view);
                    } else {
                        // Blank filler cell with no tag or listener, so every row keeps four
                        // columns.
                        tableRow.addView(LayoutInflater.from(getContext())
                                .inflate(R.layout.item_layout_home_category, null));
                    }
                }
                categoryTable.addView(tableRow);
            }
            List<TrackerEvent> events = new ArrayList<>();
            for (CategoryItem item : this.categories) {
                events.add(item.toTrackerEvent());
            }
            TrackerManager trackerManager = TrackerManager.getInstance();
            // Registers the categories with the tracker and commits, then applies its red-dot list
            // to the new cells.
            trackerManager.update(events, false);
            trackerManager.commit();
            updateRedDots(TrackerManager.getInstance().redDotItems);
        }
    }

    public final void setRedDotVisible(int id, boolean visible) {
        // Does nothing before categories are set, so red-dot events that arrive early are dropped.
        if (this.categories == null || this.categories.isEmpty()) {
            return;
        }
        Object tag = null;
        for (CategoryItem item : this.categories) {
            // Turns a badge id back into its category by removing the 100 offset, so badge 107
            // matches category 7.
            if (item.id + 100 == id) {
                tag = item;
                break;
            }
        }
        if (tag != null) {
            // Searches only the table; badges in the horizontal list are not touched here.
            View view = categoryTable.findViewWithTag(tag);
            if (view != null) {
                ((ImageView) view.findViewById(R.id.iv_icon_new))
                        .setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Shows the spinner even when the refresh was started by code rather than by a swipe.
        refreshLayout.setRefreshing(true);
        loadData();
    }

    public final void loadData() {
        // Both flags are raised before either request starts, so isLoadFinished reports false
        // until both loads are done.
        loadingCategory = true;
        loadingRecommend = true;
        //信息流数据加载回调
        recommendFragment.refresh(new RecommendLoadCallback(this));
        //首页框架数据加载回调
        dataSource.loadCategories(new CategoriesCallback(this));
    }

    public final void cancelPendingRequest() {
        // Disposing twice is avoided by checking isDisposed first.
        if (this.refreshDisposable != null && !this.refreshDisposable.isDisposed()) {
            this.refreshDisposable.dispose();
        }
    }
}
