package com.alnevia.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.loadmore.view.LoadMoreView;
import app.loadmore.view.ZalsaViaLoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a data list, with optional header and footer rows, an empty view
 * shown while the list has no items, and a load-more row at the end. Subclasses bind each item
 * in convert(holder, item); rows are made from layoutResId unless onCreateDefViewHolder is
 * overridden. (No anonymous classes here: BaseQuickAdapter$3 and $5 are separate files.)
 */
public abstract class BaseQuickAdapter<T, K extends BaseQuickViewHolder> extends RecyclerView.Adapter<K> {
    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int FOOTER_VIEW = 0x00000333;
    public static final int EMPTY_VIEW = 0x00000555;

    public Context context;
    public Context mContext;
    public LayoutInflater layoutInflater;
    public int layoutResId;
    public List<T> data;

    public LinearLayout headerLayout;
    public LinearLayout footerLayout;
    public FrameLayout emptyLayout;
    public boolean useEmpty = true;
    public boolean headerFooterEmpty;

    public LoadMoreView loadMoreView;
    public RequestLoadMoreListener loadMoreListener;
    /** Asked for the next page when no loadMoreListener is set. */
    public FlowItemSource flowItemSource;
    public boolean loadMoreEnabled = true;
    /** Whether bindChildClickListener may install a child-click listener. */
    public boolean childClickEnabled = true;
    /** Rows fade in the first time they appear. */
    public boolean animationEnabled;
    private int lastAnimatedPosition = -1;
    public boolean loading;
    public RecyclerView recyclerView;

    public OnItemClickListener onItemClickListener;
    public OnItemChildClickListener onItemChildClickListener;
    public OnItemChildClickListener2 childClickListener2;
    public OnItemLongClickListener onItemLongClickListener;
    public OnItemChildLongClickListener onItemChildLongClickListener;

    /** Rows come from onCreateDefViewHolder, which the subclass overrides. */
    public BaseQuickAdapter(Context context, List<T> data) {
        this(context, 0, data);
    }

