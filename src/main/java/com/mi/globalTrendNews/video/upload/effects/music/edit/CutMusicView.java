/*
 * Lets the user drag a waveform sideways under a fixed handle window to choose where a
 * fixed-length music slice starts. setTrimRange must run first, after layout, so it can size the
 * wave from the handle width and place it at the current start. Each touch move then shifts the
 * wave through scrollWave, which clamps the margin and tells the wave which span lies inside the
 * window. The new offset is turned back into trimStartTime and trimEndTime for the dialog's
 * labels. Lifting the finger stores them in the dialog's MusicInfo and seeks playback to the new
 * start.
 */
package com.mi.globalTrendNews.video.upload.effects.music.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.funnypuri.client.R;

import app.news.core.util.TimeFormatUtils;
import app.news.core.video.upload.effects.music.AudioPlayer;
import app.news.core.video.upload.effects.music.edit.CutRangeListener;

public class CutMusicView extends RelativeLayout {
    public MusicWaveView waveView;
    public View handleLayout;
    public int lastTouchX = 0;
    /**
     * Start margin of the wave in its frame. scrollWave keeps it no greater than handleStartX, so
     * handleStartX minus this value is the number of wave pixels left of the window.
     */
    public int scrollOffset = 0;
    public OnSeekBarChangeListener seekBarListener;
    public long trimDuration;
    /**
     * Left edge of the selection window, in this layout's coordinates: the handle's left plus one
     * handle bar width.
     */
    public int handleStartX;
    public long startTime = 0;
    public long totalDuration = 0;
    public int waveWidth = 0;
    public long trimStartTime = 0L;
    public long trimEndTime = 0L;

    public CutMusicView(Context context) {
        super(context);
        initView(context);
    }

    public CutMusicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CutMusicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_cut_music, this);
        waveView = findViewById(R.id.music_wave);
        handleLayout = findViewById(R.id.handle_layout);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed but ignored while the start has reached the total. This includes
        // the state before setTrimRange, when both are 0, so the move math never divides by a zero
        // total.
        if (TimeFormatUtils.INSTANCE.formatTime(startTime).equals(TimeFormatUtils.INSTANCE.formatTime(totalDuration)) || startTime >= totalDuration) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = (int) event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE: {
                int x = (int) event.getRawX();
                int deltaX = x - lastTouchX;
                lastTouchX = x;
                scrollWave(deltaX);

                // Converts the pixel offset to time by proportion, rounded to nearest by flooring
                // x + 0.5. For example, offset 250 on a 1000 px wave with a total of 30,000,000
                // gives 7,500,000. The end keeps the fixed trim length.
                trimStartTime = (long) Math.floor((float) getWaveOffset() / waveWidth * totalDuration + 0.5);
                trimEndTime = trimStartTime + trimDuration;

                // 拖动时同步显示剪裁的开始和结束时间
                if (seekBarListener != null) {
                    // The listener must be a CutRangeListener or this cast throws. Its dialog
                    // field is the MusicEditDialog whose labels and MusicInfo get updated.
                    CutRangeListener listener = (CutRangeListener) seekBarListener;
                    if (MusicEditDialog.getMusicInfo(listener.dialog) != null) {
                        MusicEditDialog.updateTrimTimes(listener.dialog, trimStartTime, trimEndTime);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // 松手后保存剪裁区域并跳转到开始位置播放
                if (seekBarListener != null) {
                    long start = trimStartTime;
                    long end = trimEndTime;
                    CutRangeListener listener = (CutRangeListener) seekBarListener;
                    if (MusicEditDialog.getMusicInfo(listener.dialog) != null) {
                        MusicEditDialog.getMusicInfo(listener.dialog).setTrimStartValue(start);
                        MusicEditDialog.getMusicInfo(listener.dialog).setTrimEndValue(end);
                    }
                    // Playback jumps to the new start, which seekTo receives divided by 1000, and
                    // the indicator moves to the same start.
                    AudioPlayer.getInstance().player.seekTo(start / 1000L);
                    MusicEditDialog.getCutMusicView(listener.dialog).setIndicator(start);
                }
                break;
            }
        }
        return true;
    }

    /**
     * 移动当前音乐波形图片
     */
    public final void scrollWave(int deltaX) {
        // Example: handleStartX 40, a 1000 px wave and a 300 px trim span allow margins from -660
        // to 40. At -660 the window ends exactly at the wave's end (offset 700 + 300 = 1000).
        scrollOffset += deltaX;
        //如果剪裁宽度等于波形宽度则恢复为原始位置，否则限制在波形范围内
        if (getTrimDurationWidth() == waveWidth) {
            // A trim as long as the whole track leaves nothing to scroll, so the wave's start is
            // pinned under the window.
            scrollOffset = handleStartX;
        } else if (getTrimDurationWidth() - scrollOffset + handleStartX > waveWidth) {
            scrollOffset = getTrimDurationWidth() - waveWidth + handleStartX;
        }

        // This check runs last, so when the trim span is wider than the wave, the left-edge cap
        // wins over the right-edge one.
        if (scrollOffset > handleStartX) {
            scrollOffset = handleStartX;
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) waveView.getLayoutParams();
        layoutParams.setMarginStart(scrollOffset);
        waveView.setLayoutParams(layoutParams);

        // Passes the window's span in wave-local pixels, so MusicWaveView colours bars from the
        // window start.
        waveView.setPlayedStart(handleStartX - scrollOffset, handleStartX - scrollOffset + getTrimDurationWidth());
    }


    // 获取已经剪裁的宽度
    private int getTrimDurationWidth() {
        // Converts the trim length to pixels. A 15,000,000 trim of a 60,000,000 total on a 2400 px
        // wave gives 600 px, which is the window width.
        return (int) ((float) trimDuration / totalDuration * waveWidth);
    }

    // wave  当前的偏移量
    private int getWaveOffset() {
        return handleStartX - scrollOffset;
    }


    /**
     * 设置当前剪裁区域长度
     */
    public void setTrimRange(long totalDuration, long startTime, long endTime) {
        this.trimDuration = endTime - startTime;
        this.trimStartTime = startTime;
        this.trimEndTime = endTime;
        this.totalDuration = totalDuration;
        int paddingStartEnd = getResources().getDimensionPixelSize(R.dimen.music_cut_handle_bar_width);
        // This is the window width between the two handle bars. Dividing it by the trim length
        // gives pixels per time unit, so the trim span exactly fills the window. It needs the
        // handle already measured.
        int handleTrimDuration = handleLayout.getMeasuredWidth() - paddingStartEnd * 2;
        waveView.setDurationAndScale(totalDuration, (float) handleTrimDuration / this.trimDuration);
        waveWidth = waveView.getWaveViewWidth();
        handleStartX = handleLayout.getLeft() + paddingStartEnd;
        int offset = (int) ((float) this.trimStartTime / this.totalDuration * waveWidth);
        // scrollWave adds its argument to scrollOffset. Starting from 0, this sets the margin to
        // handleStartX minus the start's pixel offset, putting trimStartTime under the window's
        // left edge.
        scrollWave(handleStartX - offset);
    }


    /**
     * 剪裁时间改变的监听
     */
    public interface OnSeekBarChangeListener {
    }


    /**
     * 设置音乐片段的选择监听器
     */
    public void setOnSeekBarChangedListener(OnSeekBarChangeListener listener) {
        this.seekBarListener = listener;
    }

    /**
     * 设置当前进度线的显示
     */
    public void setIndicator(long timeUs) {
        this.waveView.setPlayedPosition(timeUs);
    }

}
