/*
 * Draws a row of evenly spaced rounded bars whose heights come from a seeded random generator, not
 * from the audio, and colours the bars inside a played span differently. The view's width is the
 * duration times a pixels-per-unit scale, set by setDurationAndScale and applied in onMeasure.
 * That width can be far wider than the screen, and the parent's margin scrolls it. setPlayedStart
 * and setPlayedPosition set the two ends of the coloured span, which show on the next draw.
 */
package com.mi.globalTrendNews.video.upload.effects.music.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.funnypuri.client.R;

import lib.common.util.DensityUtils;

import java.util.Random;

/**
 * 音乐裁剪波形显示
 */
public class MusicWaveView extends View {
    public Paint unplayedPaint;
    public Paint playedPaint;
    /**
     * Caches each bar's height by its x, so bars keep their height across redraws. A value of 0
     * means no height has been chosen yet.
     */
    public SparseIntArray barHeights;
    public Random random;
    public long durationUs = 15_000_000;
    public final int barWidth = DensityUtils.dp2px(5);
    public final int maxBarHeight = DensityUtils.dp2px(52);
    public final int barSpacing = DensityUtils.dp2px(3);
    public final int barCornerRadius = DensityUtils.dp2px(2);
    public RectF barRect = new RectF();
    /**
     * 每每单位长度与屏幕像素的比例
     */
    public float pixelsPerUs = DensityUtils.dp2px(50f);
    public int playedEnd;
    public int playedStart;

    public MusicWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int unplayedColor = ContextCompat.getColor(getContext(), R.color.music_wave_unplayed_color);
        int playedColor = ContextCompat.getColor(getContext(), R.color.music_wave_played_color);
        unplayedPaint = new Paint();
        unplayedPaint.setColor(unplayedColor);
        unplayedPaint.setAntiAlias(true);
        unplayedPaint.setStyle(Paint.Style.FILL);

        playedPaint = new Paint();
        playedPaint.setColor(playedColor);
        playedPaint.setAntiAlias(true);
        unplayedPaint.setStyle(Paint.Style.FILL);
        barHeights = new SparseIntArray();
        // The fixed seed makes every new view produce the same sequence of heights.
        random = new Random(1000);
    }

    private double getRandom() {
        // Floors each value at 0.2, so every bar is at least a fifth of the maximum height.
        return Math.max(random.nextDouble(), 0.2f);
    }

    /**
     * 初始化音频时间和长度
     */
    public void setDurationAndScale(long durationUs, float pixelsPerUs) {
        this.durationUs = durationUs;
        this.pixelsPerUs = pixelsPerUs;
        requestLayout();
    }

    public int getWaveViewWidth() {
        return (int)(durationUs * pixelsPerUs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int startX = 0;
        int stopX = getWidth();
        int rightBound =  getLeft() + getWidth(); // max pixels to draw

        // Places one bar every barWidth + barSpacing pixels from x = 0; 5 dp plus 3 dp gives a bar
        // every 8 dp.
        for (int x = startX; x < stopX; x += barWidth + barSpacing) {
            int xPos = (getLeft() + x);

            // Bars left of the parent's x = 0 are skipped, which hides those scrolled off by a
            // negative margin.
            if (xPos < 0 || xPos >= rightBound) {
                continue;
            }

            int barHeight = barHeights.get(x);
            if (barHeight == 0) {
                barHeight = (int) (getRandom() * maxBarHeight);
                barHeights.put(x, barHeight);
            }
            // Centres the bar vertically in the view.
            int topPosition = (0 + getHeight() / 2) - barHeight / 2;
            barRect.set(x, topPosition, x + barWidth, topPosition + barHeight);
            // A bar counts as played if it overlaps the span from playedStart to playedEnd. The
            // start is the selection window's left edge and the end is the playback position.
            if ((x + barWidth) >= playedStart && x < playedEnd) {
                canvas.drawRoundRect(barRect, barCornerRadius, barCornerRadius, playedPaint);
            } else {
                canvas.drawRoundRect(barRect, barCornerRadius, barCornerRadius, unplayedPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from the duration and scale, ignoring the parent's width limit.
        super.setMeasuredDimension(getWaveViewWidth(), heightMeasureSpec);
    }

    public void setPlayedPosition(long positionUs) {
        // 计算已播放位置对应的像素
        playedEnd = (int) (((float) positionUs / durationUs) * getWaveViewWidth());
        invalidate();
    }

    public void setPlayedStart(int left, int rightBound) {
        this.playedStart = left;
    }
}
