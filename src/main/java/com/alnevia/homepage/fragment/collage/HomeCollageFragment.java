/*
 * Builds a home page tab with a child recommendation list whose header holds a category grid, plus
 * a horizontal category strip (topFunctionList) that onResume hides while the list is near its
 * top. onCreateView runs initTopic, initView and initData in that order: the topic key must be
 * read before it is handed to the presenter, and the views must exist before category data
 * arrives. Each new category list goes through updateCategories, which rebuilds the 4-column grid
 * and the strip and registers one red dot entry per category. Those entries later drive the "new"
 * badges through updateRedDots and setCategoryRedDot. Pull-to-refresh reloads the recommend page
 * and the categories, and the two loading flags decide when the spinner stops.
 */
package com.alnevia.homepage.fragment.collage;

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

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.fragment.collage.category.TopCategoryImageView;
import com.alnevia.homepage.fragment.collage.recommend.HomeRecommendListFragment;
import com.alnevia.video.upload.effects.CheckUpdateDialog;
import com.alnevia.view.HorizontalHalfMoreRecyclerView;

import com.alnevia.BaseFragment;
import app.homepage.EventReporter;
import app.deeplink.model.ExitVideoData;
import app.home.fragment.FollowingContract;
import home.collage.CollageChangeObserver;
import home.collage.CollageLoadCallback;
import home.collage.CollageRefreshCallback;
import home.collage.CollageScrollListener;
import app.homepage.category.CategoryAdapter;
import app.homepage.category.CategoryData;
import app.homepage.category.CategoryListLoader;
import app.home.recommend.HomeRecommendItem;
import app.home.recommend.HomeRecommendListPresenter;
import app.news.RefreshSituation;
import app.deeplink.DeepLinkHelper;
import app.base.reddot.RedDotData;
import app.base.reddot.RedDotManager;
import app.web.report.ListLoadCallbacks;
import app.follow.anim.FollowThemeHelper;
import app.common.util.DisplayUtils;
import common.core.event.EventBus;
import lib.common.net.error.ApiError;
import common.core.event.EventBus;
import net.gardanex.NetworkException;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements FollowingContract so a host can trigger refreshData. Category cells and the
 * back-to-top button share this class's onClick.
 */
public class HomeCollageFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, FollowingContract {
    public static final int DEFAULT_POSITION = 0;
    public View rootView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public TableLayout tableLayout;
    public HorizontalHalfMoreRecyclerView topFunctionList;
    public ImageView toTopImage;

    /**
     * Child fragment looked up in initView. Its presenter, adapter and RecyclerView are used
     * throughout, so every method that touches it needs onCreateView to have run first.
     */
    public HomeRecommendListFragment recommendListFragment;
    /**
     * The last list applied by updateCategories. Grid cells are tagged with its elements, and red
     * dot lookups search it.
     */
    public List<CategoryData> categoryList;
    public String topicKey;

    /**
     * loading covers the recommend page request and refreshPending covers the refresh as a whole.
     * Both are set in requestData, and the spinner is hidden only when isIdle finds both false.
     */
    public boolean loading;
    public boolean refreshPending;
    /**
     * Loads categories, both from cache and from the network, and reports results through callback
     * objects that hold this fragment.
     */
    public CategoryListLoader taskScheduler;
    /**
     * Time of the last category click that got through, used for the 300 ms debounce in onClick.
     */
    public long lastClickTime;

    public HomeCollageFragment() {
        AppMethodBeat.i(35213);
        taskScheduler = new CategoryListLoader();
        lastClickTime = 0;
        AppMethodBeat.o(35213);
    }

    @Override
    public void onRefresh() {
        AppMethodBeat.i(35473);
        requestData();
        AppMethodBeat.o(35473);
    }

    /**
     * Unlike onRefresh, where the swipe gesture already shows the spinner, a call from code must
     * turn the spinner on itself.
     */
    @Override
    public void refreshData() {
        AppMethodBeat.i(35503);
        swipeRefreshLayout.setRefreshing(true);
        requestData();
        AppMethodBeat.o(35503);
    }

