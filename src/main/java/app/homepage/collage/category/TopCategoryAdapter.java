/*
 * RecyclerView adapter for the horizontal row of top categories. It keeps the supplied
 * CategoryData list and click listener and inflates one item layout for each new holder. The item
 * count is the list's size. Each holder caches its title and icon views, and the icon image is
 * cleared when the holder is recycled.
 */
package app.homepage.collage.category;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.widget.HorizontalCategoryAdapter;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.fragment.collage.category.TopCategoryImageView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TopCategoryAdapter extends HorizontalCategoryAdapter {
    public final View.OnClickListener onClickListener;
    /**
     * The caller's list is stored by reference, so later changes to it change getItemCount. The
     * adapter must then be notified in the usual RecyclerView way.
     */
    public final List<CategoryData> data;

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TopCategoryImageView iconView;

        /**
         * Both views are looked up once. The layout must contain tv_title as a TextView and
         * iv_icon as a TopCategoryImageView, or the null check or the cast throws.
         */
        public ViewHolder(View view) {
            super(view);
            AppMethodBeat.i(40507);
            View findViewById = view.findViewById(R.id.tv_title);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.tv_title)");
            this.titleView = (TextView) findViewById;
            View iconFound = view.findViewById(R.id.iv_icon);
            Intrinsics.checkNotNullExpressionValue(iconFound, "itemView.findViewById(R.id.iv_icon)");
            this.iconView = (TopCategoryImageView) iconFound;
            AppMethodBeat.o(40507);
        }
    }

    public TopCategoryAdapter(List<CategoryData> data, View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        AppMethodBeat.i(40532);
        this.data = data;
        this.onClickListener = onClickListener;
        AppMethodBeat.o(40532);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int position, int viewType) {
        AppMethodBeat.i(40509);
        AppMethodBeat.i(40504);
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View itemView = View.inflate(viewGroup.getContext(), R.layout.item_layout_home_top_category, null);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        ViewHolder viewHolder = new ViewHolder(itemView);
        AppMethodBeat.o(40504);
        AppMethodBeat.o(40509);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(40527);
        int size = this.data.size();
        AppMethodBeat.o(40527);
        return size;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        AppMethodBeat.i(40523);
        ViewHolder viewHolder = (ViewHolder) holder;
        AppMethodBeat.i(40520);
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        super.onViewRecycled(viewHolder);
        viewHolder.iconView.setImageDrawable(null);
        AppMethodBeat.o(40520);
        AppMethodBeat.o(40523);
    }
}
