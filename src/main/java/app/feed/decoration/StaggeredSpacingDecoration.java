/*
 * Spacing decoration for items laid out by a StaggeredGridLayoutManager. It separates full-span
 * items from single-column items, and reads the span index of the latter.
 */
package app.feed.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 实现交错的间距装饰
 */
public class StaggeredSpacingDecoration extends ItemDecorationBase {

    /* 间隔 */
    public int spacing;

    public StaggeredSpacingDecoration(final Context context, final ItemFilter filter) {
        super(context, filter);
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        AppMethodBeat.i(26329);

        // The instanceof check comes first, so views with other layout params are neither cast nor
        // filtered, and their offsets are left as passed in.
        if ((view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) && this.shouldDecorate(parent, view)) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            // 测试是否占满所有列
            if (layoutParams.isFullSpan()) {
                // Both the full-span case and the single-column case set all four offsets to zero.
                outRect.set(0, 0, 0, 0);
            } else {
                int span = layoutParams.getSpanIndex();

                outRect.set(0, 0, 0, 0);
            }

        }

        AppMethodBeat.o(26329);
    }

}
