/*
 * RecyclerView adapter that shows filter items as tiles with an icon, a name and state badges.
 * setData replaces the backing list, and onBindViewHolder works out every badge from the item at
 * that position. The item's status picks the download icon or the progress bar, and a match
 * between selectedKey and the item's resourceVersion or any child's marks the tile as selected.
 * Children, maxVersion, category and effectParams drive the other indicators, and clicks go to
 * itemClickListener with the holder and the bind-time position.
 */
package com.alnevia.video.upload.effects.filter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.resizableview.ResizeFrameLayout;

import app.effect.asset.TemplateItem;
import app.ui.widget.ButtonStyler;
import app.util.AppUtilsKt;
import app.util.ImageLoadUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Replaced only through setData; getItemCount and binding read it directly.
     */
    public ArrayList<TemplateItem> dataList;
    public OnItemClickListener itemClickListener;
    /**
     * Compared with each item's and each child's resourceVersion during binding, so a change shows
     * only once rows are rebound.
     */
    public String selectedKey;
    /**
     * Starts true; when false, no row shows the music icon.
     */
    public boolean showMusicIcon;

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder holder, int position);
    }

    /**
     * Looks up each child view once, when the row is created; each lookup throws if the
     * filter_item layout lacks that id.
     */
    public static final class FilterViewHolder extends RecyclerView.ViewHolder {
        public ImageView stickerIcon;
        public ProgressBar progressBar;
        public TextView filterName;
        public View selectedView;
        public View needDownloadIcon;
        public View multipleChild;
        public View redDot;
        public View musicIcon;

        public FilterViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            AppMethodBeat.i(37218);
            View needDownloadIcon = view.findViewById(R.id.need_download_icon_iv);
            Intrinsics.checkNotNullExpressionValue(needDownloadIcon, "itemView.findViewById(R.id.need_download_icon_iv)");
            this.needDownloadIcon = needDownloadIcon;
            View progressBar = view.findViewById(R.id.sticker_progressbar);
            Intrinsics.checkNotNullExpressionValue(progressBar, "itemView.findViewById(R.id.sticker_progressbar)");
            this.progressBar = (ProgressBar) progressBar;
            View stickerIcon = view.findViewById(R.id.sticker_icon);
            Intrinsics.checkNotNullExpressionValue(stickerIcon, "itemView.findViewById(R.id.sticker_icon)");
            this.stickerIcon = (ImageView) stickerIcon;
            View itemLayout = view.findViewById(R.id.stickerItemView);
            Intrinsics.checkNotNullExpressionValue(itemLayout, "itemView.findViewById(R.id.stickerItemView)");
            ResizeFrameLayout resizeFrameLayout = (ResizeFrameLayout) itemLayout;
            View selectedView = view.findViewById(R.id.selected);
            Intrinsics.checkNotNullExpressionValue(selectedView, "itemView.findViewById(R.id.selected)");
            this.selectedView = selectedView;
            View redDot = view.findViewById(R.id.red_dot);
            Intrinsics.checkNotNullExpressionValue(redDot, "itemView.findViewById(R.id.red_dot)");
            this.redDot = redDot;
            View multipleChild = view.findViewById(R.id.multiple_child);
            Intrinsics.checkNotNullExpressionValue(multipleChild, "itemView.findViewById(R.id.multiple_child)");
            this.multipleChild = multipleChild;
            View musicIcon = view.findViewById(R.id.ic_music);
            Intrinsics.checkNotNullExpressionValue(musicIcon, "itemView.findViewById(R.id.ic_music)");
            this.musicIcon = musicIcon;
            View filterName = view.findViewById(R.id.filter_name);
            Intrinsics.checkNotNullExpressionValue(filterName, "itemView.findViewById(R.id.filter_name)");
            this.filterName = (TextView) filterName;
            AppMethodBeat.o(37218);
        }
    }

    static {
        AppMethodBeat.i(37206);
        AppMethodBeat.o(37206);
    }

    public FilterAdapter(Context context, String selectedKey) {
        Intrinsics.checkNotNullParameter(context, "context");
        AppMethodBeat.i(37203);
        this.context = context;
        this.selectedKey = selectedKey;
        this.dataList = new ArrayList<>();
        this.showMusicIcon = true;
        AppMethodBeat.o(37203);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        AppMethodBeat.i(37170);
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.filter_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(cont\u2026lter_item, parent, false)");
        FilterViewHolder filterViewHolder = new FilterViewHolder(inflate);
        AppMethodBeat.o(37170);
        return filterViewHolder;
    }

    @Override
    public int getItemViewType(int i) {
        return 1;
    }

    public final void setData(List<? extends TemplateItem> list) {
        AppMethodBeat.i(37175);
        // A null or empty list is ignored, so this cannot clear the adapter and the current items
        // stay shown.
        if (list == null || list.isEmpty()) {
            AppMethodBeat.o(37175);
            return;
        }
        this.dataList.clear();
        this.dataList.addAll(list);
        notifyDataSetChanged();
        AppMethodBeat.o(37175);
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(37173);
        int size = this.dataList.size();
        AppMethodBeat.o(37173);
        return size;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        AppMethodBeat.i(37190);
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A new listener is set on each bind, before the range check, so it always carries the
        // latest bound position for this holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppMethodBeat.i(37192);
                OnItemClickListener onItemClickListener = FilterAdapter.this.itemClickListener;
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder, i);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.o(37192);
            }
        });
        // Guards positions at or past the list size; such a row keeps whatever content it was
        // bound with before.
        if (i >= this.dataList.size()) {
            AppMethodBeat.o(37190);
            return;
        }
        Object item = this.dataList.get(i);
        Intrinsics.checkNotNullExpressionValue(item, "mDataList[position]");
        TemplateItem templateItem = (TemplateItem) item;
        FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
        ImageLoadUtils.loadCroppedImage(filterViewHolder.stickerIcon, templateItem.iconUrl, R.drawable.ic_nv_sticker_placeholder, this.context.getResources().getDimensionPixelOffset(R.dimen.video_effect_corner), true, null);
        filterViewHolder.filterName.setText(templateItem.name);
        // Status groups: 0, 1, 6 and 7 show the download icon, 2 to 4 show the progress bar, and 5
        // or any other value shows neither.
        switch (templateItem.status) {
            case 0:
            case 1:
            case 6:
            case 7:
                filterViewHolder.needDownloadIcon.setVisibility(View.VISIBLE);
                filterViewHolder.progressBar.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
            case 4:
                filterViewHolder.needDownloadIcon.setVisibility(View.GONE);
                filterViewHolder.progressBar.setVisibility(View.VISIBLE);
                break;
            case 5:
                filterViewHolder.needDownloadIcon.setVisibility(View.GONE);
                filterViewHolder.progressBar.setVisibility(View.GONE);
                break;
            default:
                filterViewHolder.needDownloadIcon.setVisibility(View.GONE);
                filterViewHolder.progressBar.setVisibility(View.GONE);
                break;
        }
        // Holders are recycled, so the selection frame, the child badge and the name color are
        // reset here and switched on below only when this item needs them.
        filterViewHolder.selectedView.setVisibility(View.GONE);
        filterViewHolder.multipleChild.setVisibility(View.GONE);
        AppUtilsKt.setTextColorCompat(filterViewHolder.filterName, this.context.getResources().getColor(R.color.video_state_verify));
        Collection children = templateItem.children;
        // Throws if the item's children collection is null; an empty collection skips the child
        // check.
        Intrinsics.checkNotNullExpressionValue(children, "data.mChildrenAssetInfos");
        boolean childSelected = false;
        if (!children.isEmpty()) {
            Iterable iterable = templateItem.children;
            Intrinsics.checkNotNullExpressionValue(iterable, "data.mChildrenAssetInfos");
            // The search stops at the first child whose resourceVersion equals selectedKey.
            // Example: with selectedKey "b" and children "a", "b" and "c", childSelected becomes
            // true at the second child and the parent tile is marked.
            Iterator iterator = iterable.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                String childVersion = ((TemplateItem) iterator.next()).resourceVersion;
                if (TextUtils.equals(this.selectedKey, childVersion)) {
                    childSelected = true;
                    break;
                }
            }
            // Any item with at least one child shows the child badge, whether or not one of its
            // children is selected.
            filterViewHolder.multipleChild.setVisibility(View.VISIBLE);
        }
        // A parent tile is highlighted for its own key and also for a selected child, which gives
        // it the selected color and the outline.
        if (TextUtils.equals(this.selectedKey, templateItem.resourceVersion) || childSelected) {
            filterViewHolder.selectedView.setVisibility(View.VISIBLE);
            AppUtilsKt.setTextColorCompat(filterViewHolder.filterName, this.context.getResources().getColor(R.color.video_recording_button_inner_icon));
            ButtonStyler.applyOutlineBackground(filterViewHolder.selectedView);
        }
        // Set in both branches because a recycled holder may still show the dot from an earlier
        // item.
        if (templateItem.maxVersion == 1 && templateItem.category == 0) {
            filterViewHolder.redDot.setVisibility(View.VISIBLE);
        } else {
            filterViewHolder.redDot.setVisibility(View.GONE);
        }
        // Must run after the children block because it reads the child badge's visibility.
        // Example: an item with non-empty effectParams, no children and showMusicIcon true shows
        // the icon, while the same item with one child hides it.
        if (!TextUtils.isEmpty(templateItem.effectParams) && filterViewHolder.multipleChild.getVisibility() != View.VISIBLE && this.showMusicIcon) {
            filterViewHolder.musicIcon.setVisibility(View.VISIBLE);
        } else {
            filterViewHolder.musicIcon.setVisibility(View.GONE);
        }
        AppMethodBeat.o(37190);
    }
}
