/*
 * A FrameLayout that builds its thumbnail, check box and duration label in code, then is bound to
 * one Item and its ViewHolder through bindMedia. Taps on the thumbnail or check box reach the
 * listener with the bound item, and they are dropped until both are set. setChecked keeps the
 * check box's state and drawable in step.
 */
package com.alnevia.imagepicker.internal.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.imagepicker.internal.entity.Item;

/**
 * One square cell of the media grid: the thumbnail, a check box in the corner and, for a video,
 * its length. Taps on the thumbnail and on the check box go to the listener.
 */
public class MediaGrid extends FrameLayout implements View.OnClickListener {
    public interface OnMediaGridClickListener {
        void onThumbnailClick(ImageView thumbnail, Item item, RecyclerView.ViewHolder holder);

        void onCheckedClick(CheckedTextView checkView, Item item, RecyclerView.ViewHolder holder);
    }

    public final ImageView thumbnail;
    public final CheckedTextView checkView;
    public final TextView durationView;
    public Item media;
    public RecyclerView.ViewHolder holder;
    public OnMediaGridClickListener listener;

    public MediaGrid(Context context) {
        this(context, null);
    }

    public MediaGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbnail = new ImageView(context);
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbnail, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        checkView = new CheckedTextView(context);
        // Starts unchecked. setChecked swaps this drawable along with the state.
        checkView.setCheckMarkDrawable(android.R.drawable.checkbox_off_background);
        addView(checkView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
        durationView = new TextView(context);
        // Hidden until a video is bound, and hidden again for any other item.
        durationView.setVisibility(GONE);
        addView(durationView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
        thumbnail.setOnClickListener(this);
        checkView.setOnClickListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed as the height too, so the cell is as tall as it is wide.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void bindMedia(Item item, RecyclerView.ViewHolder viewHolder) {
        media = item;
        holder = viewHolder;
        // A null item clears the thumbnail and hides the duration.
        Uri uri = item != null ? item.uri : null;
        thumbnail.setImageURI(uri);
        if (item != null && item.isVideo()) {
            // Duration is in milliseconds, divided as integers. For example, 125000 gives 125 s,
            // shown as "2:05". Minutes do not wrap into hours: 3725 s shows "62:05". Locale.US
            // keeps the digits ASCII.
            long seconds = item.duration / 1000;
            durationView.setText(String.format(java.util.Locale.US, "%d:%02d", seconds / 60, seconds % 60));
            durationView.setVisibility(VISIBLE);
        } else {
            durationView.setVisibility(GONE);
        }
    }

    public void setChecked(boolean checked) {
        checkView.setChecked(checked);
        checkView.setCheckMarkDrawable(checked ? android.R.drawable.checkbox_on_background
                : android.R.drawable.checkbox_off_background);
    }

    public void setOnMediaGridClickListener(OnMediaGridClickListener l) {
        listener = l;
    }

    @Override
    public void onClick(View v) {
        if (listener == null || media == null) {
            return;
        }
        // Compared by identity, because this listener is set on only these two children.
        if (v == thumbnail) {
            listener.onThumbnailClick(thumbnail, media, holder);
        } else if (v == checkView) {
            listener.onCheckedClick(checkView, media, holder);
        }
    }
}
