/*
 * Subclasses the video SDK's thumbnail strip only to report gestures to one listener. onTouchEvent
 * turns the first finger down into onScrollStart, and lift or cancel into onScrollEnd.
 * onScrollChanged forwards each change of horizontal scroll position.
 */
package com.alnevia.video.upload.effects.garviro.edit.cut.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meicam.sdk.NvsMultiThumbnailSequenceView;

/**
 * The cut page's thumbnail strip (TailorView's): the video SDK's thumbnail sequence view, telling
 * its listener when a drag starts, where the strip has scrolled to and when the drag ends.
 */
public class MultiThumbnailSequenceView extends NvsMultiThumbnailSequenceView {

    public interface OnScrollListener {
        void onScrollStart();

        void onScrollEnd();

        void onScrollChanged(int scrollX, int oldScrollX);
    }

    private OnScrollListener scrollListener;

    public MultiThumbnailSequenceView(Context context) {
        super(context);
    }

    public MultiThumbnailSequenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the horizontal positions are passed on. Scrolls made from code arrive here too, not
        // only those made by touch.
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, oldl);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollListener != null) {
            int action = event.getActionMasked();
            // Masked actions mean a second finger's down or up starts or ends nothing; only the
            // first down and the final up or cancel count.
            if (action == MotionEvent.ACTION_DOWN) {
                scrollListener.onScrollStart();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                scrollListener.onScrollEnd();
            }
        }
        // The event always goes on to the SDK view, so listening never changes scrolling; its
        // return value is passed back unchanged.
        return super.onTouchEvent(event);
    }
}
