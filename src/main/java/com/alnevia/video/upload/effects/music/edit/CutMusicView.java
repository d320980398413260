/*
 * Lets the user pick a trim range of an audio track. A resizable handle sits over a waveform that
 * scrolls under it: the handle's width sets the trim length and the waveform's offset sets the
 * trim start. setTrimRange must run after layout, because it reads measured widths, the handle's
 * left edge and its parent's width. It also fixes the scale and width limits that the other
 * methods depend on. Touch listeners attached to touchView and handleRight hold this view, and
 * setIndicator moves the played marker on the waveform.
 */
package com.alnevia.video.upload.effects.music.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.UserUtils;
import app.music.edit.touch.CutHandleTouchListener;
import app.music.edit.touch.CutRangeTouchListener;

import java.util.Objects;

public class CutMusicView extends RelativeLayout {
    public View handleLayout;
    public View handleRight;
    public OnSeekBarChangedListener listener;
    /**
     * Length of the pickable window: the full duration, capped at UserUtils.getRefreshInterval()
     * times 1000. Handle widths map to this length, not to the full track.
     */
    public long musicDuration;
    public MusicWaveView waveView;
    public View touchView;
    public int offsetX = 0;
    /**
     * The handle's left edge plus one bar width, where the handle's inner area begins.
     */
    public int waveStart;
    /**
     * Current start margin of the waveform. A negative value shifts the waveform left under the
     * handle.
     */
    public int scrollOffset = 0;
    /**
     * Full track length. The waveform width and scroll maths map to this value.
     */
    public long audioDuration = 0;
    public int waveWidth = 0;
    public long startTime = 0;
    public long endTime = 0;
    public int handleWidth = 0;
    /**
     * Limits for handleWidth. Widths outside them are refused, not clamped.
     */
    public int maxHandleWidth = 0;
    public int minHandleWidth = 0;
    /**
     * Width of the two handle bars together, which stands for no duration.
     */
    public int handleMargin = 0;
    public int extraOffset = 0;

    public interface OnSeekBarChangedListener {
        void onSeekBarChanged(boolean fromUser, long trimIn, long trimOut);
    }

    /**
     * Each constructor inflates the same layout and wires the touch listeners through initViews.
     */
    public CutMusicView(Context context) {
        super(context);
        AppMethodBeat.i(25731);
        initViews(context);
        AppMethodBeat.o(25731);
    }

