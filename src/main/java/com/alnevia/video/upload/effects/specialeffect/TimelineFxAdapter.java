/*
 * Shows TimelineEffectItem rows with icon and name, keeping the selection in each item's flagged
 * field. Binding copies flagged into the row's selected state, and a click goes through
 * setSelectedItem, which rewrites every flag and rebinds the list.
 */
package com.alnevia.video.upload.effects.specialeffect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;

import app.specialeffect.TimelineEffectItem;

import java.util.List;

/**
 * Time-effect list of the special-effect editor (none, reverse, repeat, slow). One item is
 * selected at a time; the selected item's view is shown as selected.
 */
public class TimelineFxAdapter extends RecyclerView.Adapter<TimelineFxAdapter.ItemHolder> {
    /**
     * Held by reference, not copied; outside changes show only after refresh or another notify.
     */
    public List<TimelineEffectItem> dataList;
    public OnFxListener listener;

    public interface OnFxListener {
    }

    public interface Callback {
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView label;

        public ItemHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.iv_icon);
            this.label = view.findViewById(R.id.tv_text);
            // This list's rows hide the row layout's download badge and progress bar.
            view.findViewById(R.id.iv_need_download_icon).setVisibility(View.GONE);
            view.findViewById(R.id.progressbar).setVisibility(View.GONE);
        }
    }

    public TimelineFxAdapter(List<TimelineEffectItem> dataList) {
        this.dataList = dataList;
    }

    /** Marks item as the only selected entry and redraws the list. */
    public void setSelectedItem(TimelineEffectItem item) {
        for (int i = 0; i < this.dataList.size(); i++) {
            TimelineEffectItem entry = this.dataList.get(i);
            // Identity comparison: an item not in the list clears every flag, and one object
            // placed twice is flagged at both positions.
            entry.flagged = entry == item;
        }
        // The previous selection's position is not tracked, so every row is rebound.
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_fx, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final TimelineEffectItem item = this.dataList.get(position);
        holder.icon.setImageResource(item.iconRes);
        holder.label.setText(item.name);
        holder.itemView.setSelected(item.flagged);
        // Holders are recycled, so each bind sets a new listener holding this position's item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedItem(item);
            }
        });
    }
}
