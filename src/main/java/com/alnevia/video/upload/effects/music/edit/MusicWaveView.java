/*
 * Draws a row of rounded bars as a waveform whose heights come from a seeded Random, not from
 * audio data. Bars that overlap the played span use the played color and the rest use the unplayed
 * color. The view is as wide as the duration times the pixels per unit. setDuration changes that
 * width and requests layout, and setPlayedStart moves the highlight and redraws. Heights are
 * cached by x offset, so each bar keeps its height across redraws.
 */
package com.alnevia.video.upload.effects.music.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Random;

import app.content.DensityUtils;

public class MusicWaveView extends View {

    /**
     * Bar size, gap, corner radius and maximum height are fixed in dp and converted to pixels
     * once.
     */
    public final int barWidth;
    public final int barGap;
    public final int barCornerRadius;
    public final int maxBarHeight;
    public SparseIntArray barHeights;
    public Random random;
    public Paint playedPaint;
    public Paint unplayedPaint;
    public RectF barRect = new RectF();
    /**
     * With the defaults the view is 15 times 50dp wide; setDuration replaces both values.
     */
    public long durationSeconds = 15;
    public float pixelsPerSecond;
    /**
     * Pixel bounds of the highlighted span, set only through setPlayedStart.
     */
    public int playedStartX;
    public int playedEndX;

    public MusicWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(23163);
        barWidth = DensityUtils.dpToPxDefault(5.0F);

        maxBarHeight = DensityUtils.dpToPxDefault(52.0F);
        barGap = DensityUtils.dpToPxDefault(3.0F);
        barCornerRadius = DensityUtils.dpToPxDefault(2.0F);
        init();
        AppMethodBeat.o(23163);
    }

    private void init() {
        AppMethodBeat.i(23169);

        pixelsPerSecond = DensityUtils.dpToPxDefault(50.0F);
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
        // The fixed seed gives each new view the same sequence of heights, handed out in the order
        // bars are first drawn.
        random = new Random(1000);
        AppMethodBeat.o(23169);
    }

    private double getRandom() {
        AppMethodBeat.i(23186);
        // Values below 0.2 are raised to it, so a bar is never shorter than a fifth of the
        // maximum; 0.05 becomes 0.2, about 10.4dp of the 52dp maximum.
        double value = Math.max(random.nextDouble(), 0.2f);
        AppMethodBeat.o(23186);
        return value;
    }

    public int getWaveViewWidth() {
        // For example, 15 units at 150 pixels each gives 2250 pixels, truncated to an int.
        return (int) (durationSeconds * pixelsPerSecond);
    }

    @Override
    public void onDraw(Canvas canvas) {
        AppMethodBeat.i(23185);
        super.onDraw(canvas);
        final int width = getWidth();
        int right = getLeft() + width;
        // Bars start every barWidth plus barGap pixels, 8dp with the default sizes, and i is the x
        // offset inside the view.
        for (int i = 0; i < width; i += barWidth + barGap) {
            int left = getLeft() + i;
            // A bar is drawn only where the view's left edge plus its offset is not negative.
            if (left >= 0 && left < right) {
                int value = barHeights.get(i);
                // A missing key reads as 0, so zero means no height is cached yet; once stored,
                // the height is reused on every later draw.
                if (value == 0) {
                    value = (int) (getRandom() * (double) maxBarHeight);
                    barHeights.put(i, value);
                }
                Paint barPaint;
                // The bar is centered vertically in the view.
                int top = (getHeight() / 2) - (value / 2);

                barRect.set(i, top, barWidth + i, top + value);

                // A bar is played if any part overlaps the span; with 5-pixel bars and a span of
                // 100 to 400, the bar at 96 (right edge 101) is played and the bar at 400 is not.
                if ((barWidth + i) >= playedStartX && i < playedEndX) {
                    barPaint = playedPaint;
                    canvas.drawRoundRect(barRect, barCornerRadius, barCornerRadius, barPaint);
                } else {
                    barPaint = unplayedPaint;
                    canvas.drawRoundRect(barRect, barCornerRadius, barCornerRadius, barPaint);
                }
            }
        }
        AppMethodBeat.o(23185);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.i(23182);
        // The width comes from the duration rather than from the measure spec.
        setMeasuredDimension(getWaveViewWidth(), heightMeasureSpec);
        AppMethodBeat.o(23182);
    }

    /**
     * The played span starts at the wave offset and covers the trim width, both in pixels.
     */
    public void setPlayedStart(int startX, int width) {
        playedStartX = startX;
        playedEndX = startX + width;
        invalidate();
    }

    /**
     * The wave is as wide as the duration times the pixels per unit of that duration.
     */
    public void setDuration(long duration, float pixelsPerUnit) {
        durationSeconds = duration;
        pixelsPerSecond = pixelsPerUnit;
        requestLayout();
    }
}
