/*
 * The caller sets loadMoreStatus, and optionally paddingBottom, before convert binds a holder. A
 * subclass only supplies ids, and convert turns the state views on and off from them.
 */
package app.loadmore.view;

import com.alnevia.view.adapter.BaseQuickViewHolder;

/**
 * 加载更多视图的抽象类
 * 子类提供布局及加载中、加载失败、加载结束对应的视图 id，本类根据 {@link #loadMoreStatus} 切换它们的显示
 */
public abstract class LoadMoreView {

    /**
     * 加载更多的状态：未加载、正在加载、加载失败、加载结束
     */
    public static final int STATUS_NOT_LOADING = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;
    /**
     * Starts as STATUS_NOT_LOADING, in which convert hides all three state views.
     */
    public int loadMoreStatus = STATUS_NOT_LOADING;

    public boolean loadEndGone = false;
    public int paddingBottom = 0;

    public abstract int getLayoutResId();

    public abstract int getLoadingViewId();

    public abstract int getLoadFailViewId();

    /**
     * Returning 0 means there is no end view, and convert then never touches it.
     */
    public abstract int getLoadEndViewId();

    public void convert(BaseQuickViewHolder holder) {
        // A status outside 1 to 4 matches no case, so the holder's view visibility is left as it
        // was.
        switch (loadMoreStatus) {
            case STATUS_LOADING:
                holder.setVisibleOrInvisible(getLoadingViewId(), true);
                holder.setVisibleOrInvisible(getLoadFailViewId(), false);
                if (getLoadEndViewId() != 0) {
                    holder.setVisibleOrInvisible(getLoadEndViewId(), false);
                }
                break;
            case STATUS_FAIL:
                holder.setVisibleOrInvisible(getLoadingViewId(), false);
                holder.setVisibleOrInvisible(getLoadFailViewId(), true);
                if (getLoadEndViewId() != 0) {
                    holder.setVisibleOrInvisible(getLoadEndViewId(), false);
                }
                break;
            case STATUS_END:
                holder.setVisibleOrInvisible(getLoadingViewId(), false);
                holder.setVisibleOrInvisible(getLoadFailViewId(), false);
                if (getLoadEndViewId() != 0) {
                    holder.setVisibleOrInvisible(getLoadEndViewId(), true);
                }
                break;
            case STATUS_NOT_LOADING:
                holder.setVisibleOrInvisible(getLoadingViewId(), false);
                holder.setVisibleOrInvisible(getLoadFailViewId(), false);
                if (getLoadEndViewId() != 0) {
                    holder.setVisibleOrInvisible(getLoadEndViewId(), false);
                }
                break;
        }
        // Padding is set only when positive, and it then zeroes the left, top and right padding.
        // With 0 or less, the item view's padding is left unchanged.
        if (paddingBottom > 0) {
            holder.itemView.setPadding(0, 0, 0, paddingBottom);
        }
    }
}
