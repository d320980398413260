/*
 * Shows a horizontal colour slider: a SeekBar whose progress track is a PaintDrawable painted
 * through a GradientShaderFactory built on this view, with ten fixed colour stops in colors placed
 * at the fractions in positions. interpolateColor maps a 0..1 fraction to a colour along those
 * stops. setSelectColor uses it in reverse to move the thumb to a given colour. setBarListener
 * hands progress changes to a ColorSeekListener that holds both this view and the caller's
 * listener.
 */
package com.mi.globalTrendNews.view;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.funnypuri.client.R;

import app.common.base.colorpick.ColorSeekListener;
import app.common.base.colorpick.GradientShaderFactory;

import lib.ui.display.DensityUtils;

public class ColorPickView extends FrameLayout {
	/**
	 * colors and positions are parallel arrays of ten entries: positions[i] is where colors[i]
	 * sits on the bar, and positions rise from 0 to 1.
	 */
	public static final int[] colors;
	public static final float[] positions;
	public SeekBar seekBar;

	static {
		colors = new int[]{Color.rgb(255, 255, 255),
				Color.rgb(255, 255, 255),
				Color.rgb(0, 0, 0),
				Color.rgb(255, 0, 0),
				Color.rgb(255, 0, 253),
				Color.rgb(0, 25, 255),
				Color.rgb(0, 246, 255),
				Color.rgb(0, 251, 6),
				Color.rgb(255, 246, 2),
				Color.rgb(255, 0, 0)
		};
		positions = new float[]{0f, 0.05f, 0.15f, 0.25f, 0.35f, 0.5f, 0.6f, 0.7f, 0.85f, 1f};
	}

	public ColorPickView(@NonNull Context context) {
		this(context, null);
	}

	public interface ColorChangeListener {

	}

	public void setBarListener(ColorChangeListener listener) {
		seekBar.setOnSeekBarChangeListener(new ColorSeekListener(this, listener));
	}

	public void setSelectColor(int color) {
		// Samples the bar at 101 even steps of 0.01, which is progress 0 to 100, the SeekBar
		// default range. It moves the thumb to the first sample whose colour equals color exactly,
		// alpha included, and leaves progress unchanged if none matches. The first two stops are
		// equal, so that colour always resolves to index 0.
		for (int index = 0; index <= 100; ++index) {
			float x = index / 100f;
			if (interpolateColor(x, colors, positions) == color) {
				seekBar.setProgress(index);
				break;
			}
		}
	}

	public ColorPickView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		// Both constructors create seekBar here; setBarListener and setSelectColor need it.
		seekBar = new SeekBar(context);
		LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
		params.gravity = Gravity.CENTER;
		int verticalPadding = DensityUtils.dp2px(8F);
		// Track height is 8dp of bar plus 8dp of padding above and below, 24dp in all; API 22 and
		// lower get 7dp more.
		params.height = verticalPadding + verticalPadding + DensityUtils.dp2px(8F);
		if (Build.VERSION.SDK_INT <= 22) {
			params.height += DensityUtils.dp2px(7F);
		}
		// The 10 on each side is raw pixels, not converted from dp like the vertical padding.
		seekBar.setPadding(10, verticalPadding, 10, verticalPadding);
		seekBar.setLayoutParams(params);
		seekBar.setThumb(getResources().getDrawable(R.drawable.color_pick_thumb));
		GradientShaderFactory factory = new GradientShaderFactory(this);
		PaintDrawable drawable = new PaintDrawable();
		drawable.setShape(new RectShape());
		drawable.setCornerRadius(DensityUtils.dp2px(4F));
		drawable.setShaderFactory(factory);
		seekBar.setProgressDrawable(drawable);
		addView(seekBar);
	}

	/**
	 * Finds the first stop at or past x and blends linearly from the stop before it. Example: x =
	 * 0.1 first stops at index 2 (0.15), with startPos 0.05, so left = 0.05 / 0.10 = 0.5. Blending
	 * colors[1] (255,255,255) toward colors[2] (0,0,0) gives (int)(-127.5 + 0.5 + 255) = 128 per
	 * channel. Any x at or below positions[0] returns colors[0].
	 */
	public final int interpolateColor(float x, int[] colors, float[] positions) {
		// x of 1 or more clamps to the last colour; without this, an x above the last position
		// would run off the end of the loop.
		if (x >= 1f) {
			return colors[colors.length - 1];
		}
		for (int index = 0; index < positions.length; ++index) {
			if (x > positions[index]) {
				continue;
			}
			if (index == 0) {
				return colors[0];
			}
			int startColor = colors[index - 1], endColor = colors[index];
			float startPos = positions[index - 1];
			float left = (x - startPos) / (positions[index] - startPos);
			int startR = Color.red(startColor), startB = Color.blue(startColor), startG = Color.green(startColor);
			int endR = Color.red(endColor), endB = Color.blue(endColor), endG = Color.green(endColor);
			// Adding 0.5 before truncating rounds to nearest, and left lies in (0, 1], so every
			// channel stays between its two stop values.
			int r = (int) (((endR - startR) * left) + 0.5D + startR);
			int g = (int) (((endG - startG) * left) + 0.5D + startG);
			int b = (int) (((endB - startB) * left) + 0.5D + startB);
			return Color.argb(255, r, g, b);
		}
		// Reached only when x is above every entry of positions yet below 1, which the class
		// arrays rule out because their last entry is 1.
		return -1;
	}

	public ColorPickView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public ColorPickView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
}
