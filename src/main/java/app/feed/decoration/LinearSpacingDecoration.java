/*
 * Adds horizontal spacing before the first item and after the last item of a linear list, with no
 * gap between items. itemCount must be kept equal to the adapter's item count, because only it
 * marks the last position.
 */
package app.feed.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 实现线性列表的间距装饰
 */
public class LinearSpacingDecoration extends ItemDecorationBase {

    /* 项数目 */
    public int itemCount;
    /* 项间隔 */
    public int spacing;

    public LinearSpacingDecoration(final Context context) {
        super(context, null);
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        AppMethodBeat.i(26305);
        if (this.shouldDecorate(parent, view)) {
            // 当前项的位置
            int position = parent.getChildAdapterPosition(view);
            // 测试是否为第一项或最后一项
            if (position == 0) {
                // 第一项
                outRect.set(this.spacing, 0, 0, 0);
            } else if (position == (this.itemCount - 1)) {
                // 最后一项
                outRect.set(0, 0, this.spacing, 0);
            } else {
                // 其他
                outRect.set(0, 0, 0, 0);
            }
        }
        AppMethodBeat.o(26305);
    }

}
