/*
 * Base class for item decorations that keeps a context and an optional position filter. Subclasses
 * call shouldDecorate to decide, for each child, whether to apply their offsets or drawing.
 */
package app.feed.decoration;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 抽象项装饰
 */
abstract public class ItemDecorationBase extends RecyclerView.ItemDecoration {

    /**
     * 项过滤器
     */
    public interface ItemFilter {

        /**
         * 测试项过滤
         */
        boolean accept(int position);
    }

    /* 上下文 */
    public Context context;
    /* 项过滤器 */
    public ItemFilter filter;

    /**
     * 创建
     */
    public ItemDecorationBase(final Context context, final ItemFilter filter) {
        this.context = context;
        this.filter = filter;
    }

    /**
     * 测试是否需要装饰项
     */
    public boolean shouldDecorate(final RecyclerView parent, final View child) {
        boolean result;

        // A null parent or a null filter means every child is decorated.
        if (parent != null) {
            if (this.filter != null) {
                // The filter receives the adapter position, which RecyclerView reports as -1 for a
                // child with no position, such as one being removed.
                int position = parent.getChildAdapterPosition(child);

                result = this.filter.accept(position);
            } else {
                result = true;
            }
        } else {
            result = true;
        }

        return result;
    }

}
