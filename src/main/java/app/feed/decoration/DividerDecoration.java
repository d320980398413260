/*
 * Draws a horizontal divider drawable under each list item that the base filter accepts, and
 * reserves room for it. getItemOffsets adds the drawable's intrinsic height as bottom space, and
 * onDraw paints the drawable into that space, so both use the same drawable and the same filter to
 * line up. setDividerResource loads the drawable and takes the left and right insets from its
 * padding. The constructor calls it, so a divider is set from creation and can be replaced later.
 */
package app.feed.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

/**
 * 实现列表的分隔
 */
public class DividerDecoration extends ItemDecorationBase {

    /* 页边距左边侧 */
    public int paddingLeft;
    /* 页边距右边侧 */
    public int paddingRight;
    /* 分隔 */
    public Drawable divider;
    /* 边界 */
    public final Rect bounds = TraceHelper.newRect(26303);

    public DividerDecoration(final Context context, final ItemFilter filter) {
        // The base constructor must run first because setDividerResource reads this.context to
        // load the drawable.
        super(context, filter);
        this.setDividerResource(R.drawable.deco_divider);
        AppMethodBeat.o(26303);
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        AppMethodBeat.i(26315);
        if (this.shouldDecorate(parent, view)) {
            // Only the bottom is offset, by exactly the divider height, which is the band onDraw
            // fills.
            outRect.set(0, 0, 0, this.divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, 0, 0);
        }
        AppMethodBeat.o(26315);
    }

    @Override
    public void onDraw(Canvas c, final RecyclerView parent, final RecyclerView.State state) {
        AppMethodBeat.i(26312);
        // Drawing is skipped when no layout manager is attached or no divider is set.
        if ((parent.getLayoutManager() != null) && (this.divider != null)) {
            // 保持画布状态
            c.save();

            int left = this.paddingLeft;
            // Left and right insets come from the drawable's own padding, measured from the list's
            // edges.
            int right = parent.getWidth() - this.paddingRight;
            int count = parent.getChildCount();

            // 绘制水平分隔物
            for (int i = 0; i < count; ++i) {
                if (this.shouldDecorate(parent, parent.getChildAt(i))) {
                    View child = parent.getChildAt(i);

                    // The shared bounds rect is overwritten for each child, so no Rect is
                    // allocated inside the draw loop.
                    parent.getDecoratedBoundsWithMargins(child, this.bounds);

                    int bottom = this.bounds.bottom + Math.round(child.getTranslationY());
                    // Adding the rounded translationY keeps the divider under a child that is
                    // being animated. For example, bounds.bottom 500, translationY 12.4 and height
                    // 2 give bottom 512 and top 510.
                    int top = bottom - this.divider.getIntrinsicHeight();

                    // 设置分隔边界
                    this.divider.setBounds(left, top, right, bottom);
                    // 绘制分隔
                    this.divider.draw(c);
                }
            }

            // 恢复画布状态
            c.restore();
        }
        AppMethodBeat.o(26312);
    }

    /**
     * 使用资源标识符设置分隔，左右边距取自该图像的内边距。
     * @param resId 分隔图像资源
     */
    public void setDividerResource(final int resId) {
        AppMethodBeat.i(26308);
        this.divider = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.context, resId);

        Rect paddingRect = new Rect();
        // Drawable.getPadding fills the rect with the drawable's padding. Only its left and right
        // are used here, and they replace any insets set earlier.
        this.divider.getPadding(paddingRect);

        this.paddingLeft = paddingRect.left;
        this.paddingRight = paddingRect.right;
        AppMethodBeat.o(26308);
    }

}