    public CutMusicView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        AppMethodBeat.i(25727);
        initViews(context);
        AppMethodBeat.o(25727);
    }

    public CutMusicView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        AppMethodBeat.i(23178);
        initViews(context);
        AppMethodBeat.o(23178);
    }

    // Helpers for the touch listeners, which live outside this class.
    public static void moveHandle(CutMusicView view, int dx) {
        AppMethodBeat.i(25862);
        view.setHandleLayoutWidthByMoveX(dx);
        AppMethodBeat.o(25862);
    }

    public static int waveOffsetOf(CutMusicView view) {
        AppMethodBeat.i(25830);
        int waveOffset = view.getWaveOffset();
        AppMethodBeat.o(25830);
        return waveOffset;
    }

    public static long trimDurationOf(CutMusicView view) {
        AppMethodBeat.i(25838);
        long trimDuration = view.getTrimDuration();
        AppMethodBeat.o(25838);
        return trimDuration;
    }

    public final void initViews(Context context) {
        AppMethodBeat.i(25735);
        // Inflates into this view, so the four children below are found on it. The cast and
        // listeners need the layout to hold these ids.
        LayoutInflater.from(context).inflate(R.layout.view_cut_music, this);
        this.waveView = (MusicWaveView) findViewById(R.id.music_wave);
        this.touchView = findViewById(R.id.touch_view);
        this.handleLayout = findViewById(R.id.handle_layout);
        this.handleRight = findViewById(R.id.handle_right);
        AppMethodBeat.i(25781);
        // touchView gets the handle listener and handleRight gets the range listener, each holding
        // this view.
        this.touchView.setOnTouchListener(new CutHandleTouchListener(this));
        this.handleRight.setOnTouchListener(new CutRangeTouchListener(this));
        AppMethodBeat.o(25781);
        AppMethodBeat.o(25735);
    }

    private int getTrimDurationWidth() {
        AppMethodBeat.i(25750);
        // Scales the trim duration onto the full waveform. For example, 30,000,000 of a
        // 120,000,000 track on a 2000 px wave gives 500 px. Needs audioDuration and waveWidth from
        // setTrimRange.
        int trimDurationWidth = (int) ((((float) getTrimDuration()) / ((float) this.audioDuration)) * ((float) this.waveWidth));
        AppMethodBeat.o(25750);
        return trimDurationWidth;
    }

    private long getTrimDuration() {
        long trimDuration;
        AppMethodBeat.i(25747);
        // The handle's inner width as a share of the largest inner width, times musicDuration. For
        // example, with maxHandleWidth 600, handleMargin 40 and handleWidth 320, 280/560 gives
        // half of musicDuration.
        long floor = (long) Math.floor((double) ((((float) (this.handleWidth - this.handleMargin)) / ((float) (this.maxHandleWidth - this.handleMargin))) * ((float) this.musicDuration)));
        // The 3000000 lower bound is checked first, so when musicDuration is below it the result
        // is still 3000000.
        if (floor < 3000000) {
            trimDuration = 3000000;
        } else if (floor > this.musicDuration) {
            trimDuration = this.musicDuration;
        } else {
            trimDuration = floor;
        }
        AppMethodBeat.o(25747);
        return trimDuration;
    }

    private int getWaveOffset() {
        // Pixel distance from the waveform's left end to the handle's inner start, which is the
        // trim start on the wave. For example, waveStart 40 and scrollOffset -460 give 500.
        return this.waveStart - this.scrollOffset;
    }

    private void setHandleLayoutWidthByMoveX(int dx) {
        AppMethodBeat.i(25771);
        // Starts from the handle's laid-out width rather than handleWidth, so each step follows
        // what is on screen.
        setHandleLayoutWidth(this.handleLayout.getWidth() + dx);
        AppMethodBeat.o(25771);
    }

    private void setHandleLayoutWidth(int width) {
        AppMethodBeat.i(25776);
        // An out-of-range width is dropped whole. A drag step that would pass a limit leaves the
        // handle unchanged instead of pinning it to the limit.
        if (width > this.maxHandleWidth || width < this.minHandleWidth) {
            AppMethodBeat.o(25776);
            return;
        }
        this.handleWidth = width;
        ViewGroup.LayoutParams layoutParams = this.handleLayout.getLayoutParams();
        layoutParams.width = width;
        this.handleLayout.setLayoutParams(layoutParams);
        AppMethodBeat.o(25776);
    }

    public final void scrollWave(int dx) {
        AppMethodBeat.i(25801);
        AppMethodBeat.i(25796);
        // dx is added to the current offset, and the result is then kept inside the range where
        // the handle stays over the waveform.
        this.scrollOffset += dx;
        int trimDurationWidth = getTrimDurationWidth();
        // When the trim spans the whole wave, the wave is pinned with its left end at the handle's
        // inner start.
        if (trimDurationWidth == this.waveWidth) {
            this.scrollOffset = this.waveStart;
            AppMethodBeat.o(25796);
        } else {
            // Lower bound: the wave's right end may not move left of the trim's right end. With
            // waveStart 40, waveWidth 2000 and a 500 px trim, scrollOffset cannot go below -1460.
            if ((trimDurationWidth - this.scrollOffset) + this.waveStart > this.waveWidth) {
                this.scrollOffset = (trimDurationWidth - this.waveWidth) + this.waveStart;
            }
            int offset = this.scrollOffset;
            int start = this.waveStart;
            // Upper bound: the wave's left end may not move right of the handle's inner start. It
            // is applied last, so it wins if the two bounds cross.
            if (offset > start) {
                this.scrollOffset = start;
            }
            AppMethodBeat.o(25796);
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.waveView.getLayoutParams();
        layoutParams.setMarginStart(this.scrollOffset);
        this.waveView.setLayoutParams(layoutParams);
        // The played range starts at the trim start on the wave and spans the trim width.
        this.waveView.setPlayedStart(getWaveOffset(), getTrimDurationWidth());
        AppMethodBeat.o(25801);
    }

    public void setTrimRange(long duration, long start, long end) {
        AppMethodBeat.i(25742);
        // A duration above this cap is limited only for the window length. audioDuration keeps the
        // full value.
        long refreshInterval = UserUtils.getRefreshInterval() * 1000;
        if (duration > refreshInterval) {
            this.musicDuration = refreshInterval;
        } else {
            this.musicDuration = duration;
        }
        this.startTime = start;
        this.endTime = end;
        this.audioDuration = duration;
        this.handleWidth = this.handleLayout.getMeasuredWidth();
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.music_cut_handle_bar_width);
        int innerWidth = this.handleWidth - (dimensionPixelSize * 2);
        // innerWidth divided by musicDuration gives pixels per duration unit, which the wave uses
        // to size itself. waveWidth is read back from the wave afterwards.
        this.waveView.setDuration(duration, ((float) innerWidth) / ((float) this.musicDuration));
        this.waveWidth = this.waveView.getWaveViewWidth();
        this.waveStart = this.handleLayout.getLeft() + dimensionPixelSize;
        this.handleMargin = dimensionPixelSize * 2;
        this.maxHandleWidth = getResources().getDimensionPixelSize(R.dimen.music_cut_handle_width);
        // Handle width for the 3000000 minimum. For example, with musicDuration 60,000,000,
        // innerWidth 560 and handleMargin 40, 0.05 × 560 + 40 gives 68.
        this.minHandleWidth = (int) Math.ceil((double) (((3000000.0f / ((float) this.musicDuration)) * ((float) innerWidth)) + ((float) this.handleMargin)));
        AppMethodBeat.i(25766);
        // Centres the handle with a left margin, then drops the CENTER_HORIZONTAL rule (14). Later
        // width changes then extend the handle rightward from a fixed left edge.
        int width = (((View) this.handleLayout.getParent()).getWidth() - this.handleLayout.getWidth()) / 2;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.handleLayout.getLayoutParams();
        layoutParams.leftMargin = width;
        layoutParams.removeRule(14);
        this.handleLayout.setLayoutParams(layoutParams);
        AppMethodBeat.o(25766);
        // The saved range's width, raised to minHandleWidth if smaller. A value above
        // maxHandleWidth is refused by setHandleLayoutWidth, which leaves the measured width in
        // place.
        int ceil = (int) Math.ceil((double) (((((float) (end - start)) / ((float) this.musicDuration)) * ((float) innerWidth)) + ((float) this.handleMargin)));
        int minWidth = this.minHandleWidth;
        if (ceil < minWidth) {
            ceil = minWidth;
        }
        setHandleLayoutWidth(ceil);
        // Adds waveStart minus the start time's pixel position to scrollOffset. From an offset of
        // 0, this places startTime under the handle's inner start, subject to the bounds in
        // scrollWave.
        scrollWave(this.waveStart - ((int) ((((float) this.startTime) / ((float) this.audioDuration)) * ((float) this.waveWidth))));
        AppMethodBeat.o(25742);
    }

    @Override
    public void onDraw(Canvas canvas) {
        AppMethodBeat.i(25786);
        super.onDraw(canvas);
        AppMethodBeat.o(25786);
    }

    public void setOnSeekBarChangedListener(OnSeekBarChangedListener onSeekBarChangedListener) {
        this.listener = onSeekBarChangedListener;
    }

    public void setIndicator(long position) {
        AppMethodBeat.i(25756);
        MusicWaveView musicWaveView = this.waveView;
        Objects.requireNonNull(musicWaveView);
        AppMethodBeat.i(23177);
        // The played end is the position's share of durationSeconds, scaled to the wave width. For
        // example, position 15 of 60 on a 2000 px wave gives 500.
        musicWaveView.playedEndX = (int) ((((float) position) / ((float) musicWaveView.durationSeconds)) * ((float) musicWaveView.getWaveViewWidth()));
        musicWaveView.invalidate();
        AppMethodBeat.o(23177);
        AppMethodBeat.o(25756);
    }
}
