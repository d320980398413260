/*
 * Shows makeup templates as a list of rows that reuse the filter panel's row layout and
 * FilterFilterViewHolder. setData copies a new list into mDataList and redraws everything.
 * onBindViewHolder fills each row from its TemplateItem: the icon, the resourceVersion as the
 * label, download or progress visibility by status, a highlight when the label equals
 * mSelectedName, a red dot and a music icon. Clicks go to mOnItemClickListener with the holder and
 * the position from the last bind.
 */
package com.alnevia.video.upload.effects.beauty.makeup;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.filter.FilterAdapter;

import app.ui.widget.ButtonStyler;
import app.util.AppUtilsKt;
import app.util.ImageLoadUtils;
import app.effect.asset.TemplateItem;

import java.util.ArrayList;
import java.util.List;

public final class MakeupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows and to resolve the corner dimension and the two label colors.
     */
    public final Context context;

    /**
     * The adapter owns this list. setData copies entries into it, so later changes to the caller's
     * list do not reach the rows.
     */
    public ArrayList<TemplateItem> mDataList;
    /**
     * Matched against each item's resourceVersion with TextUtils.equals. A new value shows only on
     * rows bound after the change.
     */
    public String mSelectedName;
    public OnItemClickListener mOnItemClickListener;
    /**
     * Starts true. When false, the music icon is hidden on every row, whatever effectParams holds.
     */
    public boolean mShowMusicIcon;

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder holder, int position);
    }

    public MakeupAdapter(Context context, String selectedName) {
        AppMethodBeat.i(34920);
        this.context = context;
        this.mSelectedName = selectedName;
        this.mDataList = new ArrayList<>();
        this.mShowMusicIcon = true;
        AppMethodBeat.o(34920);
    }

    /**
     * A null or empty list is ignored and the current rows stay, so this method cannot clear the
     * adapter.
     */
    public final void setData(List<? extends TemplateItem> list) {
        AppMethodBeat.i(34894);
        if (list == null || list.isEmpty()) {
            AppMethodBeat.o(34894);
            return;
        }
        this.mDataList.clear();
        this.mDataList.addAll(list);
        notifyDataSetChanged();
        AppMethodBeat.o(34894);
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(34890);
        int size = this.mDataList.size();
        AppMethodBeat.o(34890);
        return size;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        AppMethodBeat.i(34911);
        // The listener is read when the click happens, so one set after binding still gets clicks.
        // The position is the one captured at bind time. The listener is attached before the
        // bounds check, so even a row past the end of the data reacts to clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppMethodBeat.i(34876);
                OnItemClickListener listener = MakeupAdapter.this.mOnItemClickListener;
                if (listener != null) {
                    listener.onItemClick(holder, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.o(34876);
            }
        });
        // Guards against a position beyond the data. Such a row keeps whatever it showed when it
        // was last bound.
        if (position >= this.mDataList.size()) {
            AppMethodBeat.o(34911);
            return;
        }
        TemplateItem item = this.mDataList.get(position);
        // The cast holds only because onCreateViewHolder always builds a FilterViewHolder.
        FilterAdapter.FilterViewHolder filterViewHolder = (FilterAdapter.FilterViewHolder) holder;
        ImageView imageView = filterViewHolder.stickerIcon;
        String iconUrl = item.iconUrl;
        // The placeholder shows while the icon loads, and the corners are rounded by the
        // video_effect_corner dimension.
        ImageLoadUtils.loadImageWithTransform$default(imageView, iconUrl, R.drawable.ic_nv_sticker_placeholder, this.context.getResources().getDimensionPixelOffset(R.dimen.video_effect_corner), true, false, 32);
        // resourceVersion is both the visible label and the key for the selection check below.
        filterViewHolder.filterName.setText(item.resourceVersion);
        // Show either the download icon or the progress bar depending on the item status
        int status = item.status;
        // Statuses 0, 1, 6 and 7 show only the download icon, and 2, 3 and 4 show only the
        // progress bar. Any other value, 5 included, hides both.
        if (status == 0 || status == 1 || status == 6 || status == 7) {
            filterViewHolder.needDownloadIcon.setVisibility(View.VISIBLE);
            filterViewHolder.progressBar.setVisibility(View.GONE);
        } else if (status == 2 || status == 3 || status == 4) {
            filterViewHolder.needDownloadIcon.setVisibility(View.GONE);
            filterViewHolder.progressBar.setVisibility(View.VISIBLE);
        } else if (status != 5) {
            filterViewHolder.needDownloadIcon.setVisibility(View.GONE);
            filterViewHolder.progressBar.setVisibility(View.GONE);
        } else {
            filterViewHolder.needDownloadIcon.setVisibility(View.GONE);
            filterViewHolder.progressBar.setVisibility(View.GONE);
        }
        // Holders are recycled, so the highlight and the label color are reset to the unselected
        // look first. Otherwise a row that was once selected would keep its highlight.
        filterViewHolder.selectedView.setVisibility(View.GONE);
        filterViewHolder.multipleChild.setVisibility(View.GONE);
        AppUtilsKt.setTextColorCompat(filterViewHolder.filterName, this.context.getResources().getColor(R.color.video_state_verify));
        if (TextUtils.equals(this.mSelectedName, item.resourceVersion)) {
            filterViewHolder.selectedView.setVisibility(View.VISIBLE);
            AppUtilsKt.setTextColorCompat(filterViewHolder.filterName, this.context.getResources().getColor(R.color.video_recording_button_inner_icon));
            ButtonStyler.applyOutlineBackground(filterViewHolder.selectedView);
        }
        // The red dot appears only when maxVersion is 1 and category is 0 together.
        if (item.maxVersion == 1 && item.category == 0) {
            filterViewHolder.redDot.setVisibility(View.VISIBLE);
        } else {
            filterViewHolder.redDot.setVisibility(View.GONE);
        }
        // multipleChild was just hidden above, so the music icon shows exactly when effectParams
        // is non-empty and mShowMusicIcon is true. Every other case falls through to the hide
        // below.
        if (!TextUtils.isEmpty(item.effectParams)) {
            if (filterViewHolder.multipleChild.getVisibility() != View.VISIBLE) {
                if (this.mShowMusicIcon) {
                    filterViewHolder.musicIcon.setVisibility(View.VISIBLE);
                    AppMethodBeat.o(34911);
                    return;
                }
            }
        }
        filterViewHolder.musicIcon.setVisibility(View.GONE);
        AppMethodBeat.o(34911);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        AppMethodBeat.i(34886);
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.filter_item, viewGroup, false);
        FilterAdapter.FilterViewHolder filterViewHolder = new FilterAdapter.FilterViewHolder(view);
        AppMethodBeat.o(34886);
        return filterViewHolder;
    }
}
