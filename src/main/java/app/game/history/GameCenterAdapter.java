/*
 * Drives a vertical list of game rows whose view type picks one of four layouts: a recent-history
 * row and a weekly row that each host a nested list, a plain channel row, and single game cards.
 * updateData inserts or replaces the history and normal rows near the top and rebuilds the game
 * cards after the last weekly row. addHistoryInner moves a launched game to the front of the
 * history row. setCurrentGame must run before reportGameLoad, which reads the game and start time
 * it saved, reports load and play durations, then clears both. Exposure reporting runs after a
 * delay from scheduleVisibilityCheck, and reportedPositions keeps each card position from being
 * reported twice.
 */
package app.game.history;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.res.ResourcesCompat;

import com.funnypuri.client.R;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.util.MainHandler;
import app.util.ImageLoadUtils;
import app.util2.CommonUtils;
import app.common.util.DisplayUtils;
import app.follow.diff.MultiItemAdapter;
import com.alnevia.view.adapter.BaseQuickAdapter;
import app.loadmore.view.ZalsaViaLoadMoreView;
import app.report.game.GameReporter;
import app.main.feature.game.provider.DataProvider;
import app.cache.model.GameEntity;
import app.game.util.GameListUtils;
import app.game.util.GamePrefs;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;

import java.util.ArrayList;
import java.util.List;

public class GameCenterAdapter extends MultiItemAdapter implements BaseQuickAdapter.OnItemClickListener {
    /**
     * These view type numbers are also compared against channel values: updateData checks
     * channelType against them, and the scans check item.channel against TYPE_WEEKLY.
     */
    private static final int TYPE_HISTORY = 0;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_WEEKLY = 2;
    private static final int TYPE_GAME = 3;
    /**
     * The constructor also assigns this view to loadMoreView, so it serves as the base adapter's
     * load-more footer.
     */
    public ZalsaViaLoadMoreView gameItemView;

    /**
     * GranularRoundedCorners takes top-left, top-right, bottom-right and bottom-left radii, so
     * only the top two corners of card images are rounded.
     */
    public Transformation cornerTransform;   // 圆角
    public int itemRadius;
    public int itemSpacing;
    /**
     * Reassigned on every bind of a history row, so it always points at the nested adapter of the
     * history row bound most recently.
     */
    public GameHistoryAdapter historyAdapter;
    /**
     * Set only when a weekly grid adapter is first created; later weekly binds reuse that adapter
     * without touching this field.
     */
    public GameHistoryAdapter gridAdapter;
    // 已上报曝光的位置
    public SparseArray<Boolean> reportedPositions = new SparseArray<>();

    // 标题背景的渐变色，按位置循环使用
    public int[][] gradientColors = {
            {R.color.game_one_start, R.color.game_one_end},
            {R.color.game_two_start, R.color.game_two_end},
            {R.color.game_three_start, R.color.game_three_end},
            {R.color.game_four_start, R.color.game_four_end},
            {R.color.game_five_start, R.color.game_five_end},
            {R.color.game_five_start, R.color.game_five_end},
    };

    public boolean historyReported;

    /**
     * Holds eight values, an x and y radius for each corner, as GradientDrawable expects. The
     * constructor leaves the top corners square and rounds the bottom ones by itemRadius, which is
     * the reverse of cornerTransform.
     */
    public float[] cornerRadii;

    /**
     * Registers one layout per view type and makes the adapter its own click listener. The radius
     * comes from a dimension resource, while the spacing is 12dp converted to pixels.
     */
    public GameCenterAdapter(Context context, List dataList) {
        super(context, null);
        setLayoutId(TYPE_HISTORY, R.layout.item_game_history_container);
        setLayoutId(TYPE_WEEKLY, R.layout.item_game_weekly_container);
        setLayoutId(TYPE_GAME, R.layout.item_game);
        setLayoutId(TYPE_NORMAL, R.layout.item_game_channel);
        setOnItemClickListener(this);
        itemRadius = context.getResources().getDimensionPixelSize(R.dimen.game_center_item_radius);
        DisplayUtils.dpToPx(this.context, 16);
        itemSpacing = DisplayUtils.dpToPx(this.context, 12);
        cornerTransform = new GranularRoundedCorners(itemRadius, itemRadius, 0, 0);
        // 设置圆角半径数组，按照 [左上，右上，右下，左下] 的顺序
        cornerRadii = new float[] { 0, 0, 0, 0, itemRadius, itemRadius, itemRadius, itemRadius };

        gameItemView = new ZalsaViaLoadMoreView(context);
        loadMoreView = gameItemView;
    }

