/*
 * Runs a horizontal trim strip with a left and a right handle that bound a play range and a seek
 * bar that moves between them, drawn over either a RecyclerView of frames or, after loadTimeline,
 * a Meicam multi-thumbnail view. Touches that start on a handle or on the seek bar are intercepted
 * from the frame list and become drags. Each drag shifts a view with offsetLeftAndRight and then
 * calls requestLayout, so onLayout can stretch the top and bottom bars and the dimmed overlays to
 * the new handle edges. Pixels are turned into play positions by TimeHelper, measured from the
 * left edge of the first thumbnail. Results go to the callback as POSITION_CHANGE, SEEK_START or
 * DRAGGING, and trim-package helpers read and write state through the package-private accessors.
 */
package com.mi.globalTrendNews.view.videoedit;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.meicam.sdk.NvsClip;
import com.meicam.sdk.NvsMultiThumbnailSequenceView;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoTrack;

import app.core.base.module.video.AnalyticsTracker;
import app.core.base.module.video.edit.cut.VideoCutPlayerCallback;
import app.core.base.ui.trim.FrameAdapter;
import app.core.base.ui.trim.FrameAttachListener;
import app.core.base.ui.trim.FrameScrollListener;
import app.core.base.ui.trim.ProcessBarHost;
import app.core.base.ui.trim.TimeHelper;
import app.core.base.ui.trim.TimelineThumbnailTask;
import app.core.base.widget.decoration.FrameDecoration;

import java.util.ArrayList;

public class VideoEditProcessBar extends FrameLayout implements ProcessBarHost {
    // Action codes passed to the player callback
    private static final int POSITION_CHANGE = 0;
    private static final int SEEK_START = 1;
    private static final int DRAGGING = 2;

    /**
     * Guards showSeekBarOnce, so the seek bar is revealed and snapped to the left handle only the
     * first time that method is called.
     */
    private boolean seekBarShown;

    /**
     * Declares no methods. dispatchPlayerAction casts a registered callback to
     * VideoCutPlayerCallback, so whatever is passed to setPlayerActionCallback must implement that
     * interface as well.
     */
    public interface PlayerActionCallback {
    }

    /**
     * Set to true by loadTimeline. It decides whether the thumbnail view or the frame list
     * supplies the origin for pixel-to-position conversion and the extent of the overlays.
     */
    private boolean timelineMode = false;

    private FrameAdapter frameAdapter;
    private FrameDecoration itemDecoration;
    private RecyclerView frameList;
    private NvsMultiThumbnailSequenceView thumbnailView;

    private ImageView handlerLeft;
    private ImageView handlerRight;
    private View handlerLeftAlpha;
    private View handlerRightAlpha;

    private View handlerTopBar;
    private View handlerBottomBar;

    private View seekBar;
    private int seekBarWidth;

    /**
     * Holds the last touch X, not the down X. It is updated on every move, so each move applies
     * only the distance since the previous event.
     */
    private float leftDownX;
    private float rightDownX;

    /**
     * At most one of these is set per gesture, because ACTION_DOWN checks the left handle, then
     * the right handle, then the seek bar in an else-if chain.
     */
    private boolean draggingLeft;
    private boolean draggingRight;
    private boolean draggingSeek;
    /**
     * Only stored and read through setSeeking and isSeeking; nothing in this class acts on it.
     */
    private boolean seeking;
    private boolean toastShown = false;

    /**
     * Field initializers run after the super constructor, so getContext() already returns the
     * context here.
     */
    private TimeHelper timeHelper = new TimeHelper(getContext());

    /**
     * Smallest allowed pixel gap between the handles' inner edges, set from outside through
     * setMinGap. It is zero until then, and at zero the handles may touch.
     */
    private float minGap;

    private PlayerActionCallback callback;

    public VideoEditProcessBar(Context context) {
        this(context, null, 0);
    }

    public VideoEditProcessBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoEditProcessBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Inflating into this view lets the findViewById calls below find the strip's children.
        LayoutInflater.from(getContext()).inflate(R.layout.custom_view_video_edit_process_bar, this);

        frameList = findViewById(R.id.video_frame_list);

