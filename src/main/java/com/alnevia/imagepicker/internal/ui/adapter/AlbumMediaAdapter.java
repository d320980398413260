/*
 * Feeds a grid of media cells from a cursor and keeps their check marks in step with a shared
 * SelectedItems. onCreateViewHolder builds either a capture cell or a MediaGrid cell.
 * onBindViewHolder turns each cursor row into an Item and registers this adapter as the cell's
 * click listener. Check taps come back through onCheckedClick, which edits the selection according
 * to SelectionSpec, and thumbnail taps go on to MediaClickListener. After a selection change,
 * refresh rebinds every cell and then tells DataChangedListener.
 */
package com.alnevia.imagepicker.internal.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.imagepicker.internal.entity.Album;
import com.alnevia.imagepicker.internal.entity.Item;
import com.alnevia.imagepicker.internal.ui.widget.MediaGrid;

import com.alnevia.imagepicker.internal.entity.SelectionSpec;
import app.core.picker.impl.config.SelectionError;
import app.core.picker.impl.model.SelectedItems;
import app.core.picker.impl.ui.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;

public class AlbumMediaAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> implements MediaGrid.OnMediaGridClickListener {
    /**
     * Shared selection; isSelected on it decides each cell's check mark at bind time and each
     * tap's branch.
     */
    public final SelectedItems selectedItems;
    /**
     * Read on every tap: directPick and replaceWhenFull choose how onCheckedClick and
     * onThumbnailClick behave.
     */
    public SelectionSpec selectionSpec;
    public SelectionListener selectionListener;
    public MediaClickListener mediaClickListener;
    public RecyclerView recyclerView;
    public DataChangedListener dataChangedListener;
    public int position;

    public interface SelectionListener {
        void onItemSelected2(Item item);

        void onSelectionModeChanged(boolean isSelectionMode);
    }

    public interface MediaClickListener {
        void onMediaClick(Album album, Item item, int adapterPosition);
    }

    public interface CaptureClickListener {
        void onCaptureClick();
    }

    public interface DataChangedListener {
        void onDataChanged();
    }

    public AlbumMediaAdapter(SelectedItems selectedItems, RecyclerView recyclerView) {
        super(null);
        AppMethodBeat.i(37113);
        this.selectionSpec = SelectionSpec.getInstance();
        this.selectedItems = selectedItems;
        this.recyclerView = recyclerView;
        AppMethodBeat.o(37113);
    }

    /**
     * Returns true only when checkItem reports no SelectionError; the result is passed to
     * SelectionError.show in either case before the verdict is returned.
     */
    public final boolean canAddItem(Context context, Item item) {
        AppMethodBeat.i(37155);
        SelectionError result = this.selectedItems.checkItem(item);
        SelectionError.show(context, result);
        boolean z = result == null;
        AppMethodBeat.o(37155);
        return z;
    }

    /**
     * Rebinds all cells so check marks follow the selection, then lets DataChangedListener react
     * once the views are marked stale.
     */
    public final void refresh() {
        AppMethodBeat.i(37145);
        notifyDataSetChanged();
        DataChangedListener dataChangedListener = this.dataChangedListener;
        if (dataChangedListener != null) {
            dataChangedListener.onDataChanged();
        }
        AppMethodBeat.o(37145);
    }