    /**
     * The rest of the FollowingContract methods do nothing or return fixed values: null, false or
     * 0.
     */
    @Override
    public void refreshFollowing() {

    }

    @Override
    public ExitVideoData getTabBar() {
        return null;
    }

    @Override
    public void setFeedListener(RefreshSituation refreshSituation) {

    }

    @Override
    public void onPageHidden() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public int getCurrentPage() {
        return 0;
    }

    /**
     * True only when neither the page load nor the refresh is outstanding.
     */
    public static boolean isIdle(HomeCollageFragment fragment) {
        AppMethodBeat.i(35545);
        boolean idle = !fragment.loading && !fragment.refreshPending;
        AppMethodBeat.o(35545);
        return idle;
    }

    /**
     * Starts two loads in parallel: page one of the recommend list through the presenter, and the
     * category list through taskScheduler.
     */
    public final void requestData() {
        AppMethodBeat.i(35479);
        loading = true;
        refreshPending = true;
        ListLoadCallbacks.ListCallback<HomeRecommendItem> callback = new ListLoadCallbacks.ListCallback<HomeRecommendItem>() {
            @Override
            public void onSuccess(List<HomeRecommendItem> contentList) {
                AppMethodBeat.i(35235);
                // Clears only loading. If refreshPending is still set, isIdle is false and the
                // spinner keeps running.
                loading = false;
                if (isIdle(HomeCollageFragment.this)) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                AppMethodBeat.o(35235);
            }

            @Override
            public void onError(NetworkException error) {
                AppMethodBeat.i(35242);
                // Failure ends loading the same way as success, so an error cannot leave the
                // spinner stuck because of this flag.
                loading = false;
                if (isIdle(HomeCollageFragment.this)) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                AppMethodBeat.o(35242);
            }
        };
        AppMethodBeat.i(49407);
        HomeRecommendListPresenter presenter = recommendListFragment.presenter;
        AppMethodBeat.i(49345);
        // The true argument together with the callback asks the presenter for a fresh first page.
        presenter.requestPage(true, callback);
        AppMethodBeat.o(49345);
        AppMethodBeat.o(49407);
        AppMethodBeat.i(35234);
        taskScheduler.loadCategories(new CollageRefreshCallback(this));
        AppMethodBeat.o(35234);
        AppMethodBeat.o(35479);
    }

    @Override
    public void onAttach(Context activity) {
        AppMethodBeat.i(35454);
        super.onAttach(activity);
        // The channel is observed with this fragment as owner, so delivery follows the fragment's
        // lifecycle.
        AppMethodBeat.i(35460);
        // 订阅红点消息
        EventBus.get()
                .with("show_red_dot")
                .observe(this, new CollageChangeObserver(this));
        AppMethodBeat.o(35460);
        AppMethodBeat.o(35454);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState) {
        AppMethodBeat.i(35217);
        // Keeps rootView across view recreation. On reuse it is first detached from its old
        // parent, because a view with a parent cannot be returned and added again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_collage_page, null);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        initTopic();
        initView();
        initData();
        AppMethodBeat.o(35217);
        return rootView;
    }

    private void initTopic() {
        AppMethodBeat.i(35438);
        Bundle bundle = getArguments();
        // topicKey stays null when the fragment has no arguments or no "topicKey" entry.
        if (bundle != null) {
            topicKey = bundle.getString("topicKey");
        }
        AppMethodBeat.o(35438);
    }

