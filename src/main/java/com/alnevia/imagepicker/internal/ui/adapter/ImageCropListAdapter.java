/*
 * Lists VideoGarviRoParser items as crop cells behind a fixed header cell at position 0, so the
 * item index is the adapter position minus one everywhere. setItems replaces the contents.
 * onBindViewHolder picks what each cell shows from the item's URI, path and video info and from
 * flags in the shared SelectionSpec, and it highlights the cell whose position equals
 * selectedPosition. Header taps, clear taps and cut taps go to CropItemListener as onHeaderClick,
 * onItemLongClick and onItemClick, the last two with the item index. Outside edit mode a clear tap
 * also empties the item and rebinds its cell.
 */
package com.alnevia.imagepicker.internal.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageLoader;
import com.alnevia.imagepicker.internal.entity.SelectionSpec;
import app.abtest.RemoteConfigHelper;
import app.follow.anim.FollowThemeHelper;
import app.video.upload.EventTracker;
import app.util4.DisplayUtils;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoParser;
import com.alnevia.video.upload.effects.garviro.edit.bean.CollageVideoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageCropListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Optional; each click handler checks it for null before calling it.
     */
    public CropItemListener listener;
    public List<VideoGarviRoParser.Item> items;
    /**
     * Adapter position, header included, of the highlighted cell. The starting value 0 is the
     * header, which never shows a highlight, so no item is highlighted until it changes; -1
     * likewise matches no cell.
     */
    public int selectedPosition = 0;

    public interface CropItemListener {
        void onHeaderClick();

        void onItemClick(View view, int position);

        boolean onItemLongClick(View view, int position);
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
            AppMethodBeat.i(37081);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(37112);
                    CropItemListener cropItemListener = ImageCropListAdapter.this.listener;
                    if (cropItemListener != null) {
                        cropItemListener.onHeaderClick();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    AppMethodBeat.o(37112);
                }
            });
            AppMethodBeat.o(37081);
        }
    }

    public class NormalViewHolder extends RecyclerView.ViewHolder {
        public ImageView defaultImage;
        public View selectedView;
        public View clearButton;
        public View cutButton;
        public ImageView thumbnail;
        public TextView durationText;

        public NormalViewHolder(View itemView) {
            super(itemView);
            AppMethodBeat.i(37100);
            this.thumbnail = (ImageView) itemView.findViewById(R.id.image);
            this.defaultImage = (ImageView) itemView.findViewById(R.id.default_image);
            this.selectedView = itemView.findViewById(R.id.selected);
            this.clearButton = itemView.findViewById(R.id.iv_clear);
            this.cutButton = itemView.findViewById(R.id.iv_cut);
            this.durationText = (TextView) itemView.findViewById(R.id.tv_video_sec);
            AppMethodBeat.o(37100);
        }
    }

    public ImageCropListAdapter() {
        AppMethodBeat.i(37091);
        this.items = new ArrayList<>();
        AppMethodBeat.o(37091);
    }

    /**
     * A null list is ignored and the current items stay. Otherwise the elements are copied into
     * the adapter's own list, so later adds or removes on the caller's list do not reach the
     * adapter, and every cell is rebound.
     */
    public void setItems(List<VideoGarviRoParser.Item> newItems) {
        AppMethodBeat.i(37095);
        if (newItems == null) {
            AppMethodBeat.o(37095);
            return;
        }
        this.items.clear();
        this.items.addAll(newItems);
        notifyDataSetChanged();
        AppMethodBeat.o(37095);
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(37110);
        // Position 0 is taken by the header
        int size = this.items.size() + 1;
        AppMethodBeat.o(37110);
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header and type 1 every item cell; onCreateViewHolder inflates by these
        // values.
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        AppMethodBeat.i(37103);
        if (viewType == 0) {
            HeaderViewHolder headerViewHolder = new HeaderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.crop_image_head_item_layout, viewGroup, false));
            AppMethodBeat.o(37103);
            return headerViewHolder;
        }
        NormalViewHolder normalViewHolder = new NormalViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.crop_image_item_layout, viewGroup, false));
        AppMethodBeat.o(37103);
        return normalViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        AppMethodBeat.i(37108);
        if (viewHolder instanceof NormalViewHolder) {
            final NormalViewHolder holder = (NormalViewHolder) viewHolder;
            // Subtracting one skips the header: adapter position 3 reads item index 2.
            final VideoGarviRoParser.Item item = this.items.get(position - 1);
            AppMethodBeat.i(37106);
            String path = item.imageUrl;
            Uri uri = item.originUri;
            SelectionSpec config = SelectionSpec.getInstance();
            // URI items show the image when a URI is set. Without a URI they show a colour
            // placeholder and hide the clear button.
            if (config.isCollageMode) {
                if (uri != null) {
                    holder.defaultImage.setVisibility(View.GONE);
                    ImageLoader.loadTransformedImage(holder.thumbnail, uri.toString(), -1, true, false);
                    holder.clearButton.setVisibility(View.VISIBLE);
                } else {
                    holder.defaultImage.setImageResource(R.color.color_423F3F);
                    holder.defaultImage.setVisibility(View.VISIBLE);
                    holder.clearButton.setVisibility(View.GONE);
                }
            } else if (!TextUtils.isEmpty(path) && new File(path).exists() || config.editMode) {
                holder.defaultImage.setVisibility(View.GONE);
                ImageLoader.loadImageWithPlaceholderOnly(holder.thumbnail, path, R.drawable.ic_collage_default);
                holder.clearButton.setVisibility(View.VISIBLE);
            } else {
                holder.defaultImage.setImageResource(R.drawable.ic_collage_default);
                holder.defaultImage.setVisibility(View.VISIBLE);
                holder.clearButton.setVisibility(View.GONE);
            }
            View view = holder.durationText;
            if (view != null) {
                CollageVideoInfo collageVideoInfo = item.videoCollageInfo;
                // The duration label appears only for an uncropped video item without an origin
                // URI and with a positive duration, in seconds to one decimal: 2500 ms gives 2500
                // / 1000.0 = 2.5, shown as 2.5s.
                if (collageVideoInfo != null && TextUtils.isEmpty(collageVideoInfo.croppedPath) && item.originUri == null && item.videoCollageInfo.durationMs > 0) {
                    holder.durationText.setVisibility(View.VISIBLE);
                    TextView textView = holder.durationText;
                    long durationMs = item.videoCollageInfo.durationMs;
                    textView.setText(String.format("%.1f", Double.valueOf(durationMs / 1000.0d)) + "s");
                } else {
                    view.setVisibility(View.GONE);
                }
            }
            // Handlers are set on every bind and read getAdapterPosition at click time, so they
            // use the cell's current position, while item is the one captured at bind.
            holder.clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(37067);
                    int adapterPosition = holder.getAdapterPosition();
                    boolean handled = true;
                    if (ImageCropListAdapter.this.listener != null) {
                        CropItemListener cropItemListener = ImageCropListAdapter.this.listener;
                        View itemView = holder.itemView;
                        AppMethodBeat.i(37121);
                        AppMethodBeat.o(37121);
                        // A clear tap is reported as onItemLongClick with the item index, and its
                        // return value counts as handled; without a listener the tap counts as
                        // handled.
                        handled = cropItemListener.onItemLongClick(itemView, adapterPosition - 1);
                    }
                    SelectionSpec config = SelectionSpec.getInstance();
                    // In edit mode a handled clear only drops the highlight by setting
                    // selectedPosition to -1, with no rebind here. Outside edit mode the item
                    // loses its path and URI, and its cell rebinds into the placeholder state.
                    if (config.editMode) {
                        if (handled) {
                            ImageCropListAdapter.this.selectedPosition = -1;
                        }
                    } else {
                        item.imageUrl = null;
                        item.originUri = null;
                        ImageCropListAdapter.this.notifyItemChanged(adapterPosition);
                    }
                    // The removal is reported to EventTracker only when both statsFrom and statsId
                    // are non-empty.
                    if (!TextUtils.isEmpty(config.statsFrom) && !TextUtils.isEmpty(config.statsId)) {
                        EventTracker.reportClickSelect(config.statsFrom, config.getStatsType(), config.statsId, "remove", config.statsExtra);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    AppMethodBeat.o(37067);
                }
            });
            // Hidden first because holders are reused; only the highlighted cell may show it
            // again.
            holder.cutButton.setVisibility(View.GONE);
            if (this.selectedPosition == position) {
                holder.selectedView.setVisibility(View.VISIBLE);
                // Cutting is offered only on the highlighted cell, when it has a path, cropping is
                // enabled and collage mode is off.
                if (!TextUtils.isEmpty(path) && config.cropEnabled && !config.isCollageMode) {
                    holder.cutButton.setVisibility(View.VISIBLE);
                }
                View selectedView = holder.selectedView;
                FollowThemeHelper followThemeHelper = FollowThemeHelper.INSTANCE;
                AppMethodBeat.i(52374);
                RemoteConfigHelper.UiColorConfig uiColorConfig = RemoteConfigHelper.getUiColorConfig();
                // Under a custom theme the highlight gets a fresh background: a fill from
                // text_color_black_50alpha and a 2 dp stroke in the remote-config stroke colour.
                // Other themes leave the background untouched.
                if (FollowThemeHelper.isCustomTheme(uiColorConfig.getTheme())) {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(ContextCompat.getColor(selectedView.getContext(), R.color.text_color_black_50alpha));
                    gradientDrawable.setStroke(DisplayUtils.dpToPx(2.0f), Color.parseColor(uiColorConfig.getStrokeColor()));
                    selectedView.setBackground(gradientDrawable);
                }
                AppMethodBeat.o(52374);
            } else {
                holder.selectedView.setVisibility(View.GONE);
            }
            holder.cutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(37114);
                    if (ImageCropListAdapter.this.listener != null) {
                        int adapterPosition = holder.getAdapterPosition();
                        CropItemListener cropItemListener = ImageCropListAdapter.this.listener;
                        View itemView = holder.itemView;
                        AppMethodBeat.i(37121);
                        AppMethodBeat.o(37121);
                        // A cut tap reaches onItemClick with the item index; for example, adapter
                        // position 1 gives item 0.
                        cropItemListener.onItemClick(itemView, adapterPosition - 1);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    AppMethodBeat.o(37114);
                }
            });
            AppMethodBeat.o(37106);
        }
        AppMethodBeat.o(37108);
    }
}
