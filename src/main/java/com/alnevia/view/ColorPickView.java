/*
 * Color picker built as a SeekBar whose track is a horizontal gradient; the bar's position maps to
 * a color. The static colors and positions arrays define the gradient stops, and interpolateColor
 * turns a 0..1 fraction into the blend of the two surrounding stops. setBarListener links the bar
 * to the caption style editor: each progress change writes the picked color into the editor's
 * selected color and recolors captions. Releasing the bar passes that color on to the caption edit
 * layout. setSelectColor works the other way, searching for a progress step whose color matches
 * exactly.
 */
package com.alnevia.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.assets.CaptionInfo;
import com.alnevia.video.upload.effects.caption.CaptionEditLayout;
import com.alnevia.video.upload.effects.caption.CaptionEditLayout$ColorChangeListener;
import com.alnevia.video.upload.effects.caption.CaptionStyleEditView;
import com.alnevia.video.upload.effects.caption.CaptionStyleEditView$ColorPickListener;

import app.ui.widget.GradientShaderFactory;

import java.util.List;
import java.util.Objects;

import app.content.DensityUtils;

public class ColorPickView extends FrameLayout {
    /**
     * Gradient stop colors, parallel to positions; both hold ten entries and positions rise from 0
     * to 1, so the bar is white from 0 to 0.05.
     */
    public static final int[] colors;

    public static final float[] positions;
    public SeekBar seekBar;

    static {
        AppMethodBeat.i(26505);
        colors = new int[]{Color.rgb(255, 255, 255), Color.rgb(255, 255, 255), Color.rgb(0, 0, 0), Color.rgb(255, 0, 0), Color.rgb(255, 0, 253), Color.rgb(0, 25, 255), Color.rgb(0, 246, 255), Color.rgb(0, 251, 6), Color.rgb(255, 246, 2), Color.rgb(255, 0, 0)};
        positions = new float[]{0.0f, 0.05f, 0.15f, 0.25f, 0.35f, 0.5f, 0.6f, 0.7f, 0.85f, 1.0f};
        AppMethodBeat.o(26505);
    }

    public interface OnColorSelectListener {
    }

    public ColorPickView(Context context) {
        super(context);
        initSeekBar(context);
    }