    public void onCheckedClick(CheckedTextView checkView, Item item, RecyclerView.ViewHolder holder) {
        AppMethodBeat.i(37141);
        // In direct-pick mode a tap only adds an unchecked item and reports it to
        // SelectionListener. A checked item stays selected, canAddItem is not consulted and the
        // grid is not refreshed here.
        if (this.selectionSpec.directPick) {
            if (!checkView.isChecked()) {
                this.selectedItems.add(item);
                SelectionListener selectionListener = this.selectionListener;
                if (selectionListener != null) {
                    selectionListener.onItemSelected2(item);
                }
            }
        } else {
            if (this.selectedItems.isSelected(item)) {
                // With replaceWhenFull on and the selection full, tapping a selected item leaves
                // it selected; in every other case it is removed and the grid rebinds.
                if (!this.selectionSpec.replaceWhenFull || !this.selectedItems.maxSelectableReached()) {
                    this.selectedItems.remove(item);
                    refresh();
                }
            } else {
                Item replaced = null;
                if (this.selectionSpec.replaceWhenFull && this.selectedItems.maxSelectableReached()) {
                    // A full selection in replace mode gives up its first item, which is put back
                    // if the new item is refused
                    SelectedItems selected = this.selectedItems;
                    AppMethodBeat.i(37237);
                    // Reads the first selected item from a copy of the list, then removes it to
                    // make room. Example: limit 3, selection a, b, c, tap d: a is removed before d
                    // is checked.
                    ArrayList snapshot = new ArrayList(selected.items);
                    AppMethodBeat.o(37237);
                    replaced = (Item) snapshot.get(0);
                    selected.remove(replaced);
                }
                // The check runs after the removal, so the limit is tested against the reduced
                // selection. On refusal only the removed item is restored and the grid is not
                // refreshed.
                if (canAddItem(holder.itemView.getContext(), item)) {
                    this.selectedItems.add(item);
                    refresh();
                } else if (replaced != null) {
                    this.selectedItems.add(replaced);
                }
            }
        }
        AppMethodBeat.o(37141);
    }

    public void onThumbnailClick(ImageView thumbnail, Item item, RecyclerView.ViewHolder holder) {
        AppMethodBeat.i(37135);
        if (this.mediaClickListener != null) {
            // In replace mode, tapping the thumbnail of an already selected item does nothing.
            // Both calls pass null as the album.
            if (this.selectionSpec.replaceWhenFull) {
                if (!this.selectedItems.isSelected(item)) {
                    this.mediaClickListener.onMediaClick(null, item, holder.getAdapterPosition());
                }
            } else {
                this.mediaClickListener.onMediaClick(null, item, holder.getAdapterPosition());
            }
        }
        AppMethodBeat.o(37135);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder captureViewHolder;
        AppMethodBeat.i(37116);
        // View type 1 is the capture cell and 2 a media cell.
        if (viewType == 1) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.photo_capture_item, viewGroup, false);
            captureViewHolder = new CaptureViewHolder(inflate);
            captureViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(37102);
                    // Capture taps go to the hosting Context only when it implements
                    // CaptureClickListener; otherwise they are just tracked.
                    if (v.getContext() instanceof CaptureClickListener) {
                        ((CaptureClickListener) v.getContext()).onCaptureClick();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    AppMethodBeat.o(37102);
                }
            });
        } else if (viewType != 2) {
            captureViewHolder = null;
        } else {
            captureViewHolder = new MediaGridViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.media_grid_item, viewGroup, false));
        }
        AppMethodBeat.o(37116);
        return captureViewHolder;
    }

    /** A media cell shows the row's item, checked when it is selected, and reports its taps here. */
    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {
        if (holder instanceof MediaGridViewHolder) {
            MediaGrid mediaGrid = ((MediaGridViewHolder) holder).mediaGrid;
            Item item = Item.fromCursor(cursor);
            mediaGrid.bindMedia(item, holder);
            // Set again on every bind, so recycled cells keep reporting their taps to this
            // adapter.
            mediaGrid.setOnMediaGridClickListener(this);
            mediaGrid.setChecked(this.selectedItems.isSelected(item));
        }
    }

    public static class CaptureViewHolder extends RecyclerView.ViewHolder {
        public CaptureViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class MediaGridViewHolder extends RecyclerView.ViewHolder {
        public MediaGrid mediaGrid;

        public MediaGridViewHolder(View itemView) {
            super(itemView);
            AppMethodBeat.i(37077);
            // The inflated layout's root must be a MediaGrid, or this cast fails.
            this.mediaGrid = (MediaGrid) itemView;
            AppMethodBeat.o(37077);
        }
    }
}
