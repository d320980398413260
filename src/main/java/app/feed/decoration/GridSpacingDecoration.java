/*
 * Sets grid spacing so that items in a GridLayoutManager share the horizontal gap across columns
 * and each get the full spacing below them. Items the filter rejects, or items outside a grid,
 * keep whatever offsets they were given.
 */
package app.feed.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 实现网格的间距装饰
 */
public class GridSpacingDecoration extends ItemDecorationBase {

    /* 间隔 */
    public int spacing;

    public GridSpacingDecoration(final Context context) {
        super(context, null);
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        AppMethodBeat.i(26297);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (this.shouldDecorate(parent, view) && (layoutManager instanceof GridLayoutManager)) {
            // 当前项的位置
            int position = parent.getChildAdapterPosition(view);
            // The column comes from the adapter position modulo the span count. With 3 spans,
            // position 4 lands in column 1.
            int column = position % ((GridLayoutManager) layoutManager).getSpanCount();
            int count = (((GridLayoutManager) layoutManager).getSpanCount() - 1);

            // With spacing 30 and 3 spans, column 0 gets 20 on the right, column 2 gets 20 on the
            // left, and column 1 gets 10 on each side. Every item gets 30 at the bottom. With one
            // span, count is 0, so every item takes this first branch.
            if (column == 0) {
                // 第一列视图
                outRect.set(0, 0, ((this.spacing * 2) / 3), this.spacing);
            } else if (column == count) {
                // 最后一列视图
                outRect.set(((this.spacing * 2) / 3), 0, 0, this.spacing);
            } else {
                // 其他列视图
                outRect.set((this.spacing / 3), 0, (this.spacing / 3), this.spacing);
            }
        }
        AppMethodBeat.o(26297);
    }

}
