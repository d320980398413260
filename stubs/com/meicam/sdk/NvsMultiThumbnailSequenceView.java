// Stand-in for the Meishe video editing SDK (com.meicam.sdk), which the registry does not serve:
// a horizontally scrolling strip for a sequence of clips, one pixel per given number of
// microseconds. It sizes its scrollable content to the sequence and reports scrolling; with no
// thumbnail decoder the strip itself is blank.
package com.meicam.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;

public class NvsMultiThumbnailSequenceView extends HorizontalScrollView {
    /** One clip of the sequence: a stretch [trimIn, trimOut) of a file shown from inPoint to outPoint. */
    public static class ThumbnailSequenceDesc {
        public String mediaFilePath;
        public long inPoint;
        public long outPoint;
        public long trimIn;
        public long trimOut;
        public boolean stillImageHint;
    }

    public interface OnScrollChangeListener {
        void onScrollChanged(NvsMultiThumbnailSequenceView view, int x, int oldX);
    }

    private final View content;
    private ArrayList<ThumbnailSequenceDesc> descs = new ArrayList<>();
    private double pixelPerMicrosecond = 1080.0 / 15_000_000;
    private int startPadding;
    private int endPadding;
    /** 0 stretches each thumbnail, 1 crops it to keep its aspect ratio. */
    private int thumbnailImageFillMode;
    private OnScrollChangeListener scrollListener;

    public NvsMultiThumbnailSequenceView(Context context) {
        this(context, null);
    }

    public NvsMultiThumbnailSequenceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NvsMultiThumbnailSequenceView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NvsMultiThumbnailSequenceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setHorizontalScrollBarEnabled(false);
        content = new View(context);
        addView(content, new ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setThumbnailSequenceDescArray(ArrayList<ThumbnailSequenceDesc> descArray) {
        descs = descArray != null ? new ArrayList<>(descArray) : new ArrayList<>();
        resizeContent();
    }

    public void setPixelPerMicrosecond(double pixelPerMicrosecond) {
        if (pixelPerMicrosecond > 0) {
            this.pixelPerMicrosecond = pixelPerMicrosecond;
            resizeContent();
        }
    }

    public double getPixelPerMicrosecond() {
        return pixelPerMicrosecond;
    }

    public void setStartPadding(int padding) {
        startPadding = Math.max(0, padding);
        resizeContent();
    }

    public void setEndPadding(int padding) {
        endPadding = Math.max(0, padding);
        resizeContent();
    }

    public int getStartPadding() {
        return startPadding;
    }

    public int getEndPadding() {
        return endPadding;
    }

    public void setThumbnailImageFillMode(int fillMode) {
        thumbnailImageFillMode = fillMode;
    }

    public int getThumbnailImageFillMode() {
        return thumbnailImageFillMode;
    }

    public void setOnScrollChangeListenser(OnScrollChangeListener listener) {
        scrollListener = listener;
    }

    private void resizeContent() {
        long end = 0;
        for (ThumbnailSequenceDesc desc : descs) {
            end = Math.max(end, desc.outPoint);
        }
        ViewGroup.LayoutParams params = content.getLayoutParams();
        params.width = startPadding + (int) Math.round(end * pixelPerMicrosecond) + endPadding;
        // The scroll view measures its content with no width limit, where a plain view takes its
        // minimum width.
        content.setMinimumWidth(params.width);
        content.setLayoutParams(params);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, l, oldl);
        }
    }
}