    public BaseQuickAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.mContext = context;
        this.layoutInflater = context == null ? null : LayoutInflater.from(context);
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
        this.loadMoreView = new ZalsaViaLoadMoreView(context);
    }

    //<editor-fold desc="Binding">
    /** Binds one item to its row. */
    public abstract void convert(K holder, T item);

    /** Binds a partial change; by default the whole row is bound again. */
    public void convertPayloads(K holder, T item, List<Object> payloads) {
        convert(holder, item);
    }

    /** The row view holder for one item type; by default made from layoutResId. */
    public K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(inflate(layoutResId, parent));
    }

    public View inflate(int layoutResId, ViewGroup parent) {
        LayoutInflater inflater = layoutInflater != null ? layoutInflater : LayoutInflater.from(parent.getContext());
        return inflater.inflate(layoutResId, parent, false);
    }

    @SuppressWarnings("unchecked")
    public K createHolder(View view) {
        return (K) new BaseQuickViewHolder(view);
    }

    /** The view type of a data row; 0 unless a subclass has several. */
    public int getDefaultItemViewType(int position) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
            mContext = context;
            layoutInflater = LayoutInflater.from(context);
        }
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
                holder = createHolder(detach(headerLayout));
                break;
            case FOOTER_VIEW:
                holder = createHolder(detach(footerLayout));
                break;
            case EMPTY_VIEW:
                holder = createHolder(detach(emptyLayout));
                break;
            case LOADING_VIEW:
                holder = createHolder(inflate(loadMoreView.getLayoutResId(), parent));
                // A click on the fail row tries the page again.
                holder.itemView.setOnClickListener(v -> {
                    if (loadMoreView.loadMoreStatus == LoadMoreView.STATUS_FAIL) {
                        loadMore();
                    }
                });
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                bindViewClickListener(holder);
                break;
        }
        holder.adapter = this;
        return holder;
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    /** Sends row clicks and long clicks to the item listeners. */
    public void bindViewClickListener(final K holder) {
        if (holder == null) {
            return;
        }
        View view = holder.itemView;
        // A row tap goes to the second child-click listener (BaseRefreshFragment's), unless an
        // item-click listener is set.
        if (childClickListener2 != null) {
            view.setOnClickListener(new BaseQuickAdapter$5(this, holder));
        }
        if (onItemClickListener != null) {
            view.setOnClickListener(v -> {
                int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                if (position >= 0 && onItemClickListener != null) {
                    onItemClickListener.onItemClick(this, v, position);
                }
            });
        }
        if (childClickListener2 != null && onItemClickListener == null) {
            view.setOnClickListener(new BaseQuickAdapter$5(this, holder));
        }
        if (onItemLongClickListener != null) {
            view.setOnLongClickListener(v -> {
                int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                return position >= 0 && onItemLongClickListener != null
                        && onItemLongClickListener.onItemLongClick(this, v, position);
            });
        }
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        // Binding the last row (the load-more row) asks for the next page.
        autoLoadMore(position);
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                loadMoreView.convert(holder);
                break;
            default:
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }

    @Override
    public void onBindViewHolder(K holder, int position, List<Object> payloads) {
        int viewType = holder.getItemViewType();
        if (payloads.isEmpty() || viewType == HEADER_VIEW || viewType == FOOTER_VIEW
                || viewType == EMPTY_VIEW || viewType == LOADING_VIEW) {
            onBindViewHolder(holder, position);
            return;
        }
        convertPayloads(holder, getItem(position - getHeaderLayoutCount()), payloads);
    }
    //</editor-fold>

    //<editor-fold desc="Counts and types">
    public boolean hasEmptyView() {
        return emptyLayout != null && emptyLayout.getChildCount() > 0 && useEmpty && data.isEmpty();
    }

    public int getEmptyViewCount() {
        return hasEmptyView() ? 1 : 0;
    }

    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getHeaderCount() {
        return getHeaderLayoutCount();
    }

    public int getFooterLayoutCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterCount() {
        return getFooterLayoutCount();
    }

    private RequestLoadMoreListener currentLoadMoreListener() {
        return loadMoreListener != null ? loadMoreListener : flowItemSource;
    }

    public int getLoadMoreViewCount() {
        if (currentLoadMoreListener() == null || !loadMoreEnabled || data.isEmpty()) {
            return 0;
        }
        if (loadMoreView.loadMoreStatus == LoadMoreView.STATUS_END && loadMoreView.loadEndGone) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        if (hasEmptyView()) {
            return (headerFooterEmpty ? getHeaderLayoutCount() + getFooterLayoutCount() : 0) + 1;
        }
        return getHeaderLayoutCount() + data.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (hasEmptyView()) {
            boolean header = headerFooterEmpty && getHeaderLayoutCount() == 1;
            if (header && position == 0) {
                return HEADER_VIEW;
            }
            int emptyPosition = header ? 1 : 0;
            return position == emptyPosition ? EMPTY_VIEW : FOOTER_VIEW;
        }
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int index = position - headers;
        if (index < data.size()) {
            return getDefaultItemViewType(index);
        }
        index -= data.size();
        return index < getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }
    //</editor-fold>

    //<editor-fold desc="Data">
    public List<T> getData() {
        return data;
    }

    /** The item at a data index, or null outside the list. */
    public T getItem(int position) {
        if (position >= 0 && position < data.size()) {
            return data.get(position);
        }
        return null;
    }

    /** Replaces the whole list; load-more starts over. */
    public void setNewData(List<T> newData) {
        data = newData == null ? new ArrayList<T>() : newData;
        lastAnimatedPosition = -1;
        if (currentLoadMoreListener() != null) {
            loadMoreEnabled = true;
            loading = false;
            loadMoreView.loadMoreStatus = LoadMoreView.STATUS_NOT_LOADING;
        }
        notifyDataSetChanged();
    }

    public void setData(List<T> newData) {
        setNewData(newData);
    }

    public void addData(T item) {
        data.add(item);
        notifyItemInserted(data.size() + getHeaderLayoutCount() - 1);
    }

    public void addData(int position, T item) {
        data.add(position, item);
        notifyItemInserted(position + getHeaderLayoutCount());
    }

    public void addData(Collection<? extends T> items) {
        data.addAll(items);
        notifyItemRangeInserted(data.size() - items.size() + getHeaderLayoutCount(), items.size());
    }

    /** Removes the item at a data index and moves the rows after it up. */
    public void remove(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        data.remove(position);
        int row = position + getHeaderLayoutCount();
        notifyItemRemoved(row);
        notifyItemRangeChanged(row, data.size() - position);
    }

    /** notifyItemChanged for a data index (headers counted in). */
    public void notifyItemChanged2(int position) {
        notifyItemChanged(position + getHeaderLayoutCount());
    }
    //</editor-fold>

    //<editor-fold desc="Header, footer and empty views">
    public int addHeaderView(View header) {
        return addHeaderView(header, -1, LinearLayout.VERTICAL);
    }

    /** Adds a header at index (-1: last) of the header row, which lays them out in orientation. */
    public int addHeaderView(View header, int index, int orientation) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            if (orientation == LinearLayout.VERTICAL) {
                headerLayout.setOrientation(LinearLayout.VERTICAL);
                headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                headerLayout.setOrientation(LinearLayout.HORIZONTAL);
                headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        if (index < 0 || index > headerLayout.getChildCount()) {
            index = headerLayout.getChildCount();
        }
        headerLayout.addView(header, index);
        if (headerLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
        return index;
    }

    public int addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = new LinearLayout(footer.getContext());
            footerLayout.setOrientation(LinearLayout.VERTICAL);
            footerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        footerLayout.addView(footer);
        if (footerLayout.getChildCount() == 1) {
            notifyItemInserted(getHeaderLayoutCount() + data.size());
        }
        return footerLayout.getChildCount() - 1;
    }

    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        emptyLayout.addView(emptyView);
        useEmpty = true;
        notifyDataSetChanged();
    }

    public void setUseEmpty(boolean useEmpty) {
        this.useEmpty = useEmpty;
    }
    //</editor-fold>

    //<editor-fold desc="Load more">
    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    /** Turns load-more on: when the last row is bound the listener is asked for more. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        this.loadMoreEnabled = true;
        this.loading = false;
        if (this.recyclerView == null) {
            this.recyclerView = recyclerView;
        }
    }

    public void setLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        setOnLoadMoreListener(listener, recyclerView);
    }

    public void setEnableLoadMore(boolean enable) {
        int before = getLoadMoreViewCount();
        loadMoreEnabled = enable;
        int after = getLoadMoreViewCount();
        int row = getHeaderLayoutCount() + data.size() + getFooterLayoutCount();
        if (before == 1 && after == 0) {
            notifyItemRemoved(row);
        } else if (before == 0 && after == 1) {
            loadMoreView.loadMoreStatus = LoadMoreView.STATUS_NOT_LOADING;
            notifyItemInserted(row);
        }
    }

    public void setLoadMoreEnabled(boolean enable) {
        setEnableLoadMore(enable);
    }

    private void autoLoadMore(int position) {
        if (getLoadMoreViewCount() == 0 || position < getItemCount() - preLoadNumber) {
            return;
        }
        if (loadMoreView.loadMoreStatus != LoadMoreView.STATUS_NOT_LOADING) {
            return;
        }
        // The row being bound shows the loading state, so no change needs announcing.
        requestMore();
    }

    /** Shows the loading row and asks the listener for the next page, once at a time. */
    public void loadMore() {
        if (requestMore()) {
            notifyLoadMoreRow();
        }
    }

    private boolean requestMore() {
        final RequestLoadMoreListener listener = currentLoadMoreListener();
        if (loading || listener == null) {
            return false;
        }
        loading = true;
        loadMoreView.loadMoreStatus = LoadMoreView.STATUS_LOADING;
        if (recyclerView != null) {
            recyclerView.post(listener::onLoadMoreRequested);
        } else {
            listener.onLoadMoreRequested();
        }
        return true;
    }

    private void notifyLoadMoreRow() {
        if (getLoadMoreViewCount() == 1) {
            notifyItemChanged(getHeaderLayoutCount() + data.size() + getFooterLayoutCount());
        }
    }

    public boolean isLoading() {
        return loading;
    }

    /** The page has come in; more may follow. */
    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loading = false;
        loadMoreView.loadMoreStatus = LoadMoreView.STATUS_NOT_LOADING;
        notifyLoadMoreRow();
    }

    /** No more pages: the end row shows unless gone is true. */
    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loading = false;
        loadMoreView.loadEndGone = gone;
        loadMoreView.loadMoreStatus = LoadMoreView.STATUS_END;
        if (gone) {
            notifyItemRemoved(getHeaderLayoutCount() + data.size() + getFooterLayoutCount());
        } else {
            notifyLoadMoreRow();
        }
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** The page failed: the fail row shows, and a click on it tries again. */
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loading = false;
        loadMoreView.loadMoreStatus = LoadMoreView.STATUS_FAIL;
        notifyLoadMoreRow();
    }

    /** Sends child clicks to listener; recyclerView is kept if none is known yet. */
    public void bindChildClickListener(OnItemChildClickListener listener, RecyclerView recyclerView) {
        if (childClickEnabled) {
            onItemChildClickListener = listener;
        }
        // A second-kind listener hears the row taps too (BaseQuickAdapter$5).
        if (childClickEnabled && listener instanceof OnItemChildClickListener2) {
            childClickListener2 = (OnItemChildClickListener2) listener;
        }
        if (this.recyclerView == null) {
            this.recyclerView = recyclerView;
        }
    }

    public void setAnimationEnabled(boolean enabled) {
        animationEnabled = enabled;
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int type = holder.getItemViewType();
        if (!animationEnabled || type == HEADER_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW || type == LOADING_VIEW) {
            return;
        }
        int position = holder.getLayoutPosition();
        if (position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            holder.itemView.setAlpha(0f);
            holder.itemView.animate().alpha(1f).setDuration(300L).start();
        }
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }
    //</editor-fold>

    //<editor-fold desc="Listeners">
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    public void setOnItemChildClickListener2(OnItemChildClickListener2 listener) {
        childClickListener2 = listener;
    }

    public OnItemChildClickListener2 getOnItemChildClickListener2() {
        return childClickListener2;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    /** A child-click listener held apart from onItemChildClickListener. */
    public interface OnItemChildClickListener2 extends OnItemChildClickListener {
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /** Names the callers use for the same listeners. */
    public interface ItemClickListener extends OnItemClickListener {
    }

    public interface ChildClickListener extends OnItemChildClickListener {
    }

    public interface ItemLongClickListener extends OnItemLongClickListener {
    }

    /** A load-more listener whose callback is onLoadMore. */
    public interface AdapterListener extends RequestLoadMoreListener {
        void onLoadMore();

        @Override
        default void onLoadMoreRequested() {
            onLoadMore();
        }
    }

    /** A load-more listener whose callback is loadData. */
    public interface FlowItemSource extends RequestLoadMoreListener {
        void loadData();

        @Override
        default void onLoadMoreRequested() {
            loadData();
        }
    }
    //</editor-fold>

    //<editor-fold desc="release and counting (dups3)">
    /** Items appended by page loads since this adapter was made. */
    public int loadedCount;

    public void addLoadedCount(int count) {
        loadedCount += count;
    }

    /** Drops the listeners and the list this adapter was bound to, when its screen goes away. */
    public void destroy() {
        onItemClickListener = null;
        onItemChildClickListener = null;
        childClickListener2 = null;
        onItemLongClickListener = null;
        onItemChildLongClickListener = null;
        loadMoreListener = null;
        flowItemSource = null;
        recyclerView = null;
    }
    //</editor-fold>

    /** Sets the tip shown by the "load end" footer (the default footer's end text). */
    public void setEmptyText(String text) {
        if (this.loadMoreView instanceof ZalsaViaLoadMoreView) {
            ((ZalsaViaLoadMoreView) this.loadMoreView).endTip = text;
        }
    }

    //<editor-fold desc="preload distance and short lists (feed2)">
    /** How many rows before the end binding one asks for the next page; 1 means the last row. */
    public int preLoadNumber = 1;

    public void setPreLoadNumber(int preLoadNumber) {
        if (preLoadNumber > 1) {
            this.preLoadNumber = preLoadNumber;
        }
    }

    public void setPreloadNumber(int preloadNumber) {
        setPreLoadNumber(preloadNumber);
    }

    /**
     * Load-more stays off while the rows do not fill the list: it is turned off now and turned
     * back on after the next layout only when the first or last row is not fully visible.
     */
    public void disableLoadMoreIfNotFullPage() {
        setEnableLoadMore(false);
        final RecyclerView list = recyclerView;
        if (list == null || !(list.getLayoutManager() instanceof androidx.recyclerview.widget.LinearLayoutManager)) {
            return;
        }
        final androidx.recyclerview.widget.LinearLayoutManager manager = (androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager();
        list.postDelayed(() -> {
            if (manager.findLastCompletelyVisibleItemPosition() + 1 != getItemCount()
                    || manager.findFirstCompletelyVisibleItemPosition() != 0) {
                setEnableLoadMore(true);
            }
        }, 50);
    }
    //</editor-fold>
}