    public ColorPickView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initSeekBar(context);
    }

    private void initSeekBar(Context context) {
        AppMethodBeat.i(26464);
        AppMethodBeat.i(26474);
        this.seekBar = new SeekBar(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        lp.gravity = Gravity.CENTER;
        int verticalPadding = DensityUtils.dpToPxDefault(8.0f);
        // Height is three 8dp amounts, two of them the vertical padding, for 24dp in all; API 22
        // and lower add 7dp more, giving 31dp.
        lp.height = verticalPadding + verticalPadding + DensityUtils.dpToPxDefault(8.0f);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            lp.height += DensityUtils.dpToPxDefault(7.0f);
        }
        // Horizontal padding is 10 raw pixels, not dp, while vertical padding is the 8dp value
        // counted in the height above.
        this.seekBar.setPadding(10, verticalPadding, 10, verticalPadding);
        this.seekBar.setLayoutParams(lp);
        this.seekBar.setThumb(getResources().getDrawable(R.drawable.color_pick_thumb));
        AppMethodBeat.i(26477);
        // The progress drawable paints through a shader from a GradientShaderFactory built with
        // this view; setCornerRadius rounds its corners by 4dp.
        GradientShaderFactory mGradientShaderFactory = new GradientShaderFactory(this);
        PaintDrawable paintDrawable = new PaintDrawable();
        paintDrawable.setShape(new RectShape());
        paintDrawable.setCornerRadius((float) DensityUtils.dpToPxDefault(4.0f));
        paintDrawable.setShaderFactory(mGradientShaderFactory);
        this.seekBar.setProgressDrawable(paintDrawable);
        AppMethodBeat.o(26477);
        AppMethodBeat.o(26474);
        addView(this.seekBar);
        AppMethodBeat.o(26464);
    }

    public ColorPickView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initSeekBar(context);
    }

    /**
     * Returns the color at fraction f of the gradient given by the color stops and their positions.
     */
    public final int interpolateColor(float f, int[] colorStops, float[] stopPositions) {
        AppMethodBeat.i(26487);
        // Fractions of 1 or more return the last stop directly.
        if (f >= 1.0f) {
            int last = colorStops[colorStops.length - 1];
            AppMethodBeat.o(26487);
            return last;
        }
        for (int i = 0; i < stopPositions.length; i++) {
            float p = stopPositions[i];
            // The first position at or above f picks the segment; an f at or below positions[0]
            // returns the first color unblended.
            if (f <= p) {
                if (i == 0) {
                    int first = colorStops[0];
                    AppMethodBeat.o(26487);
                    return first;
                }
                int index = i - 1;
                int color0 = colorStops[index];
                int color1 = colorStops[i];
                // t is how far f lies through the segment. Example with the static arrays: f = 0.1
                // falls between 0.05 (white) and 0.15 (black), so t = 0.5 and each channel becomes
                // (int)(-127.5 + 0.5 + 255) = 128, a mid grey.
                float t = (f - stopPositions[index]) / (stopPositions[i] - stopPositions[index]);
                AppMethodBeat.i(26493);
                int red0 = Color.red(color0);
                int blue0 = Color.blue(color0);
                int green0 = Color.green(color0);
                int red1 = Color.red(color1);
                int blue1 = Color.blue(color1);
                int green1 = Color.green(color1);
                // Adding 0.5 before the int cast rounds each channel to the nearest integer, since
                // the blend lies between the two channel values and is never negative.
                double redDelta = (double) ((red1 - red0) * t);
                int red = (int) (redDelta + 0.5d + ((double) red0));
                double greenDelta = (double) ((green1 - green0) * t);
                int green = (int) (greenDelta + 0.5d + ((double) green0));
                double blueDelta = (double) ((blue1 - blue0) * t);
                int blue = (int) (blueDelta + 0.5d + ((double) blue0));
                // Alpha is set to 255, so any alpha in the stops is dropped.
                int color = Color.argb(255, red, green, blue);
                AppMethodBeat.o(26493);
                AppMethodBeat.o(26487);
                return color;
            }
        }
        AppMethodBeat.o(26487);
        // Reached only when f is below 1 but above the last position, which the static arrays rule
        // out because their last position is 1.
        return -1;
    }

    /**
     * listener must be a CaptionStyleEditView$ColorPickListener, since the callbacks cast it and
     * any other implementation throws ClassCastException; a null listener skips the caption work.
     */
    public void setBarListener(final OnColorSelectListener listener) {
        AppMethodBeat.i(26484);
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                AppMethodBeat.i(26363);
                if (listener != null) {
                    ColorPickView colorPickView = ColorPickView.this;
                    int[] colorStops = ColorPickView.colors;
                    float[] stopPositions = ColorPickView.positions;
                    AppMethodBeat.i(26501);
                    // progress / 100 assumes the SeekBar's default range of 0 to 100.
                    int color = colorPickView.interpolateColor(((float) progress) / 100.0f, colorStops, stopPositions);
                    AppMethodBeat.o(26501);
                    CaptionStyleEditView$ColorPickListener colorPickListener = (CaptionStyleEditView$ColorPickListener) listener;
                    Objects.requireNonNull(colorPickListener);
                    AppMethodBeat.i(23331);
                    CaptionStyleEditView styleEditView = colorPickListener.this$0;
                    AppMethodBeat.i(23383);
                    Objects.requireNonNull(styleEditView);
                    AppMethodBeat.i(23373);
                    // The color is stored as "#RRGGBB" in upper-case hex with alpha masked off,
                    // e.g. 0xFF808080 becomes "#808080".
                    String mRawColor = String.format("#%06X", Integer.valueOf(color & 16777215));
                    AppMethodBeat.o(23373);
                    AppMethodBeat.o(23383);
                    AppMethodBeat.i(23389);
                    AppMethodBeat.i(23348);
                    // selectedColor is updated even when there is no editor or caption, so a later
                    // release still forwards the last picked color.
                    styleEditView.selectedColor = mRawColor;
                    CaptionInfo currentCaption;
                    if (styleEditView.captionEditor != null && (currentCaption = styleEditView.currentCaption) != null) {
                        // Lyrics and quote captions are recolored as a group: every caption of the
                        // same type gets the color and is marked as user-chosen; an empty list
                        // changes nothing.
                        if (currentCaption.isLyricsOrQuote()) {
                            int captionType = styleEditView.currentCaption.getCaptionType();
                            AppMethodBeat.i(23370);
                            List<CaptionInfo> captions = styleEditView.captionEditor.getCaptionsByType(captionType);
                            AppMethodBeat.o(23370);
                            if (!captions.isEmpty()) {
                                for (CaptionInfo captionInfo : captions) {
                                    captionInfo.setCaptionColor(mRawColor);
                                    captionInfo.setColorUserSelect(true);
                                }
                                // If the editor already holds the current caption, the group is
                                // updated in place; otherwise it is applied as new.
                                if (styleEditView.captionEditor.hasCaption(styleEditView.currentCaption)) {
                                    styleEditView.captionEditor.updateCaptions(captions);
                                } else {
                                    styleEditView.captionEditor.applyCaptions(captions);
                                }
                            }
                        } else {
                            styleEditView.currentCaption.setCaptionColor(styleEditView.selectedColor);
                            styleEditView.currentCaption.setColorUserSelect(true);
                            // Same split for a single caption: one already in the editor is
                            // refreshed and updated, one not yet in it is applied.
                            if (styleEditView.captionEditor.hasCaption(styleEditView.currentCaption)) {
                                styleEditView.captionEditor.refreshCaption(styleEditView.currentCaption);
                                styleEditView.captionEditor.updateCaption(styleEditView.currentCaption);
                            } else {
                                styleEditView.captionEditor.applyCaption(styleEditView.currentCaption);
                            }
                        }
                        AppMethodBeat.o(23348);
                    } else {
                        AppMethodBeat.o(23348);
                    }
                    AppMethodBeat.o(23389);
                    AppMethodBeat.o(23331);
                }
                AppMethodBeat.o(26363);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                AppMethodBeat.i(26368);
                OnColorSelectListener onColorSelectListener = listener;
                if (onColorSelectListener != null) {
                    Objects.requireNonNull((CaptionStyleEditView$ColorPickListener) onColorSelectListener);
                }
                AppMethodBeat.o(26368);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                AppMethodBeat.i(26372);
                OnColorSelectListener onColorSelectListener = listener;
                if (onColorSelectListener != null) {
                    CaptionStyleEditView$ColorPickListener colorPickListener = (CaptionStyleEditView$ColorPickListener) onColorSelectListener;
                    Objects.requireNonNull(colorPickListener);
                    AppMethodBeat.i(23340);
                    CaptionStyleEditView styleEditView = colorPickListener.this$0;
                    // On release, the last picked color goes to the layout only when the edit view
                    // has a color change listener, which is cast to
                    // CaptionEditLayout$ColorChangeListener.
                    CaptionStyleEditView.OnColorChangeListener colorChangeListener = styleEditView.colorChangeListener;
                    if (colorChangeListener != null) {
                        String selectedColor = styleEditView.selectedColor;
                        CaptionEditLayout$ColorChangeListener layoutListener = (CaptionEditLayout$ColorChangeListener) colorChangeListener;
                        AppMethodBeat.i(23280);
                        CaptionEditLayout.applyCaptionColor(layoutListener.this$0, selectedColor);
                        AppMethodBeat.o(23280);
                    }
                    AppMethodBeat.o(23340);
                }
                // The analytics helper records the release as a click on the seek bar, whether or
                // not a listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
                AppMethodBeat.o(26372);
            }
        });
        AppMethodBeat.o(26484);
    }

    public void setSelectColor(int color) {
        AppMethodBeat.i(26481);
        int i = 0;
        // Tries each of the 101 progress steps in order and stops at the first exact match, so
        // white selects 0; a color that matches no step leaves the progress unchanged.
        while (i <= 100) {
            if (interpolateColor(((float) i) / 100.0f, colors, positions) != color) {
                i++;
            } else {
                this.seekBar.setProgress(i);
                AppMethodBeat.o(26481);
                return;
            }
        }
        AppMethodBeat.o(26481);
    }
}
