/*
 * Extends the Meicam thumbnail strip with effect overlays. It draws coloured filter segments, the
 * segment being recorded, a draggable selection for the repeat and slow modes, a reverse overlay,
 * and dimmed areas outside a cut range. Positions are kept as pixels along the uncut clip
 * (microseconds times getPixelPerMicrosecond) in three forms: raw scroll values, the same values
 * clamped to the cut range, and values shifted by the start padding for drawing. scrollToTime maps
 * playback time to a scroll position for each mode, onScrollChanged and setCutRange keep scrollX
 * in uncut-strip pixels, and dispatchDraw paints from that shared state. Handle drags in
 * onTouchEvent reshape the selection and, on release, apply the effect through
 * SpecialEffectEditLayout.
 */
package com.mi.globalTrendNews.video.upload.effects.specialeffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Toast;

import com.funnypuri.client.R;
import com.meicam.sdk.NvsMultiThumbnailSequenceView;

import app.client.base.video.upload.effect.asset.AssetInfo;
import app.client.base.video.upload.effect.timeline.EditLayoutDataListener;
import app.client.base.video.upload.effect.timeline.EditLayoutTouchDownListener;
import app.client.base.video.upload.effect.timeline.FxSegment;

import java.util.ArrayList;
import java.util.List;

public class CustomSequenceView extends NvsMultiThumbnailSequenceView {
    /**
     * True while a filter is being recorded and its live preview is drawn; setFilterSegments
     * clears it.
     */
    public boolean addingFilterVisible = false;
    public int addingFilterColor = -1;
    /**
     * Uncut-strip pixel, without padding, where recording started; the live end comes from
     * getAddingFilterScrollX.
     */
    public float addingFilterStartX = 0.0f;
    /**
     * Last time in microseconds passed to scrollToTime; previousSeekTime holds its value from when
     * recording started, for the mode 2 cap in getAddingFilterScrollX.
     */
    public long seekTime = 0;
    public long previousSeekTime = 0;
    /**
     * Horizontal scroll in uncut-strip pixels: the view scroll plus cutStart in pixels, because
     * negative margins shift the view when a cut is set.
     */
    public int scrollX = 0;
    /**
     * Drawn segments as padded rects, rebuilt by setFilterSegments.
     */
    public List<ColoredRect> filterSegments = new ArrayList<>();
    /**
     * Shared paint; drawing changes its colour, style, stroke width and xfermode, so each change
     * is put back to FILL, 0 and null after use.
     */
    public Paint paint = new Paint(1);
    public RectF rect = new RectF();
    /**
     * Selection ends in uncut-strip pixels without padding; these are converted to effect times on
     * release.
     */
    public float firstScrollX = 0.0f;
    public float secondScrollX = 0.0f;
    /**
     * Selection ends clamped to the cut's pixel range by mapToCutPixel, used to derive mode 2 and
     * 3 times in microseconds.
     */
    public float cutFirstScrollX = 0.0f;
    public float cutSecondScrollX = 0.0f;
    /**
     * Selection ends with start padding added, as dragged, not clamped to the cut.
     */
    public float firstDragX = 0.0f;
    public float secondDragX = 0.0f;
    /**
     * The drag positions clamped to the cut range by adjustToCutRange; these are drawn and
     * hit-tested.
     */
    public float firstHandleX = 0.0f;
    public float secondHandleX = 0.0f;
    public Bitmap dragLeftBitmap;
    public Bitmap dragRightBitmap;
    /**
     * Pixel width of each handle bitmap; the left one is drawn left of firstHandleX, the right one
     * right of secondHandleX.
     */
    public int indicatorWidth;
    /**
     * True draws filter segments; false draws the selection or reverse overlay chosen by
     * timelineFxMode.
     */
    public boolean filterMode = true;
    /**
     * 1 maps time in reverse, 2 repeats the selected range three times, 3 plays it at quarter
     * speed; any other value maps time directly (see scrollToTime).
     */
    public int timelineFxMode = 0;
    public boolean draggingFirst = false;
    public boolean draggingSecond = false;
    /**
     * Limits the maximum-length toast to one per gesture; reset on each touch down.
     */
    public boolean maxTipShown = false;
    public OnDataChangedListener dataChangedListener;
    public OnTouchDownListener touchDownListener;
    /**
     * Length used for the reverse mapping when no cut is set.
     */
    public long durationReverse;
    public long originalDuration;
    /**
     * Cut range in microseconds of the original clip; both 0 means no cut (see hasCut).
     */
    public long cutStart = 0;
    public long cutEnd = 0;

    /**
     * Declares no methods; onTouchEvent casts the stored instance to EditLayoutTouchDownListener
     * to reach its layout.
     */
    public interface OnTouchDownListener {
    }