    private void initView() {
        AppMethodBeat.i(35428);
        AppMethodBeat.i(35435);
        // The header stays in the reused list adapter, so it is only created the first time.
        boolean headerMissing = tableLayout == null;
        View headerView = headerMissing
                ? LayoutInflater.from(getContext()).inflate(R.layout.header_new_home_page, null) : null;
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.refresh_swipe_layout_background);
        FollowThemeHelper.applyRefreshColors(swipeRefreshLayout);
        // On a rebuilt view the old tableLayout is kept, because its header is still in the reused
        // adapter.
        if (headerMissing) {
            tableLayout = headerView.findViewById(R.id.table_layout);
        }
        toTopImage = rootView.findViewById(R.id.img_to_top);
        toTopImage.setOnClickListener(this);
        recommendListFragment = (HomeRecommendListFragment) getChildFragmentManager().findFragmentById(R.id.fragment);
        AppMethodBeat.i(49443);
        HomeRecommendListPresenter presenter = recommendListFragment.presenter;
        // The topic key only reaches the presenter if the presenter already exists at this point.
        if (presenter != null) {
            presenter.topicKey = topicKey;
        }
        AppMethodBeat.o(49443);
        AppMethodBeat.i(49344);
        recommendListFragment.getAdapter();
        if (headerMissing) {
            recommendListFragment.getAdapter().addHeaderView(headerView);
        }
        AppMethodBeat.o(49344);
        if (headerMissing) {
            // Negative start and end margins of 8dp widen the header past the list's side insets.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) headerView.getLayoutParams();
            layoutParams.setMarginStart(DisplayUtils.dpToPx(getContext(), -8));
            layoutParams.setMarginEnd(DisplayUtils.dpToPx(getContext(), -8));
            headerView.setLayoutParams(layoutParams);
        }
        topFunctionList = rootView.findViewById(R.id.rv_top_function);
        initListener();
        AppMethodBeat.o(35435);
        AppMethodBeat.o(35428);
    }

    private void initListener() {
        AppMethodBeat.i(35442);
        // The scroll listener gets this fragment and is attached to the child RecyclerView, so it
        // can react to list position.
        CollageScrollListener scrollListener = new CollageScrollListener(this);
        AppMethodBeat.i(49350);
        recommendListFragment.getMRecyclerView();
        recommendListFragment.getMRecyclerView().addOnScrollListener(scrollListener);
        AppMethodBeat.o(49350);
        AppMethodBeat.o(35442);
    }

    private void initData() {
        AppMethodBeat.i(35225);
        AppMethodBeat.i(35229);
        // Categories are requested from cache first and then from the network. Both paths can end
        // in updateCategories, whose equality check stops a second identical rebuild.
        taskScheduler.loadCache(28, null, new CollageLoadCallback(this));
        AppMethodBeat.o(35229);
        AppMethodBeat.i(35234);
        taskScheduler.loadCategories(new CollageRefreshCallback(this));
        AppMethodBeat.o(35234);
        AppMethodBeat.o(35225);
    }

    /**
     * Static wrapper around the private updateCategories, so other classes can apply a category
     * list.
     */
    public static void applyCategories(HomeCollageFragment fragment, List category) {
        AppMethodBeat.i(35531);
        fragment.updateCategories(category);
        AppMethodBeat.o(35531);
    }

    private void updateCategories(List category) {
        AppMethodBeat.i(35419);
        // A null or empty list leaves the current grid and strip untouched, so a failed or empty
        // load keeps what is shown.
        if (category == null || category.isEmpty()) {
            AppMethodBeat.o(35419);
            return;
        }

        // List.equals compares element by element. An identical list, such as the same data from
        // cache and then from the network, is ignored.
        if(categoryList != null && !categoryList.isEmpty()
                && categoryList.equals(category)) {
            AppMethodBeat.o(35419);
            return;
        }
        categoryList = category;
        CategoryAdapter categoryAdapter = new CategoryAdapter(category, this);
        topFunctionList.setAdapter(categoryAdapter);

        // The grid is cleared and rebuilt in full, while the strip just gets a new adapter.
        tableLayout.removeAllViews();
        int MAX_COLUMN = 4;
        int totalSize = categoryList.size();
        // Row count rounds up. For example, 10 categories give 10/4 = 2 rows, plus 1 because 10 %
        // 4 = 2, which makes 3 rows.
        int rowCounts = totalSize / MAX_COLUMN + (totalSize % MAX_COLUMN == 0 ? 0 : 1);
        TableRow tableRow;
        View view;
        int position;
        TopCategoryImageView icon;
        TextView name;
        for (int i = 0; i < rowCounts; i++) {
            tableRow = new TableRow(getContext());
            for (int j = 0; j < MAX_COLUMN; j++) {
                position = j + i * MAX_COLUMN;
                // In the last row of that example, positions 8 and 9 hold categories and 10 and 11
                // become empty cells. Those cells keep all rows four wide but have no tag or click
                // listener.
                if(position < totalSize) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.item_layout_home_category, null);
                    view.setOnClickListener(this);
                    CategoryData categoriesListBean = categoryList.get(position);
                    // The tag links the cell to its category for onClick and for findViewWithTag
                    // in setCategoryRedDot.
                    view.setTag(categoriesListBean);
                    icon = view.findViewById(R.id.iv_icon);
                    icon.setUrl(categoriesListBean.getCategoryImage());
                    name = view.findViewById(R.id.tv_title);
                    name.setText(categoriesListBean.getCategoryName());
                    tableRow.addView(view);
                } else {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.item_layout_home_category, null);
                    tableRow.addView(view);
                }
            }
            tableLayout.addView(tableRow);
        }
        List<RedDotData.Entry> entries = new ArrayList<>();
        for (CategoryData data : categoryList) {
            AppMethodBeat.i(49513);
            RedDotData.Entry entry = new RedDotData.Entry();
            // red dot ids of categories are offset by 100
            entry.id = data.getCategoryId() + 100;
            entry.config = data.getTrackPoint();
            entry.version = data.getTrackPointVersion();
            entry.clicked = false;
            String key = data.getKeyOrId();
            AppMethodBeat.i(49153);
            entry.key = key;
            AppMethodBeat.o(49153);
            AppMethodBeat.o(49513);
            entries.add(entry);
        }
        RedDotManager redDotManager = RedDotManager.instance.get();
        AppMethodBeat.i(49152);
        // New entries are registered as not clicked and then saved. The badges are then redrawn
        // from the manager's full entry list rather than from the local list.
        redDotManager.putEntries(entries, false);
        redDotManager.saveEntries();
        AppMethodBeat.o(49152);
        updateRedDots(RedDotManager.instance.get().entries);
        AppMethodBeat.o(35419);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(35448);
        super.onDestroy();
        swipeRefreshLayout.setOnRefreshListener(null);
        AppMethodBeat.o(35448);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(35423);
        super.onResume();
        updateRedDots(RedDotManager.instance.get().entries);
        // Hides the strip when the list is not away from the top, that is, when the grid header is
        // still mostly in view.
        if (!isRecommendAwayFromTop()) {
            topFunctionList.setVisibility(View.INVISIBLE);
        }
        AppMethodBeat.o(35423);
    }

    /**
     * Reads the window Y of list item 0, which is the header holding the grid, and compares it
     * with the height of the grid below the strip.
     */
    public final boolean isRecommendAwayFromTop() {
        AppMethodBeat.i(35489);
        AppMethodBeat.i(49431);
        int itemCount = recommendListFragment.getAdapter().getItemCount();
        int recommendTop;
        if (itemCount > 0) {
            RecyclerView.ViewHolder holder = recommendListFragment.getMRecyclerView().findViewHolderForAdapterPosition(0);
            if (holder != null) {
                int[] location = new int[2];
                holder.itemView.getLocationInWindow(location);
                recommendTop = location[1];
            } else {
                // A null holder means item 0 has no bound view, usually because it was scrolled
                // far off. -1 marks that case, which makes the method return true.
                recommendTop = -1;
            }
        } else {
            // With an empty list, recommendTop is 0. The result is then false whenever
            // funViewBottom is 0 or positive.
            recommendTop = 0;
        }
        AppMethodBeat.o(49431);
        int funViewBottom = tableLayout.getBottom() - topFunctionList.getBottom();
        // Example: with a top of 150 and funViewBottom of 300, |150| < 300 makes check true, so
        // the method returns false.
        boolean check = recommendTop != -1 && (funViewBottom == 0 || Math.abs(recommendTop) < funViewBottom);
        AppMethodBeat.o(35489);
        return !check;
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(35468);
        // Grid cells reach the rl_category case only if the root view of item_layout_home_category
        // has that id.
        switch (view.getId()) {
            case R.id.img_to_top:
                AppMethodBeat.i(49356);
                recommendListFragment.getMRecyclerView().scrollToPosition(0);
                AppMethodBeat.o(49356);
                break;
            case R.id.rl_category:
                long clickTime = System.currentTimeMillis();
                // A second category click within 300 ms is dropped. It is still tracked, and the
                // method marker is closed before returning.
                if (clickTime - lastClickTime < 300) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    AppMethodBeat.o(35468);
                    return;
                }
                lastClickTime = clickTime;
                CategoryData vo = (CategoryData)view.getTag();
                if(vo != null) {
                    // The report records whether the "new" badge was showing at the time of the
                    // click, before the lines below hide it.
                    EventReporter.instance.reportHomepageClick(vo.getKeyOrId(),
                            view.findViewById(R.id.iv_icon_new).getVisibility() == View.VISIBLE);
                    RedDotManager.instance.get().markRead(vo.getCategoryId() + 100);
                    setCategoryRedDot(vo.getCategoryId() + 100, false);
                    if (!TextUtils.isEmpty(vo.getCategoryUrl())) {
                        String categoryUrl = vo.getCategoryUrl();
                        // For type 2, the category image, and the topic key if present, are
                        // appended as query parameters, so a URL like x?a=1 becomes
                        // x?a=1&image_url=...&topicKey=....
                        if (vo.getCategoryType() == 2) {
                            Uri.Builder uri = Uri.parse(categoryUrl).buildUpon();
                            uri.appendQueryParameter("image_url", vo.getCategoryImage());
                            if (!TextUtils.isEmpty(topicKey)) {
                                uri.appendQueryParameter("topicKey", topicKey);
                            }
                            categoryUrl = uri.toString();
                        }
                        AppMethodBeat.i(48656);
                        boolean handled = DeepLinkHelper.handleLinkWithDefaults(categoryUrl, "home_feature", 0, 4);
                        AppMethodBeat.o(48656);
                        // When the link helper does not handle the URL, an update dialog is shown
                        // instead.
                        if (!handled) {
                            new CheckUpdateDialog().showAsync(getFragmentManager(), "BaseDialogFragment");
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Every click that is not debounced is tracked once here.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(35468);
    }

    /**
     * Maps a red dot id back to its category by subtracting the same +100 offset, then shows the
     * badge or sets it to GONE. Ids that match no category, or a category with no grid cell,
     * change nothing.
     */
    public final void setCategoryRedDot(int redDotFlagId, boolean flag) {
        AppMethodBeat.i(35409);
        if(categoryList == null || categoryList.isEmpty()) {
            AppMethodBeat.o(35409);
            return;
        }
        CategoryData target = null;
        for (CategoryData vo : categoryList) {
            if(vo.getCategoryId() + 100 == redDotFlagId) {
                target = vo;
                break;
            }
        }
        if(target == null) {
            AppMethodBeat.o(35409);
            return;
        }
        // findViewWithTag matches by equals on the CategoryData, so only tagged cells can match
        // and empty placeholder cells never do.
        View view = tableLayout.findViewWithTag(target);
        if(view != null) {
            ImageView newImg = view.findViewById(R.id.iv_icon_new);
            newImg.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
        AppMethodBeat.o(35409);
    }

    /**
     * Applies each entry's hasRedDot state. Entries that belong to no category are ignored by
     * setCategoryRedDot.
     */
    public final void updateRedDots(List<RedDotData.Entry> entries) {
        AppMethodBeat.i(35240);
        for (RedDotData.Entry entry : entries) {
            setCategoryRedDot(entry.id, entry.hasRedDot());
        }
        AppMethodBeat.o(35240);
    }
}