    @Override
    public BaseQuickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void setNewData(List data) {
        super.setNewData(data);
    }

    public OnGameClickListener listener;
    /**
     * Wall-clock time of the last setCurrentGame call. reportGameLoad resets it to 0.
     */
    public long loadStartTime;     // 游戏加载时间

    /**
     * The listener is copied into each nested adapter when that adapter is created, so setting it
     * later does not reach nested adapters that already exist.
     */
    @FunctionalInterface
    public interface OnGameClickListener {
        void onGameClick(GameEntity game);
    }

    /**
     * 给历史和本周推荐列表绑定数据对象
     */
    public final GameHistoryAdapter bindHorizontalList(BaseQuickViewHolder helper, GameEntity game, boolean grid) {
        // The nested adapter is created once per row view and then reused on later binds, where
        // only its data is swapped. The layout manager, decoration and scroll listener are
        // therefore attached only once per list and are never stacked.
        RecyclerView horizontalList = helper.getView(R.id.horizontal_list);
        GameHistoryAdapter adapter = (GameHistoryAdapter) horizontalList.getAdapter();
        if (null == adapter) {
            adapter = new GameHistoryAdapter(context, game.gameList, this, grid);
            if (grid) {
                gridAdapter = adapter;
                // Two columns; the decoration below positions children by column parity.
                horizontalList.setLayoutManager(new GridLayoutManager(context, 2));
                horizontalList.addItemDecoration(new RecyclerView.ItemDecoration() {
                    public final int spacing = DisplayUtils.dpToPx(context, 12);

                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        // Positions 0 and 1 make up the first grid row and get no top gap; every
                        // later row gets a 10dp gap.
                        int position = parent.getChildAdapterPosition(view);
                        if (position / 2 == 0) {
                            outRect.top = DisplayUtils.dpToPx(context, 0);
                        } else {
                            outRect.top = DisplayUtils.dpToPx(context, 10);
                        }
                        // With spacing 36px, left-column items (even positions) get left 36 and
                        // right 18, and right-column items get left 72-54=18 and right 108-72=36.
                        // The outer edges are therefore 36 and the middle gap is 18+18.
                        outRect.left = spacing * (position % 2 + 1) - (position % 2) * spacing * 3 / 2;
                        outRect.right = spacing * 3 / 2 * (position % 2 + 1) - spacing * (position % 2 + 1);
                    }
                });
            } else {
                // 绑定历史列表
                horizontalList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            }
            adapter.bindToRecyclerView(horizontalList);
            adapter.listener = this.listener;

            // Each time the nested list stops scrolling, its own adapter reports the items now
            // visible in it.
            horizontalList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 触发可见性检查
                        GameHistoryAdapter historyAdapter = (GameHistoryAdapter) recyclerView.getAdapter();
                        historyAdapter.reportVisibleItems();
                    }
                }
            });
        }else {
            // For a reused list, only the data changes, and the listener copied earlier stays in
            // place.
            adapter.setNewData(game.gameList);
        }
        return adapter;
    }

    /**
     * Drives the one-second click debounce in onItemClick.
     */
    public long lastClickTime;
    public GameEntity currentGame;


    /**
     * 返回值为true表示上报一次成功
     */
    public boolean reportGameLoad() {
        // Returns false without reporting when no game was set, which includes a second call after
        // a successful one.
        if (currentGame == null) return false;
        long beginLoadTime = GamePrefs.INSTANCE.getGameLoadFinishedTime();
        // Load time is the finish time minus the click time, clamped at 0. Play time is now minus
        // the finish time, or 0 when no finish time is stored. For example, a click at 1000, a
        // finish at 4000 and now at 64000 give 3000 ms of loading and 60000 ms of play.
        long loadingDuration = beginLoadTime - loadStartTime;
        if (loadingDuration < 0) loadingDuration = 0;
        long gameDuration = beginLoadTime == 0 ? 0 : System.currentTimeMillis() - beginLoadTime;

        // The history row is updated before currentGame is cleared below.
        addHistoryInner(currentGame);

        GameReporter.instance.reportGameDuration(currentGame.getName(), loadingDuration, gameDuration);
        currentGame = null;
        loadStartTime = 0;

        return true;
    }

    /**
     * 将当前点击的游戏添加到历史记录的开头
     *
     * @param currentGame 当前点击的游戏实体
     */
    private void addHistoryInner(GameEntity currentGame) {
        if (currentGame == null)
            return;

        // 复制当前游戏作为历史记录条目
        GameEntity gameEntity = GameListUtils.INSTANCE.copyGameEntity(currentGame);

        // The history row is expected at data index 0, which is where updateData and the fallback
        // branch below insert it.
        GameEntity find = (GameEntity) this.getItem(0);

        // When a history row has already bound, its nested adapter holds the live list. The new
        // list is built from that data and written back to find.gameList so later rebinds show the
        // same entries, and the list then scrolls to the new first entry.
        if (historyAdapter != null) {
            if (find != null && find.isLocalChannel()) {
                GameHistoryAdapter adapter = historyAdapter;
                ArrayList<GameEntity> data = new ArrayList<>(adapter.getData());
                List<GameEntity> list = GameListUtils.INSTANCE.processAndLimitHistoryList(data, gameEntity);
                adapter.setNewData(list);
                find.gameList = adapter.getData();
                adapter.recyclerView.getLayoutManager().smoothScrollToPosition(adapter.recyclerView, null, 0);
                scheduleVisibilityCheck();
            }
        }else {
            // Without a nested adapter, the row's own list is edited in place. indexOf relies on
            // GameEntity equality to drop an earlier copy before the game is put first, and the
            // result is saved.
            if (find != null && find.isLocalChannel() && find.gameList != null) {
                int index = find.gameList.indexOf(gameEntity);
                if (index != -1) {
                    find.gameList.remove(index);
                }
                find.gameList.add(0, gameEntity);
                GameListUtils.INSTANCE.saveHistoryList(find.gameList);
            }else {
                // With no history row at the top, a new "Recent" row holding just this game is
                // inserted at index 0 with channel 0.
                ArrayList<GameEntity> gameEntities = new ArrayList<>();
                gameEntities.add(gameEntity);
                GameEntity game = new GameEntity();
                game.channel = 0;
                game.channelType = 0;
                game.setName("Recent");
                game.gameList = gameEntities;
                addData(0, game);
                scheduleVisibilityCheck();
            }
        }
        // Runs on every path past the null check, even when neither history branch changed a row.
        DataProvider.INSTANCE.updateHistoryEntity(gameEntity);
    }

    /**
     * Only the row views currently attached are visited. Rows with a nested list pass the flag to
     * that adapter, and every other row toggles the animation of its icon.
     */
    public void setItemsHidden(boolean hidden) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            RecyclerView horizontalList = child.findViewById(R.id.horizontal_list);
            if (null != horizontalList) {
                GameHistoryAdapter historyAdapter = (GameHistoryAdapter) horizontalList.getAdapter();
                if (null != historyAdapter) {
                    historyAdapter.updatePlayback(hidden, false);
                }
            } else {
                ImageView gif = child.findViewById(R.id.icon);
                CommonUtils.toggleGifAnimation(gif, hidden);
            }
        }
    }

    /**
     * Every call posts its own run, so calls made close together each report. Card exposures are
     * still deduplicated through reportedPositions.
     */
    public void scheduleVisibilityCheck() {
        // 延迟执行以确保 UI 已经更新
        MainHandler.postDelayed2(this::reportVisibleGames, 2000);
    }

    public void reportVisibleGames() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) return;

        // The cast holds for LinearLayoutManager and its subclass GridLayoutManager; any other
        // layout manager throws ClassCastException here.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        // Subtracting the header count turns adapter positions into data indices. With nothing
        // visible, both finders return -1, and the loop below then runs from 0 to a negative bound
        // and does nothing.
        int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition() - getHeaderLayoutCount();
        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition() - getHeaderLayoutCount();

        if (firstVisibleItem > lastVisibleItem) {
            return;
        }

        // 上报可见游戏
        if (firstVisibleItem < 0) {
            // When only header rows are visible, the first index is negative and is clamped to the
            // first data row.
            firstVisibleItem = 0;
        }
        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
            GameEntity item = (GameEntity) getItem(i);
            if (null == item) continue;
            
            if (item.channel == TYPE_WEEKLY) {
                // 本周推荐（容器类型，不上报）
                continue;
            }
            
            if (item.isLocalChannel() || item.isNormalChannel()) {
                // 历史或常用
                View itemView = layoutManager.findViewByPosition(i + getHeaderLayoutCount());
                // The row lies within the visible range found above, so its view is looked up
                // through the same header offset.
                RecyclerView horizontalList = itemView.findViewById(R.id.horizontal_list);
                if (null != horizontalList) {
                    GameHistoryAdapter historyAdapter = (GameHistoryAdapter) horizontalList.getAdapter();
                    if (null != historyAdapter) {
                        historyAdapter.reportVisibleItems();
                    }
                }
            } else {
                // 具体游戏，上报曝光
                Boolean contains = reportedPositions.get(item.position);
                // The key is item.position, not the list index, so a card with an already reported
                // position is skipped even after the list is rebuilt.
                if (contains == null || !contains) {
                    // 记录已上报曝光的位置
                    reportedPositions.put(item.position, true);
                    
                    // Positions are reported one-based: position 0 is sent as 1.
                    GameReporter.instance.reportExposure(item.channel, item.position + 1, item.getName());
                }
            }
        }
    }


    /**
     * 绑定标题
     */
    public final void bindTitle(BaseQuickViewHolder helper, GameEntity item) {
        String name = item.getName();
        helper.setText(R.id.title, name);
    }

    public void setCurrentGame(GameEntity gameEntity) {
        // A null game is ignored, and the previous game and start time are kept.
        if (gameEntity == null) return;
        this.currentGame = gameEntity;
        this.loadStartTime = System.currentTimeMillis();
    }

    /**
     * 更新列表数据：用于局部请求的数据更新
     * @param channelType TYPE_HISTORY(0):历史 TYPE_NORMAL(1):常用 TYPE_GAME(3):游戏列表（追加到列表中）
     * @param dataList 数据list
     */
    public void updateData(int channelType, List<GameEntity> dataList) {
        if (channelType == TYPE_HISTORY) {
            // 创建历史频道
            addData(0, GameListUtils.createCategory(channelType, dataList));
            scheduleVisibilityCheck();
        } else if (channelType == TYPE_NORMAL) {
            // 创建常用频道
            GameEntity gameEntity = GameListUtils.createCategory(channelType, dataList);
            // 取出当前
            GameEntity find0 = (GameEntity) getItem(0);
            // When a history row occupies index 0, the normal row belongs at index 1. It is
            // refreshed in place if it already exists, and inserted otherwise.
            if (find0 != null && find0.isLocalChannel()) {
                GameEntity find1 = (GameEntity) getItem(1);
                if (find1 != null && find1.isNormalChannel()) {
                    find1.gameList = dataList;
                    updateItem(1, find1);
                }else {
                    addData(1, gameEntity);
                    scheduleVisibilityCheck();
                }
            }else if (find0 != null && find0.isNormalChannel()) {
                find0.gameList = dataList;
                updateItem(0, find0);
            }else {
                // With neither row at the top, the normal row becomes the first data row.
                addData(0, gameEntity);
                scheduleVisibilityCheck();
            }
        } else if (channelType == TYPE_GAME) {
            ArrayList<GameEntity> gameEntities = new ArrayList<>(getData());
            List<GameEntity> dataCache = gameEntities;
            int lastCategoryIndex = -1;
            // Finds the index of the last weekly row; everything after it counts as game cards.
            for (int i = 0; i < gameEntities.size(); i++) {
                if (gameEntities.get(i).channel == TYPE_WEEKLY) {
                    lastCategoryIndex = i;
                }
            }
            // With no weekly row, a category built from TYPE_GAME with a null list is appended,
            // and the games follow it. Only this first build schedules a visibility check.
            if (lastCategoryIndex == -1) {
                List<GameEntity> choiceList = null;
                gameEntities.add(GameListUtils.createCategory(channelType, choiceList));
            }else {
                // The list is cut after the last weekly row, so a new batch replaces the earlier
                // cards rather than adding to them. For example, [history, normal, weekly, g1, g2]
                // with new games n1 and n2 becomes [history, normal, weekly, n1, n2].
                dataCache = gameEntities.subList(0, lastCategoryIndex + 1);
            }
            
            dataCache.addAll(dataList);

            setNewData(dataCache);            
            if (lastCategoryIndex == -1) {
                scheduleVisibilityCheck();
            }
        }
    }

    // 替换指定位置的数据并刷新该条目
    private void updateItem(int index, GameEntity item) {
        getData().set(index, item);
        // Data indices are shifted by the header count to reach adapter positions.
        notifyItemChanged(getHeaderLayoutCount() + index);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void convert(BaseQuickViewHolder helper, Object data) {
        GameEntity item = (GameEntity) data;
        switch (helper.getItemViewType()) {
            case TYPE_HISTORY: {
                bindTitle(helper, item);
                // 交接数据绑定工作
                historyAdapter = bindHorizontalList(helper, item, false);
                break;
            }
            case TYPE_NORMAL: {
                bindTitle(helper, item);
                break;
            }
            case TYPE_WEEKLY: {
                bindTitle(helper, item);
                // The grid adapter is returned but not stored here; gridAdapter is set only when
                // it is created.
                bindHorizontalList(helper, item, true);
                break;
            }
            case TYPE_GAME: {
                helper.setText(R.id.title, item.getName());
                // item.position chooses the card's column out of three: 0 gets the outer margin on
                // the start side, 1 gets 7dp on both sides, and 2 gets the outer margin on the end
                // side. For example, position 4 gives 1, the middle column.
                int index = item.position % 3;
                if (index == 0) {
                    ((RecyclerView.LayoutParams)helper.getView(R.id.game_item).getLayoutParams()).setMarginStart(itemSpacing);
                    ((RecyclerView.LayoutParams)helper.getView(R.id.game_item).getLayoutParams()).setMarginEnd(DisplayUtils.dpToPx(context, 2));
                } else if(index == 1){
                    ((RecyclerView.LayoutParams)helper.getView(R.id.game_item).getLayoutParams()).setMarginStart(DisplayUtils.dpToPx(context, 7));
                    ((RecyclerView.LayoutParams)helper.getView(R.id.game_item).getLayoutParams()).setMarginEnd(DisplayUtils.dpToPx(context, 7));
                } else{
                    ((RecyclerView.LayoutParams)helper.getView(R.id.game_item).getLayoutParams()).setMarginStart(DisplayUtils.dpToPx(context, 2));
                    ((RecyclerView.LayoutParams)helper.getView(R.id.game_item).getLayoutParams()).setMarginEnd(itemSpacing);
                }
                ImageView view = helper.getView(R.id.icon);
                String icon = item.getImage();
                // A non-empty gif or video address is loaded in place of the static image, with
                // the default icon as a fallback.
                ImageLoadUtils.loadObjectImage(view, !TextUtils.isEmpty(item.getGifOrVideo())? item.getGifOrVideo() : icon, R.drawable.ic_game_default, 0, cornerTransform);

                // 设置标题背景
                View titleView = helper.getView(R.id.title);
                // The card's position picks its title gradient, so neighbouring cards cycle
                // through the color rows.
                setGradientBackground(titleView, item.position);

                break;
            }
        }

        // Applied to rows of every view type, not only game cards.
        CommonUtils.applyTouchAnimation(helper.itemView);
    }

    private void setGradientBackground(View view, int position) {
        // 根据位置选择渐变色
        int color1Res = 0;
        int color2Res = 0;
        if (context != null && context.getResources() != null) {
            // Colors cycle by position; with six rows, position 7 uses row 1. Negative positions
            // use row 0, and without resources both colors stay 0.
            int colorIndex = position >= 0 ? position % gradientColors.length : 0;
            color1Res = ResourcesCompat.getColor(context.getResources(), gradientColors[colorIndex][0], null);
            color2Res = ResourcesCompat.getColor(context.getResources(), gradientColors[colorIndex][1], null);
        }

        float[] cornerRadii = this.cornerRadii; // 获取圆角

        if (view == null) return;

        android.graphics.drawable.GradientDrawable gradientDrawable = new android.graphics.drawable.GradientDrawable();
        gradientDrawable.setShape(android.graphics.drawable.GradientDrawable.RECTANGLE);
        gradientDrawable.setOrientation(android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT);
        gradientDrawable.setGradientType(android.graphics.drawable.GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setColors(new int[]{color1Res, color2Res});

        // 设置圆角
        if (cornerRadii != null) {
            gradientDrawable.setCornerRadii(cornerRadii);
        }

        view.setBackground(gradientDrawable);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks within one second of the last accepted click are dropped. Math.abs also drops
        // clicks when the clock has moved backwards by less than a second.
        if (Math.abs(System.currentTimeMillis() - this.lastClickTime) < 1000L) {
            return;
        }
        // The listener passes a data index, so the header count is added before looking up the
        // view type. Only game cards go on.
        if (getItemViewType(getHeaderLayoutCount() + position) != TYPE_GAME) {
            return;
        }
        // Only accepted clicks update the timestamp, so ignored clicks do not extend the debounce
        // window.
        lastClickTime = System.currentTimeMillis();
        // The click is handed to ClickTask with the data index and runs 200 ms later on the main
        // handler.
        MainHandler.postDelayed2(new ClickTask(this, position), 200);
    }

    /** Ends the current load-more request, so the next bound last row may ask again. */
    public void stopLoading() {
        loading = false;
    }
}