    /**
     * Every constructor loads the handle bitmaps and sizes through initResources.
     */
    public CustomSequenceView(Context context) {
        super(context);
        initResources();
    }

    public CustomSequenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    public CustomSequenceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources();
    }

    public CustomSequenceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initResources();
    }

    /**
     * Only switches what dispatchDraw paints; positions are left as they are.
     */
    public void setFilterMode(boolean filterMode) {
        this.filterMode = filterMode;
        invalidate();
    }

    /**
     * Modes 0 and 1 reset the selection to zero, so a later switch to mode 2 or 3 builds a fresh
     * default; modes 2 and 3 build one only when both ends are 0, keeping any existing selection.
     */
    public void setTimelineFxMode(int mode) {
        this.timelineFxMode = mode;
        if (this.timelineFxMode == 0 || this.timelineFxMode == 1) {
            this.firstScrollX = 0.0f;
            this.secondScrollX = 0.0f;
            this.cutFirstScrollX = mapToCutPixel(this.firstScrollX);
            this.cutSecondScrollX = mapToCutPixel(this.secondScrollX);
            this.firstDragX = addStartPadding(this.firstScrollX);
            this.secondDragX = addStartPadding(this.secondScrollX);
            this.firstHandleX = adjustToCutRange(this.firstDragX);
            this.secondHandleX = adjustToCutRange(this.secondDragX);
        } else if ((this.timelineFxMode == 2 || this.timelineFxMode == 3) && this.firstScrollX == 0.0f && this.secondScrollX == 0.0f) {
            // Default selection: one second starting at the current position
            double d = this.scrollX;
            double pixelPerMicrosecond = getPixelPerMicrosecond();
            Double.isNaN(d);
            // The default window starts at the current scroll position converted to microseconds.
            long filterStartTime = (long) (d / pixelPerMicrosecond);
            double d2 = this.scrollX;
            double pixelPerMicrosecond2 = getPixelPerMicrosecond();
            Double.isNaN(d2);
            long filterEndTime = 1000000 + ((long) (d2 / pixelPerMicrosecond2));
            // A window past the clip end slides back and keeps its 1 s length: with
            // originalDuration 5,000,000 and a start of 4,500,000, the end 5,500,000 becomes
            // 5,000,000 and the start 4,000,000.
            if (filterEndTime > this.originalDuration) {
                filterStartTime -= filterEndTime - this.originalDuration;
                filterEndTime = this.originalDuration;
            }
            // The same slide is applied against cutEnd when a cut end is set.
            if (this.cutEnd != 0 && filterEndTime > this.cutEnd) {
                filterStartTime -= filterEndTime - this.cutEnd;
                filterEndTime = this.cutEnd;
            }
            double d3 = filterStartTime;
            double pixelPerMicrosecond3 = getPixelPerMicrosecond();
            Double.isNaN(d3);
            // The times go back to unpadded uncut-strip pixels; the derived forms follow in the
            // same order as setScrollPositions.
            this.firstScrollX = (float) (pixelPerMicrosecond3 * d3);
            double d4 = filterEndTime;
            double pixelPerMicrosecond4 = getPixelPerMicrosecond();
            Double.isNaN(d4);
            this.secondScrollX = (float) (pixelPerMicrosecond4 * d4);
            this.cutFirstScrollX = mapToCutPixel(this.firstScrollX);
            this.cutSecondScrollX = mapToCutPixel(this.secondScrollX);
            this.firstDragX = addStartPadding(this.firstScrollX);
            this.secondDragX = addStartPadding(this.secondScrollX);
            this.firstHandleX = adjustToCutRange(this.firstDragX);
            this.secondHandleX = adjustToCutRange(this.secondDragX);
        }
        invalidate();
    }

    /**
     * Takes unpadded uncut-strip pixels and derives the clamped, padded and drawn forms from them
     * in that order, since each step uses the one before.
     */
    public void setScrollPositions(float first, float second) {
        this.firstScrollX = first;
        this.secondScrollX = second;
        this.cutFirstScrollX = mapToCutPixel(this.firstScrollX);
        this.cutSecondScrollX = mapToCutPixel(this.secondScrollX);
        this.firstDragX = addStartPadding(this.firstScrollX);
        this.secondDragX = addStartPadding(this.secondScrollX);
        this.firstHandleX = adjustToCutRange(this.firstDragX);
        this.secondHandleX = adjustToCutRange(this.secondDragX);
        invalidate();
    }

    public void setOnDataChangedListener(OnDataChangedListener dataChangedListener) {
        this.dataChangedListener = dataChangedListener;
    }

    public void setOnTouchDownListener(OnTouchDownListener listener) {
        this.touchDownListener = listener;
    }

    /**
     * Starts the live preview at the current scroll position and records seekTime as the starting
     * time used by getAddingFilterScrollX.
     */
    public void startAddingFilter(AssetInfo assetInfo) {
        this.addingFilterVisible = true;
        this.addingFilterColor = assetInfo.color;
        this.addingFilterStartX = this.scrollX;
        this.previousSeekTime = this.seekTime;
    }

    /**
     * Decodes both handle bitmaps once per view; dispatchDraw scales them into
     * indicatorWidth-wide, full-height rects.
     */
    public final void initResources() {
        this.paint.setStyle(Paint.Style.FILL);
        this.dragLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_fx_timeline_drag_left);
        this.dragRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_fx_timeline_drag_right);
        this.indicatorWidth = getResources().getDimensionPixelOffset(R.dimen.fx_timeline_indicator_width);
        setThumbnailImageFillMode(1);
    }

    /**
     * Records the time and scrolls the strip to it. In modes 1 to 3 the playback timeline differs
     * from the strip, so time is mapped per mode.
     */
    public void scrollToTime(long time) {
        this.seekTime = time;
        if (this.timelineFxMode == 1) {
            // Time 0 sits at the end of the reversed length, so the position is (length − time) in
            // pixels; the length is the cut length when a cut is set.
            double pixelPerMicrosecond = getPixelPerMicrosecond();
            double durationReverse = getDurationReverse() - time;
            Double.isNaN(durationReverse);
            scrollTo((int) (pixelPerMicrosecond * durationReverse), 0);
        } else if (this.timelineFxMode == 2) {
            // The selected range is played three times
            double d = this.cutFirstScrollX;
            double pixelPerMicrosecond2 = getPixelPerMicrosecond();
            Double.isNaN(d);
            // Selection ends in microseconds relative to cutStart, taken from the cut-clamped
            // pixels.
            long first = (long) ((d / pixelPerMicrosecond2) - this.cutStart);
            double d2 = this.cutSecondScrollX;
            double pixelPerMicrosecond3 = getPixelPerMicrosecond();
            Double.isNaN(d2);
            long second = (long) ((d2 / pixelPerMicrosecond3) - this.cutStart);
            // Before the range, playback time and strip position agree.
            if (time <= first) {
                double pixelPerMicrosecond4 = getPixelPerMicrosecond();
                double d3 = time;
                Double.isNaN(d3);
                scrollTo((int) (pixelPerMicrosecond4 * d3), 0);
                return;
            }
            long duration = second - first;
            // Playback holds the range three times, so after first + 3 × duration the strip lags
            // by 2 × duration: with first 2 s and second 3 s, time 6 s scrolls to 4 s. A zero
            // duration always takes this branch once time > first, so the modulo below never
            // divides by zero.
            if (time >= (3 * duration) + first) {
                double pixelPerMicrosecond5 = getPixelPerMicrosecond();
                double d4 = time - (duration * 2);
                Double.isNaN(d4);
                scrollTo((int) (pixelPerMicrosecond5 * d4), 0);
                return;
            }
            double pixelPerMicrosecond6 = getPixelPerMicrosecond();
            // Inside the repeats the position wraps within the range: time 3.5 s gives (1.5 mod 1)
            // + 2 = 2.5 s.
            double d5 = ((time - first) % duration) + first;
            Double.isNaN(d5);
            scrollTo((int) (pixelPerMicrosecond6 * d5), 0);
        } else if (this.timelineFxMode != 3) {
            // Mode 0 and any other unlisted value map time straight to pixels.
            double pixelPerMicrosecond7 = getPixelPerMicrosecond();
            double d6 = time;
            Double.isNaN(d6);
            scrollTo((int) (pixelPerMicrosecond7 * d6), 0);
        } else {
            // The selected range is played at a quarter of its speed
            double d7 = this.cutFirstScrollX;
            double pixelPerMicrosecond8 = getPixelPerMicrosecond();
            Double.isNaN(d7);
            long first2 = (long) ((d7 / pixelPerMicrosecond8) - this.cutStart);
            double d8 = this.cutSecondScrollX;
            double pixelPerMicrosecond9 = getPixelPerMicrosecond();
            Double.isNaN(d8);
            long second2 = (long) ((d8 / pixelPerMicrosecond9) - this.cutStart);
            // Before the slowed range, playback time and strip position agree.
            if (time <= first2) {
                double pixelPerMicrosecond10 = getPixelPerMicrosecond();
                double d9 = time;
                Double.isNaN(d9);
                scrollTo((int) (pixelPerMicrosecond10 * d9), 0);
                return;
            }
            float realResourceDuration = (float) (second2 - first2);
            // At quarter speed the range fills duration / 0.25 = 4 × duration of playback: with
            // first 2 s and second 3 s it spans 2 s to 6 s, and time 7 s scrolls to 7 − 3 = 4 s.
            if (time >= (realResourceDuration / 0.25f) + first2) {
                double pixelPerMicrosecond11 = getPixelPerMicrosecond();
                double d10 = time - (realResourceDuration * 3.0f);
                Double.isNaN(d10);
                scrollTo((int) (pixelPerMicrosecond11 * d10), 0);
                return;
            }
            double pixelPerMicrosecond12 = getPixelPerMicrosecond();
            // Inside the slowed range the strip moves a quarter as fast: time 4 s gives 2 × 0.25 +
            // 2 = 2.5 s.
            double d11 = ((time - first2) * 0.25f) + first2;
            Double.isNaN(d11);
            scrollTo((int) (pixelPerMicrosecond12 * d11), 0);
        }
    }

    /**
     * Replaces the drawn segments and hides the live preview. Times are microseconds and rects are
     * padded view pixels with the view's current height, so a call before layout gives zero-height
     * rects; the view must already have a child at index 0.
     */
    public void setFilterSegments(List<FxSegment> filterSegments) {
        this.addingFilterVisible = false;
        this.filterSegments.clear();
        for (int i = 0; i < filterSegments.size(); i++) {
            FxSegment segment = filterSegments.get(i);
            ColoredRect coloredRect = new ColoredRect();
            coloredRect.color = segment.color;
            long inPoint = segment.startTime;
            long outPoint = segment.endTime;
            double pixelPerMicrosecond = getPixelPerMicrosecond();
            double d = inPoint;
            Double.isNaN(d);
            float x1 = addStartPadding((float) (pixelPerMicrosecond * d));
            double pixelPerMicrosecond2 = getPixelPerMicrosecond();
            double d2 = outPoint;
            Double.isNaN(d2);
            float x2 = addStartPadding((float) (pixelPerMicrosecond2 * d2));
            // Width of the thumbnail content without padding, which is where the clip ends in
            // pixels.
            int clipWidth = getChildAt(0).getWidth() - getStartPadding() - getEndPadding();
            double d3 = clipWidth;
            double pixelPerMicrosecond3 = getPixelPerMicrosecond();
            Double.isNaN(d2);
            Double.isNaN(d3);
            // Segments ending close to the clip end are stretched to it
            if (d3 - (pixelPerMicrosecond3 * d2) <= getPixelPerMicrosecond() * 100000.0d) {
                x2 = addStartPadding(clipWidth);
            }
            coloredRect.rect = new RectF(x1, 0.0f, x2, getHeight());
            this.filterSegments.add(coloredRect);
        }
        invalidate();
    }

    /**
     * Adds back the part hidden by the cut's left margin: l 200 with cutStart 1,000,000 at 0.0001
     * px per µs gives scrollX 300.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        double d = l;
        double d2 = this.cutStart;
        double pixelPerMicrosecond = getPixelPerMicrosecond();
        Double.isNaN(d2);
        Double.isNaN(d);
        this.scrollX = (int) (d + (d2 * pixelPerMicrosecond));
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Nothing is drawn until the view has a width.
        if (getWidth() == 0) {
            return;
        }
        if (this.filterMode) {
            float startClipPixel = getStartPadding();
            double startClipPixel2 = getStartPadding();
            double d = this.originalDuration;
            double pixelPerMicrosecond = getPixelPerMicrosecond();
            Double.isNaN(d);
            Double.isNaN(startClipPixel2);
            // Segments go into an offscreen layer bounded to the clip's pixel range. The CLEAR
            // below then erases only segment colour in that layer, not the thumbnails, and nothing
            // is painted past the clip end.
            int layerId = canvas.saveLayer(startClipPixel, 0.0f, (float) (startClipPixel2 + (d * pixelPerMicrosecond)), getHeight(), this.paint, 31);
            for (int i = 0; i < this.filterSegments.size(); i++) {
                ColoredRect segment = this.filterSegments.get(i);
                this.paint.setColor(segment.color);
                canvas.drawRect(segment.rect, this.paint);
            }
            if (this.addingFilterVisible) {
                float x1 = addStartPadding(this.addingFilterStartX);
                float x2 = addStartPadding(getAddingFilterScrollX());
                // In reverse mode the strip scrolls backwards while recording, so the current
                // position is the left edge.
                if (this.timelineFxMode == 1) {
                    x1 = addStartPadding(getAddingFilterScrollX());
                    x2 = addStartPadding(this.addingFilterStartX);
                }
                this.rect.left = x1;
                this.rect.top = 0.0f;
                this.rect.right = x2;
                this.rect.bottom = getHeight();
                this.paint.setColor(this.addingFilterColor);
                // Clearing first removes any segment colour under the preview, so the preview
                // shows its own colour instead of being composited over overlapped segments.
                this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                canvas.drawRect(this.rect, this.paint);
                this.paint.setXfermode(null);
                canvas.drawRect(this.rect, this.paint);
            }
            canvas.restoreToCount(layerId);
            // Drawn after the layer is restored, so the dimming also covers segments outside the
            // cut.
            if (hasCut()) {
                drawDimmedRegions(canvas);
            }
        } else {
            // Here dimming is drawn first so the selection is painted over it.
            if (hasCut()) {
                drawDimmedRegions(canvas);
            }
            if (this.timelineFxMode == 3 || this.timelineFxMode == 2) {
                // Equal handles mean an empty selection, such as right after a reset to 0, so
                // nothing is drawn.
                if (this.firstHandleX == this.secondHandleX) {
                    return;
                }
                this.rect.left = this.firstHandleX;
                this.rect.top = 0.0f;
                this.rect.right = this.secondHandleX;
                this.rect.bottom = getHeight();
                this.paint.setColor(-2130771907);
                canvas.drawRect(this.rect, this.paint);
                this.paint.setColor(-395273);
                // The shared paint is switched to stroke for the border and put back to FILL and
                // width 0 right after, since later fills reuse it.
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setStrokeWidth(getContext().getResources().getDimensionPixelOffset(R.dimen.fx_timeline_stroke_width));
                canvas.drawRect(this.rect, this.paint);
                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setStrokeWidth(0.0f);
                // Handle bitmaps sit just outside the selection, each indicatorWidth wide and full
                // height.
                this.rect.left = this.firstHandleX - this.indicatorWidth;
                this.rect.top = 0.0f;
                this.rect.right = this.firstHandleX;
                this.rect.bottom = getHeight();
                this.paint.setColor(-1);
                canvas.drawBitmap(this.dragLeftBitmap, null, this.rect, this.paint);
                this.rect.left = this.secondHandleX;
                this.rect.top = 0.0f;
                this.rect.right = this.secondHandleX + this.indicatorWidth;
                this.rect.bottom = getHeight();
                this.paint.setColor(-1);
                canvas.drawBitmap(this.dragRightBitmap, null, this.rect, this.paint);
            } else if (this.timelineFxMode == 1) {
                // Covers the whole playable length: the cut range if one is set, else the whole
                // clip.
                this.rect.left = hasCut() ? (float) ((this.cutStart * getPixelPerMicrosecond()) + getStartPadding()) : getStartPadding();
                this.rect.top = 0.0f;
                float right;
                if (hasCut()) {
                    right = (float) ((this.cutEnd * getPixelPerMicrosecond()) + getStartPadding());
                } else {
                    right = (float) ((this.originalDuration * getPixelPerMicrosecond()) + getStartPadding());
                }
                this.rect.right = right;
                this.rect.bottom = getHeight();
                this.paint.setColor(2130706432);
                canvas.drawRect(this.rect, this.paint);
                this.paint.setColor(-2130771907);
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setStrokeWidth(getContext().getResources().getDimensionPixelOffset(R.dimen.fx_timeline_reverse_stroke_width));
                canvas.drawRect(this.rect, this.paint);
                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setStrokeWidth(0.0f);
            }
        }
    }

    public void setDurationReverse(long durationReverse) {
        this.durationReverse = durationReverse;
    }

    public void setOriginalDuration(long originalDuration) {
        this.originalDuration = originalDuration;
    }

    /**
     * The reversed length is the cut length when a cut is set, otherwise durationReverse.
     */
    private long getDurationReverse() {
        return hasCut() ? this.cutEnd - this.cutStart : this.durationReverse;
    }

    /**
     * Sets the cut in microseconds. scrollX is first moved by the change of cutStart in pixels,
     * matching what onScrollChanged adds, before cutStart is overwritten. The drawn handles and
     * cut-clamped positions are then reclamped to the new range. The layout params must be
     * MarginLayoutParams.
     */
    public void setCutRange(long in, long out) {
        double d = this.scrollX;
        double d2 = in - this.cutStart;
        double pixelPerMicrosecond = getPixelPerMicrosecond();
        Double.isNaN(d2);
        Double.isNaN(d);
        this.scrollX = (int) (d + (d2 * pixelPerMicrosecond));
        this.cutStart = in;
        this.cutEnd = out;
        this.firstHandleX = adjustToCutRange(this.firstDragX);
        this.secondHandleX = adjustToCutRange(this.secondDragX);
        this.cutFirstScrollX = mapToCutPixel(this.firstScrollX);
        this.cutSecondScrollX = mapToCutPixel(this.secondScrollX);
        if (hasCut()) {
            // Negative margins hide the parts outside the cut range
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
            // With 0.0001 px per µs, in 1,000,000 and out 4,000,000 of a 5,000,000 clip give a
            // left margin of −100 and a right margin of −100.
            int leftMargin = -((int) (in * getPixelPerMicrosecond()));
            double pixelPerMicrosecond2 = getPixelPerMicrosecond();
            double d3 = this.originalDuration - out;
            Double.isNaN(d3);
            params.setMargins(leftMargin, 0, -((int) (pixelPerMicrosecond2 * d3)), 0);
            setLayoutParams(params);
        } else {
            ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) getLayoutParams();
            params2.setMargins(0, 0, 0, 0);
            setLayoutParams(params2);
        }
    }

    public long getOriginalDuration() {
        return this.originalDuration;
    }

    public float getFirstScrollX() {
        return this.firstScrollX;
    }

    public float getSecondScrollX() {
        return this.secondScrollX;
    }

    /**
     * Live end of the preview. In mode 2 it is capped at the selection end while the playhead is
     * in the replays and recording ran past the end of the pass it started in; otherwise it is
     * scrollX.
     */
    public int getAddingFilterScrollX() {
        if (this.timelineFxMode == 2) {
            double d = this.cutFirstScrollX;
            double pixelPerMicrosecond = getPixelPerMicrosecond();
            Double.isNaN(d);
            long first = (long) ((d / pixelPerMicrosecond) - this.cutStart);
            double d3 = this.cutSecondScrollX;
            double pixelPerMicrosecond2 = getPixelPerMicrosecond();
            Double.isNaN(d3);
            long second = (long) ((d3 / pixelPerMicrosecond2) - this.cutStart);
            // While the repeated range is replaying, the adding range stops at its end
            if (this.seekTime > second) {
                long duration = second - first;
                long repeatEnd = (3 * duration) + first;
                // The end is capped when previousSeekTime lay outside the repeats, or when more
                // time elapsed than was left in its pass: with first 2 s, second 3 s, start 2.4 s
                // and seek 3.2 s, 0.8 s elapsed but only 0.6 s remained. A zero duration makes
                // seekTime < repeatEnd false, so the modulo is never reached.
                if (this.seekTime < repeatEnd && (this.previousSeekTime < first || this.previousSeekTime > repeatEnd
                        || this.seekTime - this.previousSeekTime > duration - ((this.previousSeekTime - first) % duration))) {
                    return (int) this.cutSecondScrollX;
                }
            }
            return this.scrollX;
        }
        return this.scrollX;
    }

    public float getCurrentScrollX() {
        return this.scrollX;
    }

    public float getCutFirstScrollX() {
        return this.cutFirstScrollX;
    }

    public float getCutSecondScrollX() {
        return this.cutSecondScrollX;
    }

    /**
     * True when either bound is nonzero, so a cut starting at 0 is still detected through cutEnd.
     */
    public final boolean hasCut() {
        return (this.cutStart == 0 && this.cutEnd == 0) ? false : true;
    }

    /**
     * Converts unpadded strip pixels to padded content pixels; removeStartPadding reverses it.
     */
    public final float addStartPadding(float x) {
        return x + getStartPadding();
    }

    public final float removeStartPadding(float x) {
        return x - getStartPadding();
    }

    /**
     * Clamps an unpadded pixel into the cut's pixel range; returns it unchanged when there is no
     * cut.
     */
    public final float mapToCutPixel(float x) {
        if (hasCut()) {
            if (x < this.cutStart * getPixelPerMicrosecond()) {
                double d = this.cutStart;
                double pixelPerMicrosecond = getPixelPerMicrosecond();
                Double.isNaN(d);
                return (float) (d * pixelPerMicrosecond);
            } else if (x > this.cutEnd * getPixelPerMicrosecond()) {
                double d2 = this.cutEnd;
                double pixelPerMicrosecond2 = getPixelPerMicrosecond();
                Double.isNaN(d2);
                return (float) (d2 * pixelPerMicrosecond2);
            } else {
                return x;
            }
        }
        return x;
    }

    /**
     * The same clamp as mapToCutPixel, for padded pixels.
     */
    public final float adjustToCutRange(float x) {
        if (hasCut()) {
            if (x < (this.cutStart * getPixelPerMicrosecond()) + getStartPadding()) {
                double startPadding = getStartPadding();
                double d = this.cutStart;
                double pixelPerMicrosecond = getPixelPerMicrosecond();
                Double.isNaN(d);
                Double.isNaN(startPadding);
                return (float) (startPadding + (d * pixelPerMicrosecond));
            } else if (x > (this.cutEnd * getPixelPerMicrosecond()) + getStartPadding()) {
                double startPadding2 = getStartPadding();
                double d2 = this.cutEnd;
                double pixelPerMicrosecond2 = getPixelPerMicrosecond();
                Double.isNaN(d2);
                Double.isNaN(startPadding2);
                return (float) (startPadding2 + (d2 * pixelPerMicrosecond2));
            } else {
                return x;
            }
        }
        return x;
    }

    /**
     * Shades from the clip start to cutStart and from cutEnd to the clip end, in padded pixels; a
     * cut starting at 0 gives a zero-width first rect.
     */
    public final void drawDimmedRegions(Canvas canvas) {
        this.rect.left = getStartPadding();
        this.rect.top = 0.0f;
        this.rect.right = (float) ((this.cutStart * getPixelPerMicrosecond()) + getStartPadding());
        this.rect.bottom = getHeight();
        this.paint.setColor(-15724785);
        canvas.drawRect(this.rect, this.paint);
        this.rect.left = (float) ((this.cutEnd * getPixelPerMicrosecond()) + getStartPadding());
        this.rect.top = 0.0f;
        this.rect.right = (float) ((this.originalDuration * getPixelPerMicrosecond()) + getStartPadding());
        this.rect.bottom = getHeight();
        this.paint.setColor(-15724785);
        canvas.drawRect(this.rect, this.paint);
    }

    /**
     * ACTION_DOWN on a handle starts a drag, ACTION_MOVE reshapes the selection, and ACTION_UP or
     * ACTION_CANCEL applies it. All other touches fall through to the superclass's scroll
     * handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean canDragFirst = false;
        boolean canDragSecond = false;
        switch (event.getAction()) {
            case 0:
                this.maxTipShown = false;
                if (this.touchDownListener != null) {
                    // The listener must be an EditLayoutTouchDownListener; effect playback is
                    // stopped at every touch down.
                    SpecialEffectEditLayout.stopFxPlayback(((EditLayoutTouchDownListener) this.touchDownListener).layout);
                }
                // scrollX minus cutStart in pixels is the view scroll, so this is the touch in
                // padded content pixels, the same space as the handles.
                float touchX = (float) ((event.getX() + this.scrollX) - (this.cutStart * getPixelPerMicrosecond()));
                if (!this.filterMode && (this.timelineFxMode == 2 || this.timelineFxMode == 3)) {
                    // The hit area is the left bitmap plus 20 px on each side. The first handle is
                    // tested first, so it wins where the two areas overlap.
                    if (touchX <= this.firstHandleX + 20.0f && touchX >= (this.firstHandleX - this.indicatorWidth) - 20.0f) {
                        canDragFirst = true;
                    }
                }
                if (canDragFirst) {
                    this.draggingFirst = true;
                    return true;
                }
                float touchX2 = (float) ((event.getX() + this.scrollX) - (this.cutStart * getPixelPerMicrosecond()));
                if (!this.filterMode && (this.timelineFxMode == 2 || this.timelineFxMode == 3)) {
                    // The hit area is the right bitmap plus 20 px on each side.
                    if (touchX2 >= this.secondHandleX - 20.0f && touchX2 <= this.secondHandleX + this.indicatorWidth + 20.0f) {
                        canDragSecond = true;
                    }
                }
                if (canDragSecond) {
                    this.draggingSecond = true;
                    return true;
                }
                break;
            case 1:
            case 3:
                // ACTION_UP or ACTION_CANCEL after a handle drag: the effect is applied once for
                // the final range, not on every move. dataChangedListener must be a non-null
                // EditLayoutDataListener.
                if (this.draggingFirst || this.draggingSecond) {
                    float firstScrollX = this.firstScrollX;
                    float secondScrollX = this.secondScrollX;
                    EditLayoutDataListener listener = (EditLayoutDataListener) this.dataChangedListener;
                    SpecialEffectEditLayout.setRangeChanged(listener.layout, true);
                    double d = firstScrollX;
                    double pixelPerMicrosecond = SpecialEffectEditLayout.getSequenceView(listener.layout).getPixelPerMicrosecond();
                    Double.isNaN(d);
                    // Times come from the raw, unclamped scroll positions, using the pixel rate of
                    // the layout's sequence view.
                    long startTime = (long) (d / pixelPerMicrosecond);
                    double d2 = secondScrollX;
                    double pixelPerMicrosecond2 = SpecialEffectEditLayout.getSequenceView(listener.layout).getPixelPerMicrosecond();
                    Double.isNaN(d2);
                    SpecialEffectEditLayout.stopFxPlayback(listener.layout);
                    SpecialEffectEditLayout layout = listener.layout;
                    SpecialEffectEditLayout.applyTimelineFx(layout, SpecialEffectEditLayout.getTimeline(layout),
                            SpecialEffectEditLayout.getFxType(listener.layout), SpecialEffectEditLayout.getFxId(listener.layout),
                            SpecialEffectEditLayout.getFxInfo(listener.layout), startTime, (long) (d2 / pixelPerMicrosecond2));
                    SpecialEffectEditLayout seekLayout = listener.layout;
                    // Seeks the layout's timeline to the selection start minus getTrimIn.
                    SpecialEffectEditLayout.seekTimeline(seekLayout, SpecialEffectEditLayout.getTimeline(seekLayout),
                            startTime - SpecialEffectEditLayout.getTrimIn(listener.layout));
                    invalidate();
                    this.draggingFirst = false;
                    this.draggingSecond = false;
                    return true;
                }
                break;
            case 2:
                if (this.draggingFirst) {
                    // The other end is first synced to its drawn, clamped position, so the length
                    // limits are measured against what is shown.
                    if (this.secondDragX != this.secondHandleX) {
                        this.secondDragX = this.secondHandleX;
                        this.secondScrollX = removeStartPadding(this.secondDragX);
                        this.cutSecondScrollX = mapToCutPixel(this.secondScrollX);
                    }
                    float firstDragX = (float) ((event.getX() + this.scrollX) - (this.cutStart * getPixelPerMicrosecond()));
                    // The handle cannot go before the clip start.
                    if (firstDragX < getStartPadding()) {
                        firstDragX = getStartPadding();
                    }
                    // Selection length is kept between 0.5 s and 3 s
                    if (this.secondDragX - firstDragX > getPixelPerMicrosecond() * 3000000.0d) {
                        double d = this.secondDragX;
                        double pixelPerMicrosecond = getPixelPerMicrosecond() * 3000000.0d;
                        Double.isNaN(d);
                        firstDragX = (float) (d - pixelPerMicrosecond);
                        if (!this.maxTipShown) {
                            Toast.makeText(getContext(), R.string.special_effect_time_max_tip, 0).show();
                            this.maxTipShown = true;
                        }
                    } else if (this.secondDragX - firstDragX < getPixelPerMicrosecond() * 500000.0d) {
                        double d2 = this.secondDragX;
                        double pixelPerMicrosecond2 = getPixelPerMicrosecond() * 500000.0d;
                        Double.isNaN(d2);
                        firstDragX = (float) (d2 - pixelPerMicrosecond2);
                    }
                    // The raw drag position is kept unclamped; only the drawn handle is clamped to
                    // the cut.
                    this.firstDragX = firstDragX;
                    this.firstHandleX = adjustToCutRange(this.firstDragX);
                    this.firstScrollX = removeStartPadding(this.firstDragX);
                    this.cutFirstScrollX = mapToCutPixel(this.firstScrollX);
                    invalidate();
                    return true;
                } else if (this.draggingSecond) {
                    // The other end is first synced to its drawn, clamped position, as for the
                    // first handle.
                    if (this.firstDragX != this.firstHandleX) {
                        this.firstDragX = this.firstHandleX;
                        this.firstScrollX = removeStartPadding(this.firstDragX);
                        this.cutFirstScrollX = mapToCutPixel(this.firstScrollX);
                    }
                    float secondDragX = (float) ((event.getX() + this.scrollX) - (this.cutStart * getPixelPerMicrosecond()));
                    // The handle cannot go past the clip end.
                    if (secondDragX > (this.originalDuration * getPixelPerMicrosecond()) + getStartPadding()) {
                        secondDragX = (float) ((this.originalDuration * getPixelPerMicrosecond()) + getStartPadding());
                    }
                    // The same 0.5 s to 3 s limits, measured from the first handle.
                    if (secondDragX - this.firstDragX > getPixelPerMicrosecond() * 3000000.0d) {
                        double d3 = this.firstDragX;
                        double pixelPerMicrosecond3 = getPixelPerMicrosecond() * 3000000.0d;
                        Double.isNaN(d3);
                        secondDragX = (float) (d3 + pixelPerMicrosecond3);
                        if (!this.maxTipShown) {
                            Toast.makeText(getContext(), R.string.special_effect_time_max_tip, 0).show();
                            this.maxTipShown = true;
                        }
                    } else if (secondDragX - this.firstDragX < getPixelPerMicrosecond() * 500000.0d) {
                        double d4 = this.firstDragX;
                        double pixelPerMicrosecond4 = getPixelPerMicrosecond() * 500000.0d;
                        Double.isNaN(d4);
                        secondDragX = (float) (d4 + pixelPerMicrosecond4);
                    }
                    this.secondDragX = secondDragX;
                    this.secondHandleX = adjustToCutRange(this.secondDragX);
                    this.secondScrollX = removeStartPadding(this.secondDragX);
                    this.cutSecondScrollX = mapToCutPixel(this.secondScrollX);
                    invalidate();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * A segment's rect in padded view pixels with its colour.
     */
    private class ColoredRect {
        public RectF rect;
        public int color;

        public ColoredRect() {
        }
    }

    /**
     * Declares no methods; the release branch of onTouchEvent casts the stored instance to
     * EditLayoutDataListener to reach its layout.
     */
    public interface OnDataChangedListener {
    }
}
