/*
 * Base RecyclerView adapter for a horizontal row of category items, sized so that visibleCount
 * items plus half of the next one fit the row. onCreateViewHolder works out the width and stores
 * it in itemWidth. onBindViewHolder reads that width back, applies it with edge margins to the
 * rl_category view, and fills in the category from TopCategoryAdapter's data. Subclasses only
 * build holders, through createItemViewHolder.
 */
package app.ui.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.fragment.collage.category.TopCategoryAdapter$onBindViewHolder$1;
import com.alnevia.view.HorizontalHalfMoreRecyclerView;

import app.homepage.collage.category.CategoryData;
import app.homepage.collage.category.TopCategoryAdapter;

import kotlin.jvm.internal.Intrinsics;

public abstract class HorizontalCategoryAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public int defaultWidth = HorizontalHalfMoreRecyclerView.DEFAULT_HALF_MORE_MODE;
    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT; while it stays -2, binding leaves item sizes
     * alone.
     */
    public int itemWidth = -2;
    public int startMargin;
    public int totalPadding;
    public int visibleCount;

    public abstract VH createItemViewHolder(ViewGroup parent, int viewType, int itemWidth);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        int width = this.itemWidth;
        TopCategoryAdapter adapter = (TopCategoryAdapter) this;
        AppMethodBeat.i(40517);
        TopCategoryAdapter.ViewHolder categoryHolder = (TopCategoryAdapter.ViewHolder) holder;
        AppMethodBeat.i(40512);
        Intrinsics.checkNotNullParameter(categoryHolder, "holder");
        // Only the first item gets totalPadding as its start margin, and only the last gets
        // startMargin as its end margin. A one-item list takes the first branch, so it gets no end
        // margin.
        if (width != -2) {
            View view = categoryHolder.itemView.findViewById(R.id.rl_category);
            if (position == 0) {
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(width, -2);
                params.setMarginStart(adapter.totalPadding);
                Intrinsics.checkNotNullExpressionValue(view, "view");
                view.setLayoutParams(params);
            } else if (position == adapter.data.size() - 1) {
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(width, -2);
                params.setMarginEnd(adapter.startMargin);
                Intrinsics.checkNotNullExpressionValue(view, "view");
                view.setLayoutParams(params);
            } else {
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(width, -2);
                Intrinsics.checkNotNullExpressionValue(view, "view");
                view.setLayoutParams(params);
            }
        }
        CategoryData category = adapter.data.get(position);
        View itemView = categoryHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
        itemView.setTag(category);
        categoryHolder.titleView.setText(category.name);
        categoryHolder.iconView.setUrl(category.img);
        categoryHolder.itemView.setOnClickListener(new TopCategoryAdapter$onBindViewHolder$1(adapter));
        AppMethodBeat.o(40512);
        AppMethodBeat.o(40517);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // When every item fits within visibleCount and the mode is not the half-more default,
        // items wrap their content and itemWidth keeps its previous value.
        if (getItemCount() <= this.visibleCount && this.defaultWidth != HorizontalHalfMoreRecyclerView.DEFAULT_HALF_MORE_MODE) {
            return createItemViewHolder(viewGroup, viewType, -2);
        }
        int width = viewGroup.getWidth() - this.totalPadding;
        double availableWidth = (double) width;
        double count = (double) this.visibleCount;
        // leaves room for half of the next item
        int itemWidth = (int) (availableWidth / (count + 0.5d));
        // Example: a parent 1080 px wide with totalPadding 60 and visibleCount 4 gives 1020 / 4.5
        // = 226 px after truncation. The value is stored so that binding applies the same width.
        this.itemWidth = itemWidth;
        return createItemViewHolder(viewGroup, viewType, itemWidth);
    }
}