        thumbnailView = findViewById(R.id.nvs_video_frame_list);
        // Gives the thumbnail view the same start and end margin as the spacing FrameDecoration
        // puts between frames.
        MarginLayoutParams lp = (MarginLayoutParams) thumbnailView.getLayoutParams();
        lp.setMarginStart(timeHelper.frameMargin);
        lp.setMarginEnd(timeHelper.frameMargin);
        thumbnailView.setLayoutParams(lp);
        thumbnailView.setThumbnailImageFillMode(1);

        handlerLeft = findViewById(R.id.handler_left);
        handlerRight = findViewById(R.id.handler_right);
        handlerLeftAlpha = findViewById(R.id.handler_left_alpha);
        handlerRightAlpha = findViewById(R.id.handler_right_alpha);
        handlerTopBar = findViewById(R.id.handler_top_bar);
        handlerBottomBar = findViewById(R.id.handler_bottom_bar);

        seekBar = findViewById(R.id.seek_bar);
        seekBarWidth = getContext()
                .getResources()
                .getDimensionPixelOffset(R.dimen.video_edit_trim_process_seek_bar_width);


        // forceHasOverlappingRendering exists only from API 24. Passing false lets the translucent
        // overlays skip an offscreen buffer when alpha is applied.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            handlerLeftAlpha.forceHasOverlappingRendering(false);
            handlerRightAlpha.forceHasOverlappingRendering(false);
        }

        LinearLayoutManager llm = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        frameList.setLayoutManager(llm);

        itemDecoration = new FrameDecoration(getContext());
        itemDecoration.spacing = timeHelper.frameMargin;
        frameList.addItemDecoration(itemDecoration);

        frameAdapter = new FrameAdapter();
        frameList.setAdapter(frameAdapter);
        frameList.addOnScrollListener(new FrameScrollListener(this));

        frameList.addOnChildAttachStateChangeListener(new FrameAttachListener(this));
    }

    /**
     * Copies the trim and timeline points of every non-null clip on video track 0 into thumbnail
     * descriptors. It then hides the frame list, shows the thumbnail view, and posts
     * TimelineThumbnailTask to the thumbnail view's queue, so the thumbnails load after the
     * current UI work rather than inside this call.
     */
    public void loadTimeline(NvsTimeline timeline) {
        timelineMode = true;

        frameList.setVisibility(GONE);
        thumbnailView.setVisibility(VISIBLE);

        ArrayList<NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc> thumbnails = new ArrayList<>();
        NvsVideoTrack track = timeline.getVideoTrackByIndex(0);
        for (int k = 0; k < track.getClipCount(); k++) {
            NvsClip clip = track.getClipByIndex(k);
            if (clip == null) {
                continue;
            }
            NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc desc = new NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc();
            desc.mediaFilePath = clip.getFilePath();
            desc.trimIn = clip.getTrimIn();
            desc.trimOut = clip.getTrimOut();
            desc.inPoint = clip.getInPoint();
            desc.outPoint = clip.getOutPoint();
            desc.stillImageHint = false;
            thumbnails.add(desc);
        }

        thumbnailView.post(new TimelineThumbnailTask(this, timeline, thumbnails));
    }




    NvsMultiThumbnailSequenceView getThumbnailView() {
        return thumbnailView;
    }

    TimeHelper getTimeHelper() {
        return timeHelper;
    }

    /**
     * The seek bar is first placed on the left handle's inner edge, which also reports
     * POSITION_CHANGE.
     */
    void showSeekBarOnce() {
        if (!seekBarShown) {
            seekBar.setVisibility(VISIBLE);
            syncSeekBarToLeftHandle();
            seekBarShown = true;
        }
    }

    FrameAdapter getFrameAdapter() {
        return frameAdapter;
    }

    void notifySeekStart() {
        dispatchPlayerAction(SEEK_START, 0);
    }

    boolean isSeeking() {
        return seeking;
    }

    void setSeeking(boolean seeking) {
        this.seeking = seeking;
    }

    int getThumbnailStartLeft() {
        return getFirstThumbnailChildLeft();
    }

    void setMinGap(float minGap) {
        this.minGap = minGap;
    }

    void notifyDragging(int position) {
        dispatchPlayerAction(DRAGGING, position);
    }

    /**
     * Adds the duration of the pixel gap between the handles to the start position. For example, a
     * start of 1000 and a gap that maps to 5000 give 6000.
     */
    public int getEndPlayPosition() {
        int startPosition = getStartPlayPosition();
        int distance = timeHelper.pixelsToDuration(getPlayDistance());
        return startPosition + distance;
    }

    /**
     * Returns the pixels between the handles' inner edges. A gap of zero or less, as when both
     * handles still sit at 0 before layout, falls back to defaultPlayDistance.
     */
    public int getPlayDistance() {
        int distance = handlerRight.getLeft() - handlerLeft.getRight();
        if (distance <= 0) {
            distance = timeHelper.defaultPlayDistance;
        }
        return distance;
    }

    /**
     * Measured from the first thumbnail's left edge rather than the view's edge, so scrolling the
     * frame list changes the result even when the handle has not moved.
     */
    public int getStartPlayPosition() {
        return timeHelper.pixelsToPosition(handlerLeft.getRight() - getFirstThumbnailChildLeft());
    }

    /**
     * In timeline mode the origin is the thumbnail view's left edge. An empty frame list returns
     * the left handle's right edge, so the start offset becomes 0. Otherwise the origin is the
     * first attached child's left minus pos times frameWidth, with pos taken from that child's
     * holder (0 if there is none). For example, a child at -30 with pos 4 and frameWidth 100 gives
     * -430.
     */
    private int getFirstThumbnailChildLeft() {
        if (timelineMode) {
            return thumbnailView.getLeft();
        } else {
            if (frameList.getChildCount() <= 0) {
                return handlerLeft.getRight();
            }
        }

        int pos = 0;
        RecyclerView.ViewHolder holder = frameList.findContainingViewHolder(frameList.getChildAt(0));
        if (holder != null) {
            pos = holder.f();
        }

        return frameList.getChildAt(0).getLeft() - pos * timeHelper.frameWidth;
    }

    View getSeekBar() {
        return seekBar;
    }

    /**
     * Computes how far the handle's current offset is from the target's pixel offset and moves it
     * by that much through moveLeftHandle, so the edge and minGap limits of a drag still apply.
     * For example, a target at 300 px with the handle at 250 px moves it 50 px.
     */
    public void setStartPlayPosition(int position) {
        float newLeft = timeHelper.positionToPixels(position)
                - (handlerLeft.getRight() - getFirstThumbnailChildLeft());
        moveLeftHandle(newLeft);
    }

    /**
     * Measures from the right handle's inner (left) edge and passes false, so a programmatic move
     * reports no DRAGGING action.
     */
    public void setEndPlayPosition(int position) {
        float newRight = timeHelper.positionToPixels(position)
                - (handlerRight.getLeft() - getFirstThumbnailChildLeft());
        moveRightHandle(newRight, false);
    }

    public void setSeekBarPlayPosition(int position) {
        seekToPosition(position, true);
    }

    /**
     * Positions before the start are ignored, and so are positions past the end unless userCare is
     * true. The offset scales by pixels per duration: with 400 px mapping to 8000, a position 2000
     * past the start gives 2000*400/8000 = 100 px. With userCare, reaching or passing the end
     * snaps the bar back to the left handle.
     */
    public void seekToPosition(int position, boolean userCare) {
        int startPosition = getStartPlayPosition();
        if (position < startPosition) {
            return;
        }
        if (!userCare && position > getEndPlayPosition()) {
            return;
        }

        int distance = getPlayDistance();
        int offset = (position - startPosition) * distance / timeHelper.pixelsToDuration(distance);
        setSeekBarLocation(handlerLeft.getRight() + offset);

        if (userCare && position >= getEndPlayPosition()) {
            syncSeekBarToLeftHandle();
        }
    }

    /**
     * Moves the seek bar without a layout pass, so its new left equals newLocation.
     */
    private void setSeekBarLocation(int newLocation) {
        int delta = newLocation - seekBar.getLeft();
        seekBar.offsetLeftAndRight(delta);
    }

    public final void syncSeekBarToLeftHandle() {
        setSeekBarLocation(handlerLeft.getRight());
        dispatchPlayerAction(POSITION_CHANGE,
                timeHelper.pixelsToPosition(handlerLeft.getRight() - getFirstThumbnailChildLeft()));
    }

    public void setPlayerActionCallback(PlayerActionCallback callback) {
        this.callback = callback;
    }

    /**
     * Does nothing when no callback has been set.
     */
    public final void dispatchPlayerAction(int action, int targetPosition) {
        if (callback != null) {
            ((VideoCutPlayerCallback) callback).onPlayerAction(action, targetPosition);
        }
    }

    /**
     * Taking the gesture on ACTION_DOWN keeps the frame list from scrolling during a handle or
     * seek drag, and sends that DOWN to onTouchEvent, which sets the drag flag. Later events are
     * then intercepted while any drag flag stays set.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (isOnLeftHandle(ev.getX()) || isOnRightHandle(ev.getX()) || isOnSeekBar(ev.getX())) {
                    return true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (draggingLeft || draggingRight || draggingSeek) {
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Where hit areas overlap, as when the seek bar rests against the left handle, the
                // left handle wins because it is checked first.
                if (isOnLeftHandle(event.getX())) {
                    draggingLeft = true;
                    toastShown = false;
                    leftDownX = event.getX();
                    return true;
                } else if (isOnRightHandle(event.getX())) {
                    draggingRight = true;
                    toastShown = false;
                    rightDownX = event.getX();
                    return true;
                } else if (isOnSeekBar(event.getX())) {
                    draggingSeek = true;
                    dispatchPlayerAction(SEEK_START, 0);
                    return true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (draggingLeft) {
                    float delta = event.getX() - leftDownX;
                    leftDownX = event.getX();
                    boolean tooShort = moveLeftHandle(delta);
                    // toastShown is cleared on every handle DOWN, so the too-short message appears
                    // at most once per drag.
                    if (tooShort && !toastShown) {
                        toastShown = true;
                        Toast.makeText(getContext(), R.string.video_effect_selected_video_too_short, Toast.LENGTH_SHORT).show();
                    }
                    return true;
                } else if (draggingRight) {
                    float delta = event.getX() - rightDownX;
                    rightDownX = event.getX();
                    boolean tooShort = moveRightHandle(delta, true);
                    if (tooShort && !toastShown) {
                        toastShown = true;
                        Toast.makeText(getContext(), R.string.video_effect_selected_video_too_short, Toast.LENGTH_SHORT).show();
                    }
                    return true;
                } else if (draggingSeek) {
                    // Keeps the whole seek bar width between the handles, so its right edge can
                    // reach the right handle's left edge but not pass it.
                    int x = (int) event.getX();
                    if (x < handlerLeft.getRight()) {
                        x = handlerLeft.getRight();
                    } else if (x > handlerRight.getLeft() - seekBarWidth) {
                        x = handlerRight.getLeft() - seekBarWidth;
                    }
                    setSeekBarLocation(x);
                    dispatchPlayerAction(DRAGGING,
                            timeHelper.pixelsToPosition(seekBar.getLeft() - getFirstThumbnailChildLeft()));
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ending a handle drag sends the seek bar back to the left handle and reports the
                // new start as POSITION_CHANGE before the flags are cleared.
                if (draggingLeft || draggingRight) {
                    syncSeekBarToLeftHandle();
                    AnalyticsTracker.musicEventTracker.trackEvent("time_frame");
                    draggingLeft = false;
                    draggingRight = false;
                    return true;
                } else if (draggingSeek) {
                    notifySeekEnd();
                    AnalyticsTracker.musicEventTracker.trackEvent("moment_line");
                    draggingSeek = false;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public final void notifySeekEnd() {
        dispatchPlayerAction(POSITION_CHANGE,
                    timeHelper.pixelsToPosition(seekBar.getLeft() - getFirstThumbnailChildLeft()));
    }

    /**
     * The hit tests widen each view by 20 pixels on both sides and check only X, so touches
     * anywhere in the view's height count.
     */
    public final boolean isOnLeftHandle(float x) {
        return x >= handlerLeft.getLeft() - 20 && x <= handlerLeft.getRight() + 20;
    }

    public final boolean isOnRightHandle(float x) {
        return x >= handlerRight.getLeft() - 20 && x <= handlerRight.getRight() + 20;
    }

    public final boolean isOnSeekBar(float x) {
        return x >= seekBar.getLeft() - 20 && x <= seekBar.getRight() + 20;
    }

    /**
     * Clamps the move so the handle's left stays at or right of edgeOffset and the inner gap stays
     * at least minGap. It returns true only for the minGap limit. For example, a gap of 120,
     * minGap 100 and delta +50 give a margin of 70, so delta becomes 20 and the result is true.
     * The delta is cut to an int before moving.
     */
    public final boolean moveLeftHandle(float delta) {
        float dest = handlerLeft.getLeft() + delta;
        boolean limited = false;
        if (dest < timeHelper.edgeOffset) {
            delta = timeHelper.edgeOffset - handlerLeft.getLeft();
        } else {
            float margin = handlerRight.getLeft() - handlerLeft.getRight() - delta;
            if (margin < minGap) {
                delta = handlerRight.getLeft() - handlerLeft.getRight() - minGap;
                limited = true;
            }
        }
        handlerLeft.offsetLeftAndRight((int) delta);

        setSeekBarLocation(handlerLeft.getRight());

        dispatchPlayerAction(DRAGGING,
                timeHelper.pixelsToPosition(handlerLeft.getRight() - getFirstThumbnailChildLeft()));

        // Requests a new layout so onLayout stretches the bars and overlays to the handle's new
        // position.
        requestLayout();
        return limited;
    }

    /**
     * @param delta  像素移动
     * @param updateSeekBar 是否回调播放位置
     * @return 是否因最小间距被限制
     */
    public final boolean moveRightHandle(float delta, boolean updateSeekBar) {
        // Mirrors moveLeftHandle, with the right edge clamped to getWidth() - edgeOffset. For
        // example, a gap of 120, minGap 100 and delta -50 give a margin of 70, so delta becomes
        // 100 - 120 = -20 and the result is true.
        float dest = handlerRight.getRight() + delta;
        boolean limited = false;
        if (dest > getWidth() - timeHelper.edgeOffset) {
            delta = getWidth() - timeHelper.edgeOffset - handlerRight.getRight();
        } else {
            float margin = handlerRight.getLeft() - handlerLeft.getRight() + delta;
            if (margin < minGap) {
                delta = minGap - handlerRight.getLeft() + handlerLeft.getRight();
                limited = true;
            }
        }
        handlerRight.offsetLeftAndRight((int) delta);
        // Puts the seek bar's right edge against the right handle, so playback can be previewed at
        // the end of the range.
        setSeekBarLocation(handlerRight.getLeft() - seekBarWidth);

        if (updateSeekBar) {
            dispatchPlayerAction(DRAGGING,
                    timeHelper.pixelsToPosition(handlerRight.getLeft() - seekBarWidth - getFirstThumbnailChildLeft()));
        }

        requestLayout();
        return limited;
    }

    /**
     * Runs after the normal child layout. It spans the top and bottom bars between the handles'
     * inner edges, aligned to the left handle's top and bottom, and makes the overlays cover the
     * content from its start to the left handle and from the right handle to its end.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        handlerTopBar.layout(
                handlerLeft.getRight(),
                handlerLeft.getTop(),
                handlerRight.getLeft(),
                handlerLeft.getTop() + handlerTopBar.getMeasuredHeight());

        handlerBottomBar.layout(
                handlerLeft.getRight(),
                handlerLeft.getBottom() - handlerBottomBar.getMeasuredHeight(),
                handlerRight.getLeft(),
                handlerLeft.getBottom());

        if (timelineMode) {
            handlerLeftAlpha.layout(
                    thumbnailView.getLeft(),
                    thumbnailView.getTop(),
                    handlerLeft.getRight(),
                    thumbnailView.getTop() + handlerLeftAlpha.getMeasuredHeight());

            handlerRightAlpha.layout(
                    handlerRight.getLeft(),
                    thumbnailView.getTop(),
                    thumbnailView.getRight(),
                    thumbnailView.getTop() + handlerRightAlpha.getMeasuredHeight());
        } else {
            int count = frameList.getChildCount();
            // An empty frame list has no content span, so the overlays keep their previous layout.
            if (count == 0) {
                return;
            }

            // The first and last attached children give the span of frames currently on screen.
            View first = frameList.getChildAt(0);
            View last = frameList.getChildAt(count - 1);

            handlerLeftAlpha.layout(
                    first.getLeft(),
                    frameList.getTop(),
                    handlerLeft.getRight(),
                    frameList.getTop() + handlerLeftAlpha.getMeasuredHeight());

            handlerRightAlpha.layout(
                    handlerRight.getLeft(),
                    frameList.getTop(),
                    last.getRight(),
                    frameList.getTop() + handlerRightAlpha.getMeasuredHeight());
        }
    }
}
