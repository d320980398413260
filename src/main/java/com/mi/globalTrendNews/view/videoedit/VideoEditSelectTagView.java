/*
 * Shows an icon and title taken from XML attributes above a three-column grid of text tags, where
 * tapping a tag makes it the only selected one. Selection is kept both as the selected flag on
 * each TagItem and as selectedIndex. findPreselectedTag fills the index from the flags when the
 * selection is read, a tag is bound or a tag is tapped. Taps flip the flags on the old and new
 * items and rebind both so their colors and styles change.
 */
package com.mi.globalTrendNews.view.videoedit;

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

import b.t.a.k_2;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.core.base.widget.decoration.TagItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class VideoEditSelectTagView extends LinearLayout {
    /**
     * hashCode is the payload's hash, so payload must be non-null. equals also accepts another
     * TagItem whose hashCode, which is its payload's hash, matches.
     */
    public static class TagItem {
        public String title;
        public Object payload;

        public boolean selected;

        public boolean equals(Object o) {
            if (o != null && o instanceof TagItem) {
                return super.equals(o) || payload.hashCode() == o.hashCode();
            }
            return false;
        }

        public int hashCode() {
            return payload.hashCode();
        }
    }

    public interface ItemSelectedListener {
    }

    private int iconResId;
    private int titleResId;
    private int itemSpace;

    private ImageView icon;
    private TextView title;
    private TagAdapter tagAdapter;
    private RecyclerView tagList;

    /**
     * -1 means no selection has been found yet.
     */
    private int selectedIndex = -1;
    private List<TagItem> tags = new ArrayList<>();

    public VideoEditSelectTagView(Context context) {
        this(context, null, 0);
    }

    public VideoEditSelectTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoEditSelectTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.custom_view_video_edit_select_tag, this);

        // Styleable indices 0 and 1 give the icon and title resources. An attribute left out keeps
        // its resource id at 0.
        TypedArray array = getContext().getTheme().obtainStyledAttributes(attrs, com.mi.globalTrendNews.R.styleable.VideoEditSelectTagView, 0, 0);
        int count = array.getIndexCount();
        for (int i = 0; i < count; i++) {
            int index = array.getIndex(i);
            switch (index) {
                case 0:
                    iconResId = array.getResourceId(index, iconResId);
                    break;

                case 1:
                    titleResId = array.getResourceId(index, titleResId);
                    break;
            }
        }
        array.recycle();

        setOrientation(LinearLayout.VERTICAL);
        itemSpace = getContext().getResources().getDimensionPixelOffset(R.dimen.video_edit_tag_select_item_space);

        icon = findViewById(R.id.custom_layout_icon);
        title = findViewById(R.id.custom_layout_title);
        icon.setImageResource(iconResId);
        title.setText(titleResId);


        tagList = findViewById(R.id.custom_layout_tag_list);
        // Three tags per row. setHasFixedSize lets the list skip a full resize when items change.
        tagList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        tagList.setHasFixedSize(true);
        TagItemDecoration itemDecoration = new TagItemDecoration(getContext());
        itemDecoration.space = itemSpace;
        tagList.addItemDecoration(itemDecoration);
        tagList.setItemAnimator(
                new k_2());

        tagAdapter = new TagAdapter();
        tagList.setAdapter(tagAdapter);
    }

    /**
     * Scans only while selectedIndex is -1. The first flagged tag wins, and once an index is
     * stored, later flag changes made outside the click handler are not picked up.
     */
    private void findPreselectedTag() {
        if (selectedIndex == -1) {
            for (int i = 0; i < tags.size(); i++) {
                if (tags.get(i).selected) {
                    selectedIndex = i;
                    return;
                }
            }
        }
    }

    public int getSelectedPosition() {
        findPreselectedTag();
        return selectedIndex;
    }

    public void setItemSelectedListener(ItemSelectedListener listener) {
    }

    /**
     * Returns null when no tag is flagged and none has been tapped.
     */
    public TagItem getSelectedTag() {
        findPreselectedTag();
        if (selectedIndex == -1) {
            return null;
        }
        return tags.get(selectedIndex);
    }
    
    private void notifySelectionChanged() {
    }

    /**
     * Reads directly from the outer tags list, so that list's size and order are what the grid
     * shows.
     */
    private class TagAdapter extends RecyclerView.Adapter<TagViewHolder> {
        @Override
        public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View tagItem = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_select_tag_item, parent, false);

            return new VideoEditSelectTagView.TagViewHolder(tagItem);
        }

        @Override
        public void onBindViewHolder(TagViewHolder holder, int position) {
            // A tag already flagged selected sets selectedIndex when it is bound, or earlier when
            // the selection is read or a tag is tapped.
            if (tags.get(position).selected) {
                selectedIndex = holder.f();
            }
            holder.bindTag(tags.get(position));
        }

        @Override
        public int getItemCount() {
            return tags.size();
        }
    }

    private class TagViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        TagViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(com.yalantis.ucrop.R.id.title);
        }

        /**
         * Text color and text appearance both follow the tag's selected flag, so rebinding an item
         * is enough to show a change in selection.
         */
        void bindTag(final TagItem tag) {
            titleView.setText(tag.title);
            titleView.setSelected(tag.selected);
            titleView.setTextColor(getResources().getColor(tag.selected
                            ? R.color.video_publish_tag_item_selected_color
                            : R.color.video_publish_tag_item_unselected_color));
            titleView.setTextAppearance(getContext(), tag.selected
                            ? R.style.video_publish_tag_selected
                            : R.style.video_publish_tag_unselected);


            // The index is refreshed first so a preselected tag is found and cleared. A tap on the
            // current tag, or a negative position, is only tracked.
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = f();
                    findPreselectedTag();
                    if (position == selectedIndex || position < 0) {
                       SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // The old tag is unflagged and c is called with its index, then the tapped tag
                    // is flagged and c is called with its position, before selectedIndex moves.
                    if (selectedIndex != -1) {
                        tags.get(selectedIndex).selected = false;
                        tagAdapter.c(selectedIndex);
                    }
                    tag.selected = true;
                    tagAdapter.c(position);

                    selectedIndex = position;

                    notifySelectionChanged();
                    // Click tracking is recorded on both the early-return path and the selection
                    // path.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
