/*
 * Shows an icon and a title, taken from XML attributes, above a three-column grid of tags that
 * acts as a single-choice picker. The public tags list and selectedPosition are the shared state.
 * The adapter reads tags live for every count and bind. selectedPosition starts at -1 and is
 * filled lazily from the first tag whose selected flag is set. Clicking a different tag moves the
 * flag from the old tag to the new one, refreshes both rows and reports the new position to the
 * listener.
 */
package com.alnevia.view.videoedit;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R$styleable;

import ui.decor.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class VideoEditSelectTagView extends LinearLayout {
    public int iconResId;
    public ImageView iconView;
    public int itemSpace;
    public OnItemSelectedListener itemSelectedListener;
    public RecyclerView tagList;
    public TagAdapter tagAdapter;
    public TextView titleView;
    public int titleResId;
    /**
     * A value of -1 means no tag is selected, or a preselected tag has not been found yet.
     */
    public int selectedPosition = -1;
    public List<Tag> tags = new ArrayList();

    public static class Tag {
        public boolean selected;

        /**
         * Tag's superclass is Object, so super.equals is identity: this returns true only when obj
         * is this same instance.
         */
        public boolean equals(Object obj) {
            AppMethodBeat.i(26591);
            if (obj == null || !(obj instanceof Tag)) {
                AppMethodBeat.o(26591);
                return false;
            } else if (!super.equals(obj)) {
                AppMethodBeat.o(26591);
                return false;
            } else {
                AppMethodBeat.o(26591);
                return true;
            }
        }

        public int hashCode() {
            AppMethodBeat.i(26585);
            throw null;
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int i);
    }

    public VideoEditSelectTagView(Context context) {
        this(context, null);
    }

    public VideoEditSelectTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoEditSelectTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(26604);
        LayoutInflater.from(getContext()).inflate(R.layout.custom_view_video_edit_select_tag, this);
        Context viewContext = getContext();
        AppMethodBeat.i(26618);
        // Attributes are read by styleable index: index 0 supplies the icon resource, index 1 the
        // title resource, and any other index is ignored. An id whose attribute is absent stays 0.
        TypedArray typedArray = viewContext.getTheme().obtainStyledAttributes(attrs, R$styleable.VideoEditSelectTagView, 0, 0);
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = typedArray.getIndex(i);
            if (index != 0) {
                if (index == 1) {
                    this.titleResId = typedArray.getResourceId(index, this.titleResId);
                }
            } else {
                this.iconResId = typedArray.getResourceId(index, this.iconResId);
            }
        }
        // The TypedArray goes back to the shared pool here and must not be read after this call.
        typedArray.recycle();
        AppMethodBeat.o(26618);
        setOrientation(LinearLayout.VERTICAL);
        this.itemSpace = getContext().getResources().getDimensionPixelOffset(R.dimen.video_edit_tag_select_item_space);
        AppMethodBeat.i(26610);
        this.iconView = (ImageView) findViewById(R.id.custom_layout_icon);
        this.titleView = (TextView) findViewById(R.id.custom_layout_title);
        this.iconView.setImageResource(this.iconResId);
        // The layout is expected to set the title attribute, because setText needs a valid string
        // resource id.
        this.titleView.setText(this.titleResId);
        this.tagList = (RecyclerView) findViewById(R.id.custom_layout_tag_list);
        // The grid always has three columns, and GridSpacingDecoration puts itemSpace pixels
        // between cells.
        this.tagList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // This tells RecyclerView that adapter updates never change the list's own size, so item
        // changes skip a full relayout.
        this.tagList.setHasFixedSize(true);
        GridSpacingDecoration decoration = new GridSpacingDecoration(getContext());
        decoration.spacing = this.itemSpace;
        this.tagList.addItemDecoration(decoration);
        this.tagList.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        this.tagAdapter = new TagAdapter();
        this.tagList.setAdapter(this.tagAdapter);
        AppMethodBeat.o(26610);
        AppMethodBeat.o(26604);
    }

    /**
     * The search runs only while nothing is selected and takes the first flagged tag. For example,
     * flags [false, true, true] give 1. If no tag is flagged, the value stays -1.
     */
    private void findPreselectedTag() {
        if (this.selectedPosition == -1) {
            for (int i = 0; i < this.tags.size(); i++) {
                if (this.tags.get(i).selected) {
                    this.selectedPosition = i;
                    return;
                }
            }
        }
    }

    public int getSelectedPosition() {
        findPreselectedTag();
        return this.selectedPosition;
    }

    /**
     * Returns null when no tag is selected. Otherwise it indexes tags with the lazily found
     * position.
     */
    public Tag getSelectedTag() {
        AppMethodBeat.i(26628);
        findPreselectedTag();
        int i = this.selectedPosition;
        if (i == -1) {
            AppMethodBeat.o(26628);
            return null;
        }
        Tag tag = this.tags.get(i);
        AppMethodBeat.o(26628);
        return tag;
    }

    public void setItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.itemSelectedListener = onItemSelectedListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        public TextView titleView;

        public MyViewHolder(View itemView) {
            super(itemView);
            AppMethodBeat.i(26645);
            // findViewById returns null if the item layout has no view with this id, so the layout
            // must contain it.
            this.titleView = (TextView) itemView.findViewById(com.inmobi.ads.R.id.title);
            AppMethodBeat.o(26645);
        }
    }

    public class TagAdapter extends RecyclerView.Adapter {
        public TagAdapter() {
        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AppMethodBeat.i(26637);
            AppMethodBeat.i(26621);
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_select_tag_item, parent, false);
            MyViewHolder viewHolder = new MyViewHolder(view);
            AppMethodBeat.o(26621);
            AppMethodBeat.o(26637);
            return viewHolder;
        }

        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AppMethodBeat.i(26631);
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            AppMethodBeat.i(26623);
            // A tag that is already selected in tags becomes selectedPosition when it is bound,
            // or earlier when the selection is read or a tag is clicked.
            if (VideoEditSelectTagView.this.tags.get(position).selected) {
                VideoEditSelectTagView.this.selectedPosition = viewHolder.getLayoutPosition();
            }
            final Tag tag = VideoEditSelectTagView.this.tags.get(position);
            AppMethodBeat.i(26654);
            AppMethodBeat.i(26650);
            TextView textView = viewHolder.titleView;
            textView.setText(null);
            viewHolder.titleView.setSelected(tag.selected);
            // The colour and the text appearance both follow the tag's flag, so a recycled holder
            // never keeps the previous tag's look.
            viewHolder.titleView.setTextColor(VideoEditSelectTagView.this.getResources().getColor(tag.selected ? R.color.video_publish_tag_item_selected_color : R.color.video_publish_tag_item_unselected_color));
            viewHolder.titleView.setTextAppearance(VideoEditSelectTagView.this.getContext(), tag.selected ? R.style.video_publish_tag_selected : R.style.video_publish_tag_unselected);
            viewHolder.titleView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AppMethodBeat.i(26649);
                    // The position is read at click time rather than captured at bind time,
                    // because the holder may have moved. RecyclerView.NO_POSITION (-1) is rejected
                    // by the check below.
                    int position = viewHolder.getLayoutPosition();
                    // A preselected tag that has not been bound yet must be found first; otherwise
                    // its flag would stay set next to the new one.
                    VideoEditSelectTagView.this.findPreselectedTag();
                    // Clicking the tag that is already selected does nothing, so a selection can
                    // change but never be cleared by a tap.
                    if (position != VideoEditSelectTagView.this.selectedPosition && position >= 0) {
                        if (VideoEditSelectTagView.this.selectedPosition != -1) {
                            // For example, with tag 2 selected, a click on tag 5 clears tag 2's
                            // flag, refreshes rows 2 and 5, stores 5 and passes 5 to the listener.
                            VideoEditSelectTagView.this.tags.get(VideoEditSelectTagView.this.selectedPosition).selected = false;
                            VideoEditSelectTagView.this.tagAdapter.notifyItemChanged(VideoEditSelectTagView.this.selectedPosition);
                        }
                        // This is the Tag captured when the row was bound.
                        tag.selected = true;
                        VideoEditSelectTagView.this.tagAdapter.notifyItemChanged(position);
                        VideoEditSelectTagView.this.selectedPosition = position;
                        if (VideoEditSelectTagView.this.itemSelectedListener != null) {
                            VideoEditSelectTagView.this.itemSelectedListener.onItemSelected(position);
                        }
                    }
                    // The click is sent for analytics even when the selection does not change.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    AppMethodBeat.o(26649);
                }
            });
            AppMethodBeat.o(26650);
            AppMethodBeat.o(26654);
            AppMethodBeat.o(26623);
            AppMethodBeat.o(26631);
        }

        @Override
        public int getItemCount() {
            AppMethodBeat.i(26627);
            int size = VideoEditSelectTagView.this.tags.size();
            AppMethodBeat.o(26627);
            return size;
        }
    }
}
